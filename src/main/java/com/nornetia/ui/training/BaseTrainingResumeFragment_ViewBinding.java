/*
 * Binds the training resume fragment's views. The constructor lets the base binding run, then
 * looks up each id in the source view and stores it in the matching field, and unbind clears those
 * fields again. The label string passed with each lookup names the field in the error raised when
 * a required view is missing.
 */
package com.nornetia.ui.training;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class BaseTrainingResumeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseTrainingResumeFragment target;

  @UiThread
  public BaseTrainingResumeFragment_ViewBinding(BaseTrainingResumeFragment target, View source) {
    super(target, source);

    // Kept so unbind can clear the same fragment; setting it to null afterward marks the bindings
    // as cleared.
    this.target = target;

    target.mMainLayout = Utils.findRequiredView(source, R.id.main_layout, "field 'mMainLayout'");
    // Typed lookups also cast the found view to the given class.
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
    target.mWaitingView = Utils.findRequiredView(source, R.id.waiting, "field 'mWaitingView'");
    target.mNameLayout = Utils.findRequiredView(source, R.id.name_layout, "field 'mNameLayout'");
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mNameAction = Utils.findRequiredView(source, R.id.name_action, "field 'mNameAction'");
    target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.state, "field 'mStateTextView'", AppCompatTextView.class);
    target.mDropShadowView = Utils.findRequiredView(source, R.id.dropshadow, "field 'mDropShadowView'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerLayout'", FrameLayout.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    BaseTrainingResumeFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled.
    this.target = null;

    target.mMainLayout = null;
    target.mDefaultView = null;
    target.mWaitingView = null;
    target.mNameLayout = null;
    target.mNameTextView = null;
    target.mNameAction = null;
    target.mStateTextView = null;
    target.mDropShadowView = null;
    target.mScrollView = null;
    target.mContainerLayout = null;
    target.mBottomBarButtonsView = null;

    // Base bindings are cleared after this class's own fields, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
