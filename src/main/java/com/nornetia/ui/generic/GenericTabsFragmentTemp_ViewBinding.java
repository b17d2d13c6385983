/*
 * Binds the views of GenericTabsFragmentTemp's layout to its annotated fields and clears them
 * again. The constructor lets the base binding run first, then looks up five views in source by ID
 * and expected type. unbind marks itself cleared, nulls the same fields, then lets the base class
 * clear its own.
 */
package com.nornetia.ui.generic;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

public class GenericTabsFragmentTemp_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private GenericTabsFragmentTemp target;

  public GenericTabsFragmentTemp_ViewBinding(GenericTabsFragmentTemp target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, using the given field description in its message, if the view is absent
    // or of another type. The pager here comes from R.id.pager.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", SlidingTabLayout.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
    target.mFloatingActionButtonView = Utils.findRequiredViewAsType(source, R.id.floating_action_menu, "field 'mFloatingActionButtonView'", FloatingActionMenu.class);
  }

  @Override public void unbind() {
    GenericTabsFragmentTemp target = this.target;
    // A second unbind is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mViewPager = null;
    target.mSlidingTabs = null;
    target.mBottomBarButtonsView = null;
    target.mFloatingActionButtonView = null;

    super.unbind();
  }
}
