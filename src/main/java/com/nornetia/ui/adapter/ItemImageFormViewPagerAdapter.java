/*
 * Pages the header images of a form. Each page is a full-size, centre-cropped ImageView built from
 * one entry of a list, and each of the three setData overloads clears and refills that list. An
 * entry is either an Integer drawable id, which is set directly, or a url or other Serializable
 * picture, which is loaded through GlideUtils with a default wide background. Every setData call
 * ends with notifyDataSetChanged.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Header images of a content form: one drawable, one picture (url or file), or a list of images
 * paged through.
 */
public class ItemImageFormViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Holds Integer drawable ids or Serializable pictures. instantiateItem tells them apart by
     * type alone.
     */
    private final List<Object> mImages = new ArrayList<>();

    public ItemImageFormViewPagerAdapter(Context context) {
        mContext = context;
    }

    public void setData(int imageResId) {
        mImages.clear();
        mImages.add(imageResId);
        notifyDataSetChanged();
    }

    public void setData(Serializable image) {
        mImages.clear();
        // A null picture leaves the list empty, so the pager shows no page.
        if (image != null) {
            mImages.add(image);
        }
        notifyDataSetChanged();
    }

    public void setData(ArrayList<Image> images) {
        mImages.clear();
        if (images != null) {
            for (Image image : images) {
                // The url helper takes a list, so each image is wrapped alone to get its own url.
                // Three images give three urls and three pages.
                List<Image> one = new ArrayList<>();
                one.add(image);
                mImages.add(UIUtils.getLargeWideImageUrl(one));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Object image = mImages.get(position);
        // An Integer entry can only come from setData(int); any other entry goes to Glide.
        if (image instanceof Integer) {
            imageView.setImageResource((Integer) image);
        } else {
            GlideUtils.loadImage(mContext, image, R.drawable.default_background_large_wide_logo, imageView);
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
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // New images replace the pages.
        return POSITION_NONE;
    }
}
