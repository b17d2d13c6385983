/*
 * Binds the no-friends holder's picture, action button and its label, and title and subtitle texts
 * from the row, then releases them all on unbind, which may run only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemNewsFeedAdapter$NewsFeedContentNoFriendsViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentNoFriendsViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentNoFriendsViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentNoFriendsViewHolder target, View source) {
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mImageView'", AppCompatImageView.class);
        // The button is stored as a plain View, so the binding gives no typed access to it; its
        // text lives in the separate buttonText view bound on the next line.
        target.mActionButton = Utils.findRequiredView(source, R.id.button, "field 'mActionButton'");
        target.mActionButtonTextView = Utils.findRequiredViewAsType(source, R.id.buttonText, "field 'mActionButtonTextView'", AppCompatTextView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    }

    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentNoFriendsViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mImageView = null;
            target.mActionButton = null;
            target.mActionButtonTextView = null;
            target.mTitleTextView = null;
            target.mSubTitleTextView = null;
            return;
        }
        // Thrown on a repeated unbind: the first call set target to null, so the check fails.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
