package com.nornetia.ui.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * One user's statistics of one kind, read page by page from users/{id}/statistics/{kind}.
 */
public abstract class BaseUserStatisticsListFragment<T> extends BaseListFragment<T> {

    private static final String TAG = LogUtils.makeLogTag(BaseUserStatisticsListFragment.class);

    private static final String BUNDLE_KEY_USER_ID = "user_id";

    // The last segment of the statistics url ("exercises", "muscles") and the type its answer is parsed as.
    private final String mKind;
    private final Type mDataListType;
    private long mUserId;
    private RecyclerView.Adapter<?> mAdapter;

    protected BaseUserStatisticsListFragment(String kind, Type dataListType) {
        mKind = kind;
        mDataListType = dataListType;
    }

    public static Bundle createBundle(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_USER_ID, userId);
        return createBundle(bundle, false);
    }

    // Called once the view exists, so mUniqueId and mDataList are set.
    protected abstract RecyclerView.Adapter<?> createAdapter();

    // The user whose statistics are shown when the arguments name none.
    protected long getDefaultUserId() {
        return -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mUserId = getArguments().getLong(BUNDLE_KEY_USER_ID, getDefaultUserId());
        super.onViewCreated(view, savedInstanceState);
        mAdapter = createAdapter();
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
        String url = !TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : NetworkUtils.getBaseServerUrl("users", mUserId, "statistics", mKind);
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getDataList(new RestApiBrowse.OnGetDataListListener<T>() {
            @Override
            public void onResult(Pagination pagination, DataList<T> data) {
                if (isAdded()) {
                    treatResponse(pagination, data);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to get the " + mKind + " statistics " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, url, mDataListType);
    }
}
