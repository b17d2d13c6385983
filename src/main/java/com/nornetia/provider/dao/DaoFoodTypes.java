/*
 * Stores the food types list as a JSON file through DaoJsonFileBase. Once a write succeeds, it
 * refreshes the list's cached copy.
 */
package com.nornetia.provider.dao;

import com.nornetia.model.food.FoodTypesList;
import com.nornetia.util.LogUtils;

public class DaoFoodTypes extends DaoJsonFileBase<FoodTypesList> {

    private static final String TAG = LogUtils.makeLogTag(DaoFoodTypes.class);
    private static final String FILE_NAME = "food_types.json";

    @Override
    protected Class<FoodTypesList> getClassType() {
        return FoodTypesList.class;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public boolean write(FoodTypesList foodTypesList) {
        boolean result = super.write(foodTypesList);
        // The refresh runs only when the write succeeds, so a failed save leaves the cached food
        // types unchanged.
        if (result) {
            FoodTypesList.refresh();
        }
        return result;
    }

    @Override
    protected String getFileName() {
        return FILE_NAME;
    }
}
