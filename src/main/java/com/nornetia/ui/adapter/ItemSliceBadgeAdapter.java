/*
 * Shows Badge items as tiles of a fixed size, each with a thumbnail, a name and a filter overlay.
 * The constructor sets no data and no listener, so both must be set through the base class before
 * the rows have anything to show. No click handling is attached here.
 */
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
import com.nornetia.model.Badge;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

public class ItemSliceBadgeAdapter extends HFRecyclerViewAdapter<Badge, ItemSliceBadgeAdapter.ViewHolder> {

    public ItemSliceBadgeAdapter(long itemType, Context context) {
        super(itemType, context);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_badge_slice_view, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final Badge item = getData().get(position);

        GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(item.images), R.drawable.avatar_badge_thumbnail, holder.mImageView);
        holder.mTitleTextView.setText(item.name);
        // The overlay covers badges whose count is zero or less and is removed once count is
        // positive. For example, count 0 shows it and count 3 hides it.
        holder.mFilterView.setVisibility(item.count > 0 ? View.GONE : View.VISIBLE);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.image)
        AppCompatImageView mImageView;
        @BindView(R.id.title)
        AppCompatTextView mTitleTextView;
        @BindView(R.id.filter)
        View mFilterView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The size is computed once per holder from computeItemWidthViewForHListView with an
            // 8dp gap and 4.5f, and then 2dp is added. The row width and both image dimensions
            // take this value, so the image is square and as wide as the tile. Setting the layout
            // params here works because the view has not been laid out yet.
            int size = UIUtils.computeItemWidthViewForHListView(UIUtils.getDpAsPixels(8), 4.5f) + UIUtils.getDpAsPixels(2);
            itemView.getLayoutParams().width = size;
            mImageView.getLayoutParams().width = size;
            mImageView.getLayoutParams().height = size;
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
