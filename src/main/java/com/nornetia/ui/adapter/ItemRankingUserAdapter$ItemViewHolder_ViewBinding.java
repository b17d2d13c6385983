/*
 * Attaches the ranking-specific views of a user ranking row, on top of the base user row binding
 * it extends. The constructor runs the parent binding first, then finds the root frame, video
 * marker, rank text and score text by id. unbind clears these four fields, then calls the parent's
 * unbind, so inherited fields are cleared too. A second unbind throws because the stored target is
 * already null.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemRankingUserAdapter$ItemViewHolder_ViewBinding extends ItemUserAdapter$ViewHolder_ViewBinding {
  private ItemRankingUserAdapter.ItemViewHolder target;

  public ItemRankingUserAdapter$ItemViewHolder_ViewBinding(ItemRankingUserAdapter.ItemViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", FrameLayout.class);
    // The video view is kept as a plain View, so no type check is applied to it.
    target.mVideoInfo = Utils.findRequiredView(source, R.id.video, "field 'mVideoInfo'");
    target.mRankingTextView = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'mRankingTextView'", AppCompatTextView.class);
    target.mScoreTextView = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScoreTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemRankingUserAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mVideoInfo = null;
    target.mRankingTextView = null;
    target.mScoreTextView = null;

    // Runs after this class's own fields are cleared, so the parent clears the inherited ones
    // last.
    super.unbind();
  }
}
