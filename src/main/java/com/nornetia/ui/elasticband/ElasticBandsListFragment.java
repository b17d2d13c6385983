package com.nornetia.ui.elasticband;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.model.DataList;
import com.nornetia.model.exercise.ElasticBand;
import com.nornetia.model.exercise.ElasticBandsList;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemElasticBandAdapter;
import com.nornetia.ui.widget.list.BaseAdapterListFragment;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's elastic bands (name, colour, tension), as used to log the sets of band exercises.
 */
public class ElasticBandsListFragment extends BaseAdapterListFragment<ElasticBand> {

    private static final String TAG = LogUtils.makeLogTag(ElasticBandsListFragment.class);
    public static final String NAME = "ElasticBandsListFragment";

    public static Bundle createBundle() {
        return createBundle(new Bundle(), false);
    }

    public static ElasticBandsListFragment newInstance(Bundle args) {
        ElasticBandsListFragment fragment = new ElasticBandsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new ItemElasticBandAdapter(mUniqueId, false, getContext(), null, mDataList);
    }

    /**
     * A swipe asks the server again; a first display may use the kept list.
     */
    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        cancelPendingGetRequest();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiTraining().getElasticBands(new RestApiTraining.OnGetElasticBandsListener() {
            @Override
            public void onResult(ElasticBandsList bands) {
                if (isAdded()) {
                    DataList<ElasticBand> list = new DataList<>();
                    list.items = bands != null ? new ArrayList<>(bands) : new ArrayList<>();
                    treatResponse(null, list);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getElasticBands() " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, mIsFirstLoadingTreated);
    }
}
