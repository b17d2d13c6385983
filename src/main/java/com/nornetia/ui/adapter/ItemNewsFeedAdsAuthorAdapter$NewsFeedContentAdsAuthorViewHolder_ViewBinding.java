/*
 * Connects the author-card holder used by the news-feed author strips to its six child views by
 * id, and clears them on unbind. The avatar must be a CircleImageView and the action button a
 * ToggleButtonView. A missing or mistyped view throws at construction, and a second unbind throws
 * IllegalStateException.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemNewsFeedAdsAuthorAdapter$NewsFeedContentAdsAuthorViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdsAuthorAdapter.NewsFeedContentAdsAuthorViewHolder target;

    /**
     * The holder passes its LinearLayoutCompat wrapper as source, so these lookups search the
     * inflated card row inside that wrapper.
     */
    public ItemNewsFeedAdsAuthorAdapter$NewsFeedContentAdsAuthorViewHolder_ViewBinding(ItemNewsFeedAdsAuthorAdapter.NewsFeedContentAdsAuthorViewHolder target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
        target.mAvatarImageLayout = Utils.findRequiredView(source, R.id.image_layout, "field 'mAvatarImageLayout'");
        target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAvatarImageView'", CircleImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
        // The action button must be a ToggleButtonView, because the user adapter calls
        // setOnClickToggleListener on it.
        target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", ToggleButtonView.class);
    }

    @Override
    public void unbind() {
        ItemNewsFeedAdsAuthorAdapter.NewsFeedContentAdsAuthorViewHolder target = this.target;
        // Makes unbind one-shot: the field is cleared before the view references, so a repeat call
        // stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mAvatarImageLayout = null;
        target.mAvatarImageView = null;
        target.mTitleTextView = null;
        target.mSubTitleTextView = null;
        target.mActionButton = null;
    }
}
