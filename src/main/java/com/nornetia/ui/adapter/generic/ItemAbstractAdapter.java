/*
 * Adapts a list of GenericItem objects to a header/footer recycler adapter. It builds each row
 * from the generic item layout and its ViewHolder. The column count given at construction fixes
 * the image type and column arguments for every holder it creates. Binding is handed to the holder
 * together with the stored listener.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornetia.model.generic.GenericItem;
import com.nornetia.ui.adapter.HFRecyclerViewAdapter;

import java.util.ArrayList;

public class ItemAbstractAdapter extends HFRecyclerViewAdapter<GenericItem, ItemGenericAdapter.ViewHolder> {

    /**
     * Columns per row. A value of -1 is handled as one column with the column flag turned off, as
     * shown in onCreateDataItemViewHolder.
     */
    private int mColumnsCount;
    private boolean mOnlyImage;

    public ItemAbstractAdapter(long tag, ArrayList<GenericItem> items, int columnsCount, boolean onlyImage, ItemSectionAdapter.ItemSectionListener listener, Context context) {
        super(tag, context);
        mColumnsCount = columnsCount;
        mOnlyImage = onlyImage;
        setData(items, false);
        setListener(listener);
    }

    @Override
    protected ItemGenericAdapter.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ItemGenericAdapter.getLayoutResId(), parent, false);

        // Image type depends on the number of columns
        int imageType;
        // Examples: 3 columns give image type 7 and 2 columns give type 5. A value of -1, 1 or 4
        // falls through to type 1.
        if (mColumnsCount == 3) {
            imageType = 7;
        } else if (mColumnsCount == 2) {
            imageType = 5;
        } else {
            imageType = 1;
        }

        // With -1 the holder gets 1 column and false. With 2 it gets 2 and true.
        return new ItemGenericAdapter.ViewHolder(view, imageType, mOnlyImage, mColumnsCount != -1 ? mColumnsCount : 1, mColumnsCount != -1, getContext());
    }

    @Override
    protected void onBindDataItemViewHolder(ItemGenericAdapter.ViewHolder holder, int position) {
        // The selected argument is always passed as false.
        holder.onBindDataItemViewHolder(holder, getData().get(position), position, false, getListener(), getContext());
    }
}
