package com.nornetia.model.food;

import com.nornetia.provider.dao.DaoFoodTypes;

import java.util.ArrayList;

/**
 * The kinds of food the server defines, kept on file by DaoFoodTypes. refresh() reloads the copy
 * the app reads from that file after each save.
 */
public class FoodTypesList extends ArrayList<FoodType> {

    private static FoodTypesList sFoodTypes;

    /**
     * The saved kinds of food; empty until a list has been saved.
     */
    public static synchronized FoodTypesList getFoodTypes() {
        if (sFoodTypes == null) {
            refresh();
        }
        return sFoodTypes != null ? sFoodTypes : new FoodTypesList();
    }

    public static synchronized void refresh() {
        sFoodTypes = new DaoFoodTypes().read();
    }
}
