/*
 * Puts mSpace pixels above each row whose adapter position is above 0, so three rows get two gaps.
 * Position 0 and rows without a position (-1) get none.
 */
package com.nornetia.ui.widget.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical gap between the rows of a list (none above the first).
 */
public class VSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public VSpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.top = parent.getChildAdapterPosition(view) > 0 ? mSpace : 0;
    }
}
