/*
 * Shows a club's partners as a paged list on top of the generic users list, fetching each page
 * through the club REST API with the club id and name taken from the fragment arguments. On the
 * first non-empty page it adds a closable sticky header carrying the server's message; in every
 * other case that message becomes the no-result subtitle. Tapping contact opens the contact screen
 * for a partner not yet contacted, or a dialog if already contacted. A RefreshPartnerEvent, posted
 * by the contact screen after a successful send, flips the matching row's contacted flag so the
 * list updates in place.
 */
package com.nornetia.ui.author.club.partner;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.DataRanking;
import com.nornetia.model.user.Partner;
import com.nornetia.model.user.PartnersList;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemPartnerAdapter;
import com.nornetia.ui.adapter.ItemUserAdapter;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.event.RefreshPartnerEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.stickyheader.HeaderListSimpleView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ClubPartnersListFragment extends UsersListFragment<Partner> implements ItemPartnerAdapter.ItemPartnerListener {
    public static final String NAME = "ClubPartnersListFragment";

    private static final String BUNDLE_KEY_CLUB_NAME = "club_name";

    private static final String TAG = LogUtils.makeLogTag(ClubPartnersListFragment.class);

    private long mClubId;

    private String mClubName;

    private HeaderListSimpleView mStaticHeader;

    private String mNoResultDesc;

    /**
     * Packs the club id and name, then lets the base class add its own options; the false flag is
     * passed through unchanged.
     */
    public static Bundle createBundle(long clubId, String clubName) {
        Bundle args = new Bundle();
        args.putLong("club_id", clubId);
        args.putString(BUNDLE_KEY_CLUB_NAME, clubName);
        return UsersListFragment.createBundle(args, false);
    }

    public static ClubPartnersListFragment newInstance(Bundle args) {
        ClubPartnersListFragment fragment = new ClubPartnersListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments are read before super.onViewCreated so the id and title are set before the
        // base setup runs; a missing id falls back to -1.
        mClubId = bundle.getLong("club_id", -1);
        mClubName = bundle.getString(BUNDLE_KEY_CLUB_NAME);
        setTitle(mClubName);
        setSubtitle(getString(R.string.club_partner_subtitle));

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected ItemUserAdapter createAdapter() {
        // The adapter gets this fragment as its listener, so contact taps come back to
        // setContactUser.
        return new ItemPartnerAdapter(mUniqueId, getContext(), mDataList, this);
    }

    @Override
    protected void sendRequest(String lastUpdateDate, String request, List<UrlParameter> urlParameters) {
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiClub().getPartners(new RestApiClub.OnGetPartnersListListener() {
            @Override
            public void onResult(Pagination pagination, PartnersList partners) {
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to getPartners() #" + mClubId);
                    // The header path runs only once: first page, non-empty, and no header yet.
                    // mIsFirstLoadingTreated is set first because getStaticHeaderView builds a
                    // header only when that flag is true, and mStaticHeader must be non-null for
                    // setSubTitle.
                    if (pagination.isFirst && partners.items != null && partners.items.size() > 0
                            && mStaticHeader == null) {
                        mIsFirstLoadingTreated = true;

                        addStickyHeader();

                        mStaticHeader.setSubTitle(partners.message);
                    } else {
                        // A later page, an empty first page, or a header already present all land
                        // here, so the latest message always replaces the no-result subtitle.
                        mNoResultDesc = partners.message;
                    }
                    treatResponse(pagination, partners);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                // Callbacks can arrive after the fragment is detached, so both paths do nothing
                // unless it is still added.
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getPartners() #" + mClubId + " " + exception.toString(), exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, mClubId, lastUpdateDate);
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.club_partner_no_result_title);
    }

    @Override
    protected String getNoResultSubTitle() {
        return mNoResultDesc;
    }

    @Override
    protected View getStaticHeaderView() {
        // Reset on every call so an old header is never returned; while the flag is false this
        // returns null and no header is shown.
        mStaticHeader = null;

        if (mIsFirstLoadingTreated) {
            mStaticHeader = new HeaderListSimpleView(getContext());
            mStaticHeader.setOnCloseClickListener(v -> removeStickyHeaders());
        }

        return mStaticHeader;
    }

    @Override
    public void setContactUser(int position, Partner partner) {
        // The click filter keeps a double tap from opening the screen or dialog twice.
        if (mMultiClicksFilter.isClickEnable()) {
            if (!partner.contacted) {
                UIUtils.startActivityFade(this, PartnerContactActivity.newInstance(PartnerContactActivity.createBundle(partner, mClubId, mClubName)));
            } else {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                // The dialog is kept only through a weak reference, so this field does not hold it
                // alive.
                mCurrentDialogFragment = new WeakReference<>(builder.setContent(getString(R.string.club_partner_already_done, partner.firstname))
                        .setPositiveButtonText(getString(R.string.i_understood))
                        .setCanceledOnTouchOutside(false).create());

            }
        }
    }

    @Override
    public void showUser(DataRanking ranking) {
        if (mMultiClicksFilter.isClickEnable()) {
            // The ranking's data is cast to UserPreview, so rows reaching this path must carry
            // that type.
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.USER, UserForm.createBundle((UserPreview) ranking.getData())));
        }
    }

    @Subscribe
    public void onEvent(RefreshPartnerEvent refreshPartnerEvent) {
        LogUtils.LOGD(TAG, "RefreshPartnerEvent received:");

        // A linear scan by user id that stops at the first match; an id not in the list leaves
        // everything unchanged. The size is read once because the loop never adds or removes rows.
        int size = mItemUserAdapter.getData().size();

        for (int i = 0; i < size; i++) {
            Partner partner = (Partner) mItemUserAdapter.getData().get(i);

            if (refreshPartnerEvent.mUserId == partner.id) {
                partner.contacted = true;
                mItemUserAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
