/*
 * Puts mSpace pixels to the left of each item whose adapter position is above 0. With a space of
 * 8, items 0, 1 and 2 get 0, 8 and 8.
 */
package com.nornetia.ui.widget.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gap between the items of a row list (none before the first).
 */
public class HSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public HSpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A row without an adapter position (-1) also gets none.
        outRect.left = parent.getChildAdapterPosition(view) > 0 ? mSpace : 0;
    }
}
