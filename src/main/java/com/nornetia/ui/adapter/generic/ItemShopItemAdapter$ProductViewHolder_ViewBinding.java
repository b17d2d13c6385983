/*
 * Connects a ProductViewHolder's card, image, overlay, availability label, name and price fields
 * to child views of `source`. It nulls them all in `unbind`. A lookup that finds no view, or a
 * view of another class, throws `IllegalStateException` with the field name. Unbinding twice also
 * throws.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.google.android.material.card.MaterialCardView;

public class ItemShopItemAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ItemShopItemAdapter.ProductViewHolder target;

  public ItemShopItemAdapter$ProductViewHolder_ViewBinding(ItemShopItemAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mRootView'", MaterialCardView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    // The overlay is only shown or hidden and has its height set, so a plain `View` lookup is
    // enough.
    target.mImageOverlayView = Utils.findRequiredView(source, R.id.image_overlay, "field 'mImageOverlayView'");
    target.mAvailabilityTextView = Utils.findRequiredViewAsType(source, R.id.availability, "field 'mAvailabilityTextView'", AppCompatTextView.class);
    // The name field is bound to `R.id.title`, not to `R.id.name` as in the card layout.
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mNameTextView'", AppCompatTextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", BackgroundLabelTextView.class);
  }

  @Override
  public void unbind() {
    ItemShopItemAdapter.ProductViewHolder target = this.target;
    // The null target shows that `unbind` already ran, so it refuses to run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImageView = null;
    target.mImageOverlayView = null;
    target.mAvailabilityTextView = null;
    target.mNameTextView = null;
    target.mPriceTextView = null;
  }
}
