/*
 * Shows badges from the list given at construction as tiles, each with an image and a name. The
 * date line or the filter view is shown depending on whether the badge's count is positive. The
 * ViewHolder sizes its tile once when created. The width comes from
 * UIUtils.computeItemWidthViewForHListView(0, 3.0F), and the image is a square inset by keyline_1
 * on both sides. Binding then only sets the image, the texts and the visibility, reading each
 * badge by position from getData().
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
import com.nornetia.model.TimeUnits;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ItemBadgeAdapter extends HFRecyclerViewAdapter<Badge, ItemBadgeAdapter.ViewHolder> {

    public ItemBadgeAdapter(long sourceId, Context context, ArrayList<Badge> dataSet) {
        super(sourceId, context);
        // The data set is stored at construction, so rows can be bound without a later setData
        // call.
        setData(dataSet);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_badge_view, parent, false);
        return new ViewHolder(getContext(), rootView);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        Badge badge = getData().get(position);

        // Loads the small variant of the badge's images, with the small badge drawable as the
        // placeholder argument.
        GlideUtils.loadImage(getContext(), UIUtils.getSmallImageUrl(badge.images), R.drawable.avatar_badge_small, holder.mImageView);

        holder.mTitleTextView.setText(badge.name);
        // The date is written only for counted badges. For others the text is left as is, but
        // hidden below.
        if (badge.count > 0) {
            holder.mDescTextView.setText(TimeUnits.dateToLocalDate(badge.date));
        }
        // Exactly one of the date and the filter view is shown. A count of 0 gives a hidden date
        // and a visible filter. A count of 2 gives the date and no filter. A negative count is
        // handled like zero.
        holder.mDescTextView.setVisibility(badge.count > 0 ? View.VISIBLE : View.GONE);
        holder.mFilterView.setVisibility(badge.count > 0 ? View.GONE : View.VISIBLE);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root)
        public View mRootView;
        @BindView(R.id.image)
        public AppCompatImageView mImageView;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.desc)
        public AppCompatTextView mDescTextView;
        @BindView(R.id.filter)
        public View mFilterView;

        ViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Size is set once per holder in the constructor, not on each bind, so every tile gets
            // the same width.
            mRootView.getLayoutParams().width = UIUtils.computeItemWidthViewForHListView(0, 3.0F);
            // The cast applies before doubling: a root of 300 px and a keyline of 16.5 px give 16
            // * 2 = 32, so the image is 268 px wide.
            mImageView.getLayoutParams().width = mRootView.getLayoutParams().width - (int) context.getResources().getDimension(R.dimen.keyline_1) * 2;
            // Height copies the computed width, so the image stays square.
            mImageView.getLayoutParams().height = mImageView.getLayoutParams().width;
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
