/*
 * Lets the user replace the city on their profile, either with a typed place or with the device's
 * place. Queries from the search screen reach onStartSearchQuery, and sendRequest turns each
 * non-empty query into a Google place-prediction request whose results fill the list. A tapped
 * prediction is resolved into place details. onLocateMe instead checks location access, runs
 * FindUserLocationJob, and reverse-geocodes the location it returns. Both paths end in saveCity,
 * which queues a UserJob tagged with mUniqueId. The waiting popup opened at the start of either
 * path stays up until a failure branch or the matching SetUserEventJob closes it.
 */
package com.nornetia.ui.author.user.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.jobs.util.FindUserLocationJob;
import com.nornetia.model.DataList;
import com.nornetia.model.PermissionData;
import com.nornetia.model.google.DetailPlace;
import com.nornetia.model.google.Geolocation;
import com.nornetia.model.google.PredictionPlace;
import com.nornetia.model.google.PredictionPlacesList;
import com.nornetia.model.user.SetUserRequestParams;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiGoogle;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemLocationAdapter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.widget.list.stickyheader.HeaderListUserLocationEditorView;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Changes the city of the user's profile: the user types a city and picks one of the places
 * suggested, or asks for the place of the device; the city is then saved.
 */
public class UserLocationEditorFragment extends BaseListFragment<PredictionPlace> implements OnSearchLocationQueryListener {

    public static final String NAME = "UserLocationEditorFragment";

    private static final String TAG = LogUtils.makeLogTag(UserLocationEditorFragment.class);

    private ItemLocationAdapter mItemLocationAdapter;

    public static UserLocationEditorFragment newInstance(Bundle bundle) {
        UserLocationEditorFragment fragment = new UserLocationEditorFragment();
        fragment.setArguments(BaseListFragment.createBundle(bundle, true));
        return fragment;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built on mDataList, the same list the click handler below reads by
        // position.
        mItemLocationAdapter = new ItemLocationAdapter(mUniqueId, getContext(), mDataList);
        setupList(false);
        if (mListView instanceof PagingRecyclerView) {
            ((PagingRecyclerView) mListView).setAdapter(mItemLocationAdapter);
            ((PagingRecyclerView) mListView).setOnItemClickListener((position, isLongClick) -> {
                // The bounds check drops a tap whose position no longer exists in mDataList, and
                // mMultiClicksFilter decides whether this tap may start a detail request at all.
                if (position >= 0 && position < mDataList.size() && mMultiClicksFilter.isClickEnable()) {
                    selectPlace(mDataList.get(position));
                }
            });
        }
    }

    @Override
    protected View getStaticHeaderView() {
        // The city the profile has now.
        HeaderListUserLocationEditorView header = new HeaderListUserLocationEditorView(getContext());
        // With no logged user or no city, the header is refreshed with null.
        User user = User.getLoggedUser(false);
        header.refresh(user != null && user.city != null ? user.city.data : null);
        return header;
    }

    @Override
    protected void notifyAdapter() {
        // The adapter exists only after onViewCreated, so an earlier notification is ignored.
        if (mItemLocationAdapter != null) {
            mItemLocationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // With an empty query, the load ends with no data instead of calling the prediction API
        // with an empty string.
        if (TextUtils.isEmpty(query)) {
            treatResponse(null, null);
            return;
        }
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiGoogle().getLocationPredictions(
                new RestApiGoogle.OnGetLocationPredictionsListener() {
                    @Override
                    public void onResult(PredictionPlacesList predictions) {
                        // The predictions are wrapped as one page whose total is its own size. For
                        // example, 5 predictions give a total of 5, and a null answer gives null
                        // items and a total of 0.
                        DataList<PredictionPlace> dataList = new DataList<>();
                        dataList.items = predictions != null ? predictions.predictions : null;
                        dataList.total = dataList.items != null ? dataList.items.size() : 0;
                        treatResponse(null, dataList);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to getLocationPredictions() " + exception, exception);
                        // A failed search is shown as a list loading failure, not as a tip,
                        // because no popup is open at this point.
                        showLoadingDataFailed(exception);
                    }
                }, query);
    }

    @Override
    public void onStartSearchQuery(String query) {
        loadDataList(query);
    }

    private void selectPlace(PredictionPlace place) {
        // The popup stays open through the detail request and the save job, and
        // onEvent(SetUserEventJob) closes it on success.
        showWaitingPopup();
        getWebServicesModule().provideRestApiGoogle().getLocationDetails(new RestApiGoogle.OnGetLocationDetailsListener() {
            @Override
            public void onResult(DetailPlace detailPlace) {
                // parse fills city and countryCode from the details before saveCity reads them.
                detailPlace.parse();
                saveCity(detailPlace.city, detailPlace.countryCode);
            }

            @Override
            public void onFailure(GenericException exception) {
                // The answer can come after the fragment is detached, and then no dialog or
                // message is touched.
                if (!isAdded()) {
                    return;
                }
                destroyCurrentDialog();
                showTipMessage(exception, getString(R.string.remote_server_communication_failed));
            }
        }, place.placeId);
    }

    //region Device location

    @Override
    public void onLocateMe() {
        checkAccessLocationPerms(true);
    }

    @Override
    protected void doAccessLocationTreatment(boolean isSuccess) {
        // When access is refused, nothing is shown and no job is queued.
        if (isSuccess) {
            showWaitingPopup();
            // The job runs in the background, and its outcome comes back as a UserLocationEventJob
            // to onEvent below.
            MyApplication.getInstance().getJobManager().addJobInBackground(FindUserLocationJob.findLocation());
        }
    }

    /**
     * Delivered on the main thread, so views can be touched. Unlike the save event, this event
     * carries no id to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindUserLocationJob.UserLocationEventJob event) {
        if (!isAdded()) {
            return;
        }
        // A failed lookup and a missing location both close the popup and show the same message.
        if (!event.mIsSuccessful || event.mLocation == null) {
            destroyCurrentDialog();
            showTipMessage(getString(R.string.location_not_found));
            return;
        }
        getWebServicesModule().provideRestApiGoogle().getLocationDetailsByReverseGeocoding(
                new RestApiGoogle.OnGetLocationDetailsByReverseGeocodingListener() {
                    @Override
                    public void onResult(Geolocation geolocation) {
                        // parse fills city and countryCode before they are saved.
                        geolocation.parse();
                        saveCity(geolocation.city, geolocation.countryCode);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        if (!isAdded()) {
                            return;
                        }
                        destroyCurrentDialog();
                        showTipMessage(exception, getString(R.string.remote_server_communication_failed));
                    }
                }, event.mLocation);
    }

    //endregion

    /**
     * Saves the city, with the visibility the user gave the city before.
     */
    private void saveCity(String city, String countryCode) {
        // Both asynchronous paths end here, so a detached fragment queues no save.
        if (!isAdded()) {
            return;
        }
        User user = User.getLoggedUser(false);
        SetUserRequestParams params = new SetUserRequestParams();
        // The new city keeps the previous visibility. With no user or no city yet, that visibility
        // is null.
        params.city = new PermissionData<>(city, user != null && user.city != null ? user.city.permission : null);
        params.countryCode = countryCode;
        // Tagging the job with mUniqueId lets onEvent pick out this fragment's own save.
        MyApplication.getInstance().getJobManager().addJobInBackground(UserJob.saveUser(mUniqueId, params));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.SetUserEventJob event) {
        // Saves started by other screens also arrive here and are ignored.
        if (event.mUniqueId != mUniqueId) {
            return;
        }
        // The popup closes on both outcomes. Only a successful save leaves the screen.
        destroyCurrentDialog();
        if (event.mIsSuccessful) {
            exit();
        } else {
            showTipMessage(event.mErrorMessage, getString(R.string.remote_server_communication_failed));
        }
    }
}
