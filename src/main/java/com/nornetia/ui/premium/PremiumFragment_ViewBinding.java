/*
 * Binds the premium screen's views into PremiumFragment's fields and clears them again. The
 * constructor looks up each view by id in the fragment's root view and stores it, typed, in the
 * matching field. unbind then resets the same fields to null. The base class does its own binding
 * first and its own unbinding last.
 */
package com.nornetia.ui.premium;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.google.android.material.button.MaterialButton;

/**
 * Every lookup here is required. Butter Knife's Utils throws if an id is missing from the layout,
 * so the layout must contain all eleven ids.
 */
public class PremiumFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment while bindings are live. unbind nulls it, and a second unbind call uses
   * that to detect the repeat.
   */
  private PremiumFragment target;

  public PremiumFragment_ViewBinding(PremiumFragment target, View source) {
    // Base bindings are made before this class's fields, matching the reverse order in unbind.
    super(target, source);

    this.target = target;

    // The close control and content view are kept as plain View, so no type cast is checked for
    // them.
    target.mButtonCloseView = Utils.findRequiredView(source, R.id.close, "field 'mButtonCloseView'");
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    // The typed lookups also check the view's class, so a layout element of another type fails
    // here rather than later.
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mBackgroundImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mCaptionTextView = Utils.findRequiredViewAsType(source, R.id.caption, "field 'mCaptionTextView'", TextView.class);
    target.mFeaturesLayout = Utils.findRequiredViewAsType(source, R.id.features, "field 'mFeaturesLayout'", LinearLayoutCompat.class);
    target.mSubscriptionsListView = Utils.findRequiredViewAsType(source, R.id.subscriptions_list, "field 'mSubscriptionsListView'", RecyclerView.class);
    target.mIndicationTextView = Utils.findRequiredViewAsType(source, R.id.indication, "field 'mIndicationTextView'", TextView.class);
    target.mRightsTextView = Utils.findRequiredViewAsType(source, R.id.rights, "field 'mRightsTextView'", TextView.class);
    target.mPurchaseButtonView = Utils.findRequiredViewAsType(source, R.id.button, "field 'mPurchaseButtonView'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    PremiumFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonCloseView = null;
    target.mContentView = null;
    target.mDefaultView = null;
    target.mBackgroundImageView = null;
    target.mTitleTextView = null;
    target.mCaptionTextView = null;
    target.mFeaturesLayout = null;
    target.mSubscriptionsListView = null;
    target.mIndicationTextView = null;
    target.mRightsTextView = null;
    target.mPurchaseButtonView = null;

    // Base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
