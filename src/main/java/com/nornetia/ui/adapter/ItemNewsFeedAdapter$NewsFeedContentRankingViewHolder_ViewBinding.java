/*
 * Binds the ranking holder's header picture, title and subtitle plus five ranking user item views,
 * one per id from user_1 to user_5, and releases them all on unbind. The five user views are
 * separate fields rather than a list. The layout must therefore contain all five ids, and changing
 * the count means editing both the constructor and unbind.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.newsfeed.NewsFeedContentRankingUserItemView;

public class ItemNewsFeedAdapter$NewsFeedContentRankingViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentRankingViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentRankingViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentRankingViewHolder target, View source) {
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mImageView'", AppCompatImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
        // Each user slot must be a NewsFeedContentRankingUserItemView; a plain view with that id
        // fails the type check and throws naming the field.
        target.mRankingUser1ItemView = Utils.findRequiredViewAsType(source, R.id.user_1, "field 'mRankingUser1ItemView'", NewsFeedContentRankingUserItemView.class);
        target.mRankingUser2ItemView = Utils.findRequiredViewAsType(source, R.id.user_2, "field 'mRankingUser2ItemView'", NewsFeedContentRankingUserItemView.class);
        target.mRankingUser3ItemView = Utils.findRequiredViewAsType(source, R.id.user_3, "field 'mRankingUser3ItemView'", NewsFeedContentRankingUserItemView.class);
        target.mRankingUser4ItemView = Utils.findRequiredViewAsType(source, R.id.user_4, "field 'mRankingUser4ItemView'", NewsFeedContentRankingUserItemView.class);
        target.mRankingUser5ItemView = Utils.findRequiredViewAsType(source, R.id.user_5, "field 'mRankingUser5ItemView'", NewsFeedContentRankingUserItemView.class);
    }

    /**
     * Copies target to a local so the fields can still be cleared after this.target is nulled.
     */
    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentRankingViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mImageView = null;
            target.mTitleTextView = null;
            target.mSubtitleTextView = null;
            target.mRankingUser1ItemView = null;
            target.mRankingUser2ItemView = null;
            target.mRankingUser3ItemView = null;
            target.mRankingUser4ItemView = null;
            target.mRankingUser5ItemView = null;
            return;
        }
        // Reached when unbind runs again after an earlier call set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
