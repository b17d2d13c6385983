/*
 * Supplies the identification row: its layout resource id and a holder that sizes the card. On
 * bind the holder shows an image, title and caption from an ItemIdentification and reports taps
 * through onClickItem.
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
import com.nornetia.model.generic.ItemIdentification;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemIdentificationAdapter {
    public static int getLayoutResId() {
        return R.layout.item_generic_identification_view;
    }

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {


        @BindView(R.id.root) MaterialCardView mRootView;
        @BindView(R.id.image) AppCompatImageView mImageView;
        @BindView(R.id.title) AppCompatTextView mTitleView;
        @BindView(R.id.caption) AppCompatTextView mCaptionView;

        public ViewHolder(View itemView, float nbItemsToShowPerScreen, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setCardWidth(mRootView, nbItemsToShowPerScreen, context);

            // The height is computed from the width that setCardWidth just left in the layout
            // params, so this line must stay after that call. Example: a width of 1000 px gives
            // 1000 / 3.2 = 312.5, rounded to 313.
            mRootView.getLayoutParams().height = Math.round((mRootView.getLayoutParams().width / 3.2f));
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem data, int position, boolean isStackTop, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            // Throws ClassCastException if the section gives this holder any other GenericItem
            // type.
            ItemIdentification item = (ItemIdentification) data;

            String url = UIUtils.getLargeWideImageUrl(item.image);
            GlideUtils.loadImage(context, url, R.drawable.default_background_large_wide_logo, ((ViewHolder) holder).mImageView);
            ((ViewHolder) holder).mTitleView.setText(item.title);
            ((ViewHolder) holder).mCaptionView.setText(item.caption);
            ((ViewHolder) holder).mRootView.setOnClickListener(view -> {
                // The click listener is replaced on every bind, so a recycled holder reports the
                // item it was last bound to. Taps do nothing when no listener was given.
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
