/*
 * Fills the view fields of DefaultShimmerPageView with views found by id in a source view, and
 * clears them again on unbind. Each lookup is required: a missing id, or a view of the wrong type,
 * raises an error whose message names the quoted field. After unbind the fields are null, and the
 * binding cannot be unbound a second time.
 */
package com.nornetia.ui.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.button.MaterialButton;

public class DefaultShimmerPageView_ViewBinding implements Unbinder {
  private DefaultShimmerPageView target;

  /**
   * Uses the widget itself as the hierarchy to search.
   */
  public DefaultShimmerPageView_ViewBinding(DefaultShimmerPageView target) {
    this(target, target);
  }

  public DefaultShimmerPageView_ViewBinding(DefaultShimmerPageView target, View source) {
    this.target = target;

    target.mGlobalRoot = Utils.findRequiredView(source, R.id.global_root, "field 'mGlobalRoot'");
    target.mInfosLayout = Utils.findRequiredViewAsType(source, R.id.infos_layout, "field 'mInfosLayout'", LinearLayoutCompat.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mButtonView = Utils.findRequiredViewAsType(source, R.id.shimmer_button, "field 'mButtonView'", MaterialButton.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", FrameLayout.class);
    target.mShimmerRootLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_root_layout, "field 'mShimmerRootLayout'", FrameLayout.class);
    target.mProgressWheelView = Utils.findRequiredView(source, R.id.progress_wheel, "field 'mProgressWheelView'");
  }

  @Override
  public void unbind() {
    DefaultShimmerPageView target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any widget method that touches these views would throw a NullPointerException.
    target.mGlobalRoot = null;
    target.mInfosLayout = null;
    target.mIconView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mButtonView = null;
    target.mLoadingLayout = null;
    target.mShimmerRootLayout = null;
    target.mProgressWheelView = null;
  }
}
