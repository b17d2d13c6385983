/*
 * Binds CalendarFragment's app bar, which is optional and may stay null, and its required pager,
 * after the base class binds its own fields. unbind clears these two fields before handing over to
 * the base unbind.
 */
package com.nornetia.ui.calendar;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.appbar.AppBarLayout;

public class CalendarFragment_ViewBinding extends BaseTrainingCalendarFragment_ViewBinding {
  private CalendarFragment target;

  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // A second unbind fails here, before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mViewPager = null;

    // The base fields are cleared last, after this class's own.
    super.unbind();
  }
}
