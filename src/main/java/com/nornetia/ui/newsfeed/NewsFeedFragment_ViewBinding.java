/*
 * Binds NewsFeedFragment's app bar and floating action menu by view id when constructed. Both
 * views are required: the lookup throws if the layout lacks the id or holds another type. unbind
 * nulls both fields and may run only once.
 */
package com.nornetia.ui.newsfeed;

import android.view.View;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

public class NewsFeedFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsFeedFragment target;

  public NewsFeedFragment_ViewBinding(NewsFeedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mFloatingActionButtonView = Utils.findRequiredViewAsType(source, R.id.floating_action_menu, "field 'mFloatingActionButtonView'", FloatingActionMenu.class);
  }

  @Override
  public void unbind() {
    NewsFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the IllegalStateException above.
    this.target = null;

    target.mAppBarLayout = null;
    target.mFloatingActionButtonView = null;

    super.unbind();
  }
}
