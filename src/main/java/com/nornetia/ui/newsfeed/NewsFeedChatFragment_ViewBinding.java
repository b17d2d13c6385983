/*
 * Binds the fragment's app bar, tab bar and two containers from the inflated view, after the base
 * binding has run. findRequiredViewAsType fails as soon as an id is missing or has the wrong type.
 * unbind clears this binding's fields before delegating to the base unbind. A second unbind
 * throws, because the target reference is nulled on the first call.
 */
package com.nornetia.ui.newsfeed;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class NewsFeedChatFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsFeedChatFragment target;

  public NewsFeedChatFragment_ViewBinding(NewsFeedChatFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabsLayout'", TabLayout.class);
    target.mFeedContainerView = Utils.findRequiredViewAsType(source, R.id.feed_fragment_container, "field 'mFeedContainerView'", FrameLayout.class);
    target.mChatContainerView = Utils.findRequiredViewAsType(source, R.id.chat_fragment_container, "field 'mChatContainerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsFeedChatFragment target = this.target;
    // The null target marks bindings already released, so a repeated unbind is caught instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mTabsLayout = null;
    target.mFeedContainerView = null;
    target.mChatContainerView = null;

    super.unbind();
  }
}
