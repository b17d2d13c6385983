/*
 * Connects a DashboardListFragment to its avatar, premium and notifications views with
 * ButterKnife. It adds these to the bindings that BaseListFragment_ViewBinding already makes, and
 * unbind undoes both sets.
 */
package com.nornetia.ui.dashboard;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.avatar.AvatarView;
import com.nornetia.ui.widget.list.BaseListFragment_ViewBinding;

public class DashboardListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private DashboardListFragment target;

  @UiThread
  public DashboardListFragment_ViewBinding(DashboardListFragment target, View source) {
    super(target, source);

    this.target = target;

    // These are optional lookups. If the layout lacks one of these ids, the field stays null and
    // nothing fails, so the fragment must check these three fields for null before using them.
    target.mAvatarView = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'mAvatarView'", AvatarView.class);
    target.mPremiumView = Utils.findOptionalViewAsType(source, R.id.premium, "field 'mPremiumView'", ImageView.class);
    target.mNotificationsView = Utils.findOptionalViewAsType(source, R.id.notifications, "field 'mNotificationsView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DashboardListFragment target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mPremiumView = null;
    target.mNotificationsView = null;

    // This class clears its own three fields first, then the parent releases the bindings it made.
    super.unbind();
  }
}
