package com.nornetia.ui.statistics.muscle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.statistic.MuscleStats;
import com.nornetia.model.user.User;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemStatsMuscleAdapter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import java.util.List;

/**
 * How a user's training is spread over the muscles.
 */
public class StatisticMusclesListFragment extends BaseListFragment<MuscleStats> {

    private static final String TAG = LogUtils.makeLogTag(StatisticMusclesListFragment.class);
    public static final String NAME = "StatisticMusclesListFragment";

    private static final String BUNDLE_KEY_USER_ID = "user_id";

    private long mUserId;
    private ItemStatsMuscleAdapter mAdapter;

    public static Bundle createBundle(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_USER_ID, userId);
        return createBundle(bundle, false);
    }

    public static StatisticMusclesListFragment newInstance(Bundle args) {
        StatisticMusclesListFragment fragment = new StatisticMusclesListFragment();
        fragment.setArguments(args != null ? args : createBundle(User.getLoggedUser().id));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mUserId = getArguments().getLong(BUNDLE_KEY_USER_ID, User.getLoggedUser().id);
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ItemStatsMuscleAdapter(mUniqueId, getContext(), mDataList, User.getLoggedUserGender());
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
        String url = !TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : NetworkUtils.getBaseServerUrl("users", mUserId, "statistics", "muscles");
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getDataList(new RestApiBrowse.OnGetDataListListener<MuscleStats>() {
            @Override
            public void onResult(Pagination pagination, DataList<MuscleStats> data) {
                if (isAdded()) {
                    treatResponse(pagination, data);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to get the muscles statistics " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, url, new TypeToken<DataList<MuscleStats>>() { }.getType());
    }
}
