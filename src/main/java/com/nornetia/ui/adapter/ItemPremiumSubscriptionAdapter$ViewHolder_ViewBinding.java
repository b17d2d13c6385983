/*
 * Finds the eight views of a subscription card by id in the inflated layout, checks each against
 * its expected class, and stores it in the holder. unbind nulls the same eight fields. The holder
 * constructor styles the previous-price and sticker views right after binding, so those fields
 * must already be set.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemPremiumSubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemPremiumSubscriptionAdapter.ViewHolder target;

  public ItemPremiumSubscriptionAdapter$ViewHolder_ViewBinding(
      ItemPremiumSubscriptionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, stops construction with
    // an exception naming the field.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", MaterialCardView.class);
    target.mStickerTextView = Utils.findRequiredViewAsType(source, R.id.sticker, "field 'mStickerTextView'", AppCompatTextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mMonthsCountTextView = Utils.findRequiredViewAsType(source, R.id.months_count, "field 'mMonthsCountTextView'", AppCompatTextView.class);
    target.mMonthsTextView = Utils.findRequiredViewAsType(source, R.id.months, "field 'mMonthsTextView'", AppCompatTextView.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceTextView'", AppCompatTextView.class);
    target.mPreviousTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.previous_price, "field 'mPreviousTotalPriceTextView'", AppCompatTextView.class);
    target.mPerMonthPriceTextView = Utils.findRequiredViewAsType(source, R.id.per_month_price, "field 'mPerMonthPriceTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemPremiumSubscriptionAdapter.ViewHolder target = this.target;
    // unbind works once per binding: the target is dropped first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mStickerTextView = null;
    target.mNameTextView = null;
    target.mMonthsCountTextView = null;
    target.mMonthsTextView = null;
    target.mTotalPriceTextView = null;
    target.mPreviousTotalPriceTextView = null;
    target.mPerMonthPriceTextView = null;
  }
}
