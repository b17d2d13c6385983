/*
 * Assigns the footer view's five child-view fields by id and clears them on unbind. The
 * one-argument constructor searches the footer itself, which matches the bind(this, this) call in
 * the footer's init. That call runs only after the footer's layout has been inflated. A second
 * unbind throws because target is nulled on the first call.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class TrainingTimerFooterView_ViewBinding implements Unbinder {
	private TrainingTimerFooterView target;

	public TrainingTimerFooterView_ViewBinding(TrainingTimerFooterView target) {
		this(target, target);
	}

	public TrainingTimerFooterView_ViewBinding(TrainingTimerFooterView target, View source) {
		this.target = target;

		// Each lookup fails, naming the field, when the id is missing from the inflated footer
		// layout.
		target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
		target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
		target.mTimerTextView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimerTextView'", AppCompatTextView.class);
		target.mReplayButtonView = Utils.findRequiredView(source, R.id.replay, "field 'mReplayButtonView'");
		target.mForwardButtonView = Utils.findRequiredView(source, R.id.forward, "field 'mForwardButtonView'");
	}

	@Override
	public void unbind() {
		TrainingTimerFooterView target = this.target;
		// Guards against a second unbind after the fields were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRootView = null;
		target.mTitleTextView = null;
		target.mTimerTextView = null;
		target.mReplayButtonView = null;
		target.mForwardButtonView = null;
	}
}
