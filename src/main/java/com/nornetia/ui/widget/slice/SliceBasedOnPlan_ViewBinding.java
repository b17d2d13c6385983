/*
 * Connects the six views of a SliceBasedOnPlan to its fields by id and resets them on unbind. The
 * one-argument constructor searches the card itself, while the two-argument form, which
 * ButterKnife.bind uses with the inflated layout, searches the given source.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;

public class SliceBasedOnPlan_ViewBinding implements Unbinder {

	private SliceBasedOnPlan target;

	public SliceBasedOnPlan_ViewBinding(SliceBasedOnPlan target) {
		this(target, target);
	}

	public SliceBasedOnPlan_ViewBinding(SliceBasedOnPlan target, View source) {
		this.target = target;

		target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
		// findRequiredView accepts any View type; the other lookups also check the class and fail
		// if it differs.
		target.mImageOverflowView = Utils.findRequiredView(source, R.id.image_overflow, "field 'mImageOverflowView'");
		target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
		target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
		target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
		target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.state, "field 'mStateTextView'", BackgroundLabelTextView.class);
	}

	@Override
	public void unbind() {
		SliceBasedOnPlan target = this.target;
		if (target == null) {
			// target is cleared before the fields, so a repeated call fails this check and throws.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mImageView = null;
		target.mImageOverflowView = null;
		target.mTitleTextView = null;
		target.mNameTextView = null;
		target.mSubTitleTextView = null;
		target.mStateTextView = null;
	}
}
