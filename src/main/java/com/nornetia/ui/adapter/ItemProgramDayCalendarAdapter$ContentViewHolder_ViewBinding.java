/*
 * Binds the six views of a program day content row to
 * ItemProgramDayCalendarAdapter.ContentViewHolder and clears them later. The constructor assigns
 * each view found by id under source. unbind nulls the stored holder before clearing the fields,
 * so calling it twice throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemProgramDayCalendarAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ItemProgramDayCalendarAdapter.ContentViewHolder target;

  public ItemProgramDayCalendarAdapter$ContentViewHolder_ViewBinding(
      ItemProgramDayCalendarAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // The root is taken as a plain View, since the adapter only sets a click listener on it. The
    // other lookups also check the view type, and any missing id fails with an exception naming
    // the field.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mIndicationTextView = Utils.findRequiredViewAsType(source, R.id.indication, "field 'mIndicationTextView'", AppCompatTextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTextView'", AppCompatTextView.class);
    target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.state, "field 'mStateTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemProgramDayCalendarAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImageView = null;
    target.mIndicationTextView = null;
    target.mNameTextView = null;
    target.mInfoTextView = null;
    target.mStateTextView = null;
  }
}
