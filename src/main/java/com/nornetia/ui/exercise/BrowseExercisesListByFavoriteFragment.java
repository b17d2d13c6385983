/*
 * Favorites tab of the explorer: it reuses the shared tab behaviour and only picks the
 * RestApiBrowse call that returns the user's favorite exercises, with paging, query and muscle and
 * equipment filters supplied by the base tab.
 */
package com.nornetia.ui.exercise;

import com.nornetia.model.exercise.ExercisesContext;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;

import java.util.List;

/**
 * The exercises the user marked as favorite.
 */
public class BrowseExercisesListByFavoriteFragment extends BaseBrowseExercisesTabFragment {

    /**
     * A fresh instance goes through the shared factory of BaseBrowseExercisesListFragment together
     * with the tab position and exercises context.
     */
    public static BaseBrowseExercisesListFragment newInstance(int position, ExercisesContext exercisesContext) {
        return BaseBrowseExercisesListFragment.newInstance(new BrowseExercisesListByFavoriteFragment(), position, exercisesContext);
    }

    @Override
    protected Object requestExercisesList(RestApiBrowse api, RestApiBrowse.OnGetExercisesListListener listener,
                                          String nextPageUrl, List<UrlParameter> parameters, String query) {
        // The returned request object is what the base tab stores and cancels.
        return api.getFavoriteExercisesList(listener, nextPageUrl, parameters, query);
    }
}
