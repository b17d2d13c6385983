/*
 * Extends the pager binding to add the training holder's root, header, see-details toggle, name,
 * subtitle and resume views. Construction runs the pager lookups first through super and then its
 * own. Unbind reverses that order: it clears its own fields, then calls super.unbind to drop the
 * pager fields and the parent's target reference.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.training.TrainingCondensedResumeView;
import com.nornetia.ui.widget.ToggleButtonView;

public class ItemNewsFeedAdapter$NewsFeedContentTrainingViewHolder_ViewBinding extends ItemNewsFeedAdapter$NewsFeedContentViewPagerViewHolder_ViewBinding {
    /**
     * Kept apart from the parent's private target of the same name, so each class checks and nulls
     * only its own copy.
     */
    private ItemNewsFeedAdapter.NewsFeedContentTrainingViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentTrainingViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentTrainingViewHolder target, View source) {
        super(target, source);
        this.target = target;
        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
        target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
        target.mSeeDetailsButton = Utils.findRequiredViewAsType(source, R.id.see_details_button, "field 'mSeeDetailsButton'", ToggleButtonView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
        target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
        target.mResumeView = Utils.findRequiredViewAsType(source, R.id.resume, "field 'mResumeView'", TrainingCondensedResumeView.class);
    }

    @Override
    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentTrainingViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mRootView = null;
            target.mHeaderView = null;
            target.mSeeDetailsButton = null;
            target.mNameTextView = null;
            target.mSubtitleTextView = null;
            target.mResumeView = null;
            // Called only on the first unbind; a repeated call throws at the check below before
            // reaching super, so the parent's exception is never the one seen.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
