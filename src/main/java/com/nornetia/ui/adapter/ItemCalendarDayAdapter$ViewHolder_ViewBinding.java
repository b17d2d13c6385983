/*
 * Connects the calendar-day row's root, title, state and update-date views to the ViewHolder
 * fields, and clears them all on unbind.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemCalendarDayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemCalendarDayAdapter.ViewHolder target;

  public ItemCalendarDayAdapter$ViewHolder_ViewBinding(ItemCalendarDayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The root and the update-date button are bound as plain Views. Like the two text views, they
    // are required, so the lookup throws if the layout lacks any of the four ids.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.state, "field 'mStateTextView'", AppCompatTextView.class);
    target.mUpdateDateButton = Utils.findRequiredView(source, R.id.update_date_button, "field 'mUpdateDateButton'");
  }

  @Override
  public void unbind() {
    ItemCalendarDayAdapter.ViewHolder target = this.target;
    // Because target is cleared below, unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleTextView = null;
    target.mStateTextView = null;
    target.mUpdateDateButton = null;
  }
}
