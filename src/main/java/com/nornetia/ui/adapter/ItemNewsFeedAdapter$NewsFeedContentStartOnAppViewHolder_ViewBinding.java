/*
 * Binds the start-on-app holder's picture, action button and label, title, step text and progress
 * bar from the row, and clears them on unbind. Construction needs each id present with the right
 * class, and unbind is allowed once per binding.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemNewsFeedAdapter$NewsFeedContentStartOnAppViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentStartOnAppViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentStartOnAppViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentStartOnAppViewHolder target, View source) {
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mImageView'", AppCompatImageView.class);
        target.mActionButton = Utils.findRequiredView(source, R.id.button, "field 'mActionButton'");
        target.mActionButtonTextView = Utils.findRequiredViewAsType(source, R.id.buttonText, "field 'mActionButtonTextView'", AppCompatTextView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        // The step label and progress bar are only located here; this binding sets no text or
        // progress on them.
        target.mStepTextView = Utils.findRequiredViewAsType(source, R.id.step, "field 'mStepTextView'", AppCompatTextView.class);
        // The progressBar id is camel case, unlike snake case ids such as see_details_button, so
        // layout edits must keep that exact spelling.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentStartOnAppViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mImageView = null;
            target.mActionButton = null;
            target.mActionButtonTextView = null;
            target.mTitleTextView = null;
            target.mStepTextView = null;
            target.mProgressBar = null;
            return;
        }
        // Thrown on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
