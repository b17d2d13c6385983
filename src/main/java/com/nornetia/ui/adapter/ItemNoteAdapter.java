/*
 * Shows note previews as rows with an HTML-rendered caption and an info line giving the time
 * relative to a fixed reference instant, plus the file count when there are files. Only the
 * constructor that takes data turns on read-state backgrounds, which separate read notes from
 * unread ones.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.note.NotePreview;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class ItemNoteAdapter extends HFRecyclerViewAdapter<NotePreview, ItemNoteAdapter.ViewHolder> {

    private boolean mWithReadingState;

    /**
     * Captured once when the adapter is created, so every row's relative time is computed against
     * the same instant, and that instant does not move while the adapter lives.
     */
    private DateTime mDateTimeReference = DateTime.now();

    /**
     * Starts with no data and read-state colouring turned off.
     */
    public ItemNoteAdapter(long id, Context context) {
        super(id, context);
        mWithReadingState = false;
    }

    public ItemNoteAdapter(long id, Context context, ArrayList<NotePreview> data) {
        super(id, context);
        mWithReadingState = true;
        setData(data);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        NotePreview note = getData().get(position);
        holder.mCaptionTextView.setText(CompatUtils.fromHtml(note.caption));
        // With 3 files the line reads as the relative time, then " — 3 ", then the plural text for
        // 3; with 0 files only the time is shown.
        holder.mInfoTextView.setText(TimeUnits.timeTagToString(note.getDateTime(), mDateTimeReference) + (note.filesCount > 0 ? " — " + note.filesCount + " " + getContext().getResources().getQuantityText(R.plurals.nb_files, note.filesCount) : ""));
        if (mWithReadingState) {
            // Read notes use background_4 and unread notes use background_cell_not_read; without
            // read state the background is never set here.
            holder.mRootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), note.read ? R.color.background_4 : R.color.background_cell_not_read));
        }
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root_layout)
        View mRootLayout;

        @BindView(R.id.caption)
        AppCompatTextView mCaptionTextView;

        @BindView(R.id.info)
        AppCompatTextView mInfoTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
