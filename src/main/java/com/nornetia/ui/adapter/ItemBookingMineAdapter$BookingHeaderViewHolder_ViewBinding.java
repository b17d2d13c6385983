/*
 * Finds the section title view of a booking header row by id and stores it in
 * BookingHeaderViewHolder, throwing if the layout lacks it. unbind clears the field and may run
 * only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemBookingMineAdapter$BookingHeaderViewHolder_ViewBinding implements Unbinder {
  private ItemBookingMineAdapter.BookingHeaderViewHolder target;

  public ItemBookingMineAdapter$BookingHeaderViewHolder_ViewBinding(ItemBookingMineAdapter.BookingHeaderViewHolder target,
      View source) {
    this.target = target;

    target.mSectionNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mSectionNameTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemBookingMineAdapter.BookingHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionNameTextView = null;
  }
}
