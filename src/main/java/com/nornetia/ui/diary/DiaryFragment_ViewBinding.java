/*
 * Fills the view fields of DiaryFragment from its layout when constructed, after the calendar
 * parent binding has filled the fields it owns, and nulls them again on unbind before handing back
 * to the parent. The constructor and unbind mirror each other: the parent binds first and unbinds
 * last. Each binding instance can be unbound only once.
 */
package com.nornetia.ui.diary;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.calendar.BaseTrainingCalendarFragment_ViewBinding;
import com.nornetia.ui.widget.DiaryWeekInfoDaysView;
import com.nornetia.ui.widget.WeekDatePicker;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class DiaryFragment_ViewBinding extends BaseTrainingCalendarFragment_ViewBinding {
  private DiaryFragment target;

  public DiaryFragment_ViewBinding(DiaryFragment target, View source) {
    // The parent constructor runs first, so the inherited calendar fields are already bound when
    // the lookups below start.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not of the stated class,
    // so a layout missing any of these ids fails when the binding is built, not on first use.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabsLayout'", TabLayout.class);
    target.mWeekDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mWeekDatePicker'", WeekDatePicker.class);
    target.mDiaryWeekInfoDaysView = Utils.findRequiredViewAsType(source, R.id.week_info_days, "field 'mDiaryWeekInfoDaysView'", DiaryWeekInfoDaysView.class);
    target.mWeekDatePickerDayTextView = Utils.findRequiredViewAsType(source, R.id.date_picker_day, "field 'mWeekDatePickerDayTextView'", AppCompatTextView.class);
    target.mAddFoodByBarCodeButton = Utils.findRequiredViewAsType(source, R.id.add_food_by_barcode_button, "field 'mAddFoodByBarCodeButton'", FloatingActionButton.class);
    target.mAddFoodButton = Utils.findRequiredViewAsType(source, R.id.add_food_button, "field 'mAddFoodButton'", FloatingActionButton.class);
    target.mAddMealButton = Utils.findRequiredViewAsType(source, R.id.add_meal_button, "field 'mAddMealButton'", FloatingActionButton.class);
    target.mAddRecipeButton = Utils.findRequiredViewAsType(source, R.id.add_recipe_button, "field 'mAddRecipeButton'", FloatingActionButton.class);
    target.mAddPlanButton = Utils.findRequiredViewAsType(source, R.id.add_plan_button, "field 'mAddPlanButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    DiaryFragment target = this.target;
    // The first unbind clears target, so any later call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so none of these
    // views stays reachable through it.
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mTabsLayout = null;
    target.mWeekDatePicker = null;
    target.mDiaryWeekInfoDaysView = null;
    target.mWeekDatePickerDayTextView = null;
    target.mAddFoodByBarCodeButton = null;
    target.mAddFoodButton = null;
    target.mAddMealButton = null;
    target.mAddRecipeButton = null;
    target.mAddPlanButton = null;

    // The parent runs last, the reverse of the constructor order.
    super.unbind();
  }
}
