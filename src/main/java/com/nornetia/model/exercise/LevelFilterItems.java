/*
 * Builds the level filter section under the category id "level" from a fixed table of id and label
 * pairs, and every choice starts unchecked.
 */
package com.nornetia.model.exercise;

import com.nornetia.model.filter.FilterItem;

import java.util.ArrayList;

/**
 * Exercise filter by level.
 */
public class LevelFilterItems extends ChoiceFilterItems {

    /**
     * Each row is {id, label}. The id (for example "beginner") is the value the choice carries,
     * and the label is what is shown.
     */
    private static final String[][] CHOICES = {{"beginner", "Beginner"}, {"intermediate", "Intermediate"}, {"advanced", "Advanced"}};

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
        return "level";
    }

    @Override
    protected String getTitle() {
        return "Level";
    }

}
