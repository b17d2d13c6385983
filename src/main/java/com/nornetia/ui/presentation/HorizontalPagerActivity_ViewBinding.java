/*
 * Binds HorizontalPagerActivity's views from the activity window and clears them. Required lookups
 * throw when their id is absent. The content view, bottom bar and default view may be missing and
 * are then left null, which the activity's null checks allow for. unbind nulls every field,
 * rejects a second call, and then lets the base class unbind.
 */
package com.nornetia.ui.presentation;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.NoSwipePager;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

import me.relex.circleindicator.CircleIndicator;

public class HorizontalPagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HorizontalPagerActivity target;

  public HorizontalPagerActivity_ViewBinding(HorizontalPagerActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HorizontalPagerActivity_ViewBinding(HorizontalPagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // A plain lookup, so a layout without content_view leaves this field null instead of throwing.
    target.mContentView = source.findViewById(R.id.content_view);
    target.mPageInfoLayout = Utils.findRequiredView(source, R.id.page_info_layout, "field 'mPageInfoLayout'");
    target.mPageCircleIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageCircleIndicator'", CircleIndicator.class);
    target.mPageNumberTextView = Utils.findRequiredViewAsType(source, R.id.page_number, "field 'mPageNumberTextView'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoSwipePager.class);
    // The bottom bar and default view are optional, and that is why onCreate and onPageSelected
    // test them for null.
    target.mBottomBarButtonsView = Utils.findOptionalViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
    target.mDefaultView = Utils.findOptionalViewAsType(source, R.id.default_view, "field 'mDefaultView'", DefaultShimmerPageView.class);
  }

  @Override
  public void unbind() {
    HorizontalPagerActivity target = this.target;
    // A repeated unbind throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mPageInfoLayout = null;
    target.mPageCircleIndicator = null;
    target.mPageNumberTextView = null;
    target.mViewPager = null;
    target.mBottomBarButtonsView = null;
    target.mDefaultView = null;

    // Base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
