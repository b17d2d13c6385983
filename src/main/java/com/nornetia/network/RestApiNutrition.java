package com.nornetia.network;

import androidx.annotation.NonNull;
import com.nornetia.model.ContentState;
import com.nornetia.model.food.Food;
import com.nornetia.model.food.FoodReport;
import com.nornetia.model.food.FoodTypesList;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.nutrition.DiaryMeal;
import com.nornetia.model.nutrition.DiaryMealsList;
import com.nornetia.model.nutrition.DietParams;
import com.nornetia.model.nutrition.Serving;
import com.nornetia.model.nutritionplan.NutritionPlan;
import com.nornetia.model.recipe.Recipe;
import com.nornetia.network.error.GenericException;

/**
 * Nutrition services.
 */
public interface RestApiNutrition extends RestApiBase {

    /**
     * The food of a barcode; an unknown barcode fails with HTTP 404.
     */
    Object getFoodByBarcode(OnGetFoodByBarcodeListener listener, String barcode);

    /**
     * The whole food (servings, category, detailed nutrients) of a food that a list gave.
     */
    Object getFood(OnGetFoodByBarcodeListener listener, long foodId);

    /**
     * The kinds of food the server defines, in the user's language.
     */
    Object getFoodTypes(OnGetFoodTypesListener listener);

    Object setDietParams(OnSetDietParamsListener listener, DietParams dietParams);

    /**
     * The user starts following the nutrition plan.
     */
    Object addNutritionPlan(OnAddNutritionPlanListener listener, long nutritionPlanId);

    Object updateNutritionPlan(OnUpdateNutritionPlanListener listener, long nutritionPlanId, ContentState state);

    Object deleteNutritionPlan(OnDeleteNutritionPlanListener listener, long nutritionPlanId);

    Object addFavoriteRecipe(OnSetFavoriteRecipeListener listener, long recipeId);

    Object removeFavoriteRecipe(OnSetFavoriteRecipeListener listener, long recipeId);

    /**
     * The whole recipe (ingredients, steps, nutrients) of a recipe that a list gave.
     */
    Object getRecipe(OnGetRecipeListener listener, long recipeId);

    /**
     * Deletes a recipe the user made.
     */
    Object deleteRecipe(OnDeleteRecipeListener listener, long recipeId);

    Object reportFood(OnReportFoodListener listener, long foodId, FoodReport report);

    /**
     * Adds a food the user made (from the food wizard); the answer is the food as saved.
     */
    Object createFood(OnGetFoodByBarcodeListener listener, Food food);

    /**
     * The meals of the logged user's nutrition diary on date (server format); an empty url asks
     * for the first page.
     */
    Object getDiaryMeals(OnGetDiaryMealsListener listener, String date, String url);

    /**
     * Adds nbOfServings servings of a food to the diary meal of mealType on date (server format);
     * the answer is that meal.
     *
     * @param serving the serving measured, or null for the food's own serving
     */
    Object addFoodToDiary(OnAddToDiaryListener listener, String date, MealType mealType, long foodId, Serving serving,
                          String nbOfServings);

    /**
     * Adds the foods of a saved meal to the diary meal of mealType on date (server format); the
     * answer is that diary meal.
     */
    Object addMealToDiary(OnAddToDiaryListener listener, String date, MealType mealType, long mealId);

    /**
     * Adds nbOfServings servings of a recipe to the diary meal of mealType on date (server format);
     * the answer is that meal.
     */
    Object addRecipeToDiary(OnAddToDiaryListener listener, String date, MealType mealType, long recipeId, String nbOfServings);

    /**
     * Marks a food, recipe or note of a diary meal as eaten or not.
     *
     * @param itemsName "foods", "recipes" or "notes": the list of the meal that holds the item
     */
    Object setDiaryItemConsumed(OnSetDiaryItemConsumedListener listener, long mealId, String itemsName, long itemId,
                                boolean consumed);

    /**
     * Takes a food out of a diary meal.
     *
     * @param diaryFoodId the id of the meal's entry, not of the food
     */
    Object removeFoodFromDiary(OnRemoveFromDiaryListener listener, long mealId, long diaryFoodId);

    interface OnRemoveFromDiaryListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnSetDiaryItemConsumedListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnAddToDiaryListener {

        void onResult(DiaryMeal data);

        void onFailure(GenericException exception);

    }

    interface OnGetDiaryMealsListener {

        void onResult(@NonNull Pagination pagination, DiaryMealsList data);

        void onFailure(GenericException exception);

    }

    interface OnReportFoodListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnGetFoodTypesListener {

        void onResult(FoodTypesList data);

        void onFailure(GenericException exception);

    }

    interface OnGetFoodByBarcodeListener {

        void onResult(Food data);

        void onFailure(GenericException exception);

    }

    interface OnSetDietParamsListener {

        void onResult(DietParams data);

        void onFailure(GenericException exception);

    }

    interface OnAddNutritionPlanListener {

        void onResult(NutritionPlan data);

        void onFailure(GenericException exception);

    }

    interface OnUpdateNutritionPlanListener {

        void onResult(NutritionPlan data);

        void onFailure(GenericException exception);

    }

    interface OnDeleteNutritionPlanListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnGetRecipeListener {

        void onResult(Recipe data);

        void onFailure(GenericException exception);

    }

    interface OnDeleteRecipeListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnSetFavoriteRecipeListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

}
