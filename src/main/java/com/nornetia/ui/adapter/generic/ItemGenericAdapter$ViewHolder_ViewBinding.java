/*
 * Connects each view field of ItemGenericAdapter.ViewHolder to its view in an inflated item
 * layout, and later clears those links. The constructor looks up every id in source and assigns
 * the result to the holder. unbind releases the holder, nulls the same fields, and can run only
 * once.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.image.IconOverlayImageView;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.google.android.material.card.MaterialCardView;

public class ItemGenericAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private ItemGenericAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the named class, and
   * the quoted field text names the field in that error. Every field is assigned here rather than
   * on first use, so the whole holder is filled before the constructor returns.
   */
  public ItemGenericAdapter$ViewHolder_ViewBinding(ItemGenericAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", MaterialCardView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
    // The overlay, root footer and footer fields are declared as plain View, so they are looked up
    // without a type check.
    target.mImageOverlayView = Utils.findRequiredView(source, R.id.image_overlay, "field 'mImageOverlayView'");
    target.mWodPreviewTextView = Utils.findRequiredViewAsType(source, R.id.wod_preview, "field 'mWodPreviewTextView'", AppCompatTextView.class);
    target.mPremiumIconView = Utils.findRequiredViewAsType(source, R.id.premium, "field 'mPremiumIconView'", AppCompatImageView.class);
    target.mLockIconView = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLockIconView'", IconOverlayImageView.class);
    target.mFavoriteIconView = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'mFavoriteIconView'", IconOverlayImageView.class);
    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabelTextView'", BackgroundLabelTextView.class);
    target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.state, "field 'mStateTextView'", BackgroundLabelTextView.class);
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscountTextView'", BackgroundLabelTextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", BackgroundLabelTextView.class);
    target.mRootFooterView = Utils.findRequiredView(source, R.id.root_footer, "field 'mRootFooterView'");
    target.mFooterView = Utils.findRequiredView(source, R.id.footer, "field 'mFooterView'");
    target.mAuthorImageView = Utils.findRequiredViewAsType(source, R.id.author_avatar, "field 'mAuthorImageView'", ImageView.class);
    target.mAuthorNameTextView = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorNameTextView'", AppCompatTextView.class);
    target.mIndicationTextView = Utils.findRequiredViewAsType(source, R.id.indication, "field 'mIndicationTextView'", AppCompatTextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
    target.mFooterButtonView = Utils.findRequiredViewAsType(source, R.id.button, "field 'mFooterButtonView'", ToggleButtonView.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second unbind finds null
    // and throws IllegalStateException instead of silently doing nothing.
    ItemGenericAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the holder no longer references these views
    // after unbinding.
    target.mCardView = null;
    target.mImageView = null;
    target.mImageOverlayView = null;
    target.mWodPreviewTextView = null;
    target.mPremiumIconView = null;
    target.mLockIconView = null;
    target.mFavoriteIconView = null;
    target.mLabelTextView = null;
    target.mStateTextView = null;
    target.mDiscountTextView = null;
    target.mPriceTextView = null;
    target.mRootFooterView = null;
    target.mFooterView = null;
    target.mAuthorImageView = null;
    target.mAuthorNameTextView = null;
    target.mIndicationTextView = null;
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mFooterButtonView = null;
  }
}
