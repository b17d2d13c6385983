package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Photo;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

/**
 * Grid of photos: square thumbnails; the list reports taps through its item click listener.
 */
public class ItemPhotoAdapter<T extends Photo> extends HFRecyclerViewAdapter<T, ItemPhotoAdapter.ViewHolder> {

    public ItemPhotoAdapter(long uniqueId, Context context, ArrayList<T> photos) {
        super(uniqueId, context);
        setData(photos, false);
    }

    @Override
    protected ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataItemViewHolder(ViewHolder holder, int itemPosition) {
        Photo photo = getData().get(itemPosition);
        GlideUtils.loadImage(getContext(), UIUtils.getSmallImageUrl(photo.images), R.drawable.default_background_small_logo, holder.mImageView);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.image)
        AppCompatImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
