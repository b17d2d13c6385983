package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;
import com.nornetia.model.DataList;
import com.nornetia.provider.dao.DaoWodTimerTypes;

import java.util.ArrayList;

/**
 * The WOD timer type definitions, fetched once and kept in a local file. get() reads the file
 * once and keeps the list until refresh() is called after a new write. The backend sends it as a
 * list object, like its other lists.
 */
public class WodTimerTypesDefList {

    @SerializedName("items")
    public ArrayList<WodTimerTypeDef> items = new ArrayList<>();

    private static WodTimerTypesDefList sInstance;

    public static synchronized WodTimerTypesDefList get() {
        if (sInstance == null) {
            sInstance = new DaoWodTimerTypes().read();
        }
        return sInstance;
    }

    public static synchronized void refresh() {
        sInstance = null;
    }

    public DataList<WodTimerTypeDef> toDataList() {
        return new DataList<>(new ArrayList<>(items));
    }

    /**
     * Position of a type among the definitions, 0 when absent.
     */
    public int getWodTimerTypeIndex(WodTimerType type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == type) {
                return i;
            }
        }
        return 0;
    }
}
