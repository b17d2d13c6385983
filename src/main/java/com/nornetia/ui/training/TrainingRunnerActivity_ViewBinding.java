/*
 * Binds the training runner activity's view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor first lets the base binding assign its own fields, then assigns each field declared
 * here. unbind nulls these fields before the base fields. A second unbind throws, because target
 * is already null.
 */
package com.nornetia.ui.training;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.CustomSmartTabLayout;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class TrainingRunnerActivity_ViewBinding extends BaseActivity_ViewBinding {
	private TrainingRunnerActivity target;

	public TrainingRunnerActivity_ViewBinding(TrainingRunnerActivity target) {
		// The decor view is the window's root, so every id inflated into the activity's content
		// can be found from it.
		this(target, target.getWindow().getDecorView());
	}

	public TrainingRunnerActivity_ViewBinding(TrainingRunnerActivity target, View source) {
		// The base binding runs first, so base-class fields are set before the fields declared
		// here.
		super(target, source);

		this.target = target;

		// findRequiredView fails when the id is absent, and the quoted field name identifies the
		// field in that error; findRequiredViewAsType also casts the found view to the given
		// class.
		target.mPartsLayout = Utils.findRequiredView(source, R.id.parts_layout, "field 'mPartsLayout'");
		target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
		target.mListContainer = Utils.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
		target.mReorderPartsFragmentContainer = Utils.findRequiredViewAsType(source, R.id.reorder_parts_container, "field 'mReorderPartsFragmentContainer'", FrameLayout.class);
		target.mCustomSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'mCustomSmartTabLayout'", CustomSmartTabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
		target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
		target.mPersistentTimer = Utils.findRequiredViewAsType(source, R.id.persistent_timer, "field 'mPersistentTimer'", TrainingTimerFooterView.class);
		target.mGlobalTimerLayout = Utils.findRequiredView(source, R.id.global_timer_layout, "field 'mGlobalTimerLayout'");
		target.mGlobalTimerTitleTextView = Utils.findRequiredViewAsType(source, R.id.global_timer_title, "field 'mGlobalTimerTitleTextView'", AppCompatTextView.class);
		target.mGlobalTimerSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.global_timer_subtitle, "field 'mGlobalTimerSubTitleTextView'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		TrainingRunnerActivity target = this.target;
		// Nulling target on the first call makes a repeated unbind fail here instead of silently
		// running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPartsLayout = null;
		target.mDefaultView = null;
		target.mListContainer = null;
		target.mReorderPartsFragmentContainer = null;
		target.mCustomSmartTabLayout = null;
		target.mViewPager = null;
		target.mBottomBarButtonsView = null;
		target.mPersistentTimer = null;
		target.mGlobalTimerLayout = null;
		target.mGlobalTimerTitleTextView = null;
		target.mGlobalTimerSubTitleTextView = null;

		// Base fields are cleared last, which is the reverse of the order they were bound in the
		// constructor.
		super.unbind();
	}
}
