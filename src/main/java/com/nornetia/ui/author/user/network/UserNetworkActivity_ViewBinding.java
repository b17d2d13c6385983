/*
 * ButterKnife binding for UserNetworkActivity: it looks up the pager and tab layout by id under
 * the given root view, stores them in the activity's fields, and unbind clears them again.
 */
package com.nornetia.ui.author.user.network;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;

public class UserNetworkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserNetworkActivity target;

  @UiThread
  public UserNetworkActivity_ViewBinding(UserNetworkActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNetworkActivity_ViewBinding(UserNetworkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    UserNetworkActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabs = null;

    super.unbind();
  }
}
