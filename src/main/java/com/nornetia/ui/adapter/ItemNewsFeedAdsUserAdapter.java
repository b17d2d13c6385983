/*
 * Fills author cards with user previews. The card shows the full name as title, a lowercased
 * badges-and-points line as subtitle and the user's small picture with the user's own placeholder.
 * Tapping the card opens the profile. The follow toggle is shown only for users who are not
 * blocked, and its changes go to setFollowUser.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.nornetia.R;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

public class ItemNewsFeedAdsUserAdapter extends ItemNewsFeedAdsAuthorAdapter<UserPreview> {
    private static final String TAG = LogUtils.makeLogTag(ItemNewsFeedAdsUserAdapter.class);

    public ItemNewsFeedAdsUserAdapter(long activeUserId, Context context, ItemNewsFeedAdapter.ItemNewsFeedListener listener) {
        super(activeUserId, context, listener);
    }

    @Override
    public void onBindDataItemViewHolder(@NonNull NewsFeedContentAdsAuthorViewHolder holder, int position) {

        final UserPreview object = getData().get(position);
        // Subtitle and button are made visible on each bind; the blocked check below may hide the
        // button again.
        holder.mSubTitleTextView.setVisibility(View.VISIBLE);
        holder.mActionButton.setVisibility(View.VISIBLE);
        holder.mRootView.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).showUserProfile(object);
            }
        });
        GlideUtils.loadImage(getContext(), UIUtils.getSmallImageUrl(object.picture), object.getThumbnailPlaceHolderResId(), holder.mAvatarImageView);
        holder.mTitleTextView.setText(object.getAuthorFullName());
        // Builds the subtitle from user_badges_points with four arguments: the badge count, its
        // plural word, the points as formatted by StringUtils.toStringQuantityIndex, and the
        // points plural word. The whole string is then lowercased with the default locale.
        holder.mSubTitleTextView.setText(getContext().getString(R.string.user_badges_points, object.nbBadges,
                getContext().getResources().getQuantityString(R.plurals.nb_badges, object.nbBadges), StringUtils.toStringQuantityIndex(object.nbPoints),
                getContext().getResources().getQuantityString(R.plurals.nb_points, object.nbPoints)).toLowerCase());

        // Blocked users get no follow button. For others, the selected state mirrors following,
        // and a toggle reports the new state together with the position captured at this bind.
        if(!object.blocked) {
            holder.mActionButton.setVisibility(View.VISIBLE);
            holder.mActionButton.setSelected(object.following);
            holder.mActionButton.setOnClickToggleListener((view1, isActivated) -> {
                if (getListener() != null) {
                    ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).setFollowUser(object, position, isActivated);
                }
            });
        } else {
            holder.mActionButton.setVisibility(View.GONE);
        }
    }
}
