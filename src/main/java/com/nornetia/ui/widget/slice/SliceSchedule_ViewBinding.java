/*
 * Assigns a SliceSchedule's six view fields from views found by id under a source view, and sets
 * them all back to null on unbind. Five lookups also check the view's type; the icon uses the
 * untyped lookup because its field is a plain View. Every lookup requires its id to be present in
 * the layout, so a missing view fails at bind time rather than later.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SliceSchedule_ViewBinding implements Unbinder {
  private SliceSchedule target;

  @UiThread
  public SliceSchedule_ViewBinding(SliceSchedule target) {
    // The widget serves as its own search root.
    this(target, target);
  }

  @UiThread
  public SliceSchedule_ViewBinding(SliceSchedule target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", SliceSectionTitle.class);
    target.mOpeningHoursLayout = Utils.findRequiredViewAsType(source, R.id.opening_hours, "field 'mOpeningHoursLayout'", LinearLayoutCompat.class);
    target.mOpeningTodayLayout = Utils.findRequiredViewAsType(source, R.id.opening_today_layout, "field 'mOpeningTodayLayout'", RelativeLayout.class);
    target.mOpeningTodayTextView = Utils.findRequiredViewAsType(source, R.id.opening_today, "field 'mOpeningTodayTextView'", AppCompatTextView.class);
    target.mFullOpeningDaysIconView = Utils.findRequiredView(source, R.id.opening_today_icon, "field 'mFullOpeningDaysIconView'");
    target.mFullOpeningDaysLayout = Utils.findRequiredViewAsType(source, R.id.full_opening_days_layout, "field 'mFullOpeningDaysLayout'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    SliceSchedule target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mOpeningHoursLayout = null;
    target.mOpeningTodayLayout = null;
    target.mOpeningTodayTextView = null;
    target.mFullOpeningDaysIconView = null;
    target.mFullOpeningDaysLayout = null;
  }
}
