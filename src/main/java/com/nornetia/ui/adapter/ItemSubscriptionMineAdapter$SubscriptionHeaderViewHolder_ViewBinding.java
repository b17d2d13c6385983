/*
 * Binds the section-title text view of a subscription header row to SubscriptionHeaderViewHolder
 * and releases it on unbind.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemSubscriptionMineAdapter$SubscriptionHeaderViewHolder_ViewBinding implements Unbinder {
  private ItemSubscriptionMineAdapter.SubscriptionHeaderViewHolder target;

  public ItemSubscriptionMineAdapter$SubscriptionHeaderViewHolder_ViewBinding(
      ItemSubscriptionMineAdapter.SubscriptionHeaderViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the header layout has no view with id name of this class.
    target.mSectionNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mSectionNameTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemSubscriptionMineAdapter.SubscriptionHeaderViewHolder target = this.target;
    // A second unbind call fails because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionNameTextView = null;
  }
}
