/*
 * Supplies the layout and holder for a connector card with a logo, name, coloured connection
 * status and disconnect control. Binding first settles the connected flag on the ItemConnector
 * itself. gfit items take it from GoogleFit.isActivated; scaleChipSea and accuniq items are forced
 * true; all others keep the value they arrived with. That flag then drives the status colour and
 * whether disconnect shows. Card taps go to onClickItem, and disconnect taps go to
 * onClickItemButton with DISCONNECT_BUTTON.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.ItemConnector;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.device.gfit.GoogleFit;
import com.google.android.material.card.MaterialCardView;

public class ItemConnectorAdapter {
    public static int getLayoutResId() {
        return R.layout.item_generic_connector_view;
    }

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

        /**
         * Reported through onClickItemButton; its value differs from ItemClubAdapter's codes 1 to
         * 9.
         */
        public static final int DISCONNECT_BUTTON = 100;

        @BindView(R.id.card)
        MaterialCardView mCardView;
        @BindView(R.id.image)
        ImageView mImageView;
        @BindView(R.id.name)
        TextView mNameTextView;

        @BindView(R.id.connection_status)
        View mConnectionStatus;
        @BindView(R.id.disconnect)
        View mDisconnectButtonView;

        public ViewHolder(View itemView, float scaleCardIndex, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            setCardWidth(mCardView, scaleCardIndex, context);
            // This reads the width setCardWidth has just written, so the order of these lines
            // matters. For example, a width of 720 gives a height of 720 / 2.4 = 300, and the logo
            // becomes a 300 by 300 square.
            mCardView.getLayoutParams().height = Math.round(mCardView.getLayoutParams().width / 2.4f);
            mImageView.getLayoutParams().width = mCardView.getLayoutParams().height;
            mImageView.getLayoutParams().height = mImageView.getLayoutParams().width;
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item, int position, boolean selected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            ItemConnector ItemConnector = (ItemConnector) item;
            // The flag is written onto the model, so it persists on the item after this bind.
            if (ItemConnector.gfit()) {
                ItemConnector.connected = GoogleFit.isActivated(context);
            } else if (ItemConnector.scaleChipSea() || ItemConnector.accuniq()) {
                ItemConnector.connected = true;
            }
            final ViewHolder thisHolder = ((ViewHolder) holder);

            // The status view's background is tinted with the active or inactive colour.
            UIUtils.setBackgroundColor(thisHolder.mConnectionStatus.getBackground(),
                    ContextCompat.getColor(context, ItemConnector.connected ? R.color.active : R.color.inactive));

            thisHolder.mNameTextView.setText(ItemConnector.name);

            GlideUtils.loadImage(context,
                    UIUtils.getSmallImageUrl(ItemConnector.logos),
                    thisHolder.mImageView);

            // Shown only for connected items that are neither scaleChipSea nor accuniq. Those two
            // are always marked connected above, so they never offer disconnect.
            thisHolder.mDisconnectButtonView.setVisibility(
                    !ItemConnector.scaleChipSea() && !ItemConnector.accuniq() && ItemConnector.connected ?
                            View.VISIBLE :
                            View.GONE
            );

            // A null listener makes taps no-ops; the lambda captures this bind's item.
            thisHolder.mDisconnectButtonView.setOnClickListener(v -> {
                if (listener != null) {
                    getListener(listener).onClickItemButton(item, DISCONNECT_BUTTON);
                }
            });

            thisHolder.mCardView.setOnClickListener(v -> {
                if (listener != null) {
                    getListener(listener).onClickItem(item);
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
