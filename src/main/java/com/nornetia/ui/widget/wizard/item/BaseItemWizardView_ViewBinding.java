/*
 * ButterKnife binding for BaseItemWizardView. It looks up each bound view by id in the inflated
 * row, writes it into the matching package-private field, and unbind clears those fields again.
 * init reaches the two-argument constructor through ButterKnife.bind(this, rootView).
 */
package com.nornetia.ui.widget.wizard.item;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class BaseItemWizardView_ViewBinding implements Unbinder {
  private BaseItemWizardView target;

  @UiThread
  public BaseItemWizardView_ViewBinding(BaseItemWizardView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public BaseItemWizardView_ViewBinding(BaseItemWizardView target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is absent, so every id
    // here must exist in the row layout. The AsType variant also checks the view's class.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mMainView = Utils.findRequiredView(source, R.id.main, "field 'mMainView'");
    target.mContainerView = Utils.findRequiredView(source, R.id.container, "field 'mContainerView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mInformationTextView = Utils.findRequiredViewAsType(source, R.id.information, "field 'mInformationTextView'", AppCompatTextView.class);
    target.mRightInputLayout = Utils.findRequiredViewAsType(source, R.id.right_input_layout, "field 'mRightInputLayout'", FrameLayout.class);
    target.mBottomInputLayout = Utils.findRequiredViewAsType(source, R.id.bottom_input_layout, "field 'mBottomInputLayout'", FrameLayout.class);
    target.mOpacityFilterView = Utils.findRequiredView(source, R.id.opacity_filter, "field 'mOpacityFilterView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseItemWizardView target = this.target;
    // A second unbind is rejected. The target reference is nulled first so the binding no longer
    // holds the row.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mMainView = null;
    target.mContainerView = null;
    target.mTitleTextView = null;
    target.mInformationTextView = null;
    target.mRightInputLayout = null;
    target.mBottomInputLayout = null;
    target.mOpacityFilterView = null;
  }
}
