/*
 * Links the file row holder to four views found by id: the format icon, the trailing chevron or
 * lock icon, the name and the info line. The constructor assigns all four. Unbind sets the holder
 * reference and each field back to null, so the holder no longer points at the row views. Unbind
 * may run only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class ItemFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemFileAdapter.ViewHolder target;

  public ItemFileAdapter$ViewHolder_ViewBinding(ItemFileAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a layout missing one of these ids fails with
    // the offending field identified.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mChevronImageView = Utils.findRequiredViewAsType(source, R.id.chevron, "field 'mChevronImageView'", IconView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemFileAdapter.ViewHolder target = this.target;
    // Calling unbind after the target was already cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mChevronImageView = null;
    target.mNameTextView = null;
    target.mInfoTextView = null;
  }
}
