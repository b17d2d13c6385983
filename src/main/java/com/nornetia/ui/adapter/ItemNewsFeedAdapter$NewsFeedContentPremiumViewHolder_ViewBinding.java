/*
 * Binds the premium holder's picture, action button, button label and message text from the row
 * and clears them on unbind. It shares the picture, button and buttonText ids with the no-friends
 * and start-on-app bindings, but reads a message view instead of title fields.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemNewsFeedAdapter$NewsFeedContentPremiumViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentPremiumViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentPremiumViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentPremiumViewHolder target, View source) {
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mImageView'", AppCompatImageView.class);
        // Typed only as View, so the layout may use any view class for id button.
        target.mActionButton = Utils.findRequiredView(source, R.id.button, "field 'mActionButton'");
        target.mActionButtonTextView = Utils.findRequiredViewAsType(source, R.id.buttonText, "field 'mActionButtonTextView'", AppCompatTextView.class);
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", AppCompatTextView.class);
    }

    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentPremiumViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mImageView = null;
            target.mActionButton = null;
            target.mActionButtonTextView = null;
            target.mMessageTextView = null;
            return;
        }
        // Thrown when unbind repeats on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
