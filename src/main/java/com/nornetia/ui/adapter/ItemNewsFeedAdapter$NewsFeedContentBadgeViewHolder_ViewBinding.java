/*
 * Fills the badge holder's root frame, name and description text views and circular picture from
 * the row, and clears them on unbind. Each lookup is checked for type as well as presence. A
 * layout whose root is not a FrameLayout, or whose picture is not a CircleImageView, therefore
 * fails in the constructor rather than later in the holder.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemNewsFeedAdapter$NewsFeedContentBadgeViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentBadgeViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentBadgeViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentBadgeViewHolder target, View source) {
        this.target = target;
        // Root is typed FrameLayout here, while some other bindings keep their root as a plain
        // View.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", FrameLayout.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mImageView'", CircleImageView.class);
    }

    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentBadgeViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mRootView = null;
            target.mNameTextView = null;
            target.mDescriptionTextView = null;
            target.mImageView = null;
            return;
        }
        // Reached when unbind runs on a binding whose target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
