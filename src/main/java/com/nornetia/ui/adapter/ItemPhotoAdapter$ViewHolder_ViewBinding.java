/*
 * Connects a photo row's holder to its image view and releases it again: the constructor looks the
 * view up by id and fails when it is absent, and unbind clears the field.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemPhotoAdapter.ViewHolder target;

  @UiThread
  public ItemPhotoAdapter$ViewHolder_ViewBinding(ItemPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPhotoAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
