/*
 * Connects a CategoryViewHolder's root card, title and image fields to the matching child views of
 * `source`, and clears them again in `unbind`. A missing or mistyped view fails construction with
 * an `IllegalStateException` that names the field. A second `unbind` throws.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemShopItemAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private ItemShopItemAdapter.CategoryViewHolder target;

  public ItemShopItemAdapter$CategoryViewHolder_ViewBinding(ItemShopItemAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // The category layout uses `R.id.root` for its card, unlike the card and product layouts,
    // which use `R.id.card`.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", MaterialCardView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemShopItemAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleTextView = null;
    target.mImageView = null;
  }
}
