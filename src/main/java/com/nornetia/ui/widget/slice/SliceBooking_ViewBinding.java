/*
 * Binds the count layout, the value text and the scale and type pickers of a SliceBooking by id;
 * unbind resets all four fields to null.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.FakeSpinnerView;

public class SliceBooking_ViewBinding implements Unbinder {

	private SliceBooking target;

	public SliceBooking_ViewBinding(SliceBooking target) {
		this(target, target);
	}

	public SliceBooking_ViewBinding(SliceBooking target, View source) {
		this.target = target;

		// count_layout is a required lookup, so the layout must contain it or binding fails.
		target.mCountLayout = Utils.findRequiredView(source, R.id.count_layout, "field 'mCountLayout'");
		target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueTextView'", AppCompatTextView.class);
		// Both pickers must be FakeSpinnerView instances, or the typed lookup fails.
		target.mScaleView = Utils.findRequiredViewAsType(source, R.id.scale, "field 'mScaleView'", FakeSpinnerView.class);
		target.mTypeView = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeView'", FakeSpinnerView.class);
	}

	@Override
	public void unbind() {
		SliceBooking target = this.target;
		if (target == null) {
			// Throws on any call after the first.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mCountLayout = null;
		target.mValueTextView = null;
		target.mScaleView = null;
		target.mTypeView = null;
	}
}
