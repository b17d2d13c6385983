/*
 * Supplies the layout and holder for a sponsorship card that shows a club's picture under a fixed
 * "premium for life" banner. Binding treats the item as a Club, loads its small picture and sets
 * the banner title from resources. A tap on the banner or anywhere on the card reaches the
 * listener with ItemClubAdapter's SPONSORSHIP_BUTTON code, so it is handled like a sponsorship
 * action card on a club entry.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.club.Club;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemClubSponsorshipAdapter {
    public static int getLayoutResId() {
        return R.layout.item_generic_club_sponsorship_view;
    }

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

        @BindView(R.id.root)
        MaterialCardView mRootView;
        @BindView(R.id.header)
        View mHeaderView;
        @BindView(R.id.image)
        ImageView mImageView;
        @BindView(R.id.banner_root)
        View mBannerRoot;
        @BindView(R.id.banner_title)
        AppCompatTextView mBannerTitleTextView;
        @BindView(R.id.banner_subtitle)
        AppCompatTextView mBannerSubTitleTextView;

        @BindView(R.id.banner_icon)
        View mBannerIconView;

        public ViewHolder(View itemView, float scaleCardIndex, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The width comes from setCardWidth using the scale index; height is left to the
            // layout.
            setCardWidth(mRootView, scaleCardIndex, context);

            // Hidden once at construction and never shown by binding, so the subtitle stays hidden
            // across recycling.
            mBannerSubTitleTextView.setVisibility(View.GONE);
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item, int position, boolean selected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            // Loads the club picture's small URL, with the medium-wide default drawable passed as
            // the placeholder.
            GlideUtils.loadImage(context, UIUtils.getSmallImageUrl(((Club) item).picture),
                    R.drawable.default_background_medium_wide_logo, ((ViewHolder) holder).mImageView);
            ((ViewHolder) holder).mBannerTitleTextView.setText(context.getString(R.string.premium_for_life));

            ((ViewHolder) holder).mBannerRoot.setOnClickListener(v -> {
                // The banner and the whole card report the same item and code, so either tap leads
                // to identical handling. A null listener makes both taps no-ops.
                if (listener != null) {
                    getListener(listener)
                            .onClickItemButton(item, ItemClubAdapter.ViewHolder.SPONSORSHIP_BUTTON);
                }
            });

            ((ViewHolder) holder).mRootView.setOnClickListener(v -> {
                if (listener != null) {
                    getListener(listener)
                            .onClickItemButton(item, ItemClubAdapter.ViewHolder.SPONSORSHIP_BUTTON);
                }
            });
        }

        /**
         * Nothing to release; the holder keeps no state beyond its views.
         */
        @Override
        public void onClearHolder(Context context) {

        }

    }

}
