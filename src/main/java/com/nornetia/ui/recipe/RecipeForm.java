package com.nornetia.ui.recipe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.nutrition.RecipeJob;
import com.nornetia.model.recipe.Recipe;
import com.nornetia.model.recipe.RecipePreview;
import com.nornetia.ui.form.ContentPreviewForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericItemsListFragment;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

/**
 * A recipe: servings, energy, steps and nutritive values, with its author. It can be kept as a
 * favorite.
 */
public class RecipeForm extends ContentPreviewForm {

    public static final String NAME = "RecipeForm";

    private static final String BUNDLE_KEY_RECIPE = "recipe";
    private static final String BUNDLE_KEY_IS_FULL = "is_full_recipe";
    private static final String BUNDLE_KEY_WITH_FAVORITE = "with_favorite";

    private RecipePreview mRecipe;
    private boolean mWithFavorite;

    /**
     * @param withFavorite the recipe can be added to (or removed from) the favorites.
     */
    public static Bundle createBundle(RecipePreview recipe, boolean withFavorite, long notificationId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_KEY_IS_FULL, recipe instanceof Recipe);
        bundle.putByteArray(BUNDLE_KEY_RECIPE, recipe instanceof Recipe ? ParcelableUtils.marshall((Recipe) recipe) : ParcelableUtils.marshall(recipe));
        bundle.putBoolean(BUNDLE_KEY_WITH_FAVORITE, withFavorite);
        bundle.putLong("notif_id", notificationId);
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
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        startDataLoading();
    }

    @Override
    protected void startDataLoading() {
        refresh();
    }

    @Override
    protected void refreshContent() {
        showImages(mRecipe.images);
        showTitle(mRecipe.name);
        showSubTitle(!TextUtils.isEmpty(mRecipe.energy) ? mRecipe.energy + " kcal" : null);
        if (mRecipe instanceof Recipe) {
            Recipe recipe = (Recipe) mRecipe;
            StringBuilder text = new StringBuilder(recipe.description != null ? recipe.description : "");
            if (recipe.steps != null) {
                for (int i = 0; i < recipe.steps.size(); i++) {
                    text.append(text.length() > 0 ? "\n" : "").append(i + 1).append(". ").append(recipe.steps.get(i));
                }
            }
            showDescription(text.toString());
            showNutrients(recipe.nutrients);
        } else {
            showDescription(null);
            showNutrients(null);
        }
        showAuthor(mRecipe.author);
    }

    /**
     * The recipes like this one (ALTERNATIVE_RECIPE lists them).
     */
    @Override
    protected void setBottomBarButtons() {
        clearBottomBarButtons();
        setBottomBarButton(R.id.bottom_bar_generic_button, getString(R.string.browse_by_alternative), v -> {
            if (mMultiClicksFilter.isClickEnable()) {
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

    @Override
    protected boolean isFavoriteItemMenuEnable() {
        return mWithFavorite;
    }

    @Override
    protected boolean isFavoriteItem() {
        return mRecipe.isFavorite;
    }

    @Override
    protected void setFavoriteItem() {
        mRecipe.isFavorite = !mRecipe.isFavorite;
        MyApplication.getInstance().getJobManager().addJobInBackground(RecipeJob.setFavoriteRecipe(mRecipe));
    }
}
