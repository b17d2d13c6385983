package com.nornetia.ui.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.network.UrlParameter;
import com.nornetia.ui.widget.list.BaseAdapterListFragment;
import com.nornetia.util.NetworkUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * One user's statistics of one kind, read page by page from users/{id}/statistics/{kind}.
 */
public abstract class BaseUserStatisticsListFragment<T> extends BaseAdapterListFragment<T> {

    private static final String BUNDLE_KEY_USER_ID = "user_id";

    // The last segment of the statistics url ("exercises", "muscles") and the type its answer is parsed as.
    private final String mKind;
    private final Type mDataListType;
    private long mUserId;

    protected BaseUserStatisticsListFragment(String kind, Type dataListType) {
        mKind = kind;
        mDataListType = dataListType;
    }

    public static Bundle createBundle(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_USER_ID, userId);
        return createBundle(bundle, false);
    }

    // The user whose statistics are shown when the arguments name none.
    protected long getDefaultUserId() {
        return -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mUserId = getArguments().getLong(BUNDLE_KEY_USER_ID, getDefaultUserId());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        String url = !TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : NetworkUtils.getBaseServerUrl("users", mUserId, "statistics", mKind);
        requestDataList(url, mDataListType, mKind + " statistics");
    }
}
