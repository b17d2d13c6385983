package com.nornetia.model.exercise;

import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.filter.FilterItem;

import java.util.ArrayList;

/**
 * Exercise filter by category (one at a time). A training preselects the category of its sport.
 */
public class TypeFilterItems extends ChoiceFilterItems {

    @Override
    protected ArrayList<FilterItem> createItems() {
        ArrayList<FilterItem> items = new ArrayList<>();
        for (ExerciseType type : ExerciseType.values()) {
            items.add(new FilterItem(type.getDefaultStringValue(), type.toString(), false));
        }
        return items;
    }

    @Override
    protected String getCategoryId() {
        return "type";
    }

    @Override
    protected String getTitle() {
        return "Category";
    }

    @Override
    protected boolean isSingleSelection() {
        return true;
    }

    /**
     * Checks only the category that matches the sport of a training: bodybuilding or cross
     * training; other sports leave the filter as it is.
     */
    public void setDefaultByActivityId(String activityTypeId) {
        ExerciseType type = ActivityType.isBodyBuildingTraining(activityTypeId) ? ExerciseType.BODYBUILDING
                : ActivityType.isCrossTraining(activityTypeId) ? ExerciseType.CROSSFIT : null;
        if (type != null) {
            instantiateCache(0);
            for (FilterItem item : getItems()) {
                item.checked(item.id.equals(type.getDefaultStringValue()));
            }
        }
    }
}
