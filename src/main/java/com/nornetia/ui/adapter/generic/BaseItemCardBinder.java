/*
 * Provides one bind routine shared by all content-card kinds; subclasses only supply accessors and
 * keep the defaults for what their content lacks. Binding first hides every optional view and
 * stops any countdown left on the reused holder, then wires the click, loads the image and shows
 * premium, favourite, author and subtitle views only when each is enabled on the card and the item
 * has a value.
 */
package com.nornetia.ui.adapter.generic;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.text.TextUtils;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;

import java.io.Serializable;

/**
 * Binds one kind of content preview on the shared content card (ItemGenericAdapter.ViewHolder):
 * image, title, subtitle, author, premium mark and favourite. Each content kind says where its
 * preview keeps them. Disabled views of the card stay hidden.
 */
abstract class BaseItemCardBinder<T extends GenericItem> {

    abstract String getName(T item);

    abstract Serializable getImage(T item);

    /**
     * Default null makes the card show the company icon and the application name.
     */
    Author getAuthor(T item) {
        return null;
    }

    String getSubtitle(T item, Context context) {
        return null;
    }

    boolean isPremium(T item) {
        return false;
    }

    /**
     * Null when this content cannot be a favourite.
     */
    Boolean isFavorite(T item) {
        return null;
    }

    /**
     * isFirstItem turns the card's click off; listener may be null, and any non-null one must be
     * an ItemGenericSectionAdapter.ItemGenericListener for the card click.
     */
    public void onBindDataItemViewHolder(final ItemGenericAdapter.ViewHolder viewHolder, final T item, boolean isFirstItem,
                                         final BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
        // These views are hidden on every bind, since the holder may still show them from an
        // earlier item.
        viewHolder.mLockIconView.setVisibility(GONE);
        viewHolder.mStateTextView.setVisibility(GONE);
        viewHolder.mImageOverlayView.setVisibility(GONE);
        viewHolder.mWodPreviewTextView.setVisibility(GONE);
        viewHolder.mFooterButtonView.setVisibility(GONE);
        viewHolder.mPriceTextView.setVisibility(GONE);
        viewHolder.mDiscountTextView.setVisibility(GONE);
        viewHolder.mIndicationTextView.setVisibility(GONE);
        viewHolder.mLabelTextView.setVisibility(GONE);
        // The holder may still run a countdown from the item it showed before being reused.
        if (viewHolder.mCountDownTimer != null) {
            viewHolder.mCountDownTimer.cancel();
        }

        // The first item stands alone above the row and is not clickable.
        viewHolder.mCardView.setClickable(!isFirstItem);
        viewHolder.mCardView.setOnClickListener(isFirstItem ? null : view -> {
            if (listener != null) {
                ((ItemGenericSectionAdapter.ItemGenericListener) listener).onClickItem(item);
            }
        });

        GlideUtils.loadImage(context, getImage(item), R.drawable.default_background_medium_wide_logo,
                viewHolder.mImageView, viewHolder.crossfadeEnabled());

        // Visible only when the card enables the icon and the item is premium.
        viewHolder.mPremiumIconView.setVisibility(viewHolder.mPremiumIconView.isEnabled() && isPremium(item) ? VISIBLE : GONE);

        final Boolean favorite = isFavorite(item);
        if (viewHolder.mFavoriteIconView.isEnabled() && favorite != null) {
            viewHolder.mFavoriteIconView.setVisibility(VISIBLE);
            viewHolder.setFavoriteIconView(favorite);
            // The tap requests the opposite of the state read at bind time.
            viewHolder.mFavoriteIconView.setOnClickListener(view -> viewHolder.onFavoriteClick(item, !favorite, listener));
        } else {
            viewHolder.mFavoriteIconView.setVisibility(GONE);
        }

        Author author = getAuthor(item);
        // An enabled author image is always shown, falling back to the company icon when no author
        // is given.
        if (viewHolder.mAuthorImageView.isEnabled()) {
            viewHolder.mAuthorImageView.setVisibility(VISIBLE);
            if (author != null) {
                GlideUtils.loadImage(context, author.getThumbnailImageUrl(), author.getThumbnailPlaceHolderResId(),
                        viewHolder.mAuthorImageView);
            } else {
                viewHolder.mAuthorImageView.setImageResource(R.drawable.ic_company);
            }
        } else {
            viewHolder.mAuthorImageView.setVisibility(GONE);
        }
        if (viewHolder.mAuthorNameTextView.isEnabled()) {
            viewHolder.mAuthorNameTextView.setVisibility(VISIBLE);
            viewHolder.mAuthorNameTextView.setText(author != null ? author.getAuthorFullName()
                    : context.getString(R.string.application_name));
        } else {
            viewHolder.mAuthorNameTextView.setVisibility(GONE);
        }

        // The title is set unconditionally, even when getName returns null.
        viewHolder.mTitleTextView.setText(getName(item));
        String subtitle = getSubtitle(item, context);
        // Hidden when disabled or when the subtitle is null or empty.
        if (viewHolder.mSubtitleTextView.isEnabled() && !TextUtils.isEmpty(subtitle)) {
            viewHolder.mSubtitleTextView.setVisibility(VISIBLE);
            viewHolder.mSubtitleTextView.setText(subtitle);
        } else {
            viewHolder.mSubtitleTextView.setVisibility(GONE);
        }
    }
}
