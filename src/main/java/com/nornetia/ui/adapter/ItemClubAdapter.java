/*
 * Shows club previews as list rows. The constructor stores the given list as the adapter data.
 * Rows are inflated from item_club_view, and binding reads the ClubPreview at the position. It
 * loads the club picture's thumbnail into a circular avatar, whose border depends on whether the
 * club has a membership. It sets the name, and shows the address and distance only when they are
 * present.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ItemClubAdapter extends HFRecyclerViewAdapter<ClubPreview, ItemClubAdapter.ViewHolder> {

    /**
     * Club Item ViewHolder
     */

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.avatar)
        public CircleImageView mAvatar;

        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;

        @BindView(R.id.subtitle)
        public AppCompatTextView mSubTitleTextView;

        @BindView(R.id.distance)
        public AppCompatTextView mDistanceTextView;

        @BindView(R.id.user_type)
        public AppCompatTextView mUserTypeTextView;


        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }


    public ItemClubAdapter(long footerId, Context context, ArrayList<ClubPreview> clubPreviews) {
        super(footerId, context);
        // The list is handed to setData during construction, so rows can bind as soon as the
        // adapter is attached.
        this.setData(clubPreviews);
    }


    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_view, parent, false));
    }


    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final ClubPreview clubPreviews = getData().get(position);

        // The club's picture is first converted to a thumbnail URL; avatar_club_thumbnail is
        // passed as the fallback image.
        GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(clubPreviews.picture), R.drawable.avatar_club_thumbnail, holder.mAvatar);
        // The border helper comes from ItemRankingUserAdapter. A non-null membership means the
        // club is one the user belongs to.
        ItemRankingUserAdapter.setAvatarCircleBorder(holder.mAvatar, clubPreviews.membership != null, getContext());

        holder.mTitleTextView.setText(clubPreviews.name);

        holder.mSubTitleTextView.setText(clubPreviews.formattedAddress);
        // TextUtils.isEmpty treats null and "" alike, so a club with no address collapses the
        // subtitle instead of leaving a blank line.
        holder.mSubTitleTextView.setVisibility(!TextUtils.isEmpty(clubPreviews.formattedAddress) ? View.VISIBLE : View.GONE);

        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, a row bound to a club without a distance could still show the previous club's
        // distance.
        if (!TextUtils.isEmpty(clubPreviews.distance)) {
            holder.mDistanceTextView.setVisibility(View.VISIBLE);
            holder.mDistanceTextView.setText(clubPreviews.distance);

        } else {
            holder.mDistanceTextView.setVisibility(View.GONE);
        }
    }
}
