/*
 * Builds the tension type filter section under the category id "tension_type" from a fixed id and
 * label table, and every choice starts unchecked.
 */
package com.nornetia.model.exercise;

import com.nornetia.model.filter.FilterItem;

import java.util.ArrayList;

/**
 * Exercise filter by tension type (see TensionType).
 */
public class TensionTypeFilterItems extends ChoiceFilterItems {

    /**
     * The ids and labels repeat TensionType's, so a checked id such as "stretch" converts back
     * through TensionType.fromString. Keep both in step.
     */
    private static final String[][] CHOICES = {{"continuous", "Continuous tension"}, {"peak_contraction", "Peak contraction"}, {"stretch", "Stretch"}};

    @Override
    protected ArrayList<FilterItem> createItems() {
        ArrayList<FilterItem> items = new ArrayList<>();
        for (String[] choice : CHOICES) {
            items.add(new FilterItem(choice[0], choice[1], false));
        }
        return items;
    }

    @Override
    protected String getCategoryId() {
        return "tension_type";
    }

    @Override
    protected String getTitle() {
        return "Tension type";
    }

}
