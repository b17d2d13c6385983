/*
 * Fills author cards with club previews. The card shows the club name as title, the distance as
 * subtitle and the small club picture with a club placeholder. Tapping the card opens the club
 * profile, and the follow button is hidden.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.nornetia.R;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;

public class ItemNewsFeedAdsClubAdapter extends ItemNewsFeedAdsAuthorAdapter<ClubPreview> {

    public ItemNewsFeedAdsClubAdapter(long activeUserId, Context context, ItemNewsFeedAdapter.ItemNewsFeedListener listener) {
        super(activeUserId, context, listener);
    }

    @Override
    public void onBindDataItemViewHolder(@NonNull NewsFeedContentAdsAuthorViewHolder holder, int position) {

        final ClubPreview object = getData().get(position);
        // Both visibilities are set on every bind, because a recycled holder keeps whatever a
        // previous bind left.
        holder.mSubTitleTextView.setVisibility(View.VISIBLE);
        holder.mActionButton.setVisibility(View.GONE);
        holder.mRootView.setOnClickListener(view -> {
            // The listener is read at tap time, not at bind time, so clearing it later stops the
            // callback.
            if (getListener() != null) {
                ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).showClubProfil(object);
            }
        });
        GlideUtils.loadImage(getContext(), UIUtils.getSmallImageUrl(object.picture), R.drawable.avatar_club_thumbnail, holder.mAvatarImageView);
        holder.mTitleTextView.setText(object.name);
        holder.mSubTitleTextView.setText(object.distance);
    }
}
