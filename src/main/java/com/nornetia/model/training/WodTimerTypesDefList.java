package com.nornetia.model.training;

import com.nornetia.model.DataList;
import com.nornetia.provider.dao.DaoWodTimerTypes;

import java.util.ArrayList;

/**
 * The WOD timer type definitions, fetched once and kept in a local file. get() reads the file
 * once and keeps the list until refresh() is called after a new write.
 */
public class WodTimerTypesDefList extends ArrayList<WodTimerTypeDef> {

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
        return new DataList<>(new ArrayList<>(this));
    }

    /**
     * Position of a type among the definitions, 0 when absent.
     */
    public int getWodTimerTypeIndex(WodTimerType type) {
        for (int i = 0; i < size(); i++) {
            if (get(i).id == type) {
                return i;
            }
        }
        return 0;
    }
}
