/*
 * Binds the fallback news-feed holder's three views (root, title and body) by id, and clears them
 * again in unbind. Each binding object can be unbound once; a second call throws
 * IllegalStateException.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemNewsFeedAdapter$UnknownNewsFeedViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.UnknownNewsFeedViewHolder target;

    /**
     * Root stays a plain View, while title and body are cast to AppCompatTextView. An absent id or
     * a view of another class throws during construction.
     */
    public ItemNewsFeedAdapter$UnknownNewsFeedViewHolder_ViewBinding(ItemNewsFeedAdapter.UnknownNewsFeedViewHolder target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredView(source, R.id.root, "field 'mRootLayout'");
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mBodyTextView = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBodyTextView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ItemNewsFeedAdapter.UnknownNewsFeedViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mTitleTextView = null;
        target.mBodyTextView = null;
    }
}
