/*
 * Supplies the layout and holder for a card showing an ItemCodeAttachment's message. A tap
 * anywhere on the card reaches the listener's onClickItem with the bound item. No button codes are
 * used, since the whole card is the only tap target.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.ItemCodeAttachment;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.google.android.material.card.MaterialCardView;

public class ItemCodeAttachmentAdapter {
    public static int getLayoutResId() {
        return R.layout.item_generic_code_attachment_view;
    }

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

        @BindView(R.id.root)
        MaterialCardView mRootView;
        @BindView(R.id.header)
        View mHeaderView;
        @BindView(R.id.text)
        AppCompatTextView mTitleTextView;

        /**
         * The width comes from setCardWidth using the scale index; height is left to the layout.
         */
        public ViewHolder(View itemView, float scaleCardIndex, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setCardWidth(mRootView, scaleCardIndex, context);
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item, int position, boolean selected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            ((ViewHolder) holder).mTitleTextView.setText(((ItemCodeAttachment) item).message);
            ((ViewHolder) holder).mRootView.setOnClickListener(v -> {
                // A null listener makes taps no-ops. The lambda captures this bind's item, so a
                // recycled card reports the current entry.
                if (listener != null)
                    getListener(listener).onClickItem(item);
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
