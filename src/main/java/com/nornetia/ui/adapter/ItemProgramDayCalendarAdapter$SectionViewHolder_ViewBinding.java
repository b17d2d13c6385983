/*
 * Binds the single week-name view of ItemProgramDayCalendarAdapter.SectionViewHolder, found by id
 * under source, and clears it on unbind.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemProgramDayCalendarAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private ItemProgramDayCalendarAdapter.SectionViewHolder target;

  public ItemProgramDayCalendarAdapter$SectionViewHolder_ViewBinding(
      ItemProgramDayCalendarAdapter.SectionViewHolder target, View source) {
    this.target = target;

    target.mSectionNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mSectionNameTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The holder reference is taken and nulled before the field is cleared, so a repeated unbind
    // throws instead of passing silently.
    ItemProgramDayCalendarAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionNameTextView = null;
  }
}
