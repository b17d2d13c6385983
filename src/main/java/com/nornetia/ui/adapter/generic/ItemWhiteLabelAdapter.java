/*
 * Shows a white-label card in a generic list. The ViewHolder binds its views in the constructor
 * and sizes the card there. On each bind it shows the item's message and forwards card clicks to
 * the listener.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.ItemWhiteLabel;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.google.android.material.card.MaterialCardView;

public class ItemWhiteLabelAdapter {

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {
        @BindView(R.id.root)
        MaterialCardView mRootView;
        @BindView(R.id.header)
        View mHeaderView;
        @BindView(R.id.text)
        AppCompatTextView mTitleTextView;

        public ViewHolder(View view, float cardWidth, Context context) {
            super(view);
            // Binding has to run before setCardWidth, because mRootView stays null until the views
            // are bound.
            ButterKnife.bind(this, view);
            setCardWidth(mRootView, cardWidth, context);
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item, int position, boolean isFirstItem, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            // Both casts assume this holder and an ItemWhiteLabel item; any other types throw
            // ClassCastException here.
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTitleTextView.setText(((ItemWhiteLabel) item).message);
            viewHolder.mRootView.setOnClickListener(view -> {
                // The listener is checked when the click happens, so a holder bound with a null
                // listener simply ignores clicks.
                if (listener != null) {
                    getListener(listener).onClickItem(item);
                }
            });
        }

        @Override
        public void onClearHolder(Context context) {

        }

    }

    /**
     * Layout the caller inflates for this holder.
     */
    public static int getLayoutResId() {
        return R.layout.item_generic_whitelabel_view;
    }

}
