/*
 * ButterKnife binding for UsersBySkillListActivity: it finds the pager and tab layout by id under
 * the root view, assigns them to the activity and fails if either is missing; unbind clears them.
 */
package com.nornetia.ui.author.user.network;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;

public class UsersBySkillListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UsersBySkillListActivity target;

  @UiThread
  public UsersBySkillListActivity_ViewBinding(UsersBySkillListActivity target) {
    // The decor view is the root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersBySkillListActivity_ViewBinding(UsersBySkillListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    UsersBySkillListActivity target = this.target;
    // Unbinding twice throws, because the target reference is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabs = null;

    super.unbind();
  }
}
