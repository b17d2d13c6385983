/*
 * Builds the mental preparation filter section under the category id "mental_preparation_type"
 * from a fixed id and label table, and every choice starts unchecked.
 */
package com.nornetia.model.exercise;

import com.nornetia.model.filter.FilterItem;

import java.util.ArrayList;

/**
 * Exercise filter by kind of mental preparation.
 */
public class MentalPreparationTypeFilterItems extends ChoiceFilterItems {

    /**
     * Each row is {id, label}, so "breathing" is the value of the choice shown as "Breathing". The
     * table order is the order the choices appear in.
     */
    private static final String[][] CHOICES = {{"breathing", "Breathing"}, {"visualization", "Visualization"}, {"relaxation", "Relaxation"}, {"concentration", "Concentration"}};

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
        return "mental_preparation_type";
    }

    @Override
    protected String getTitle() {
        return "Mental preparation";
    }

}
