/*
 * Base for the simple section cards. It binds the shared card layout, sizes the card from the
 * items-per-screen count, and on bind asks the subclass for the title, caption and images. A null
 * or empty caption hides the subtitle, null images hide the image, and the optional subtitle and
 * image views are skipped when the layout lacks them. A tap on the card goes to the listener's
 * onClickItem with the bound item, and clearing the holder removes that click listener.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

/**
 * Card of a section that shows an image, a title and a caption, and reports a tap on itself.
 * Each card kind says where its item keeps these.
 */
abstract class SimpleCardViewHolder extends BaseItemGenericRecyclerViewHolder {

    static int getSimpleCardLayoutResId() {
        return R.layout.item_section_simple_card_view;
    }

    @BindView(R.id.card)
    View mCardView;
    @Nullable
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @Nullable
    @BindView(R.id.subtitle)
    AppCompatTextView mSubtitleTextView;

    /**
     * Views must be bound before setCardWidth, which receives mCardView and needs it already set.
     */
    SimpleCardViewHolder(View itemView, float nbItemsToShowPerScreen, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        setCardWidth(mCardView, nbItemsToShowPerScreen, context);
    }

    abstract String getTitle(GenericItem item);

    /**
     * By default there is no caption and no images, so subclasses override only what their item
     * holds.
     */
    String getCaption(GenericItem item) {
        return null;
    }

    List<Image> getImages(GenericItem item) {
        return null;
    }

    @Override
    public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, final GenericItem item, final int position,
                                         boolean isForSectionHeaderOrFooterViewHolder,
                                         final BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
        // The holder argument is cast to this class, so it must be a SimpleCardViewHolder. The
        // title, caption and image getters that run are this instance's, not the holder's.
        SimpleCardViewHolder cardHolder = (SimpleCardViewHolder) holder;
        cardHolder.mTitleTextView.setText(getTitle(item));
        if (cardHolder.mSubtitleTextView != null) {
            String caption = getCaption(item);
            cardHolder.mSubtitleTextView.setText(caption);
            cardHolder.mSubtitleTextView.setVisibility(TextUtils.isEmpty(caption) ? View.GONE : View.VISIBLE);
        }
        if (cardHolder.mImageView != null) {
            List<Image> images = getImages(item);
            // Only a null list hides the image view. An empty, non-null list still goes to UIUtils
            // and GlideUtils, along with the default drawable.
            cardHolder.mImageView.setVisibility(images != null ? View.VISIBLE : View.GONE);
            if (images != null) {
                GlideUtils.loadImage(context, UIUtils.getMediumWideImageUrl(images),
                        R.drawable.default_background_medium_wide_logo, cardHolder.mImageView);
            }
        }
        // The click handler uses the listener passed to this bind, and a null listener makes taps
        // do nothing.
        cardHolder.mCardView.setOnClickListener(v -> {
            if (listener != null) {
                getListener(listener).onClickItem(item);
            }
        });
    }

    @Override
    public void onClearHolder(Context context) {
        mCardView.setOnClickListener(null);
    }
}
