package com.nornetia.ui.statistics.exercise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.statistic.ExerciseStats;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemStatsExerciseAdapter;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

/**
 * The exercises a user did, with how much and how often: the user's statistics by exercise.
 */
public class StatisticExercisesListFragment extends BaseListFragment<ExerciseStats> implements ItemStatsExerciseAdapter.ItemStatsExerciseListener {

    private static final String TAG = LogUtils.makeLogTag(StatisticExercisesListFragment.class);
    public static final String NAME = "StatisticExercisesListFragment";

    private static final String BUNDLE_KEY_USER_ID = "user_id";

    private long mUserId;
    private ItemStatsExerciseAdapter mAdapter;

    public static Bundle createBundle(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_USER_ID, userId);
        return createBundle(bundle, false);
    }

    public static StatisticExercisesListFragment newInstance(Bundle args) {
        StatisticExercisesListFragment fragment = new StatisticExercisesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mUserId = getArguments().getLong(BUNDLE_KEY_USER_ID, -1);
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ItemStatsExerciseAdapter(mUniqueId, getContext(), mDataList, this);
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mAdapter);
        loadDataListWithDelay();
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        cancelPendingGetRequest();
        String url = !TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : NetworkUtils.getBaseServerUrl("users", mUserId, "statistics", "exercises");
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getDataList(new RestApiBrowse.OnGetDataListListener<ExerciseStats>() {
            @Override
            public void onResult(Pagination pagination, DataList<ExerciseStats> data) {
                if (isAdded()) {
                    treatResponse(pagination, data);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to get the exercises statistics " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, url, new TypeToken<DataList<ExerciseStats>>() { }.getType());
    }

    @Override
    public void onShowExercise(ExercisePreview exercisePreview) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE, ExerciseForm.createBundle(exercisePreview)));
        }
    }

    /**
     * The records of the exercise are on its screen.
     */
    @Override
    public void onShowStatsClick(ExerciseStats exerciseStats) {
        onShowExercise(exerciseStats);
    }
}
