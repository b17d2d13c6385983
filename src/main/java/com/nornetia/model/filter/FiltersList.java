package com.nornetia.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The filter sections a list offers.
 */
public class FiltersList extends ArrayList<FilterSection> implements Parcelable {

    public FiltersList() {
    }

    /**
     * Deep copy, so editing the copy's choices leaves this list as it was.
     */
    public FiltersList(FiltersList filtersList) {
        if (filtersList != null) {
            for (FilterSection section : filtersList) {
                add(new FilterSection(section));
            }
        }
    }

    /**
     * The choices checked in the filter sheet built from this list under rootFilterId (section i
     * is cached under rootFilterId + i), each marked as default and carrying its section id as
     * param.
     */
    public ArrayList<Filter> convertFilterCacheToFilterMention(int rootFilterId) {
        ArrayList<Filter> filters = new ArrayList<>();
        for (int i = 0, n = size(); i < n; i++) {
            FilterSection section = get(i);
            ArrayList<String> checkedIds = new GenericFilterItems(rootFilterId + i).getItemIdsChecked();
            if (section.items == null) {
                continue;
            }
            for (Filter item : section.items) {
                if (checkedIds.contains(item.id)) {
                    Filter filter = new Filter(item);
                    filter.isDefault = true;
                    filter.param = section.id;
                    filters.add(filter);
                }
            }
        }
        return filters;
    }

    protected FiltersList(Parcel in) {
        in.readTypedList(this, FilterSection.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FiltersList> CREATOR = new Parcelable.Creator<FiltersList>() {
        @Override
        public FiltersList createFromParcel(Parcel in) {
            return new FiltersList(in);
        }

        @Override
        public FiltersList[] newArray(int size) {
            return new FiltersList[size];
        }
    };
}
