/*
 * Attaches the single SecondaryButton of a leaderboard row to its view by id and clears it on
 * unbind, which may be called only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.SecondaryButton;

public class ItemLeaderBoardButtonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemLeaderBoardButtonAdapter.ViewHolder target;

  public ItemLeaderBoardButtonAdapter$ViewHolder_ViewBinding(
      ItemLeaderBoardButtonAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view under id button must be a SecondaryButton, or the cast fails.
    target.mButtonView = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButtonView'", SecondaryButton.class);
  }

  @Override
  public void unbind() {
    ItemLeaderBoardButtonAdapter.ViewHolder target = this.target;
    // The first unbind drops the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonView = null;
  }
}
