/*
 * Binds the root card, image and title fields of an ItemCallToActionAdapter.ViewHolder to their
 * layout views, and clears them on unbind.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemCallToActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemCallToActionAdapter.ViewHolder target;

  public ItemCallToActionAdapter$ViewHolder_ViewBinding(ItemCallToActionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes these lookups throw IllegalStateException.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", MaterialCardView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemCallToActionAdapter.ViewHolder target = this.target;
    // Once the bindings are cleared, a second unbind throws. The null target is the marker that
    // they were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so any later use of them fails.
    target.mRootView = null;
    target.mImageView = null;
    target.mTitleView = null;
  }
}
