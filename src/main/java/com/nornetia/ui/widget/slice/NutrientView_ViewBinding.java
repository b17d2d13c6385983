/*
 * Binds a NutrientView's name and value text fields by id from the source view, and clears them
 * again on unbind.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class NutrientView_ViewBinding implements Unbinder {

	private NutrientView target;

	public NutrientView_ViewBinding(NutrientView target) {
		this(target, target);
	}

	public NutrientView_ViewBinding(NutrientView target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from source or the view is not a
		// TextView, so the layout must define both ids.
		target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
		target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		NutrientView target = this.target;
		if (target == null) {
			// Only the first unbind clears the fields; every later call throws.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mNameTextView = null;
		target.mValueTextView = null;
	}
}
