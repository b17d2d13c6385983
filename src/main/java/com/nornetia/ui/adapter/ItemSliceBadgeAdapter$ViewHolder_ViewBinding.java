/*
 * Binds the image, title and filter views of an ItemSliceBadgeAdapter.ViewHolder from a source
 * view and releases them in unbind, which throws if it is called a second time.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemSliceBadgeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemSliceBadgeAdapter.ViewHolder target;

  public ItemSliceBadgeAdapter$ViewHolder_ViewBinding(ItemSliceBadgeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    // The filter view is fetched as a plain View, with no type check, because it only has its
    // visibility toggled.
    target.mFilterView = Utils.findRequiredView(source, R.id.filter, "field 'mFilterView'");
  }

  @Override
  public void unbind() {
    ItemSliceBadgeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mFilterView = null;
  }
}
