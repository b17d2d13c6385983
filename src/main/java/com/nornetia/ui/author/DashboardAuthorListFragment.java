/*
 * Shows a dashboard list limited to one author, either a club or a user, who is restored from the
 * fragment arguments. createBundle stores the author under a key chosen by its runtime type, and
 * onViewCreated reads it back with the matching CREATOR before the superclass sets up the view.
 * sendRequest then asks the browse API for dashboard items, filtered by an id built from that
 * author. A booking with no id can open a schedule screen instead of the default booking view.
 */
package com.nornetia.ui.author;

import android.os.Bundle;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.generic.GenericItemsList;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.booking.BookingScheduleFragment;
import com.nornetia.ui.dashboard.DashboardListFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

public class DashboardAuthorListFragment extends DashboardListFragment {

    public final static String NAME = "DashboardAuthorListFragment";
    public final static String TAG = LogUtils.makeLogTag(DashboardAuthorListFragment.class);

    private Author mAuthor;

    /**
     * The key records the concrete type: a ClubPreview goes under "club" and every other Author
     * under "user". onViewCreated relies on this key to pick the CREATOR for unmarshalling.
     */
    public static Bundle createBundle(Author author, long notificationId) {
        Bundle bundle = new Bundle();
        if (author instanceof ClubPreview) {
            bundle.putByteArray("club", ParcelableUtils.marshall(author));
        } else {
            bundle.putByteArray("user", ParcelableUtils.marshall(author));
        }
        bundle.putLong("notif_id", notificationId);
        return bundle;
    }

    public static DashboardAuthorListFragment newInstance(Bundle args) {
        DashboardAuthorListFragment fragment = new DashboardAuthorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // handle initial arguments
        Bundle arguments = getArguments();

        // This runs before super.onViewCreated, so mAuthor is already set when the superclass
        // continues its setup.
        if (arguments.containsKey("club")) {
            mAuthor = ParcelableUtils.unmarshall(arguments.getByteArray("club"), ClubPreview.CREATOR);
        } else {
            mAuthor = ParcelableUtils.unmarshall(arguments.getByteArray("user"), UserPreview.CREATOR);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void sendRequest(String url, String etag, List<UrlParameter> additionalUrlParams) {
        // The pending call is kept in the inherited mNetworkPendingGetRequest field. The url, etag
        // and additionalUrlParams arguments are not passed on; the request uses the dashboard base
        // url, the current user location and the author filter.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getGenericItemsList(
                new RestApiBrowse.OnGetGenericItemsListListener() {

                    @Override
                    public void onResult(Pagination pagination, GenericItemsList items) {
                        // Results that arrive after the fragment is detached are dropped, so the
                        // UI is never touched without an activity.
                        if (DashboardAuthorListFragment.this.isAdded()) {
                            LogUtils.LOGD(TAG, "Successful to getDashboard()");
                            treatResponse(null, preTreatResponseData(items));
                        }
                    }

                    @Override
                    public void onFailure(GenericException restApiException) {
                        if (DashboardAuthorListFragment.this.isAdded()) {
                            LogUtils.LOGE(TAG, "Failed to getDashboard() " + restApiException.toString(), restApiException);
                            showLoadingDataFailed(restApiException);
                        }
                    }
                }, NetworkUtils.getBaseServerUrl("dashboard"), MyApplication.getInstance().getDataHolder().getCurrentUserLocation(), getFilterId(), true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list_root;
    }

    /**
     * A UserPreview gives "coach_" plus its id, and a ClubPreview gives "club_" plus its id; for
     * example, a user with id 42 gives "coach_42". Any other Author type, or a null author, gives
     * null.
     */
    private String getFilterId() {
        if (mAuthor instanceof UserPreview) {
            return "coach_" + mAuthor.getId();
        } else if (mAuthor instanceof ClubPreview) {
            return "club_" + mAuthor.getId();
        }
        return null;
    }

    // -----------------------------------------------------------------
    // Actions
    // -----------------------------------------------------------------

    @Override
    protected void showBookingItem(BookingPreview item) {
        // In the Ujai white label, a booking without an id opens the schedule instead, set on the
        // author when the author is a coach.
        if (HelpUtils.isUjaiWhiteLabel() && item.id == null) {
            // The schedule bundle gets the author only when it is a UserPreview; a club author
            // passes null.
            UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.BOOKING_SCHEDULE,
                    BookingScheduleFragment.createBundle(mAuthor instanceof UserPreview ? (UserPreview) mAuthor : null), getString(R.string.club_schedule), null));
        } else {
            super.showBookingItem(item);
        }
    }
}
