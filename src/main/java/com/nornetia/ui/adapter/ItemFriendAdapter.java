package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.user.Friend;
import com.nornetia.model.user.UserPreview;

import java.util.ArrayList;

/**
 * The user's phone contacts, to invite them: each row offers the invitation.
 */
public class ItemFriendAdapter extends ItemUserAdapter<Friend> {

    public interface ItemFriendListener extends ItemUserAdapter.ItemUserListener {
        /**
         * @param fromSwipe true when the row was swiped rather than its button tapped.
         */
        void selectFriend(int position, boolean fromSwipe);
    }

    public ItemFriendAdapter(long id, Context context, ArrayList<Friend> friends, ItemFriendListener listener) {
        super(id, context, friends, listener);
    }

    @Override
    protected void onBindDataItemViewHolder(final ViewHolder holder, final int position) {
        super.onBindDataItemViewHolder(holder, position);
        // A contact has no profile to open: the row invites it.
        holder.itemView.setOnClickListener(v -> selectFriend(position));
    }

    @Override
    void onBindAction(ViewHolder holder, final int position, UserPreview userPreview) {
        holder.mCheckBoxButton.setVisibility(View.GONE);
        holder.mActionToggleButton.setVisibility(View.VISIBLE);
        // Shown at once: the button is never toggled, so no later setSelected writes it.
        holder.mActionToggleButton.setUnselectedText(getContext().getString(R.string.invite), true);
        holder.mActionToggleButton.setOnClickListener(v -> selectFriend(position));
    }

    @Override
    protected void showPointsBadges(ViewHolder holder, int position, UserPreview userPreview) {
        // A contact is not a member: it has no badges nor points to show.
        holder.mSubTitleTextView.setVisibility(View.GONE);
    }

    private void selectFriend(int position) {
        if (getListener() != null) {
            ((ItemFriendListener) getListener()).selectFriend(position, false);
        }
    }
}
