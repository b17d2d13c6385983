/*
 * Shows a list of hashtags, one row each, with the tag name prefixed by "#" and its post count
 * followed by a plural label.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.newsfeed.HashTag;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;

public class ItemHashTagAdapter extends HFRecyclerViewAdapter<HashTag, ItemHashTagAdapter.ViewHolder> {

    /**
     * The list is handed straight to the base class's setData.
     */
    public ItemHashTagAdapter(long itemTag, Context context, ArrayList<HashTag> hashTags) {
        super(itemTag, context);
        setData(hashTags);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_hashtag_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final HashTag hashTag = getData().get(position);
        // The name is stored without the hash sign, so one is added for display.
        holder.mHashTagTextView.setText("#" + hashTag.name);
        // nbPosts is used twice: once formatted by StringUtils and once to pick the plural form of
        // nb_posts. The plural text is then lowercased, so the count and the word always agree.
        holder.mNbPostsTextView.setText(StringUtils.toStringQuantityIndex(hashTag.nbPosts, true) + " "
                + getContext().getResources().getQuantityString(R.plurals.nb_posts, hashTag.nbPosts).toLowerCase());
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.hashtag)
        public AppCompatTextView mHashTagTextView;

        @BindView(R.id.nb_posts)
        public AppCompatTextView mNbPostsTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
