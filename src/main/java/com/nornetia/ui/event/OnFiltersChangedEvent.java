package com.nornetia.ui.event;

import com.nornetia.model.filter.FiltersList;

/**
 * The filters list of the screen mUniqueId changed.
 */
public class OnFiltersChangedEvent extends BaseEvent {
    public final long mUniqueId;
    public final FiltersList mFiltersList;

    public OnFiltersChangedEvent(long uniqueId, FiltersList filtersList) {
        mUniqueId = uniqueId;
        mFiltersList = filtersList;
    }
}
