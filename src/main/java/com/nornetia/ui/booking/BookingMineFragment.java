/*
 * Lists the logged user's own bookings grouped by day, reusing the list machinery of
 * BookingBaseListFragment. createAdapterAndSetupList builds an ItemBookingMineAdapter over the
 * shared mDataList and starts a delayed load. sendRequest fetches the bookings and turns them into
 * rows with ItemBookingMineAdapter.builder, which also fills the adapter's section map. A
 * successful UnsubscribeEventJob from the event bus reloads the list the way a swipe does. Rows
 * are adapter Booking wrappers, so the position accessors unwrap them.
 */
package com.nornetia.ui.booking;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornetia.R;
import com.nornetia.jobs.booking.BookingJob;
import com.nornetia.model.BaseModel;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.booking.MineBookingsList;
import com.nornetia.network.RestApiBooking;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemBookingMineAdapter;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The classes the user booked, by day, with the buttons to cancel them.
 */
public class BookingMineFragment extends BookingBaseListFragment<BaseModel> {

    public static final String NAME = "BookingMineFragment";

    private static final String TAG = LogUtils.makeLogTag(BookingMineFragment.class);

    private ItemBookingMineAdapter mItemBookingMineAdapter;

    public static BookingMineFragment newInstance(Bundle bundle) {
        BookingMineFragment fragment = new BookingMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createAdapterAndSetupList() {
        setupList(false);
        // The adapter takes a LinearLayoutManager, so the base layout manager is reused when it is
        // one, and a new one is made otherwise.
        LinearLayoutManager layoutManager = mLayoutManager instanceof LinearLayoutManager
                ? (LinearLayoutManager) mLayoutManager : new LinearLayoutManager(getContext());
        mItemBookingMineAdapter = new ItemBookingMineAdapter(mUniqueId, getContext(), mDataList, layoutManager, this);
        // The same adapter also goes into mItemBookingAdapter, so the base class's code works on
        // this adapter too.
        mItemBookingAdapter = mItemBookingMineAdapter;
        if (mListView instanceof PagingRecyclerView) {
            ((PagingRecyclerView) mListView).setAdapter(mItemBookingMineAdapter);
        }
        loadDataListWithDelay();
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBooking().getMineBookings(new RestApiBooking.OnGetBookingsListener() {
            @Override
            public void onResult(MineBookingsList data) {
                // An answer that arrives after the fragment is detached is dropped, both on
                // success and on failure.
                if (isAdded()) {
                    // Sections (days) are numbered again for each answer.
                    mItemBookingMineAdapter.getMapSections().clear();
                    treatResponse(null, ItemBookingMineAdapter.builder(data, mItemBookingMineAdapter.getMapSections()));
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getMineBookings() " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        });
    }

    /**
     * A class cancelled from this list or from its page is no longer one of the user's bookings:
     * the list is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelled(BookingJob.UnsubscribeEventJob event) {
        if (event.mIsSuccessful) {
            loadDataBySwipe();
        }
    }

    @Override
    protected BookingPreview getBookingFromPosition(int position) {
        // Casts the row to ItemBookingMineAdapter.Booking; a position holding any other BaseModel
        // throws ClassCastException, so callers must pass the position of a booking row.
        return ((ItemBookingMineAdapter.Booking) mDataList.get(position)).mBookingPreview;
    }

    @Override
    protected void setBookingToPosition(int position, BookingPreview booking) {
        ((ItemBookingMineAdapter.Booking) mDataList.get(position)).mBookingPreview = booking;
    }

    @Override
    protected boolean isLoggedUserBookings() {
        // Every booking in this list belongs to the logged user.
        return true;
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.booking_mine_no_result_title);
    }
}
