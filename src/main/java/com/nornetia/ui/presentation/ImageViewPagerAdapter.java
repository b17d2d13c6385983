/*
 * Turns a PresentationPageImages into pager pages, one ImageView per image, each filling the pager
 * and cropped to fill it. setData swaps the images and notifies the pager; because getItemPosition
 * answers POSITION_NONE, every page view is then rebuilt from the new set. Each page view serves
 * as its own key object: it is added to the container when instantiated and removed when
 * destroyed.
 */
package com.nornetia.ui.presentation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nornetia.model.PresentationPageImages;
import com.nornetia.ui.util.GlideUtils;

/**
 * Pages through the images of one presentation page, one full-size image a page.
 */
public class ImageViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Null until setData is called; getCount reports zero pages meanwhile, so the pager never asks
     * instantiateItem to read it.
     */
    private PresentationPageImages mImages;

    public ImageViewPagerAdapter(Context context) {
        mContext = context;
    }

    public void setData(PresentationPageImages images) {
        mImages = images;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The position runs from 0 to imagesCount minus one, since the pager only instantiates
        // positions below getCount.
        Object image = mImages.getImage(position);
        // Drawable ids are set directly; urls go through Glide with the page's placeholder.
        if (image instanceof Integer) {
            imageView.setImageResource((Integer) image);
        } else {
            GlideUtils.loadImage(mContext, image, mImages.placeHolderResId, imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mImages != null ? mImages.imagesCount() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so identity is enough to match a page to its
        // view.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Recreates the pages when new images are set on a recycled holder.
        return POSITION_NONE;
    }
}
