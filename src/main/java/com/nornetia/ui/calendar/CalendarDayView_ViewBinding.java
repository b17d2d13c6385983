/*
 * Fills CalendarDayView's view fields by looking up ids under a source view with ButterKnife's
 * Utils, and clears them again on unbind. The one-argument constructor searches the target view's
 * own hierarchy. unbind works once, and a second call throws.
 */
package com.nornetia.ui.calendar;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class CalendarDayView_ViewBinding implements Unbinder {
  private CalendarDayView target;

  public CalendarDayView_ViewBinding(CalendarDayView target) {
    // Passing the target as the source means every id below must sit inside CalendarDayView's own
    // layout.
    this(target, target);
  }

  public CalendarDayView_ViewBinding(CalendarDayView target, View source) {
    this.target = target;

    // These lookups are all required, so a missing id makes Utils throw with a message that names
    // the field.
    target.mRootLayout = Utils.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mDayTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mDayTextView'", AppCompatTextView.class);
    target.mData1TextView = Utils.findRequiredViewAsType(source, R.id.data_1, "field 'mData1TextView'", AppCompatTextView.class);
    target.mData2TextView = Utils.findRequiredViewAsType(source, R.id.data_2, "field 'mData2TextView'", AppCompatTextView.class);
    target.mMoreDataIconView = Utils.findRequiredView(source, R.id.more_data, "field 'mMoreDataIconView'");
    target.mMoreDataTextView = Utils.findRequiredViewAsType(source, R.id.more_data_info, "field 'mMoreDataTextView'", AppCompatTextView.class);
    target.mAddItemView = Utils.findRequiredView(source, R.id.add_item, "field 'mAddItemView'");
  }

  @Override
  public void unbind() {
    CalendarDayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as finished, so a repeated unbind fails at the null
    // check above.
    this.target = null;

    target.mRootLayout = null;
    target.mDayTextView = null;
    target.mData1TextView = null;
    target.mData2TextView = null;
    target.mMoreDataIconView = null;
    target.mMoreDataTextView = null;
    target.mAddItemView = null;
  }
}
