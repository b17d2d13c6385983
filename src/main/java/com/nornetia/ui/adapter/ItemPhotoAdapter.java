package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Photo;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of photos: square thumbnails; the list reports taps through its item click listener.
 */
public class ItemPhotoAdapter<T extends Photo> extends HFRecyclerViewAdapter<T, ItemPhotoAdapter.ViewHolder> {

    /**
     * Positions of the picked photos, in picking order, when the list picks photos; else null.
     */
    private List<Integer> mSelectedPositions;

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
        int order = mSelectedPositions != null ? mSelectedPositions.indexOf(itemPosition) : -1;
        holder.mSelectionView.setVisibility(order >= 0 ? View.VISIBLE : View.GONE);
        holder.mSelectionOrderView.setText(order >= 0 ? String.valueOf(order + 1) : null);
    }

    /**
     * Marks the photos at these positions as picked; the list is read at each bind, so the caller
     * refreshes the rows when it changes.
     */
    public void setSelectedPositions(List<Integer> selectedPositions) {
        mSelectedPositions = selectedPositions;
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.image)
        AppCompatImageView mImageView;
        final View mSelectionView;
        final AppCompatTextView mSelectionOrderView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mSelectionView = itemView.findViewById(R.id.selection);
            mSelectionOrderView = itemView.findViewById(R.id.selection_order);
        }
    }
}
