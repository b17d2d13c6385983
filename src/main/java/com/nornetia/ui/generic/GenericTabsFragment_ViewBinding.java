/*
 * Connects the ten fields GenericTabsFragment declares to views in its layout and releases them
 * again. The base binding runs first in the constructor, then each field is filled by ID and
 * required type. unbind reverses this: it clears the target reference and all ten fields before
 * calling the base unbind, and it throws if called twice.
 */
package com.nornetia.ui.generic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

public class GenericTabsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind, which reads and clears it before touching
   * the fields.
   */
  private GenericTabsFragment target;

  public GenericTabsFragment_ViewBinding(GenericTabsFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing view, or one of another type, throws with the quoted field description in the
    // message; the root must be a CoordinatorLayout.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mFiltersLayout = Utils.findRequiredViewAsType(source, R.id.filters, "field 'mFiltersLayout'", FrameLayout.class);
    // The pager is looked up under R.id.pager_tabs, unlike the R.id.pager ID used by
    // GenericTabsFragmentTemp's binding.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_tabs, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", SlidingTabLayout.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
    target.mFloatingActionButtonView = Utils.findRequiredViewAsType(source, R.id.floating_action_menu, "field 'mFloatingActionButtonView'", FloatingActionMenu.class);
    // Besides the floating menu, this layout provides a separate count text view, a bottom content
    // frame and a DefaultShimmerPageView under default_view.
    target.mFloatingActionButtonTextView = Utils.findRequiredViewAsType(source, R.id.floating_action_menu_count, "field 'mFloatingActionButtonTextView'", TextView.class);
    target.mBottomContent = Utils.findRequiredViewAsType(source, R.id.bottom_content, "field 'mBottomContent'", FrameLayout.class);
    target.mDefaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
  }

  @Override public void unbind() {
    GenericTabsFragment target = this.target;
    // Guards against a double unbind, which would otherwise clear the fields again and call
    // super.unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mFiltersLayout = null;
    target.mViewPager = null;
    target.mSlidingTabs = null;
    target.mBottomBarButtonsView = null;
    target.mFloatingActionButtonView = null;
    target.mFloatingActionButtonTextView = null;
    target.mBottomContent = null;
    target.mDefaultView = null;

    // Base fields are cleared last, mirroring the constructor, where the base binding ran first.
    super.unbind();
  }
}
