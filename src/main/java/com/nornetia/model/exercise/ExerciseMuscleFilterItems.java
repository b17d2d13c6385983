/*
 * Builds a muscle filter section with one unchecked choice per value of the app's own Muscle enum,
 * under the category id "muscles". The explicit import picks that enum over this package's
 * server-tag Muscle class. The static helpers create a new instance on every call and use the
 * inherited checked-state methods.
 */
package com.nornetia.model.exercise;

import com.nornetia.model.Muscle;
import com.nornetia.model.exercise.ChoiceFilterItems;
import com.nornetia.model.filter.FilterItem;

import java.util.ArrayList;

/**
 * Exercise filter by muscle. Its selection is shared by all instances.
 */
public class ExerciseMuscleFilterItems extends ChoiceFilterItems {

    @Override
    protected ArrayList<FilterItem> createItems() {
        ArrayList<FilterItem> items = new ArrayList<>();
        for (Muscle muscle : Muscle.values()) {
            items.add(new FilterItem(muscle.getDefaultStringValue(), muscle.toString(), false));
        }
        return items;
    }

    @Override
    protected String getCategoryId() {
        return "muscles";
    }

    @Override
    protected String getTitle() {
        return "Muscles";
    }

    public static boolean isChecked(Muscle muscle) {
        // A null muscle reads as unchecked.
        return muscle != null && new ExerciseMuscleFilterItems().isItemChecked(muscle.getDefaultStringValue());
    }

    /**
     * Returns whether the muscle's state changed.
     */
    public static boolean checked(Muscle muscle, boolean isChecked) {
        // A null muscle returns false and changes nothing.
        return muscle != null && new ExerciseMuscleFilterItems().setItemChecked(muscle.getDefaultStringValue(), isChecked);
    }
}
