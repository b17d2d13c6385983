package com.nornetia.ui.exercise;

import android.os.Bundle;
import android.view.View;

import com.nornetia.model.exercise.ExercisesList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;

import java.util.List;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

/**
 * A tab of the explorer that loads as soon as it opens, from one of the RestApiBrowse exercise
 * lists that take a cursor, filters and a query.
 */
public abstract class BaseBrowseExercisesTabFragment extends BaseBrowseExercisesListFragment {

    private static final String TAG = LogUtils.makeLogTag(BaseBrowseExercisesTabFragment.class);

    /**
     * Sends the list's own call and returns its pending request.
     */
    protected abstract Object requestExercisesList(RestApiBrowse api, RestApiBrowse.OnGetExercisesListListener listener,
                                                   String nextPageUrl, List<UrlParameter> parameters, String query);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDataListWithDelay();
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        cancelPendingGetRequest();
        mNetworkPendingGetRequest = requestExercisesList(getWebServicesModule().provideRestApiBrowse(), new RestApiBrowse.OnGetExercisesListListener() {
            @Override
            public void onResult(Pagination pagination, ExercisesList list) {
                if (isAdded()) {
                    LOGD(TAG, "Successful to get the exercises of " + getClass().getSimpleName());
                    treatResponse(pagination, list);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LOGE(TAG, "Failed to get the exercises of " + getClass().getSimpleName() + " " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, nextPageUrl, parameters, query);
    }
}
