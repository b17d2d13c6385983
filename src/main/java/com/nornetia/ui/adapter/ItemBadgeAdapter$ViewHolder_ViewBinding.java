/*
 * Connects the five fields of the badge row holder to child views found by id. The root and filter
 * views are taken as plain View without a type cast. The image and the two text views are cast to
 * their AppCompat types. Unbind drops the holder reference and then nulls every field, and it
 * throws if called again.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemBadgeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Null after unbind, which guards against a second unbind.
   */
  private ItemBadgeAdapter.ViewHolder target;

  public ItemBadgeAdapter$ViewHolder_ViewBinding(ItemBadgeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only checks that the view exists, because the field is declared as plain View.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescTextView'", AppCompatTextView.class);
    target.mFilterView = Utils.findRequiredView(source, R.id.filter, "field 'mFilterView'");
  }

  @Override
  public void unbind() {
    ItemBadgeAdapter.ViewHolder target = this.target;
    // The first unbind nulls the reference, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImageView = null;
    target.mTitleTextView = null;
    target.mDescTextView = null;
    target.mFilterView = null;
  }
}
