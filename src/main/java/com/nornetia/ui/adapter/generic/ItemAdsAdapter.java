/*
 * Supplies the layout and ViewHolder for an ad card. The card shows one discount image of a Club
 * and reports clicks together with that discount.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.club.Club;
import com.nornetia.model.club.ClubAds;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemAdsAdapter {

    public static int getLayoutResId() {
        return R.layout.item_generic_ads_view;
    }

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

        @BindView(R.id.card)
        MaterialCardView mCardView;

        @BindView(R.id.image)
        ImageView mImageView;

        /**
         * Binding comes first because the card field stays null until ButterKnife fills it. The
         * height then keeps a 16:9 ratio to the width set by setCardWidth, so a card 320 px wide
         * is 180 px tall.
         */
        public ViewHolder(View view, float columnsCount, Context context) {
            super(view);
            ButterKnife.bind(this, view);

            setCardWidth(mCardView, columnsCount, context);
            mCardView.getLayoutParams().height = Math.round(mCardView.getLayoutParams().width / 1.7777f);

        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item, int position, boolean selected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            // The item must be a Club. The adapter position also serves as the discount index, so
            // position 2 shows getDiscount(2).
            ClubAds discount = ((Club) item).getDiscount(position);
            String imageUrl = discount.getImageUrl();
            ((ViewHolder) holder).mCardView.setOnClickListener(v -> {
                // The listener is checked when the click happens. The item, discount and position
                // are captured at bind time.
                if (listener != null) {
                    getListener(listener).onClickItem(item, discount, position);
                }
            });
            GlideUtils.loadImage(context, imageUrl, R.drawable.default_background_medium_wide_logo, ((ViewHolder) holder).mImageView);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
