/*
 * Binds the add-button holder's root view from its inflated layout and nulls it on unbind. The
 * root id is required, and a second unbind throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemPostPictureAdapter$AddButtonViewHolder_ViewBinding implements Unbinder {
  private ItemPostPictureAdapter.AddButtonViewHolder target;

  public ItemPostPictureAdapter$AddButtonViewHolder_ViewBinding(
      ItemPostPictureAdapter.AddButtonViewHolder target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
  }

  @Override
  public void unbind() {
    ItemPostPictureAdapter.AddButtonViewHolder target = this.target;
    // The target is dropped before the field is cleared, so a repeated unbind finds null and fails
    // at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
