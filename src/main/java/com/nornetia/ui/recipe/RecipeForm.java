/*
 * Shows one recipe, given as a RecipePreview or a full Recipe marshalled into the arguments,
 * together with a favorite flag and, optionally, the day and meal it is opened for. onViewCreated
 * unpacks these, then startDataLoading either shows a full recipe at once or reads it from the
 * server, refreshing whether the read succeeds or fails. refreshContent always shows the preview's
 * parts, and shows the description, ingredients, steps and nutrients only once mRecipe is a full
 * Recipe. When both a meal date and a meal type are set, a serving picker and an Add button put
 * the chosen number of servings into that meal. The options menu deletes a recipe the user made,
 * and the favorite toggle is saved by a background job.
 */
package com.nornetia.ui.recipe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.nutrition.RecipeJob;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.recipe.Recipe;
import com.nornetia.model.recipe.RecipePreview;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.dialog.RecipeDialogFragment;
import com.nornetia.ui.form.ContentPreviewForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericItemsListFragment;
import com.nornetia.ui.widget.slice.SliceIngredients;
import com.nornetia.ui.widget.slice.SliceRecipePreparation;
import com.nornetia.ui.widget.slice.SliceServing;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

/**
 * A recipe: servings, energy, ingredients, steps and nutritive values, with its author. It can be
 * kept as a favorite; opened for a meal of a day, it goes into that meal.
 */
public class RecipeForm extends ContentPreviewForm {

    public static final String NAME = "RecipeForm";
    private static final String TAG = LogUtils.makeLogTag(RecipeForm.class);

    private static final String BUNDLE_KEY_RECIPE = "recipe";
    private static final String BUNDLE_KEY_IS_FULL = "is_full_recipe";
    private static final String BUNDLE_KEY_WITH_FAVORITE = "with_favorite";
    private static final String BUNDLE_KEY_MEAL_DATE = "meal_date";
    private static final String BUNDLE_KEY_MEAL_TYPE = "meal_type";

    /**
     * Holds either a RecipePreview or a full Recipe; several steps test instanceof Recipe to know
     * which parts exist.
     */
    private RecipePreview mRecipe;
    private boolean mWithFavorite;
    /**
     * The day in server format; together with mMealType it decides canAddToDiary.
     */
    private String mMealDate;
    /**
     * Null unless the arguments held a meal type; the meal dialog can change it afterwards.
     */
    private MealType mMealType;
    /**
     * How many servings of the recipe go into the meal.
     */
    private String mNbOfServings = "1";
    /**
     * These slice views are bound in bindChildForm from recipe_form, and refreshContent and
     * showServing use them.
     */
    private SliceServing mServingView;
    private SliceIngredients mIngredientsView;
    private SliceRecipePreparation mPreparationView;

    /**
     * @param withFavorite the recipe can be added to (or removed from) the favorites.
     */
    public static Bundle createBundle(RecipePreview recipe, boolean withFavorite, long notificationId) {
        Bundle bundle = new Bundle();
        // IS_FULL records which class was marshalled, because the bytes alone don't tell which
        // CREATOR must read them back.
        bundle.putBoolean(BUNDLE_KEY_IS_FULL, recipe instanceof Recipe);
        bundle.putByteArray(BUNDLE_KEY_RECIPE, recipe instanceof Recipe ? ParcelableUtils.marshall((Recipe) recipe) : ParcelableUtils.marshall(recipe));
        bundle.putBoolean(BUNDLE_KEY_WITH_FAVORITE, withFavorite);
        bundle.putLong("notif_id", notificationId);
        return bundle;
    }

    /**
     * The recipe opened for the meal mealType of the day mealDate (server format) goes into it.
     */
    public static Bundle createBundle(RecipePreview recipe, boolean withFavorite, String mealDate, MealType mealType) {
        Bundle bundle = createBundle(recipe, withFavorite, -1L);
        bundle.putString(BUNDLE_KEY_MEAL_DATE, mealDate);
        // Without a meal type the key is left out, so onViewCreated keeps mMealType null and
        // nothing can be added to the diary.
        if (mealType != null) {
            bundle.putInt(BUNDLE_KEY_MEAL_TYPE, mealType.getValue());
        }
        return bundle;
    }

    public static RecipeForm newInstance(Bundle args) {
        RecipeForm fragment = new RecipeForm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        byte[] bytes = args.getByteArray(BUNDLE_KEY_RECIPE);
        mRecipe = args.getBoolean(BUNDLE_KEY_IS_FULL) ? ParcelableUtils.unmarshall(bytes, Recipe.CREATOR) : ParcelableUtils.unmarshall(bytes, RecipePreview.CREATOR);
        mWithFavorite = args.getBoolean(BUNDLE_KEY_WITH_FAVORITE, false);
        mMealDate = args.getString(BUNDLE_KEY_MEAL_DATE);
        // getInt would return 0 for a missing key, so the key is checked first to keep mMealType
        // null.
        if (args.containsKey(BUNDLE_KEY_MEAL_TYPE)) {
            mMealType = MealType.fromInteger(args.getInt(BUNDLE_KEY_MEAL_TYPE));
        }
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // No separate refresh is needed here, because startDataLoading refreshes on each of its
        // paths.
        startDataLoading();
    }

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.recipe_form;
    }

    @Override
    protected void bindChildForm(View rootLayout) {
        super.bindChildForm(rootLayout);
        mServingView = rootLayout.findViewById(R.id.serving);
        mIngredientsView = rootLayout.findViewById(R.id.ingredients);
        mPreparationView = rootLayout.findViewById(R.id.preparation);
    }

    /**
     * A list gives a preview of the recipe: its ingredients and steps come with the whole recipe,
     * read before the page is shown.
     */
    @Override
    protected void startDataLoading() {
        // A full Recipe needs no request; without connectivity the preview is shown as it is.
        if (mRecipe instanceof Recipe || !isConnectivityAvailable()) {
            refresh();
            return;
        }
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNutrition().getRecipe(new RestApiNutrition.OnGetRecipeListener() {
            @Override
            public void onResult(Recipe data) {
                if (isAdded()) {
                    // A null result keeps the preview but still refreshes.
                    if (data != null) {
                        mRecipe = data;
                    }
                    refresh();
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getRecipe() #" + mRecipe.id + " " + exception, exception);
                    // On failure the preview stays on screen and no message is shown; the error is
                    // only logged.
                    refresh();
                }
            }
        }, mRecipe.id);
    }

    @Override
    protected void refreshContent() {
        showImages(mRecipe.images);
        showTitle(mRecipe.name);
        // For example, an energy of 250 gives the subtitle 250 kcal, and an empty energy passes
        // null.
        showSubTitle(!TextUtils.isEmpty(mRecipe.energy) ? mRecipe.energy + " kcal" : null);
        Recipe recipe = mRecipe instanceof Recipe ? (Recipe) mRecipe : null;
        showDescription(recipe != null ? recipe.description : null);
        showIngredients(recipe != null ? recipe.ingredients : null);
        // The steps slice shows only for a full Recipe with at least one step. Its visibility is
        // read back to decide whether to fill it, so recipe is non-null inside that branch.
        mPreparationView.setVisibility(recipe != null && recipe.steps != null && !recipe.steps.isEmpty() ? View.VISIBLE : View.GONE);
        if (mPreparationView.getVisibility() == View.VISIBLE) {
            mPreparationView.setTitle(getString(R.string.recipe_preparation));
            mPreparationView.setText(recipe.steps);
        }
        showNutrients(recipe != null ? recipe.nutrients : null);
        showAuthor(mRecipe.author);
        showServing();
    }

    /**
     * Each ingredient as its serving, then its name.
     */
    private void showIngredients(ArrayList<FoodPreview> ingredients) {
        // An empty list hides the slice just as null does.
        mIngredientsView.setVisibility(ingredients != null && !ingredients.isEmpty() ? View.VISIBLE : View.GONE);
        if (ingredients == null || ingredients.isEmpty()) {
            return;
        }
        ArrayList<String> entries = new ArrayList<>();
        for (FoodPreview ingredient : ingredients) {
            boolean withServing = ingredient.serving != null && !TextUtils.isEmpty(ingredient.serving.name);
            // For example, a serving named 2 tbsp and the name olive oil give 2 tbsp olive oil;
            // without a serving name the entry is just olive oil.
            entries.add((withServing ? ingredient.serving.name + " " : "") + ingredient.name);
        }
        mIngredientsView.setTitle(getString(R.string.recipe_ingredients));
        // the servings eaten are set below, with the meal
        mIngredientsView.setButtonsVisibility(View.GONE);
        mIngredientsView.setText(entries);
    }

    /**
     * The servings and meal the recipe is added with; only while it can be added.
     */
    private void showServing() {
        mServingView.setVisibility(canAddToDiary() ? View.VISIBLE : View.GONE);
        if (!canAddToDiary()) {
            return;
        }
        mServingView.setValue(mNbOfServings);
        mServingView.setScale(getString(R.string.recipe_servings));
        mServingView.setScaleIconVisibility(View.GONE);
        mServingView.setMealType(mMealType);
        // Each change of the value replaces mNbOfServings, the count that addToDiary sends.
        mServingView.setValueChangedListener(value -> mNbOfServings = value);
        mServingView.setMealTypeClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                // The meal picked in the dialog replaces mMealType and the slice's label; the date
                // stays the same.
                showMealTypesDialog(mealType -> {
                    mMealType = mealType;
                    mServingView.setMealType(mMealType);
                });
            }
        });
    }

    private boolean canAddToDiary() {
        // Both are needed: a date with no meal type, or a type with an empty date, gives false.
        return !TextUtils.isEmpty(mMealDate) && mMealType != null;
    }

    /**
     * Puts the recipe into the meal of the day; once saved, that day of the diary is read again
     * and this screen closes.
     */
    private void addToDiary() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // The bottom buttons are disabled while the request runs, so Add can't send the recipe
        // twice.
        setBottomBarButtonsEnabled(false);
        // The date is captured in a final local that is handed to both the listener and the
        // request.
        final String date = mMealDate;
        // The runnable closes the activity, but only if the fragment is still added when it runs.
        getWebServicesModule().provideRestApiNutrition().addRecipeToDiary(createAddToDiaryListener(date, mRecipe.id, () -> {
            if (isAdded()) {
                getActivity().finish();
            }
        }), date, mMealType, mRecipe.id, mNbOfServings);
    }

    /**
     * The recipes like this one (ALTERNATIVE_RECIPE lists them).
     */
    @Override
    protected void setBottomBarButtons() {
        clearBottomBarButtons();
        // Add appears only while canAddToDiary holds; the alternatives button is set in every
        // case.
        if (canAddToDiary()) {
            setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.add), v -> addToDiary());
        }
        setBottomBarButton(R.id.bottom_bar_generic2_button, getString(R.string.browse_by_alternative), v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                // The alternatives list url is built from the segments nutritions, recipes, the
                // recipe id and alternatives, and the list is titled with the recipe name.
                UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.ALTERNATIVE_RECIPE,
                        GenericItemsListFragment.createBundle(NetworkUtils.getBaseServerUrl("nutritions", "recipes", mRecipe.id, "alternatives"), null),
                        mRecipe.name, null));
            }
        });
        refreshBottomBarVisibility();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_recipe_form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Only a recipe the user made has actions (delete).
     */
    @Override
    protected boolean isOptionsItemMenuEnable() {
        // A null mRecipe also hides the options item.
        return mRecipe != null && mRecipe.isMine();
    }

    @Override
    protected void openOptionsBottomSheet() {
        // The delete dialog needs a full Recipe; while only a preview is held, nothing opens.
        if (!(mRecipe instanceof Recipe)) {
            return;
        }
        new RecipeDialogFragment.Builder(getActivity(), (Recipe) mRecipe)
                .setOnActionDialogSelectedListener(choice -> {
                    // Only the DELETE choice is acted on, and only once per filtered tap.
                    if (mMultiClicksFilter.isClickEnable() && RecipeDialogFragment.getAction(choice) == RecipeDialogFragment.Action.DELETE) {
                        deleteRecipe();
                    }
                })
                .create();
    }

    private void deleteRecipe() {
        getWebServicesModule().provideRestApiNutrition().deleteRecipe(new RestApiNutrition.OnDeleteRecipeListener() {
            @Override
            public void onResult(RestApiBase.ResultCode code) {
                if (isAdded()) {
                    // Once the recipe is deleted, the screen closes.
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                // The failure is logged even after the fragment has gone; the message is shown
                // only while it is added.
                LogUtils.LOGE(TAG, "Failed to deleteRecipe() #" + mRecipe.id, exception);
                if (isAdded()) {
                    showTipMessage(exception, null);
                }
            }
        }, mRecipe.id);
    }

    @Override
    protected boolean isFavoriteItemMenuEnable() {
        // Set from the with_favorite argument, which is false when that argument is absent.
        return mWithFavorite;
    }

    @Override
    protected boolean isFavoriteItem() {
        return mRecipe.isFavorite;
    }

    @Override
    protected void setFavoriteItem() {
        // The flag is flipped locally at once, and RecipeJob receives the recipe carrying the new
        // value to save in the background.
        mRecipe.isFavorite = !mRecipe.isFavorite;
        MyApplication.getInstance().getJobManager().addJobInBackground(RecipeJob.setFavoriteRecipe(mRecipe));
    }
}
