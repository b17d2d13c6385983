/*
 * Supplies the measurements row: its layout id and a holder that sizes the card. On bind the
 * holder loads a medium wide image, sets the title from an ItemMeasurements and forwards taps to
 * onClickItem.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.ItemMeasurements;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemMeasurementsAdapter {
    public static int getLayoutResId() {
        return R.layout.item_generic_measurements_view;
    }

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {


        @BindView(R.id.root) MaterialCardView mRootView;
        @BindView(R.id.image) AppCompatImageView mImageView;
        @BindView(R.id.title) AppCompatTextView mTitleView;

        public ViewHolder(View itemView, float nbItemsToShowPerScreen, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setCardWidth(mRootView, nbItemsToShowPerScreen, context);

            // Runs after setCardWidth so the height follows the width it set. A 1000 px width
            // gives 1000 / 2.5 = 400 px, which is taller than the identification card, whose width
            // is divided by 3.2.
            mRootView.getLayoutParams().height = Math.round((mRootView.getLayoutParams().width / 2.5f));
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem data, int position, boolean isStackTop, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            ItemMeasurements item = (ItemMeasurements) data;

            String mediumWideImageUrl = UIUtils.getMediumWideImageUrl(item.image);
            // Unlike the identification row, no placeholder drawable is passed to the image load.
            GlideUtils.loadImage(context, mediumWideImageUrl, ((ViewHolder) holder).mImageView);
            ((ViewHolder) holder).mTitleView.setText(item.title);
            ((ViewHolder) holder).mRootView.setOnClickListener(view -> {
                // The click handler is reset on each bind and captures that bind's item. A null
                // listener makes taps do nothing.
                if(listener != null) {
                    getListener(listener).onClickItem(data);
                }
            });
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
