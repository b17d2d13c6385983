/*
 * Attaches the three views of a team-ranking section header to its holder's fields, looking each
 * one up by id in the inflated header layout, and detaches them again on unbind. The constructor
 * fails if any id is missing or has the wrong type. unbind clears the stored target first, so a
 * second call throws instead of silently repeating.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemRankingTeamAdapter$RankingHeaderViewHolder_ViewBinding implements Unbinder {
  private ItemRankingTeamAdapter.RankingHeaderViewHolder target;

  public ItemRankingTeamAdapter$RankingHeaderViewHolder_ViewBinding(
      ItemRankingTeamAdapter.RankingHeaderViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemRankingTeamAdapter.RankingHeaderViewHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
  }
}
