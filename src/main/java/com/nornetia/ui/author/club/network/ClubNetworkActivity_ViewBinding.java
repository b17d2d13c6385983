/*
 * Connects ClubNetworkActivity's pager and tab strip fields to their views by id, after the base
 * activity's own bindings. unbind nulls both fields and then the base bindings, and it may run
 * only once.
 */
package com.nornetia.ui.author.club.network;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;

public class ClubNetworkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClubNetworkActivity target;

  @UiThread
  public ClubNetworkActivity_ViewBinding(ClubNetworkActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubNetworkActivity_ViewBinding(ClubNetworkActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or has the wrong type; the
    // quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    ClubNetworkActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabs = null;

    // The base bindings are released only after this class's fields are nulled.
    super.unbind();
  }
}
