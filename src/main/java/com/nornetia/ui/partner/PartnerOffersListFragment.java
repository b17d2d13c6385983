/*
 * Lists partner offers in a paging recycler view, either for one club or for all clubs with a
 * filter kept in the application data holder. onViewCreated reads the club id, where -1 means no
 * club. It then wraps the base list's data in an adapter and starts loading. sendRequest cancels
 * any pending request and calls the partner REST API with either the club id or the initial URL
 * and filter id. Results reach treatResponse only while the fragment is added. Tapping an offer
 * opens PartnerForm in a generic activity. A RefreshClubRegisterEvent either reloads the general
 * list or closes a list for a matching club.
 */
package com.nornetia.ui.partner;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.filter.Filter;
import com.nornetia.model.partner.PartnerOfferPreview;
import com.nornetia.model.partner.PartnersOffersList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiPartner;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemPartnerOffersAdapter;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartnerOffersListFragment extends BaseListFragment<PartnerOfferPreview>
        implements ItemPartnerOffersAdapter.ItemPartnerOffersListener {

    public static final String NAME = PartnerOffersListFragment.class.getSimpleName();
    private static final String TAG = LogUtils.makeLogTag(PartnerOffersListFragment.class);

    /**
     * This guards showOffer, so an offer opens only when isClickEnable allows it.
     */
    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    protected ItemPartnerOffersAdapter mItemPartnerOffersAdapter;

    // Filter by Club
    private long mClubId;

    public PartnerOffersListFragment() {
    }

    /**
     * The club id is stored under "_long_id", the same key onViewCreated reads with a -1 default.
     */
    public static Bundle createBundle(long clubId) {
        final Bundle args = new Bundle();
        args.putLong("_long_id", clubId);
        createBundle(args, false);
        return args;
    }

    public static Bundle createBundle(String initialUrl) {
        final Bundle args = new Bundle();
        createBundle(args, initialUrl, false);
        return args;
    }

    /**
     * With no initial URL, sendRequest falls back to the stored filter id for the general list.
     */
    public static Bundle createBundle() {
        return createBundle((String) null);
    }

    public static PartnerOffersListFragment newInstance(Bundle args) {
        PartnerOffersListFragment partnerOffersListFragment = new PartnerOffersListFragment();
        partnerOffersListFragment.setArguments(args);
        return partnerOffersListFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every branch in this class compares against this -1 default to tell the general list
        // from a club list.
        mClubId = getArguments().getLong("_long_id", -1L);

        if (isFromMainActivity()) {
            setTitle(getString(R.string.main_menu_item_partners));
        }

        // The adapter wraps the base class's mDataList, so notifyAdapter only has to call
        // notifyDataSetChanged after the base list changes.
        mItemPartnerOffersAdapter = new ItemPartnerOffersAdapter(mUniqueId, getContext(), mDataList, this);
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mItemPartnerOffersAdapter);

        loadDataList();
    }

    @Override
    protected int getLayoutResource() {
        // Only the main activity gets the dedicated partner-offers layout. Other hosts use the
        // base layout.
        if (isFromMainActivity()) {
            return R.layout.fragment_partneroffers;
        }
        return super.getLayoutResource();
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // The adapter's listeners are removed before the view is torn down, because the adapter
        // was given this fragment as its listener.
        mItemPartnerOffersAdapter.removeListeners();
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        mItemPartnerOffersAdapter.notifyDataSetChanged();
    }

    @Override
    protected void sendRequest(String url, String nextPageUrl, List<UrlParameter> urlParameterList) {
        // The previous request is cancelled so that only the latest request's result is delivered.
        cancelPendingGetRequest();

        // For a club list, the url is passed unchanged with the club id, and the stored filter is
        // not used.
        if (mClubId != -1) {
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiPartner().getPartnerOffersList(
                    new RestApiPartner.OnGetPartnerOffersListener() {
                        @Override
                        public void onResult(Pagination pagination, PartnersOffersList dataList) {
                            // The isAdded check drops results that arrive after the fragment has
                            // been detached.
                            if (isAdded()) {
                                LogUtils.LOGD(TAG, "Successful to getPartnerOffersList()");
                                treatResponse(pagination, dataList);
                            }
                        }

                        @Override
                        public void onFailure(GenericException exception) {
                            if (isAdded()) {
                                LogUtils.LOGE(TAG, "Failed to getPartnerOffersList() " + exception.toString(), exception);
                                showLoadingDataFailed(exception);
                            }
                        }
                    }, url, mClubId);
        } else {
            // For the general list, an empty url falls back to getInitialUrl(). The filter id is
            // sent only when there is no initial URL. For example, with url "" and an initial URL
            // set, the request uses the initial URL with a null filter. With both empty, it uses
            // the stored filter id.
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiPartner().getPartnerOffersList(
                    new RestApiPartner.OnGetPartnerOffersListener() {
                        @Override
                        public void onResult(Pagination pagination, PartnersOffersList dataList) {
                            if (isAdded()) {
                                LogUtils.LOGD(TAG, "Successful to getPartnerOffersList()");
                                treatResponse(pagination, dataList);
                            }
                        }

                        @Override
                        public void onFailure(GenericException exception) {
                            if (isAdded()) {
                                LogUtils.LOGE(TAG, "Failed to getPartnerOffersList() " + exception.toString(), exception);
                                showLoadingDataFailed(exception);
                            }
                        }
                    }, TextUtils.isEmpty(url) ? getInitialUrl() : url, !TextUtils.isEmpty(getInitialUrl()) ? null : MyApplication.getInstance().getDataHolder().getPartnerOffersFilterId());
        }
    }

    @Override
    protected void selectFilterView(Filter filter) {
        // The filter is kept globally only for the general list, so a club list leaves the stored
        // filter untouched.
        if (mClubId == -1) {
            MyApplication.getInstance().getDataHolder().setPartnerOffersFilterId(filter.id);
        }
    }

    @Override
    protected void removeFiltersView() {
        if (mClubId == -1) {
            MyApplication.getInstance().getDataHolder().setPartnerOffersFilterId(null);
        }
    }

    @Override
    public void showOffer(PartnerOfferPreview partnerOffer) {
        if (mMultiClicksFilter.isClickEnable()) {
            // The offer is marshalled through PartnerForm.createBundle and shown by a
            // GenericActivity of type PARTNER_OFFER.
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PARTNER_OFFER, PartnerForm.createBundle(partnerOffer)));
        }
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.no_result_currently);
    }

    @Override
    protected String getNoResultSubTitle() {
        return getString(R.string.no_partneroffers_subtitle);
    }

    /**
     * The event is delivered on the main thread, so the list can be reloaded directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubRegisterEvent event) {
        LogUtils.LOGD(TAG, "RefreshClubRegisterEvent received:");

        // The general list removes the filter whose id is the club id as a string and then
        // reloads. A club list closes only when the event is for its own club, and events for
        // other clubs are ignored.
        if (mClubId == -1L) {
            MyApplication.getInstance().getDataHolder().removeFilterId(Long.toString(event.mClubId));
            loadDataBySwipe();
        } else if (mClubId == event.mClubId) {
            exit();
        }
    }
}
