/*
 * Connects a calendar-week row's root, optional week label and seven CalendarDayView cells to the
 * ViewHolder, and nulls them all on unbind.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.calendar.CalendarDayView;

public class ItemCalendarWeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemCalendarWeekAdapter.ViewHolder target;

  public ItemCalendarWeekAdapter$ViewHolder_ViewBinding(ItemCalendarWeekAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    // The week label is optional: it is left null when the layout has no week id, so layouts
    // without a week column still bind.
    target.mWeekTextView = Utils.findOptionalViewAsType(source, R.id.week, "field 'mWeekTextView'", AppCompatTextView.class);
    // The seven day cells are required and map in order from week_day_1 through week_day_7. A
    // layout missing any of them fails here.
    target.mDay1 = Utils.findRequiredViewAsType(source, R.id.week_day_1, "field 'mDay1'", CalendarDayView.class);
    target.mDay2 = Utils.findRequiredViewAsType(source, R.id.week_day_2, "field 'mDay2'", CalendarDayView.class);
    target.mDay3 = Utils.findRequiredViewAsType(source, R.id.week_day_3, "field 'mDay3'", CalendarDayView.class);
    target.mDay4 = Utils.findRequiredViewAsType(source, R.id.week_day_4, "field 'mDay4'", CalendarDayView.class);
    target.mDay5 = Utils.findRequiredViewAsType(source, R.id.week_day_5, "field 'mDay5'", CalendarDayView.class);
    target.mDay6 = Utils.findRequiredViewAsType(source, R.id.week_day_6, "field 'mDay6'", CalendarDayView.class);
    target.mDay7 = Utils.findRequiredViewAsType(source, R.id.week_day_7, "field 'mDay7'", CalendarDayView.class);
  }

  @Override
  public void unbind() {
    ItemCalendarWeekAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mWeekTextView = null;
    target.mDay1 = null;
    target.mDay2 = null;
    target.mDay3 = null;
    target.mDay4 = null;
    target.mDay5 = null;
    target.mDay6 = null;
    target.mDay7 = null;
  }
}
