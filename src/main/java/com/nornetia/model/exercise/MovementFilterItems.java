/*
 * Builds the movement filter section under the category id "movement" from a fixed table of id and
 * label pairs, and every choice starts unchecked.
 */
package com.nornetia.model.exercise;

import com.nornetia.model.filter.FilterItem;

import java.util.ArrayList;

/**
 * Exercise filter by kind of movement.
 */
public class MovementFilterItems extends ChoiceFilterItems {

    /**
     * Each row is {id, label}: "compound" and "isolation" are the values the choices carry.
     */
    private static final String[][] CHOICES = {{"compound", "Compound"}, {"isolation", "Isolation"}};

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
        return "movement";
    }

    @Override
    protected String getTitle() {
        return "Movement";
    }

}
