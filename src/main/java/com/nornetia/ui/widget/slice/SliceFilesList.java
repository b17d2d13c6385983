/*
 * Shows a vertical list of file items through an ItemFileAdapter, with no item decoration and no
 * side margin. setFiles is the entry point: it sets the item click listener, passes the files to
 * the adapter and hides the whole slice when the list is null or empty.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.note.File;
import com.nornetia.ui.adapter.ItemFileAdapter;
import com.nornetia.ui.widget.list.PagingList;
import com.nornetia.util.HelpUtils;

import java.util.ArrayList;

public class SliceFilesList extends SliceList {

    public SliceFilesList(Context context) {
        super(context);
    }

    public SliceFilesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliceFilesList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        setAdapter(new ItemFileAdapter(HelpUtils.generateUniqueInteger(), getContext()));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.slice_files;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected int getMarginStartEnd() {
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The adapter is cleared before the superclass detaches, so the RecyclerView releases its
        // item views and stops observing the adapter.
        mListView.setAdapter(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected Orientation getListOrientation() {
        return Orientation.VERTICAL;
    }

    public void setFiles(ArrayList<File> files, PagingList.OnItemListClickListener clickListener) {
        setOnItemListClickListener(clickListener);
        getAdapter().setData(files);

        // A null or empty list gives GONE, so the slice takes no space at all.
        setVisibility(files != null && files.size() > 0 ? VISIBLE : GONE);
    }
}
