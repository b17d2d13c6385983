/*
 * Turns a day's meals into one flat list of rows and shows them. buildItems emits a header for
 * each meal the diet parameters do not hide, followed by its foods, recipes and notes, and ends
 * with a single nutrients row that refers to every meal of the day. Meal headers and the nutrients
 * row get their own holders here; food, recipe and note rows are created and bound by the parent
 * adapter. Energy and macronutrients are parsed from text values that start with a number,
 * multiplied by servings and summed per meal and per day. Goals come from the DietParams given to
 * setDietParams; without them, no goal is shown.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.BaseModel;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.nutrition.DiaryFood;
import com.nornetia.model.nutrition.DiaryMeal;
import com.nornetia.model.nutrition.DiaryNote;
import com.nornetia.model.nutrition.DiaryRecipe;
import com.nornetia.model.nutrition.DietDiary;
import com.nornetia.model.nutrition.DietDiaryType;
import com.nornetia.model.nutrition.DietGoal;
import com.nornetia.model.nutrition.DietGoalType;
import com.nornetia.model.nutrition.DietParams;
import com.nornetia.model.nutrition.Nutrients;
import com.nornetia.model.nutrition.ProximatesSimplified;
import com.nornetia.ui.widget.HorizontalGaugeView;
import com.nornetia.ui.widget.MealSectionView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.slice.SliceDietNutrients;
import com.nornetia.util.HelpUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The nutrition diary of one day: each meal with every food, recipe and note it holds, meal after
 * meal, then the day's nutrients against the user's goals.
 */
public class ItemDiaryDieteticDayAdapter extends ItemDiaryDieteticContentDayAdapter {

    /**
     * View type ids stored in each DietListItem. Only TYPE_MEAL and TYPE_NUTRIENTS are handled in
     * this class; the other ids go to the parent adapter.
     */
    public static final int TYPE_FOOD = 1;
    public static final int TYPE_NOTE = 2;
    public static final int TYPE_RECIPE = 3;
    public static final int TYPE_MEAL = 4;
    public static final int TYPE_NUTRIENTS = 5;

    /**
     * The energy goal of each meal type, in the meal types' order: a share of the day's goal.
     */
    private static final DietGoalType[] MEAL_ENERGY_GOALS = {DietGoalType.MEAL_BREAKFAST_ENERGY,
            DietGoalType.MEAL_MORNING_SNACKS_ENERGY, DietGoalType.MEAL_LUNCH_ENERGY, DietGoalType.MEAL_AFTERNOON_SNACKS_ENERGY,
            DietGoalType.MEAL_DINNER_ENERGY, DietGoalType.MEAL_TRAINING_ENERGY, DietGoalType.MEAL_PRE_TRAINING_ENERGY,
            DietGoalType.MEAL_POST_TRAINING_ENERGY};

    /**
     * The number a value starts with: values come with their unit ("4.8 g").
     */
    private static final Pattern AMOUNT = Pattern.compile("\\s*[0-9]+([.,][0-9]+)?");

    /**
     * The goals the day is measured against, or null before they are read.
     */
    private DietParams mDietParams;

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
        /**
         * One of the TYPE_ ids. For TYPE_NUTRIENTS every other reference is null and only
         * mDayMeals is set.
         */
        public final int mType;
        /**
         * Index in the full meal list, hidden meals included, so it skips numbers when a meal is
         * hidden; the nutrients row takes the last index.
         */
        public final int mMealPosition;
        public final DiaryMeal mDiaryMeal;
        public final DiaryFood mDiaryFood;
        public final DiaryRecipe mDiaryRecipe;
        public final DiaryNote mDiaryNote;
        /** The day's meals, hidden ones too, that the day's nutrients row counts. */
        ArrayList<DiaryMeal> mDayMeals;

        DietListItem(int type, int mealPosition, DiaryMeal meal, DiaryFood food, DiaryRecipe recipe, DiaryNote note) {
            mType = type;
            mMealPosition = mealPosition;
            mDiaryMeal = meal;
            mDiaryFood = food;
            mDiaryRecipe = recipe;
            mDiaryNote = note;
        }
    }

    /**
     * Built without diet parameters, so every meal is listed at first; the list is set without a
     * change notice.
     */
    public ItemDiaryDieteticDayAdapter(long id, ArrayList<DiaryMeal> meals, ItemDiaryDieteticDayListener listener, Context context) {
        super(id, listener, context);
        setData(buildItems(meals, null), false);
    }

    /**
     * Rebinds every row so meal headers and the nutrients row use the new goals and the macro line
     * setting; the rows themselves are not rebuilt here.
     */
    public void setDietParams(DietParams dietParams) {
        mDietParams = dietParams;
        notifyDataSetChanged();
    }

    /**
     * Each meal that the diet parameters show (all without them) followed by its foods, recipes
     * and notes, in meal order, then the day's nutrients (with the last meal).
     */
    public static ArrayList<DietListItem> buildItems(ArrayList<DiaryMeal> meals, DietParams dietParams) {
        ArrayList<DietListItem> items = new ArrayList<>();
        // Null or empty meals give an empty list, with no nutrients row either.
        if (meals == null || meals.isEmpty()) {
            return items;
        }
        for (int mealPosition = 0; mealPosition < meals.size(); mealPosition++) {
            DiaryMeal meal = meals.get(mealPosition);
            // The display setting is looked up as DISPLAY_ plus the meal type's constant name.
            // Enum.valueOf throws IllegalArgumentException when no such DietDiaryType exists, so
            // each meal type needs one.
            DietDiary shown = dietParams != null && meal.mealType != null
                    ? dietParams.getDiary(DietDiaryType.valueOf("DISPLAY_" + meal.mealType.name())) : null;
            // Only an explicit "false" hides the meal; a missing setting, missing params or a meal
            // without a type keeps it. Example: with breakfast and lunch and DISPLAY_BREAKFAST
            // "false", the list is a lunch header at meal position 1, its rows, then the nutrients
            // row.
            if (shown != null && "false".equals(shown.value)) {
                continue;
            }
            items.add(new DietListItem(TYPE_MEAL, mealPosition, meal, null, null, null));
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
        // The nutrients row gets the whole input list, hidden meals too, so the day's totals do
        // not depend on what is shown.
        DietListItem nutrients = new DietListItem(TYPE_NUTRIENTS, meals.size() - 1, null, null, null, null);
        nutrients.mDayMeals = meals;
        items.add(nutrients);
        return items;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // The header view is built in code, so it needs RecyclerView layout params to fill the
        // list's width.
        if (viewType == TYPE_MEAL) {
            MealSectionView view = new MealSectionView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MealViewHolder(view);
        }
        if (viewType == TYPE_NUTRIENTS) {
            return new NutrientsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_day_nutrients_view, parent, false));
        }
        // Food, recipe and note rows are left to the parent adapter.
        return super.onCreateDataItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof MealViewHolder) {
            // The holder type was picked from this item's view type, so mDiaryMeal is set here.
            DiaryMeal meal = getData().get(position).mDiaryMeal;
            MealSectionView view = (MealSectionView) holder.itemView;
            view.setTitle(meal.mealType != null ? meal.mealType.toString() : null);
            // The meal goal is a percentage of the day's energy goal, picked by the meal type's
            // ordinal in MEAL_ENERGY_GOALS, so that array must follow the enum's order and cover
            // every constant. Example: a day goal of 2000 and a breakfast goal of 25 give 2000 *
            // 25 / 100 = 500. With no goals it is 0 and the energy shows alone.
            float goal = meal.mealType != null ? getEnergyGoal() * getGoal(MEAL_ENERGY_GOALS[meal.mealType.ordinal()]) / 100f : 0f;
            String energy = formatAgainstGoal(formatEnergy(getEnergy(meal)), goal > 0 ? formatEnergy(goal) : null);
            // The carbohydrates, proteins and fats line is added only when DISPLAY_PCF is exactly
            // "true", with each total rounded to whole grams.
            DietDiary macrosShown = mDietParams != null ? mDietParams.getDiary(DietDiaryType.DISPLAY_PCF) : null;
            float[] macros = getMacros(meal);
            view.setSubTitle(macrosShown == null || !"true".equals(macrosShown.value) ? energy : energy + "\n"
                    + getContext().getString(R.string.carbohydrates) + " " + Math.round(macros[0]) + " g \u2022 "
                    + getContext().getString(R.string.proteins) + " " + Math.round(macros[1]) + " g \u2022 "
                    + getContext().getString(R.string.fats) + " " + Math.round(macros[2]) + " g");
            // Meal headers show no overflow button.
            view.setOverflowButtonVisibility(View.GONE);
        } else if (holder instanceof NutrientsViewHolder) {
            refreshNutrients((NutrientsViewHolder) holder, getData().get(position).mDayMeals);
        } else {
            super.onBindDataItemViewHolder(holder, position);
        }
    }

    /**
     * The energy, carbohydrates, proteins and fats of every meal of the day, shown or not, each
     * against its goal: carbohydrates and proteins give 4 kcal a gram, fats 9.
     */
    private void refreshNutrients(NutrientsViewHolder holder, ArrayList<DiaryMeal> meals) {
        float energy = 0f;
        float carbohydrates = 0f;
        float proteins = 0f;
        float fats = 0f;
        // Sums over all the day's meals, including the ones the list hides.
        for (DiaryMeal meal : meals) {
            energy += getEnergy(meal);
            float[] macros = getMacros(meal);
            carbohydrates += macros[0];
            proteins += macros[1];
            fats += macros[2];
        }
        float energyGoal = getEnergyGoal();
        holder.mGaugeView.setSubTitleLeft(formatAgainstGoal(formatEnergy(energy), energyGoal > 0 ? formatEnergy(energyGoal) : null));
        // Progress is a percentage capped at 100: 2500 kcal against 2000 gives 125, shown as 100.
        // With no goal it stays 0, and no division by zero happens.
        holder.mGaugeView.setProgress(energyGoal > 0 ? Math.min(100f, 100f * energy / energyGoal) : 0f);

        // A fresh Nutrients carries the formatted day texts that the slice shows.
        Nutrients nutrients = new Nutrients();
        nutrients.proximatesSimplified = new ProximatesSimplified();
        nutrients.proximatesSimplified.energy = formatAgainstGoal(formatEnergy(energy), energyGoal > 0 ? formatEnergy(energyGoal) : null);
        // Gram goals split the energy goal by percentage, at 4 kcal a gram for carbohydrates and
        // proteins and 9 for fats. For example, 2000 kcal at 50 percent carbohydrates is 2000 * 50
        // / 100 / 4 = 250 g, and 30 percent fats is 600 / 9 = 66.7, shown as 67 g.
        nutrients.proximatesSimplified.carbohydrates = formatGrams(carbohydrates, energyGoal * getGoal(DietGoalType.PERCENT_CARB) / 100f / 4f);
        nutrients.proximatesSimplified.proteins = formatGrams(proteins, energyGoal * getGoal(DietGoalType.PERCENT_PROT) / 100f / 4f);
        nutrients.proximatesSimplified.fats = formatGrams(fats, energyGoal * getGoal(DietGoalType.PERCENT_FAT) / 100f / 9f);
        holder.mNutrientsView.setCertified(false);
        holder.mNutrientsView.refreshNutrients(nutrients);
    }

    private float getEnergyGoal() {
        return getGoal(DietGoalType.ENERGY_GOAL);
    }

    /**
     * The value in force of a goal, 0 when the user has none.
     */
    private float getGoal(DietGoalType type) {
        // No params or no goal of that type gives 0, which callers treat as no goal; the goal's
        // text is parsed like any other amount.
        DietGoal goal = mDietParams != null ? mDietParams.getGoal(type) : null;
        return goal != null ? amount(goal.getValue()) : 0f;
    }

    /**
     * The meal's energy as the server counts it, or else the sum of what its rows show: a food's
     * and a recipe's energy are those of one serving.
     */
    private static float getEnergy(DiaryMeal meal) {
        // A non-empty energy from the server wins over the sum below.
        if (!TextUtils.isEmpty(meal.energy)) {
            return amount(meal.energy);
        }
        float energy = 0f;
        if (meal.foods != null) {
            for (DiaryFood food : meal.foods) {
                // Example: a 120 kcal food with "2" servings adds 240; without a serving count it
                // counts once.
                energy += (food.food != null ? amount(food.food.energy) : 0f) * getServings(food);
            }
        }
        if (meal.recipes != null) {
            for (DiaryRecipe recipe : meal.recipes) {
                if (recipe.recipe != null) {
                    // A recipe's energy is multiplied by its own serving count, 1 when empty; a
                    // row with no recipe data adds nothing.
                    energy += amount(recipe.recipe.energy) * (TextUtils.isEmpty(recipe.recipe.nbOfServings) ? 1f : amount(recipe.recipe.nbOfServings));
                }
            }
        }
        if (meal.notes != null) {
            for (DiaryNote note : meal.notes) {
                // Notes add their energy as written, with no servings.
                energy += amount(note.energy);
            }
        }
        return energy;
    }

    /**
     * The carbohydrates, proteins and fats of the meal's foods and recipes, in grams: their values
     * are those of one serving.
     */
    private static float[] getMacros(DiaryMeal meal) {
        // Index 0 holds carbohydrates, 1 proteins and 2 fats; notes add no macronutrients.
        float[] macros = new float[3];
        if (meal.foods != null) {
            for (DiaryFood food : meal.foods) {
                addMacros(macros, food.food != null ? food.food.nutrients : null, getServings(food));
            }
        }
        if (meal.recipes != null) {
            for (DiaryRecipe recipe : meal.recipes) {
                addMacros(macros, recipe.recipe != null ? recipe.recipe.nutrients : null,
                        recipe.recipe == null || TextUtils.isEmpty(recipe.recipe.nbOfServings) ? 1f : amount(recipe.recipe.nbOfServings));
            }
        }
        return macros;
    }

    private static void addMacros(float[] macros, Nutrients nutrients, float servings) {
        // Rows with no nutrient data add nothing.
        if (nutrients != null && nutrients.proximatesSimplified != null) {
            macros[0] += amount(nutrients.proximatesSimplified.carbohydrates) * servings;
            macros[1] += amount(nutrients.proximatesSimplified.proteins) * servings;
            macros[2] += amount(nutrients.proximatesSimplified.fats) * servings;
        }
    }

    private static float getServings(DiaryFood food) {
        // Falls back to one serving when any link of the chain is missing or the count is empty.
        return food.food != null && food.food.serving != null && !TextUtils.isEmpty(food.food.serving.nbOfServings)
                ? amount(food.food.serving.nbOfServings) : 1f;
    }

    private static float amount(String text) {
        // Reads only the number at the start of the text, after optional spaces, with a point or
        // comma as the decimal mark. "4.8 g" passes "4.8" to HelpUtils.toFloat. Null, empty text
        // or text starting with another character gives 0, and so does "-3", since the minus sign
        // is not matched.
        Matcher matcher = AMOUNT.matcher(text != null ? text : "");
        return matcher.lookingAt() ? HelpUtils.toFloat(matcher.group()) : 0f;
    }

    private static String formatEnergy(float kcal) {
        // Totals are kept in kcal and converted by EnergyUnits only for display, with the unit.
        return EnergyUnits.toString(EnergyUnits.kcalTo(Float.toString(kcal)), true);
    }

    private static String formatGrams(float grams, float goal) {
        // Grams and their goal are rounded to whole numbers; a goal of 0 shows the amount alone.
        return formatAgainstGoal(Math.round(grams) + " g", goal > 0 ? Math.round(goal) + " g" : null);
    }

    /**
     * "value / goal", or the value alone when there is no goal.
     */
    private static String formatAgainstGoal(String value, String goal) {
        // With a goal, "12 g" and "250 g" give "12 g / 250 g"; a null or empty goal leaves "12 g".
        return TextUtils.isEmpty(goal) ? value : value + " / " + goal;
    }

    /**
     * A meal: its name and its energy against its goal.
     */
    static class MealViewHolder extends BaseRecyclerViewHolder {

        MealViewHolder(MealSectionView view) {
            super(view);
        }
    }

    /**
     * The day's nutrients against the goals.
     */
    static class NutrientsViewHolder extends BaseRecyclerViewHolder {

        /**
         * Filled by refreshNutrients: the gauge shows energy against its goal, and the slice shows
         * the formatted nutrients.
         */
        final HorizontalGaugeView mGaugeView;
        final SliceDietNutrients mNutrientsView;

        NutrientsViewHolder(View view) {
            super(view);
            mGaugeView = view.findViewById(R.id.energy_gauge);
            mNutrientsView = view.findViewById(R.id.nutrients);
        }
    }
}
