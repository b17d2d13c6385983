package com.nornetia.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * Pager of plain views that keeps each page's view state (typed text, checked boxes) while the
 * page is destroyed, and gives it back when the page is built again.
 */
public class SavingViewStateViewPager extends NoSwipePager {

    private final SparseArray<SparseArray<Parcelable>> mViewStates = new SparseArray<>();

    public SavingViewStateViewPager(Context context) {
        super(context);
    }

    public SavingViewStateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void saveViewState(int position, View view) {
        if (view == null) {
            return;
        }
        SparseArray<Parcelable> state = new SparseArray<>();
        view.saveHierarchyState(state);
        mViewStates.put(position, state);
    }

    public void restoreViewState(int position, View view) {
        SparseArray<Parcelable> state = mViewStates.get(position);
        if (view != null && state != null) {
            view.restoreHierarchyState(state);
        }
    }
}
