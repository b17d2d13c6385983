package com.nornetia.ui.widget.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;

import java.lang.reflect.Type;

/**
 * A list in fragment_data_recyclerview whose rows come from one adapter. It is paged and swiped
 * to reload, and loads as soon as it opens unless it waits for a search query.
 */
public abstract class BaseAdapterListFragment<T> extends BaseListFragment<T> {

    private static final String TAG = LogUtils.makeLogTag(BaseAdapterListFragment.class);

    private RecyclerView.Adapter<?> mAdapter;

    // Called once the view exists, so mUniqueId and mDataList are set.
    protected abstract RecyclerView.Adapter<?> createAdapter();

    // False for a list that comes whole in one answer.
    protected boolean isPaged() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = createAdapter();
        setupList(isPaged());
        ((PagingRecyclerView) mListView).setAdapter(mAdapter);
        if (!mIsSearchMode && doLoadDataListOnViewCreated()) {
            loadDataListWithDelay();
        }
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

    /**
     * Loads one page of a list that has no call of its own, read as dataListType; what names the
     * list in the log.
     */
    protected void requestDataList(String url, Type dataListType, String what) {
        cancelPendingGetRequest();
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
                    LogUtils.LOGE(TAG, "Failed to get the " + what + " " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, url, dataListType);
    }
}
