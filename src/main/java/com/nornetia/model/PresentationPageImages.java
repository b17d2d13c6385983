package com.nornetia.model;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;

/**
 * Images of a presentation page: drawable resources or urls, plus the placeholder shown while a
 * url loads (0 for none).
 */
public class PresentationPageImages {

    /**
     * Each entry is an Integer drawable id or a String url, as Glide takes them.
     */
    private final ArrayList<Object> mImages = new ArrayList<>();
    @DrawableRes
    public final int placeHolderResId;

    public PresentationPageImages(@DrawableRes int... drawableResIds) {
        if (drawableResIds != null) {
            for (int resId : drawableResIds) {
                mImages.add(resId);
            }
        }
        placeHolderResId = 0;
    }

    public PresentationPageImages(String url, @DrawableRes int placeHolderResId) {
        mImages.add(url);
        this.placeHolderResId = placeHolderResId;
    }

    public int imagesCount() {
        return mImages.size();
    }

    /**
     * The image at this index, or null when out of range.
     */
    public Object getImage(int index) {
        return index >= 0 && index < mImages.size() ? mImages.get(index) : null;
    }
}
