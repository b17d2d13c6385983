/*
 * Fills and clears the three view fields of a TextPreference. ButterKnife.bind reaches the
 * two-argument constructor, which finds each view by id inside source and stores it in the
 * target's package-visible fields.
 */
package com.nornetia.ui.widget.preference;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class TextPreference_ViewBinding implements Unbinder {

	private TextPreference target;

	public TextPreference_ViewBinding(TextPreference target) {
		// Uses the target itself as the view to search.
		this(target, target);
	}

	public TextPreference_ViewBinding(TextPreference target, View source) {
		this.target = target;

		target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
		target.mBodyTextView = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBodyTextView'", TextView.class);
		target.mBottomDividerView = Utils.findRequiredView(source, R.id.divider, "field 'mBottomDividerView'");
	}

	@Override
	public void unbind() {
		TextPreference target = this.target;
		if (target == null) {
			// The check allows only one unbind per instance; after it the fields are null, so
			// setTitle or setBody would throw NullPointerException.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTitleTextView = null;
		target.mBodyTextView = null;
		target.mBottomDividerView = null;
	}
}
