/*
 * Declares the nutrition endpoints as Retrofit request methods covering food lookup, creation and
 * reports, the user's diary and diet, nutrition plans and recipes. Each returns an unexecuted
 * Call, and Call<Void> marks endpoints whose answer body is not used. Bodies are either model
 * objects or maps whose keys the caller chooses, and the diary list takes a full URL.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.food.Food;
import com.nornetia.model.food.FoodReport;
import com.nornetia.model.food.FoodTypesList;
import com.nornetia.model.nutrition.DiaryMeal;
import com.nornetia.model.nutrition.DiaryMealsList;
import com.nornetia.model.nutrition.DietParams;
import com.nornetia.model.nutritionplan.NutritionPlan;
import com.nornetia.model.recipe.Recipe;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Call management of the nutrition API through retrofit.
 */
/* package */ interface RestApiNutritionMapping {

    @POST("nutritions/foods/{id}/reports")
    Call<Void> reportFood(@Path("id") long foodId, @Body FoodReport report);

    @POST("nutritions/foods")
    Call<Food> createFood(@Body Food food);

    @GET
    Call<DiaryMealsList> getDiaryMeals(@Url String url);

    /**
     * The body names the day ("date"), the meal ("meal_type") and what goes in: a food
     * ("food_id", with "serving_id" and "nb_of_servings"), the foods of a saved meal ("meal_id") or
     * a recipe ("recipe_id", with "nb_of_servings").
     */
    @POST("users/me/diary/foods")
    Call<DiaryMeal> addToDiary(@Body Map<String, Object> body);

    /**
     * itemsName fills the {items} segment as given; Retrofit percent-encodes path values by
     * default, so a value holding a slash cannot add segments.
     */
    @PATCH("users/me/diary/meals/{meal_id}/{items}/{id}")
    Call<Void> setDiaryItemConsumed(@Path("meal_id") long mealId, @Path("items") String itemsName, @Path("id") long itemId,
                                    @Body Map<String, Object> body);

    @DELETE("users/me/diary/meals/{meal_id}/foods/{id}")
    Call<Void> removeFoodFromDiary(@Path("meal_id") long mealId, @Path("id") long diaryFoodId);

    /**
     * The barcode goes into the path as a string, so its characters, leading zeros included, are
     * kept.
     */
    @GET("nutritions/foods/barcodes/{barcode}")
    Call<Food> getFoodByBarcode(@Path("barcode") String barcode);

    @GET("nutritions/foods/{id}")
    Call<Food> getFood(@Path("id") long foodId);

    @GET("nutritions/foods/types")
    Call<FoodTypesList> getFoodTypes();

    @PATCH("users/me/diet")
    Call<DietParams> setDietParams(@Body DietParams dietParams);

    /**
     * One plan path takes PUT to add a plan, PATCH with a map to change it and DELETE to remove
     * it; add and change answer with a NutritionPlan.
     */
    @PUT("users/me/nutritions/plans/{id}")
    Call<NutritionPlan> addNutritionPlan(@Path("id") long nutritionPlanId);

    @PATCH("users/me/nutritions/plans/{id}")
    Call<NutritionPlan> updateNutritionPlan(@Path("id") long nutritionPlanId, @Body Map<String, Object> body);

    @DELETE("users/me/nutritions/plans/{id}")
    Call<Void> deleteNutritionPlan(@Path("id") long nutritionPlanId);

    @PUT("users/me/favorites/recipes/{id}")
    Call<Void> addFavoriteRecipe(@Path("id") long recipeId);

    @DELETE("users/me/favorites/recipes/{id}")
    Call<Void> removeFavoriteRecipe(@Path("id") long recipeId);

    @GET("nutritions/recipes/{id}")
    Call<Recipe> getRecipe(@Path("id") long recipeId);

    @DELETE("nutritions/recipes/{id}")
    Call<Void> deleteRecipe(@Path("id") long recipeId);

}
