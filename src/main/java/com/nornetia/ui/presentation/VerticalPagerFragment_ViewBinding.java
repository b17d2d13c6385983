/*
 * Implements the ButterKnife binding for VerticalPagerFragment. The constructor lets the base
 * binding fill its own fields, then looks up each @BindView field of the fragment by id in the
 * source view and assigns it. unbind reverses this by nulling the same fields before the base
 * unbind runs.
 */
package com.nornetia.ui.presentation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.CirclePageIndicator;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class VerticalPagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The target is kept so that unbind can clear its fields. It is set to null afterwards to show
   * that the binding has been cleared.
   */
  private VerticalPagerFragment target;

  public VerticalPagerFragment_ViewBinding(VerticalPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw an IllegalStateException that names the field if the id is absent
    // from the layout, so a missing view fails at bind time.
    target.mPageCircleIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageCircleIndicator'", CirclePageIndicator.class);
    target.mPageIndicatorLayout = Utils.findRequiredView(source, R.id.page_indicator_layout, "field 'mPageIndicatorLayout'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
    target.mSwipeLayout = Utils.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundImageView'", ImageView.class);
    target.mSwipeTop = Utils.findRequiredView(source, R.id.swipe_top, "field 'mSwipeTop'");
    target.mSwipeBottom = Utils.findRequiredView(source, R.id.swipe_bottom, "field 'mSwipeBottom'");
    target.mSwipeTextView = Utils.findRequiredViewAsType(source, R.id.swipe_text, "field 'mSwipeTextView'", AppCompatTextView.class);
    target.mSkipButton = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton'");
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
    target.mFooterContainer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VerticalPagerFragment target = this.target;
    // A second call to unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageCircleIndicator = null;
    target.mPageIndicatorLayout = null;
    target.mViewPager = null;
    target.mSwipeLayout = null;
    target.mBackgroundImageView = null;
    target.mSwipeTop = null;
    target.mSwipeBottom = null;
    target.mSwipeTextView = null;
    target.mSkipButton = null;
    target.mBottomBarButtonsView = null;
    target.mFooterContainer = null;

    // The base bindings are cleared after this class's own fields.
    super.unbind();
  }
}
