/*
 * Shows alternative products as cards without a lock or video icon and opens a product when its
 * card is tapped. When a current product id other than -1 is given, the matching card's title is
 * shown in bold accent color and the others in normal primary color.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.ImagesList;
import com.nornetia.model.product.ProductPreview;
import com.nornetia.util.UIUtils;

public class ItemAlternativeProductAdapter extends ItemAlternativeItemBaseAdapter<ProductPreview> {

    private final long mProductId;

    public ItemAlternativeProductAdapter(long overlapHeight, long productId, ItemAlternativeProductListener listener, Context context) {
        super(overlapHeight, false, false, UIUtils.getDpAsPixels(58), listener, context);
        mProductId = productId;
    }

    /**
     * The subtitle is hidden once when the holder is created and again on every bind.
     */
    @Override
    public AlternativeViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        AlternativeViewHolder holder = super.onCreateDataItemViewHolder(parent, viewType);
        holder.mSubTitleTextView.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindDataItemViewHolder(final AlternativeViewHolder holder, final int position) {
        final ProductPreview product = getData().get(position);

        holder.mSubTitleTextView.setVisibility(View.GONE);
        holder.mIconLayout.setVisibility(View.GONE);
        holder.mImageView.enableYoutubeIcon(false);

        holder.mCardView.setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().showItem(product);
            }
        });

        // Uses only the images labelled small-wide before choosing the small image URL, and calls
        // the two-argument setImageSrc form, unlike the other alternative adapters.
        holder.mImageView.setImageSrc(UIUtils.getSmallImageUrl(ImagesList.getImagesFromLabel(ImageLabel.SMALL_WIDE, product.images)),
                R.drawable.default_background_small_logo);
        holder.mTitleTextView.setText(product.name);

        // The product id is fixed for each adapter, so either every bind sets the title style or
        // none does. Recycled rows therefore never keep bolding left over from another product.
        if (mProductId != -1) {
            holder.mTitleTextView.setTypeface(null, mProductId == product.id ? Typeface.BOLD : Typeface.NORMAL);
            holder.mTitleTextView.setTextColor(ContextCompat.getColor(getContext(),
                    mProductId == product.id ? R.color.theme_accent_1 : R.color.theme_primary));
        }
    }

    public interface ItemAlternativeProductListener extends ItemAlternativeListener<ProductPreview> {
    }
}
