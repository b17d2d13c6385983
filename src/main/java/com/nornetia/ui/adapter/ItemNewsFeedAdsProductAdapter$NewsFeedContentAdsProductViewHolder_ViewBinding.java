/*
 * Connects the product-card holder to its six child views by id, and sets them back to null on
 * unbind. A missing id or a view of another class throws at construction, and a second unbind
 * throws IllegalStateException.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonProfile;

public class ItemNewsFeedAdsProductAdapter$NewsFeedContentAdsProductViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdsProductAdapter.NewsFeedContentAdsProductViewHolder target;

    /**
     * The image here is a plain AppCompatImageView rather than a circular one, and the action
     * button is a ButtonProfile. Both types are enforced by the cast lookups.
     */
    public ItemNewsFeedAdsProductAdapter$NewsFeedContentAdsProductViewHolder_ViewBinding(ItemNewsFeedAdsProductAdapter.NewsFeedContentAdsProductViewHolder target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mManufacturerTextView = Utils.findRequiredViewAsType(source, R.id.manufacturer, "field 'mManufacturerTextView'", AppCompatTextView.class);
        target.mRatingTextView = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRatingTextView'", AppCompatTextView.class);
        target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", ButtonProfile.class);
    }

    @Override
    public void unbind() {
        ItemNewsFeedAdsProductAdapter.NewsFeedContentAdsProductViewHolder target = this.target;
        // The field is cleared first, so a repeated unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mImageView = null;
        target.mTitleTextView = null;
        target.mManufacturerTextView = null;
        target.mRatingTextView = null;
        target.mActionButton = null;
    }
}
