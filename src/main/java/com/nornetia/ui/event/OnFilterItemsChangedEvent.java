package com.nornetia.ui.event;

import android.util.SparseArray;
import com.nornetia.ui.dialog.ExtendFiltersBottomSheetDialogFragment.FilterType;
import com.nornetia.ui.widget.ItemFilter;

/**
 * The filters of one type were changed in the filters sheet.
 */
public class OnFilterItemsChangedEvent extends BaseEvent {
    public final FilterType mFilterType;
    public final SparseArray<ItemFilter> mFiltersView;

    public OnFilterItemsChangedEvent(FilterType filterType, SparseArray<ItemFilter> filtersView) {
        mFilterType = filterType;
        mFiltersView = filtersView;
    }
}
