/*
 * Connects an ItemOpenningHoursDayView to its day and hours text views by looking up R.id.day and
 * R.id.hours in a source view. Either lookup fails if the view is missing or has the wrong type.
 * unbind clears both references and may run only once.
 */
package com.nornetia.ui.author.club;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemOpenningHoursDayView_ViewBinding implements Unbinder {
  private ItemOpenningHoursDayView target;

  @UiThread
  public ItemOpenningHoursDayView_ViewBinding(ItemOpenningHoursDayView target) {
    // The single-argument form searches the target view itself for the two children.
    this(target, target);
  }

  @UiThread
  public ItemOpenningHoursDayView_ViewBinding(ItemOpenningHoursDayView target, View source) {
    this.target = target;

    target.mDayTextView = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDayTextView'", AppCompatTextView.class);
    target.mHoursTextView = Utils.findRequiredViewAsType(source, R.id.hours, "field 'mHoursTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemOpenningHoursDayView target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayTextView = null;
    target.mHoursTextView = null;
  }
}
