package com.nornetia.model.activity;

import android.os.Parcelable;

import com.nornetia.model.DataList;
import com.nornetia.ui.adapter.ItemActivityTypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Activity types as the server gives them: the ones the user picked lately, then all the others.
 */
public class ActivityTypesRootList {

    @SerializedName("recents")
    public ActivityTypesList recents;
    @SerializedName("others")
    public ActivityTypesList others;

    /**
     * Flattens both sections with their headers, the type with selectedActivityTypeId marked.
     */
    public DataList<Parcelable> toDataList(String selectedActivityTypeId) {
        return new DataList<>(ItemActivityTypeAdapter.builder(this, selectedActivityTypeId));
    }
}
