/*
 * Wires the card and image fields of an ItemAdsAdapter.ViewHolder to views in its layout, and
 * clears them again on unbind.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemAdsAdapter.ViewHolder target;

  public ItemAdsAdapter$ViewHolder_ViewBinding(ItemAdsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // so the layout must contain both views.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", MaterialCardView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemAdsAdapter.ViewHolder target = this.target;
    // A second call to unbind fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mImageView = null;
  }
}
