/*
 * Connects RankingActivity's pager and sliding-tab fields to their views by id when constructed,
 * and sets them back to null on unbind. A second unbind throws.
 */
package com.nornetia.ui.ranking;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;

public class RankingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RankingActivity target;

  public RankingActivity_ViewBinding(RankingActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabs = null;

    super.unbind();
  }
}
