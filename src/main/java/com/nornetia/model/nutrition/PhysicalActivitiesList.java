package com.nornetia.model.nutrition;

import com.nornetia.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The activity levels the physical activity parameter offers, each a value and its label.
 */
public class PhysicalActivitiesList extends ArrayList<PhysicalActivitiesList.PhysicalActivity> {

    /**
     * The label of the level with that value; the value itself when the list has no such level.
     */
    public static String fromValue(String value, PhysicalActivitiesList list) {
        if (list != null) {
            for (PhysicalActivity activity : list) {
                if (activity != null && StringUtils.equals(activity.value, value)) {
                    return activity.name;
                }
            }
        }
        return value;
    }

    public static class PhysicalActivity {

        @SerializedName("value")
        public String value;

        @SerializedName("name")
        public String name;
    }
}
