/*
 * Supplies the layout and ViewHolder for a call-to-action card with an image and a title, and
 * forwards card clicks to the listener. The isCta2 flag is fixed when the holder is built. It
 * decides the title line limit, which image size is requested and which fallback drawable is used.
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
import com.nornetia.model.generic.ItemCallToAction;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemCallToActionAdapter {

    public static int getLayoutResId() {
        return R.layout.item_generic_call_to_action_view;
    }

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

        @BindView(R.id.root)
        MaterialCardView mRootView;

        @BindView(R.id.image)
        AppCompatImageView mImageView;

        @BindView(R.id.title)
        AppCompatTextView mTitleView;

        /**
         * This flag is set once in the constructor. Bind reads this holder's own flag, not the
         * flag of the holder argument.
         */
        public boolean mIsCta2;

        public ViewHolder(View view, float columnsCount, boolean isCta2, Context context) {
            super(view);
            ButterKnife.bind(this, view);

            mIsCta2 = isCta2;

            setCardWidth(mRootView, columnsCount, context);
            // Binding must come before this line because the fields are null until then. The
            // height keeps a 16:9 ratio, so a card 640 px wide is 360 px tall.
            mRootView.getLayoutParams().height = Math.round(mRootView.getLayoutParams().width / 1.7777f);

            mTitleView.setMaxLines(mIsCta2 ? 7 : 4);
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item, int position, boolean selected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            // The item must be an ItemCallToAction. When isCta2 is set, the large wide URL and
            // large fallback are used; otherwise the medium ones are used.
            String imageUrl = mIsCta2 ? UIUtils.getLargeWideImageUrl(((ItemCallToAction) item).images) : UIUtils.getMediumWideImageUrl(((ItemCallToAction) item).images);
            int defaultImageId = mIsCta2 ? R.drawable.default_background_large_wide_logo : R.drawable.default_background_medium_wide_logo;
            GlideUtils.loadImage(context, imageUrl, defaultImageId, ((ViewHolder) holder).mImageView);
            ((ViewHolder) holder).mTitleView.setText(((ItemCallToAction) item).title);
            ((ViewHolder) holder).mRootView.setOnClickListener(v -> {
                // The listener null check happens when the click occurs, not at bind time.
                if (listener != null) {
                    getListener(listener).onClickItem(item);
                }
            });
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
