/*
 * Extends the base fragment binding with BaseTabFragment's pager, tab strip, bottom bar and header
 * layout, all looked up as required views. Unbinding nulls these four fields and then delegates to
 * the base binding.
 */
package com.nornetia.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;

public class BaseTabFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseTabFragment target;

  @UiThread
  public BaseTabFragment_ViewBinding(BaseTabFragment target, View source) {
    // The base fields are bound first, and the parent keeps its own reference to the same target.
    super(target, source);

    this.target = target;

    // Required lookups throw if a view is missing or has the wrong type, naming the field in the
    // error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", SlidingTabLayout.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
    target.mMainHeaderLayout = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mMainHeaderLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabs = null;
    target.mBottomBarButtonsView = null;
    target.mMainHeaderLayout = null;

    // The parent's fields are cleared after this class's fields.
    super.unbind();
  }
}
