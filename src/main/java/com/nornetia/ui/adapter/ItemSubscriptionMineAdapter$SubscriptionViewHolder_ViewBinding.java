/*
 * Connects the card, the container and three text views of a subscription row to
 * SubscriptionViewHolder fields and clears them on unbind, with the target reference guarding
 * against unbinding twice.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemSubscriptionMineAdapter$SubscriptionViewHolder_ViewBinding implements Unbinder {
  private ItemSubscriptionMineAdapter.SubscriptionViewHolder target;

  public ItemSubscriptionMineAdapter$SubscriptionViewHolder_ViewBinding(
      ItemSubscriptionMineAdapter.SubscriptionViewHolder target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", MaterialCardView.class);
    // The container is looked up as a plain View with no class check, unlike the other fields,
    // which must match their declared classes or the lookup throws.
    target.mContainerView = Utils.findRequiredView(source, R.id.container, "field 'mContainerView'");
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mCaptionTextView = Utils.findRequiredViewAsType(source, R.id.caption, "field 'mCaptionTextView'", AppCompatTextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemSubscriptionMineAdapter.SubscriptionViewHolder target = this.target;
    // Once cleared the target stays null, so this binder cannot be reused; a new holder needs a
    // fresh bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mContainerView = null;
    target.mNameTextView = null;
    target.mCaptionTextView = null;
    target.mPriceTextView = null;
  }
}
