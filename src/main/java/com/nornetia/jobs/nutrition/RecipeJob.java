/*
 * Sends one favorite change for a recipe to the nutrition REST API. The factory copies the
 * recipe's id and flag, and the job waits for network. onRunTreatment then calls the add or remove
 * endpoint according to the copied flag. The answer is only logged and no event is posted;
 * failures go to the base class's treatFailedException.
 */
package com.nornetia.jobs.nutrition;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.recipe.RecipePreview;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

/**
 * Adds a recipe to the user's favorites or removes it, as its favorite flag now says.
 */
public class RecipeJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(RecipeJob.class);

    private static final int PRIORITY = 1000;

    private final long mRecipeId;
    /**
     * Primitive copies taken when the job is built, so a later flip of the preview's flag does not
     * change what this job sends.
     */
    private final boolean mIsFavorite;

    /**
     * The screen flips the recipe's favorite flag first; the job sends the new state.
     */
    public static RecipeJob setFavoriteRecipe(RecipePreview recipe) {
        return new RecipeJob(recipe.id, recipe.isFavorite);
    }

    private RecipeJob(long recipeId, boolean isFavorite) {
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mRecipeId = recipeId;
        mIsFavorite = isFavorite;
    }

    @Override
    protected void onRunTreatment() {
        RestApiNutrition.OnSetFavoriteRecipeListener listener = new RestApiNutrition.OnSetFavoriteRecipeListener() {
            @Override
            public void onResult(RestApiBase.ResultCode code) {
                LogUtils.LOGD(TAG, "Favorite recipe " + mIsFavorite + " answered " + code + " #" + mRecipeId);
            }

            @Override
            public void onFailure(GenericException exception) {
                LogUtils.LOGE(TAG, "Failed to set favorite recipe #" + mRecipeId, exception);
                treatFailedException(exception);
            }
        };
        // The copied flag picks the endpoint: true calls addFavoriteRecipe, false calls
        // removeFavoriteRecipe, both with the same listener.
        if (mIsFavorite) {
            getWebServicesModule().provideRestApiNutrition().addFavoriteRecipe(listener, mRecipeId);
        } else {
            getWebServicesModule().provideRestApiNutrition().removeFavoriteRecipe(listener, mRecipeId);
        }
    }

    @Override
    protected String getOnCancelMessage() {
        return TAG + " favorite=" + mIsFavorite + " #" + mRecipeId;
    }
}
