/*
 * Shows authors as circular avatar rows. Each row is inflated from item_browse_author_view,
 * ButterKnife fills the ViewHolder's avatar field, and binding reads the Author at the given
 * position from the inherited data list and loads its thumbnail through GlideUtils. The
 * constructor sets no data and no listener, so the list must be supplied through the inherited
 * data methods before rows can bind.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemBrowseAuthorAdapter extends HFRecyclerViewAdapter<Author, ItemBrowseAuthorAdapter.ViewHolder> {

    /**
     * Author Item ViewHolder
     */

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.avatar)
        public CircleImageView mAvatar;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }

    public ItemBrowseAuthorAdapter(long footerId, Context context) {
        super(footerId, context);
    }


    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it, because the RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browse_author_view, parent, false));
    }


    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final Author author = getData().get(position);
        // Each Author supplies both its thumbnail URL and its own placeholder resource, so
        // different authors can show different placeholders.
        GlideUtils.loadImage(getContext(), author.getThumbnailImageUrl(), author.getThumbnailPlaceHolderResId(), holder.mAvatar);
    }
}
