/*
 * Adapter for mention suggestions, built over the author list handed to its parent at
 * construction. Each row loads the author's thumbnail into the round avatar through GlideUtils and
 * shows the full name passed through the parent's getMentionName. Only for club previews, it also
 * shows the club's city as a subtitle. The ViewHolder binds its annotated fields when created, and
 * every bind rewrites the rows' contents.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ItemAuthorMentionAdapter extends ItemMentionAdapter<Author, ItemAuthorMentionAdapter.ViewHolder> {

    public ItemAuthorMentionAdapter(long sourceId, Context context, ArrayList<Author> dataSet) {
        super(sourceId, context, dataSet);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_author_mention_view, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        // The position is used directly as an index into getData(), so it must lie inside that
        // list.
        Author author = getData().get(position);

        // Passes the author's own placeholder resource along with the thumbnail URL and the target
        // avatar view.
        GlideUtils.loadImage(getContext(), author.getThumbnailImageUrl(), author.getThumbnailPlaceHolderResId(), holder.mAvatar);

        holder.mTitleTextView.setText(getMentionName(author.getAuthorFullName()));
        // Visibility is set on every bind because holders are recycled. Without it, a row that
        // last showed a club would keep its subtitle for a plain author.
        holder.mSubtitleTextView.setVisibility(author instanceof ClubPreview ? View.VISIBLE : View.GONE);
        if (author instanceof ClubPreview) {
            // A null or empty city becomes an empty string. This replaces any city left over from
            // the row's previous use.
            holder.mSubtitleTextView.setText(!TextUtils.isEmpty(((ClubPreview) author).city) ? ((ClubPreview) author).city : "");
        }
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.avatar)
        public CircleImageView mAvatar;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.subtitle)
        public AppCompatTextView mSubtitleTextView;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the inflated row view before any bind uses them.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
