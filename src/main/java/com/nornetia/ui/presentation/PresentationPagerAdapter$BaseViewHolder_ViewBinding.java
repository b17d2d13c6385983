/*
 * Connects the widgets of a presentation page's layout to the public fields of a
 * PresentationPagerAdapter.BaseViewHolder, and later clears them. The constructor looks up each
 * field's view by id in the inflated row and casts it to the field's type. unbind() drops the
 * holder reference and nulls the same fields, so it can run only once per binding.
 */
package com.nornetia.ui.presentation;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;

import me.relex.circleindicator.CircleIndicator;

public class PresentationPagerAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private PresentationPagerAdapter.BaseViewHolder target;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing from source, and
   * the message names the field. Every view in this list must exist in the inflated layout.
   */
  public PresentationPagerAdapter$BaseViewHolder_ViewBinding(
      PresentationPagerAdapter.BaseViewHolder target, View source) {
    this.target = target;

    // root, image_layout and texts_layout are kept as plain View because the holder only changes
    // their background and layout params.
    target.mRootLayout = Utils.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mImageLayout = Utils.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPageCircleIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageCircleIndicator'", CircleIndicator.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", ImageView.class);
    target.mTextsLayout = Utils.findRequiredView(source, R.id.texts_layout, "field 'mTextsLayout'");
    target.mIndicationTextView = Utils.findRequiredViewAsType(source, R.id.indication, "field 'mIndicationTextView'", AppCompatTextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", VerticalNestedScrollview.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", ToggleButtonView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PresentationPagerAdapter.BaseViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the check above catch repeated calls, even though the
    // field nulling below uses the local copy.
    this.target = null;

    target.mRootLayout = null;
    target.mImageLayout = null;
    target.mViewPager = null;
    target.mPageCircleIndicator = null;
    target.mAvatarView = null;
    target.mTextsLayout = null;
    target.mIndicationTextView = null;
    target.mTitleTextView = null;
    target.mScrollView = null;
    target.mActionButton = null;
    target.mDescriptionTextView = null;
  }
}
