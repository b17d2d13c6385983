/*
 * Builds an equipment filter section with one unchecked choice per Equipment value, keyed by its
 * default string value and labelled by its toString, under the category id "equipments". The
 * static helpers create a fresh instance on every call and go through the inherited isItemChecked
 * and setItemChecked. The availability switch is a static flag behind synchronized accessors, and
 * clear resets it before the base clear runs.
 */
package com.nornetia.model.exercise;

import com.nornetia.model.Equipment;
import com.nornetia.model.filter.FilterItem;

import java.util.ArrayList;

/**
 * Exercise filter by equipment, with the "equipment available" switch that goes with it. The
 * selection and the switch are shared by all instances.
 */
public class ExerciseEquipmentFilterItems extends ChoiceFilterItems {

    /**
     * Starts false and is only read or written through the synchronized accessors below.
     */
    private static boolean sEquipmentAvailability;

    @Override
    protected ArrayList<FilterItem> createItems() {
        ArrayList<FilterItem> items = new ArrayList<>();
        for (Equipment equipment : Equipment.values()) {
            items.add(new FilterItem(equipment.getDefaultStringValue(), equipment.toString(), false));
        }
        return items;
    }

    @Override
    protected String getCategoryId() {
        return "equipments";
    }

    @Override
    protected String getTitle() {
        return "Equipment";
    }

    public static boolean isChecked(Equipment equipment) {
        // A null equipment counts as unchecked, and no instance is created.
        return equipment != null && new ExerciseEquipmentFilterItems().isItemChecked(equipment.getDefaultStringValue());
    }

    /**
     * Returns whether the equipment's state changed.
     */
    public static boolean checked(Equipment equipment, boolean isChecked) {
        // A null equipment returns false and changes nothing.
        return equipment != null && new ExerciseEquipmentFilterItems().setItemChecked(equipment.getDefaultStringValue(), isChecked);
    }

    public static synchronized boolean getEquipmentAvailability() {
        return sEquipmentAvailability;
    }

    public static synchronized void setEquipmentAvailability(boolean equipmentAvailability) {
        sEquipmentAvailability = equipmentAvailability;
    }

    @Override
    public void clear() {
        // Resets the switch first, so clearing the filter also turns off "equipment available".
        setEquipmentAvailability(false);
        super.clear();
    }
}
