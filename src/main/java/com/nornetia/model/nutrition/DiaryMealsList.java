package com.nornetia.model.nutrition;

import com.nornetia.model.DataList;

/**
 * The meals of one day of the nutrition diary, in the order of the day.
 */
public class DiaryMealsList extends DataList<DiaryMeal> {
}
