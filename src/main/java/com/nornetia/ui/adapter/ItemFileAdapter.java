/*
 * Lists note files as rows with a format icon, the file name, an info line and a trailing icon.
 * Binding reads one file per position. The icon is loaded from the format's resource id and is
 * hidden when no format is known. The info line joins a creation-time tag with the formatted size.
 * The trailing icon shows a chevron, or a lock when opening is disabled. Creation times are
 * rendered against a reference time taken when the adapter is built.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.note.File;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

import org.joda.time.DateTime;

public class ItemFileAdapter extends HFRecyclerViewAdapter<File, ItemFileAdapter.ViewHolder> {

    /**
     * Captured once when the adapter is constructed, so every row's time tag is computed against
     * this same fixed moment, not the moment each row is bound.
     */
    private DateTime mDateTimeReference = DateTime.now();

    public ItemFileAdapter(long id, Context context) {
        super(id, context);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_file_view, viewGroup, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder viewHolder, int position) {
        File file = getData().get(position);

        /* Image */
        GlideUtils.loadImage(getContext(), file.format != null ? file.format.getIconResourceId() : -1, viewHolder.mImageView);
        // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or not
        // a format is set. In that case the load above receives -1 as the resource id.
        viewHolder.mImageView.setVisibility(file.format != null ? View.VISIBLE : View.INVISIBLE);

        /* Text */
        viewHolder.mNameTextView.setText(file.name);
        viewHolder.mInfoTextView.setText(file.formattedSize);
        // Joins the time tag and the size with a spaced em dash, so a tag T and size S display as
        // "T — S". This is the text the info line ends up showing for the row.
        viewHolder.mInfoTextView.setText(TimeUnits.timeTagToString(file.createdAt, mDateTimeReference) + " \u2014 " + file.formattedSize);

        /* Chevron */
        viewHolder.mChevronImageView.setImageResource(!file.openDisabled ? R.drawable.ic_chevron_right : R.drawable.ic_lock);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.image)
        public ImageView mImageView;

        @BindView(R.id.chevron)
        public IconView mChevronImageView;

        @BindView(R.id.name)
        public AppCompatTextView mNameTextView;

        @BindView(R.id.info)
        public AppCompatTextView mInfoTextView;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void onClearHolder(Context context) {
        }

    }

}
