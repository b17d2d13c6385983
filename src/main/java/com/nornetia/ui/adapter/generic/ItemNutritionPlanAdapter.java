/*
 * Gives the shared content card binder a nutrition plan preview's name, image URI, author and
 * premium flag, and gives no favorite state.
 */
package com.nornetia.ui.adapter.generic;

import com.nornetia.model.Author;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;

import java.io.Serializable;

/**
 * Binds a nutrition plan preview on a content card.
 */
public class ItemNutritionPlanAdapter extends BaseItemCardBinder<NutritionPlanPreview> {

    @Override
    String getName(NutritionPlanPreview item) {
        return item.getName();
    }

    @Override
    Serializable getImage(NutritionPlanPreview item) {
        return item.getImageUri();
    }

    @Override
    Author getAuthor(NutritionPlanPreview item) {
        return item.getAuthor();
    }

    @Override
    boolean isPremium(NutritionPlanPreview item) {
        return item.isPremium();
    }

    @Override
    Boolean isFavorite(NutritionPlanPreview item) {
        // This returns null rather than false, so nutrition plan cards get no favorite value at
        // all.
        return null;
    }
}
