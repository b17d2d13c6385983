package com.nornetia.ui.exercise;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisesContext;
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
 * The exercises the user created; the empty state offers to create one.
 */
public class BrowseExercisesListByMineFragment extends BaseBrowseExercisesListFragment {

    private static final String TAG = LogUtils.makeLogTag(BrowseExercisesListByMineFragment.class);

    public static BaseBrowseExercisesListFragment newInstance(int position, ExercisesContext exercisesContext) {
        return BaseBrowseExercisesListFragment.newInstance(new BrowseExercisesListByMineFragment(), position, exercisesContext);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDataListWithDelay();
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        cancelPendingGetRequest();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getMineExercisesList(new RestApiBrowse.OnGetExercisesListListener() {
            @Override
            public void onResult(Pagination pagination, ExercisesList list) {
                if (isAdded()) {
                    LOGD(TAG, "Successful to getMineExercisesList()");
                    treatResponse(pagination, list);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LOGE(TAG, "Failed to getMineExercisesList() " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, nextPageUrl, parameters, query);
    }
}
