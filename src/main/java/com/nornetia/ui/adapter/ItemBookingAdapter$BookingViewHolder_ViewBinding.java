/*
 * Finds every view of a booking row by its id and writes it into the matching public field of
 * ItemBookingAdapter.BookingViewHolder. It can also drop those references again. The constructor
 * does all lookups at once against the inflated row, so the holder's fields are usable as soon as
 * it returns. unbind is the one call that reverses this, and it may run only once per binding.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.CustomTagGroup;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.google.android.material.card.MaterialCardView;

public class ItemBookingAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ItemBookingAdapter.BookingViewHolder target;

  /**
   * Each ButterKnife lookup throws IllegalStateException, naming the field in its message, when
   * the id is missing from source or the view has the wrong class. A layout without any one of
   * these ids therefore fails here rather than later at bind time.
   */
  public ItemBookingAdapter$BookingViewHolder_ViewBinding(ItemBookingAdapter.BookingViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", MaterialCardView.class);
    // The container is fetched as a plain View with no class check; the holder only touches its
    // layout params.
    target.mContainerView = Utils.findRequiredView(source, R.id.container, "field 'mContainerView'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTextView'", AppCompatTextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mDurationTextView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationTextView'", AppCompatTextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", AppCompatTextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", BackgroundLabelTextView.class);
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscountTextView'", BackgroundLabelTextView.class);
    target.mPremiumIconView = Utils.findRequiredViewAsType(source, R.id.premium, "field 'mPremiumIconView'", AppCompatImageView.class);
    target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.state, "field 'mStateTextView'", AppCompatTextView.class);
    target.mBookingTagsView = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mBookingTagsView'", CustomTagGroup.class);
    target.mButtonView = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButtonView'", ToggleButtonView.class);
  }

  @Override
  public void unbind() {
    ItemBookingAdapter.BookingViewHolder target = this.target;
    // A second call finds the field already null and throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the thirteen fields set by the constructor is nulled here, so none of them keep
    // pointing at the row's views after unbind.
    target.mRootView = null;
    target.mContainerView = null;
    target.mImageView = null;
    target.mTimeTextView = null;
    target.mNameTextView = null;
    target.mDurationTextView = null;
    target.mDateTextView = null;
    target.mPriceTextView = null;
    target.mDiscountTextView = null;
    target.mPremiumIconView = null;
    target.mStateTextView = null;
    target.mBookingTagsView = null;
    target.mButtonView = null;
  }
}
