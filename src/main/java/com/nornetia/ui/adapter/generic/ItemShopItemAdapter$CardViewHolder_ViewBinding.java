/*
 * Connects a CardViewHolder's view fields to the child views of its inflated card layout, and
 * later clears them. The constructor looks up each id under `source` with ButterKnife's `Utils`. A
 * missing view, or one of the wrong class, raises an `IllegalStateException` that names the field
 * in the quoted description. `unbind` hands back the holder reference, nulls every field it set,
 * and can run only once.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.button.MinusPlusButtons;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.google.android.material.card.MaterialCardView;

public class ItemShopItemAdapter$CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It stays non-null until `unbind`, which uses null to mark the
   * bindings as cleared.
   */
  private ItemShopItemAdapter.CardViewHolder target;

  public ItemShopItemAdapter$CardViewHolder_ViewBinding(ItemShopItemAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the card layout and match the requested class, or construction fails.
    // For example, `R.id.card` has to be a `MaterialCardView`.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mRootView'", MaterialCardView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mInitialPriceTextView = Utils.findRequiredViewAsType(source, R.id.initial_price, "field 'mInitialPriceTextView'", BackgroundLabelTextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", BackgroundLabelTextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mActivitiesTextView = Utils.findRequiredViewAsType(source, R.id.activities, "field 'mActivitiesTextView'", AppCompatTextView.class);
    target.mCaptionTextView = Utils.findRequiredViewAsType(source, R.id.caption, "field 'mCaptionTextView'", AppCompatTextView.class);
    // The quantity and payment-options containers are looked up without a type, so they are typed
    // only as `View`.
    target.mQuantityView = Utils.findRequiredView(source, R.id.quantity, "field 'mQuantityView'");
    target.mQuantityMinusPlusButtons = Utils.findRequiredViewAsType(source, R.id.minus_plus_buttons, "field 'mQuantityMinusPlusButtons'", MinusPlusButtons.class);
    target.mQuantityTextView = Utils.findRequiredViewAsType(source, R.id.quantity_indication, "field 'mQuantityTextView'", AppCompatTextView.class);
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'mDeleteButton'", ToggleButtonView.class);
    target.mPaymentOptions = Utils.findRequiredView(source, R.id.payment_options, "field 'mPaymentOptions'");
    target.mPaymentOptionsButtons = Utils.findRequiredViewAsType(source, R.id.payment_options_buttons, "field 'mPaymentOptionsButtons'", RadioGroup.class);
    target.mPaymentOptionMonthly = Utils.findRequiredViewAsType(source, R.id.monthly, "field 'mPaymentOptionMonthly'", AppCompatRadioButton.class);
    target.mPaymentOptionCash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'mPaymentOptionCash'", AppCompatRadioButton.class);
    target.mPaymentsTimelineList = Utils.findRequiredViewAsType(source, R.id.payments_timeline_list, "field 'mPaymentsTimelineList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemShopItemAdapter.CardViewHolder target = this.target;
    // A second `unbind` call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The own reference is dropped first, so the check above catches any later call even while the
    // fields are being cleared.
    this.target = null;

    target.mRootView = null;
    target.mNameTextView = null;
    target.mInitialPriceTextView = null;
    target.mPriceTextView = null;
    target.mImageView = null;
    target.mActivitiesTextView = null;
    target.mCaptionTextView = null;
    target.mQuantityView = null;
    target.mQuantityMinusPlusButtons = null;
    target.mQuantityTextView = null;
    target.mDeleteButton = null;
    target.mPaymentOptions = null;
    target.mPaymentOptionsButtons = null;
    target.mPaymentOptionMonthly = null;
    target.mPaymentOptionCash = null;
    target.mPaymentsTimelineList = null;
  }
}
