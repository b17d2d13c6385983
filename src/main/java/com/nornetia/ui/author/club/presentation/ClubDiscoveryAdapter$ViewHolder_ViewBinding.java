/*
 * Binds the adapter ViewHolder's one ClubDiscoverySignupView field to the view with id root and
 * sets it to null on unbind; a second unbind throws.
 */
package com.nornetia.ui.author.club.presentation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ClubDiscoveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClubDiscoveryAdapter.ViewHolder target;

  public ClubDiscoveryAdapter$ViewHolder_ViewBinding(ClubDiscoveryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The root id must resolve to a ClubDiscoverySignupView, or binding fails here.
    target.mClubDiscoverySignupView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mClubDiscoverySignupView'", ClubDiscoverySignupView.class);
  }

  @Override
  public void unbind() {
    ClubDiscoveryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClubDiscoverySignupView = null;
  }
}
