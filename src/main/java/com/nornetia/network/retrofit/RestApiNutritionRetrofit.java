/*
 * Maps each nutrition request onto RestApiNutritionMapping, hands the call to a base-class
 * response handler and returns that call so the caller can cancel it. Diary work, food reports and
 * creation, single food and recipe fetches and recipe deletion go through onAsyncResponse; the
 * barcode lookup, food types, diet settings, plan and favorite-recipe requests use onSyncResponse.
 * Bodies for diary entries, the consumed flag and plan state are assembled here as maps, the three
 * add-to-diary variants sharing one builder and one sender. Answers without a body become
 * ResultCode.SUCCESS, both failure kinds GenericException, and only the diary list forwards
 * pagination.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;

import com.nornetia.model.ContentState;
import com.nornetia.model.StatusError;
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
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiNutrition. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiNutritionRetrofit extends RestApiBaseRetrofit implements RestApiNutrition {

    /**
     * One field per operation, except that adding and removing a favorite recipe share
     * mOnSetFavoriteRecipeListener, and createFood keeps no field at all.
     */
    private OnGetDiaryMealsListener mOnGetDiaryMealsListener;
    private OnAddToDiaryListener mOnAddToDiaryListener;
    private OnSetDiaryItemConsumedListener mOnSetDiaryItemConsumedListener;
    private OnRemoveFromDiaryListener mOnRemoveFromDiaryListener;
    private OnReportFoodListener mOnReportFoodListener;
    private OnGetFoodByBarcodeListener mOnGetFoodByBarcodeListener;
    /**
     * Has the barcode listener type but is kept apart from mOnGetFoodByBarcodeListener, so a
     * pending id lookup and a pending barcode lookup each keep their own listener.
     */
    private OnGetFoodByBarcodeListener mOnGetFoodListener;
    private OnGetFoodTypesListener mOnGetFoodTypesListener;
    private OnSetDietParamsListener mOnSetDietParamsListener;
    private OnAddNutritionPlanListener mOnAddNutritionPlanListener;
    private OnUpdateNutritionPlanListener mOnUpdateNutritionPlanListener;
    private OnDeleteNutritionPlanListener mOnDeleteNutritionPlanListener;
    /**
     * Shared by addFavoriteRecipe and removeFavoriteRecipe: while the two overlap, whichever was
     * called last receives the answers of both.
     */
    private OnSetFavoriteRecipeListener mOnSetFavoriteRecipeListener;
    private OnGetRecipeListener mOnGetRecipeListener;
    private OnDeleteRecipeListener mOnDeleteRecipeListener;

    public RestApiNutritionRetrofit(RestCore restCore) {
        super(restCore);
    }

    /**
     * Sends a PATCH whose body holds the single key is_consumed; itemsName chooses the item kind
     * segment of the path and is passed through unchanged.
     */
    @Override
    public Call setDiaryItemConsumed(OnSetDiaryItemConsumedListener listener, long mealId, String itemsName, long itemId,
                                     boolean consumed) {
        // Stored before the call is built, since the callbacks read this field rather than the
        // argument.
        mOnSetDiaryItemConsumedListener = listener;

        Map<String, Object> body = new HashMap<>();
        body.put("is_consumed", consumed);
        final Call<Void> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .setDiaryItemConsumed(mealId, itemsName, itemId, body);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                // Once the returned call is cancelled, none of the three callbacks tells the
                // listener anything, the rule every method in this class follows.
                if (!call.isCanceled()) {
                    mOnSetDiaryItemConsumedListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                // A failure answer keeps its status code and StatusError inside the
                // GenericException, while a throwable is wrapped alone; the listener gets one
                // onFailure for both.
                if (!call.isCanceled()) {
                    mOnSetDiaryItemConsumedListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSetDiaryItemConsumedListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Both the meal id and the diary food id go into the path, and the bodiless success is
     * reported as ResultCode.SUCCESS.
     */
    @Override
    public Call removeFoodFromDiary(OnRemoveFromDiaryListener listener, long mealId, long diaryFoodId) {
        mOnRemoveFromDiaryListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .removeFoodFromDiary(mealId, diaryFoodId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnRemoveFromDiaryListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnRemoveFromDiaryListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnRemoveFromDiaryListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Builds the food variant of the add-to-diary body and leaves optional keys out instead of
     * sending them empty. For example, serving null and nbOfServings "1.5" give date, meal_type,
     * food_id and nb_of_servings, with no serving_id.
     */
    @Override
    public Call addFoodToDiary(OnAddToDiaryListener listener, String date, MealType mealType, long foodId, Serving serving,
                               String nbOfServings) {
        Map<String, Object> body = createAddToDiaryBody(date, mealType);
        body.put("food_id", foodId);
        if (serving != null) {
            body.put("serving_id", serving.getId());
        }
        // nbOfServings stays a string and is sent exactly as given; null or empty drops the key.
        if (!TextUtils.isEmpty(nbOfServings)) {
            body.put("nb_of_servings", nbOfServings);
        }
        return addToDiary(listener, body);
    }

    /**
     * A saved meal is added by its id alone; no serving keys go with it.
     */
    @Override
    public Call addMealToDiary(OnAddToDiaryListener listener, String date, MealType mealType, long mealId) {
        Map<String, Object> body = createAddToDiaryBody(date, mealType);
        body.put("meal_id", mealId);
        return addToDiary(listener, body);
    }

    /**
     * Like the food variant without a serving: recipe_id plus an optional nb_of_servings.
     */
    @Override
    public Call addRecipeToDiary(OnAddToDiaryListener listener, String date, MealType mealType, long recipeId, String nbOfServings) {
        Map<String, Object> body = createAddToDiaryBody(date, mealType);
        body.put("recipe_id", recipeId);
        if (!TextUtils.isEmpty(nbOfServings)) {
            body.put("nb_of_servings", nbOfServings);
        }
        return addToDiary(listener, body);
    }

    /**
     * Every add-to-diary body starts with these two keys; a null mealType throws
     * NullPointerException on getValue, while a null date is stored as a null value because
     * HashMap accepts it.
     */
    private static Map<String, Object> createAddToDiaryBody(String date, MealType mealType) {
        Map<String, Object> body = new HashMap<>();
        body.put("date", date);
        body.put("meal_type", mealType.getValue());
        return body;
    }

    /**
     * Common sender for the three add variants, all of which store into mOnAddToDiaryListener, so
     * food, meal and recipe adds in flight together answer to the listener of the last one
     * started. The server's DiaryMeal is passed on as the result.
     */
    private Call addToDiary(OnAddToDiaryListener listener, Map<String, Object> body) {
        mOnAddToDiaryListener = listener;

        final Call<DiaryMeal> call = mRestCore.getClient().create(RestApiNutritionMapping.class).addToDiary(body);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<DiaryMeal>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, DiaryMeal data) {
                if (!call.isCanceled()) {
                    mOnAddToDiaryListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnAddToDiaryListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnAddToDiaryListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The date is used only when url is null or empty, and then becomes a parameter on the default
     * diary meals address; a non-empty url is sent as is and the date argument is ignored.
     */
    @Override
    public Call getDiaryMeals(OnGetDiaryMealsListener listener, String date, String url) {
        mOnGetDiaryMealsListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.formatUrlParameters(NetworkUtils.getBaseServerUrl("users", "me", "diary", "meals"), "date", date);
        }

        final Call<DiaryMealsList> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .getDiaryMeals(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<DiaryMealsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, DiaryMealsList data) {
                if (!call.isCanceled()) {
                    // Besides the meals, the pagination from the handler is forwarded; no other
                    // method in this class does so.
                    mOnGetDiaryMealsListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetDiaryMealsListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetDiaryMealsListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The report object goes as the POST body to the food's reports path, and the bodiless success
     * maps to ResultCode.SUCCESS.
     */
    @Override
    public Call reportFood(OnReportFoodListener listener, long foodId, FoodReport report) {
        mOnReportFoodListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .reportFood(foodId, report);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnReportFoodListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnReportFoodListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnReportFoodListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Asked by a screen, so answered on the main thread.
     */
    @Override
    public Call createFood(final OnGetFoodByBarcodeListener listener, Food food) {
        // The listener is read from the final parameter instead of a field, so overlapping
        // creations each report to their own caller; the created Food comes back through the
        // barcode listener type.
        final Call<Food> call = mRestCore.getClient().create(RestApiNutritionMapping.class).createFood(food);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Food>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Food data) {
                if (!call.isCanceled()) {
                    listener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    listener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    listener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Stores the barcode listener and then runs the lookup through onSyncResponse, placing the
     * barcode text in the path untouched.
     */
    @Override
    public Call getFoodByBarcode(OnGetFoodByBarcodeListener listener, String barcode) {
        mOnGetFoodByBarcodeListener = listener;

        final Call<Food> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .getFoodByBarcode(barcode);

        // No other method in this class hands its call to saveNetworkGetRequest, and here it
        // happens before onSyncResponse processes the call.
        saveNetworkGetRequest(call);
        onSyncResponse(call, new ResponseInterface<Food>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Food data) {
                if (!call.isCanceled()) {
                    mOnGetFoodByBarcodeListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetFoodByBarcodeListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetFoodByBarcodeListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Fetches a food by id through onAsyncResponse, unlike the barcode lookup, and reports through
     * mOnGetFoodListener.
     */
    @Override
    public Call getFood(OnGetFoodByBarcodeListener listener, long foodId) {
        mOnGetFoodListener = listener;

        final Call<Food> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .getFood(foodId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Food>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Food data) {
                if (!call.isCanceled()) {
                    mOnGetFoodListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetFoodListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetFoodListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Takes no input, and the decoded FoodTypesList goes straight to the listener.
     */
    @Override
    public Call getFoodTypes(OnGetFoodTypesListener listener) {
        mOnGetFoodTypesListener = listener;

        final Call<FoodTypesList> call = mRestCore.getClient().create(RestApiNutritionMapping.class).getFoodTypes();

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<FoodTypesList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, FoodTypesList data) {
                if (!call.isCanceled()) {
                    mOnGetFoodTypesListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetFoodTypesListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetFoodTypesListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The listener gets the DietParams returned by the PATCH, not the object that was sent.
     */
    @Override
    public Call setDietParams(OnSetDietParamsListener listener, DietParams dietParams) {
        mOnSetDietParamsListener = listener;

        final Call<DietParams> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .setDietParams(dietParams);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<DietParams>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, DietParams data) {
                if (!call.isCanceled()) {
                    mOnSetDietParamsListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnSetDietParamsListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSetDietParamsListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * PUT with no body adds the plan by id, and the server's NutritionPlan comes back through the
     * listener.
     */
    @Override
    public Call addNutritionPlan(OnAddNutritionPlanListener listener, long nutritionPlanId) {
        mOnAddNutritionPlanListener = listener;

        final Call<NutritionPlan> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .addNutritionPlan(nutritionPlanId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<NutritionPlan>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, NutritionPlan data) {
                if (!call.isCanceled()) {
                    mOnAddNutritionPlanListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnAddNutritionPlanListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnAddNutritionPlanListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call updateNutritionPlan(OnUpdateNutritionPlanListener listener, long nutritionPlanId, ContentState state) {
        mOnUpdateNutritionPlanListener = listener;

        // The only change sent is the plan's state, as the ContentState object under the key
        // state; the updated NutritionPlan is returned.
        Map<String, Object> body = new HashMap<>();
        body.put("state", state);

        final Call<NutritionPlan> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .updateNutritionPlan(nutritionPlanId, body);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<NutritionPlan>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, NutritionPlan data) {
                if (!call.isCanceled()) {
                    mOnUpdateNutritionPlanListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnUpdateNutritionPlanListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnUpdateNutritionPlanListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Deleting a plan has no answer body, so success is reported as ResultCode.SUCCESS.
     */
    @Override
    public Call deleteNutritionPlan(OnDeleteNutritionPlanListener listener, long nutritionPlanId) {
        mOnDeleteNutritionPlanListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .deleteNutritionPlan(nutritionPlanId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnDeleteNutritionPlanListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnDeleteNutritionPlanListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnDeleteNutritionPlanListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * PUT through onSyncResponse; see mOnSetFavoriteRecipeListener for how it shares its listener
     * with the removal.
     */
    @Override
    public Call addFavoriteRecipe(OnSetFavoriteRecipeListener listener, long recipeId) {
        mOnSetFavoriteRecipeListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .addFavoriteRecipe(recipeId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnSetFavoriteRecipeListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnSetFavoriteRecipeListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSetFavoriteRecipeListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Overwrites the listener that a pending addFavoriteRecipe also reads.
     */
    @Override
    public Call removeFavoriteRecipe(OnSetFavoriteRecipeListener listener, long recipeId) {
        mOnSetFavoriteRecipeListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .removeFavoriteRecipe(recipeId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnSetFavoriteRecipeListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnSetFavoriteRecipeListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSetFavoriteRecipeListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Fetches the recipe through onAsyncResponse and passes the decoded Recipe on unchanged.
     */
    @Override
    public Call getRecipe(OnGetRecipeListener listener, long recipeId) {
        mOnGetRecipeListener = listener;

        final Call<Recipe> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .getRecipe(recipeId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Recipe>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Recipe data) {
                if (!call.isCanceled()) {
                    mOnGetRecipeListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetRecipeListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetRecipeListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Unlike getRecipe, this DELETE has no answer body, so the listener only gets
     * ResultCode.SUCCESS.
     */
    @Override
    public Call deleteRecipe(OnDeleteRecipeListener listener, long recipeId) {
        mOnDeleteRecipeListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiNutritionMapping.class)
                .deleteRecipe(recipeId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnDeleteRecipeListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnDeleteRecipeListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnDeleteRecipeListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }
}
