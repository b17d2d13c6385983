/*
 * Shows product previews as a horizontal strip of cards in the news feed.
 * onCreateDataItemViewHolder wraps each inflated product row in a LinearLayoutCompat with a
 * computed width and margins. onBindDataItemViewHolder then fills the picture, name, manufacturer,
 * one-decimal rating and a buy button for the preview at the given position. Taps on the card and
 * on the button go to the ItemNewsFeedListener stored by the parent adapter, cast back at tap
 * time.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.nutrition.ProductPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ButtonProfile;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import java.text.DecimalFormat;

public class ItemNewsFeedAdsProductAdapter extends HFRecyclerViewAdapter<ProductPreview, ItemNewsFeedAdsProductAdapter.NewsFeedContentAdsProductViewHolder> {

    public ItemNewsFeedAdsProductAdapter(long activeUserId, Context context, ItemNewsFeedAdapter.ItemNewsFeedListener listener) {
        super(activeUserId, context);
        setListener(listener);
    }

    @NonNull
    @Override
    public NewsFeedContentAdsProductViewHolder onCreateDataItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_product_item, parent, false);
        int gutterInPixels = UIUtils.getDpAsPixels(4);
        // Unlike the author strip, the 4dp gutter is passed into the width computation as well as
        // used for margins. If the call returns 300px on a 2x screen, cards are 284px wide with
        // 8px margins on every side.
        int itemWidth = UIUtils.computeItemWidthViewForHListView(gutterInPixels, 2.5f) - UIUtils.getDpAsPixels(8);

        LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(getContext());
        linearLayoutCompat.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        // The row is as high as its content (16dp cut off the image, texts and buy button). The
        // margins set just after change this same object, so they still apply.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(itemWidth, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        rowView.setLayoutParams(layoutParams);
        layoutParams.setMargins(gutterInPixels, gutterInPixels, gutterInPixels, gutterInPixels);
        linearLayoutCompat.addView(rowView);
        // Views are bound through the wrapper. No view is resized per holder here, so the image
        // keeps the size the layout gives it.
        NewsFeedContentAdsProductViewHolder itemViewHolder = new NewsFeedContentAdsProductViewHolder(linearLayoutCompat);

        return itemViewHolder;
    }

    @Override
    public void onBindDataItemViewHolder(@NonNull NewsFeedContentAdsProductViewHolder holder, int position) {

        final ProductPreview object = getData().get(position);

        // Both the card tap and the buy button look up the listener when tapped, and do nothing if
        // none is set.
        holder.mRootView.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).showProductProfil(object);
            }
        });
        // Uses the loadImage overload without a placeholder, unlike the author cards.
        GlideUtils.loadImage(getContext(), UIUtils.getSmallImageUrl(object.images), holder.mImageView);
        holder.mTitleTextView.setText(object.name);
        holder.mManufacturerTextView.setText(object.manufacturer);
        // The "0.#" pattern keeps at most one decimal and drops a trailing zero, so 4.0 shows "4"
        // and 3.76 shows "3.8". The separator follows the default locale, so some devices show
        // "3,8". A new formatter is built on each bind.
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        holder.mRatingTextView.setText(decimalFormat.format(object.rating));
        // The label comes from R.string.buy and is reapplied on every bind.
        holder.mActionButton.setText(getContext().getString(R.string.buy));
        holder.mActionButton.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemNewsFeedAdapter.ItemNewsFeedListener) getListener()).purchaseProduct(object);
            }
        });
    }

    public static class NewsFeedContentAdsProductViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root) View mRootView;
        @BindView(R.id.image) AppCompatImageView mImageView;
        @BindView(R.id.title) AppCompatTextView mTitleTextView;
        @BindView(R.id.manufacturer) AppCompatTextView mManufacturerTextView;
        @BindView(R.id.rating) AppCompatTextView mRatingTextView;
        @BindView(R.id.action_button) ButtonProfile mActionButton;

        NewsFeedContentAdsProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
