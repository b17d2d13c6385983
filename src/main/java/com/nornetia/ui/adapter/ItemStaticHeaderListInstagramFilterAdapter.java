/*
 * Renders Filter items as header entries, each with a name, an image, a selection background and a
 * count indicator. The default filter is marked in two ways: a bold title and the
 * filter_bg_instagram_filter background. Rows have no click listeners here. Data must be supplied
 * through the base class, because the constructor only passes the item type and context.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.filter.Filter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.HelpUtils;

public class ItemStaticHeaderListInstagramFilterAdapter extends HFRecyclerViewAdapter<Filter, ItemStaticHeaderListInstagramFilterAdapter.ViewHolder> {

    public ItemStaticHeaderListInstagramFilterAdapter(long itemType, Context context) {
        super(itemType, context);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_list_instagram_filter_view, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final Filter item = getData().get(position);
        holder.mTitleTextView.setText(item.name);
        // A null typeface with a style keeps the default font in that style. Both branches are set
        // so that a recycled row does not stay bold.
        holder.mTitleTextView.setTypeface(null, item.isDefault ? Typeface.BOLD : Typeface.NORMAL);

        GlideUtils.loadImage(getContext(), item.image, R.drawable.default_background_small_logo, holder.mImageView);

        // Resource id 0 removes the background, which clears any highlight left on a recycled row.
        holder.mSelectedView.setBackgroundResource(item.isDefault ? R.drawable.filter_bg_instagram_filter : 0);
        // Count is converted with HelpUtils.toInt before the comparison. INVISIBLE keeps the
        // indicator's space, so the layout does not shift between rows with and without a count.
        holder.mIndicationView.setVisibility(HelpUtils.toInt(item.count) > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.selected)
        View mSelectedView;

        @BindView(R.id.count_indication)
        View mIndicationView;

        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.title)
        AppCompatTextView mTitleTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
