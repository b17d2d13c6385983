/*
 * Binds the blog holder's root frame, title, resume and action text views and picture from the
 * row, and empties those fields on unbind. The constructor depends on every id being present with
 * the expected class. Unbind works once, because it nulls this.target before touching the holder
 * and throws if called again.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemNewsFeedAdapter$NewsFeedContentBlogViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentBlogViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentBlogViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentBlogViewHolder target, View source) {
        this.target = target;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", FrameLayout.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mResumeTextView = Utils.findRequiredViewAsType(source, R.id.resume, "field 'mResumeTextView'", AppCompatTextView.class);
        target.mActionTextView = Utils.findRequiredViewAsType(source, R.id.action, "field 'mActionTextView'", AppCompatTextView.class);
        // Picture is bound as AppCompatImageView here, whereas the badge binding expects a
        // CircleImageView under the same picture id.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mImageView'", AppCompatImageView.class);
    }

    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentBlogViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mRootView = null;
            target.mTitleTextView = null;
            target.mResumeTextView = null;
            target.mActionTextView = null;
            target.mImageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
