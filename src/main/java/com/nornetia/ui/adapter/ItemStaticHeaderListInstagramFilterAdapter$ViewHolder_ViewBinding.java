/*
 * Binds the selection, count-indicator, image and title views of an
 * ItemStaticHeaderListInstagramFilterAdapter.ViewHolder from a source view, and nulls them in
 * unbind. After the first unbind the target is null, and any repeat call throws
 * IllegalStateException.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemStaticHeaderListInstagramFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemStaticHeaderListInstagramFilterAdapter.ViewHolder target;

  public ItemStaticHeaderListInstagramFilterAdapter$ViewHolder_ViewBinding(
      ItemStaticHeaderListInstagramFilterAdapter.ViewHolder target, View source) {
    this.target = target;

    // The selection and indicator views are plain Views, since only their background and
    // visibility are set during bind.
    target.mSelectedView = Utils.findRequiredView(source, R.id.selected, "field 'mSelectedView'");
    target.mIndicationView = Utils.findRequiredView(source, R.id.count_indication, "field 'mIndicationView'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemStaticHeaderListInstagramFilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedView = null;
    target.mIndicationView = null;
    target.mImageView = null;
    target.mTitleTextView = null;
  }
}
