/*
 * Binds the views of a BookingScheduleFragment's layout into its fields, on top of the binding
 * done by BaseFragment_ViewBinding, and clears them again. The constructor runs the parent binding
 * first. It then looks up each view by id in source with ButterKnife's Utils, which fails when a
 * required view is missing or has the wrong type. unbind may be called once, after which the
 * fields are null.
 */
package com.nornetia.ui.booking;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.WeekDatePicker;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.list.stickyheader.HeaderListBookingScheduleView;
import com.google.android.material.appbar.AppBarLayout;

public class BookingScheduleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BookingScheduleFragment target;

  public BookingScheduleFragment_ViewBinding(BookingScheduleFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup's description string goes into the error message if the id is absent from source
    // or the view cannot be cast.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mWeekDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mWeekDatePicker'", WeekDatePicker.class);
    target.mWeekDatePickerDayTextView = Utils.findRequiredViewAsType(source, R.id.date_picker_day, "field 'mWeekDatePickerDayTextView'", AppCompatTextView.class);
    target.mBookingScheduleHeaderView = Utils.findRequiredViewAsType(source, R.id.filters, "field 'mBookingScheduleHeaderView'", HeaderListBookingScheduleView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mSeparatorView = Utils.findRequiredView(source, R.id.separator, "field 'mSeparatorView'");
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    BookingScheduleFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mWeekDatePicker = null;
    target.mWeekDatePickerDayTextView = null;
    target.mBookingScheduleHeaderView = null;
    target.mViewPager = null;
    target.mSeparatorView = null;
    target.mDefaultView = null;
    target.mBottomBarButtonsView = null;

    // The parent unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
