package com.nornetia.ui.event;

import com.nornetia.model.meal.MealLinked;
import com.nornetia.model.meal.MealType;

/**
 * A meal was picked; the picker closes. Picked as the default meal of mMealType, it is mMeal (null
 * when unselected).
 */
public class SelectMealEvent extends BaseEvent {
    public final MealType mMealType;
    public final MealLinked mMeal;

    public SelectMealEvent() {
        this(null, null);
    }

    public SelectMealEvent(MealType mealType, MealLinked meal) {
        mMealType = mealType;
        mMeal = meal;
    }
}
