/*
 * Looks up the ranking row's four child views by id and stores them in the view's fields, failing
 * on any missing id or wrong type. unbind nulls the same fields. A second unbind throws, because
 * the stored target is cleared on the first.
 */
package com.nornetia.ui.newsfeed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class NewsFeedContentRankingUserItemView_ViewBinding implements Unbinder {
  private NewsFeedContentRankingUserItemView target;

  public NewsFeedContentRankingUserItemView_ViewBinding(NewsFeedContentRankingUserItemView target) {
    // The view inflates its children into itself, so it serves as both the target and the source
    // for lookups.
    this(target, target);
  }

  public NewsFeedContentRankingUserItemView_ViewBinding(NewsFeedContentRankingUserItemView target,
      View source) {
    this.target = target;

    target.mRankTextView = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRankTextView'", AppCompatTextView.class);
    target.mCountryFlagImageView = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'mCountryFlagImageView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mScoreTextView = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScoreTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NewsFeedContentRankingUserItemView target = this.target;
    // Guards against double release: after the first unbind the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankTextView = null;
    target.mCountryFlagImageView = null;
    target.mNameTextView = null;
    target.mScoreTextView = null;
  }
}
