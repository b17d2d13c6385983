package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nornetia.model.BaseModel;
import com.nornetia.model.nutrition.DiaryFood;
import com.nornetia.model.nutrition.DiaryMeal;
import com.nornetia.model.nutrition.DiaryNote;
import com.nornetia.model.nutrition.DiaryRecipe;

import java.util.ArrayList;

/**
 * The nutrition diary of one day: every food, recipe and note of its meals, meal after meal, as
 * rows of the diary content list.
 */
public class ItemDiaryDieteticDayAdapter extends ItemDiaryDieteticContentDayAdapter {

    public static final int TYPE_FOOD = 1;
    public static final int TYPE_NOTE = 2;
    public static final int TYPE_RECIPE = 3;

    /**
     * What a row of the day reports.
     */
    public interface ItemDiaryDieteticDayListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void showFood(DiaryMeal meal, DiaryFood food, int position);

        void showOverflowFoodMenu(View view, DiaryMeal meal, DiaryFood food, int position, int mealPosition);

        void consumeFood(DiaryMeal meal, DiaryFood food, int mealPosition, boolean consumed);

        void showRecipe(DiaryMeal meal, DiaryRecipe recipe, int position);

        void showOverflowRecipeMenu(View view, DiaryMeal meal, DiaryRecipe recipe, int position, int mealPosition);

        void consumeRecipe(DiaryMeal meal, DiaryRecipe recipe, int mealPosition, boolean consumed);

        void showNote(DiaryMeal meal, DiaryNote note, int position);

        void showOverflowNoteMenu(View view, DiaryMeal meal, DiaryNote note, int position);

        void consumeNote(DiaryMeal meal, DiaryNote note, int mealPosition, boolean consumed);
    }

    /**
     * One row: a food, a recipe or a note (mType) of the meal at mMealPosition.
     */
    public static class DietListItem extends BaseModel {
        public final int mType;
        public final int mMealPosition;
        public final DiaryMeal mDiaryMeal;
        public final DiaryFood mDiaryFood;
        public final DiaryRecipe mDiaryRecipe;
        public final DiaryNote mDiaryNote;

        DietListItem(int type, int mealPosition, DiaryMeal meal, DiaryFood food, DiaryRecipe recipe, DiaryNote note) {
            mType = type;
            mMealPosition = mealPosition;
            mDiaryMeal = meal;
            mDiaryFood = food;
            mDiaryRecipe = recipe;
            mDiaryNote = note;
        }
    }

    public ItemDiaryDieteticDayAdapter(long id, ArrayList<DiaryMeal> meals, ItemDiaryDieteticDayListener listener, Context context) {
        super(id, listener, context);
        setData(buildItems(meals), false);
    }

    /**
     * Foods, then recipes, then notes of each meal, in meal order.
     */
    public static ArrayList<DietListItem> buildItems(ArrayList<DiaryMeal> meals) {
        ArrayList<DietListItem> items = new ArrayList<>();
        if (meals == null) {
            return items;
        }
        for (int mealPosition = 0; mealPosition < meals.size(); mealPosition++) {
            DiaryMeal meal = meals.get(mealPosition);
            if (meal.foods != null) {
                for (DiaryFood food : meal.foods) {
                    items.add(new DietListItem(TYPE_FOOD, mealPosition, meal, food, null, null));
                }
            }
            if (meal.recipes != null) {
                for (DiaryRecipe recipe : meal.recipes) {
                    items.add(new DietListItem(TYPE_RECIPE, mealPosition, meal, null, recipe, null));
                }
            }
            if (meal.notes != null) {
                for (DiaryNote note : meal.notes) {
                    items.add(new DietListItem(TYPE_NOTE, mealPosition, meal, null, null, note));
                }
            }
        }
        return items;
    }
}
