/*
 * Binds and unbinds the single add-blocked-users button of a HeaderListBlockedUsersView. A
 * one-argument construction searches the target itself.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderListBlockedUsersView_ViewBinding implements Unbinder {
  private HeaderListBlockedUsersView target;

  public HeaderListBlockedUsersView_ViewBinding(HeaderListBlockedUsersView target) {
    this(target, target);
  }

  public HeaderListBlockedUsersView_ViewBinding(HeaderListBlockedUsersView target, View source) {
    this.target = target;

    // Fails at once with an error naming the field when the id is absent from source.
    target.mAddBlockedUsersButton = Utils.findRequiredView(source, R.id.add_blocked_users, "field 'mAddBlockedUsersButton'");
  }

  @Override
  public void unbind() {
    HeaderListBlockedUsersView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddBlockedUsersButton = null;
  }
}
