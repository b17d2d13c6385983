package com.nornetia.ui.widget.list;

import android.content.Context;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

/**
 * Base of every list row holder. It is draggable, so any list can hand its rows to a drag and
 * drop manager.
 */
public class BaseRecyclerViewHolder extends AbstractDraggableItemViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Releases what the row holds (listeners, image requests, helpers) before it is recycled or
     * the list goes away.
     */
    public void onClearHolder(Context context) {
    }
}
