package com.nornetia.model.training;

import com.google.gson.annotations.SerializedName;
import com.nornetia.model.DataList;
import com.nornetia.provider.dao.DaoSetTypes;

import java.util.ArrayList;

/**
 * The set type definitions, fetched once and kept in a local file. get() reads the file once
 * and keeps the list until refresh() is called after a new write. The backend sends it as a list
 * object, like its other lists.
 */
public class SetTypesDefList {

    @SerializedName("items")
    public ArrayList<SetTypeDef> items = new ArrayList<>();

    private static SetTypesDefList sInstance;

    public static synchronized SetTypesDefList get() {
        if (sInstance == null) {
            sInstance = new DaoSetTypes().read();
        }
        return sInstance;
    }

    public static synchronized void refresh() {
        sInstance = null;
    }

    /**
     * The definitions for the picker; the drop set type only where a drop set is possible.
     */
    public DataList<SetTypeDef> toDataList(boolean withDropSet) {
        ArrayList<SetTypeDef> shown = new ArrayList<>();
        for (SetTypeDef def : items) {
            if (withDropSet || def.id != SetType.DROP) {
                shown.add(def);
            }
        }
        return new DataList<>(shown);
    }

    /**
     * Position of a type among the definitions, 0 when absent.
     */
    public int getSetTypeIndex(SetType setType) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == setType) {
                return i;
            }
        }
        return 0;
    }
}
