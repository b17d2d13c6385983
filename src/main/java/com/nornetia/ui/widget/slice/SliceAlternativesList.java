/*
 * Keeps the SliceList base's own adapter, orientation and touch handling, and only sets the
 * spacing between items.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.ui.widget.list.decoration.HSpacesItemDecoration;
import com.nornetia.util.UIUtils;

/**
 * Horizontal row of alternative contents (similar workouts, program phases).
 */
public class SliceAlternativesList extends SliceList {

    public SliceAlternativesList(Context context) {
        super(context);
    }

    public SliceAlternativesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliceAlternativesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Adds an 8 dp gap between neighbouring items in the row.
        return new HSpacesItemDecoration(UIUtils.getDpAsPixels(8));
    }
}
