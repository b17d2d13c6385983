/*
 * Shows a club's bookable classes in a pager with one page per day for SCHEDULE_DAYS_COUNT days
 * from today, kept in step with a week date picker. onViewCreated reads the optional coach and
 * sets up the header, the pager adapter and the picker; startDataLoading then queues a job whose
 * club list comes back as a GetMappingClubsEventJob on the event bus. setClub keeps the current
 * club or takes the first one, hands it to DaysAdapter and attaches the adapter to the pager the
 * first time. A new club or a RefreshBookingDayEvent makes DaysAdapter rebuild every page, and
 * each page is a BookingDayListFragment that requests the classes for its date, club, coach and
 * selected types.
 */
package com.nornetia.ui.booking;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.club.ClubJob;
import com.nornetia.model.DataList;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.booking.MineBookingsList;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.RestApiBooking;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemBookingAdapter;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.calendar.WeeklyPagerAdapter;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.event.RefreshBookingDayEvent;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.WeekDatePicker;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.widget.list.stickyheader.HeaderListBookingScheduleView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Schedule of the classes of a club the user can book, day by day (of one coach when a coach is
 * given). The header picks the club and the kinds of classes shown.
 */
public class BookingScheduleFragment extends BaseFragment {

    public static final String NAME = "BookingScheduleFragment";

    private static final String TAG = LogUtils.makeLogTag(BookingScheduleFragment.class);

    private static final String BUNDLE_KEY_COACH = "coach";

    /**
     * Days of the schedule, from today.
     */
    private static final int SCHEDULE_DAYS_COUNT = 365;

    @BindView(R.id.appbar) AppBarLayout mAppBarLayout;
    @BindView(R.id.date_picker) WeekDatePicker mWeekDatePicker;
    @BindView(R.id.date_picker_day) AppCompatTextView mWeekDatePickerDayTextView;
    @BindView(R.id.filters) HeaderListBookingScheduleView mBookingScheduleHeaderView;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.separator) View mSeparatorView;
    @BindView(R.id.default_view) DefaultShimmerPageView mDefaultView;
    @BindView(R.id.bottom_bar_buttons) BottomBarButtonsView mBottomBarButtonsView;

    /**
     * Optional coach read from the arguments; when set, the header shows it locked and each day's
     * request carries its id.
     */
    private UserPreview mCoach;
    /**
     * Never null: it starts empty and onEvent always replaces it with a non-null list.
     */
    private ArrayList<ClubPreview> mClubs = new ArrayList<>();
    /**
     * Null until the first club list arrives. It is kept across reloads, so a retry stays on the
     * same club, and it is sent with the clubs request.
     */
    private ClubPreview mClub;
    private DaysAdapter mDaysAdapter;

    public static Bundle createBundle() {
        return new Bundle();
    }

    /**
     * @param coach the coach whose classes are shown
     */
    public static Bundle createBundle(UserPreview coach) {
        Bundle bundle = new Bundle();
        // A null coach gives the same empty bundle as createBundle().
        if (coach != null) {
            bundle.putByteArray(BUNDLE_KEY_COACH, ParcelableUtils.marshall(coach));
        }
        return bundle;
    }

    public static BookingScheduleFragment newInstance(Bundle bundle) {
        BookingScheduleFragment fragment = new BookingScheduleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_booking_schedule;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscription lasts while the view is
        // destroyed and rebuilt; the handlers check isAdded before acting.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments count as an empty bundle, which means no coach.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        if (bundle.containsKey(BUNDLE_KEY_COACH)) {
            mCoach = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_COACH), UserPreview.CREATOR);
        }

        setTitle(getString(R.string.club_schedule));

        mBookingScheduleHeaderView.setCoachButtonVisibility(mCoach != null ? View.VISIBLE : View.GONE);
        if (mCoach != null) {
            mBookingScheduleHeaderView.setCoachButton(mCoach);
            // The coach is fixed for this screen, so its button only displays it.
            mBookingScheduleHeaderView.setCoachButtonEnabled(false);
        }
        mBookingScheduleHeaderView.setGroupsButtonVisibility(View.GONE);
        mBookingScheduleHeaderView.setOnClubClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                chooseClub();
            }
        });
        mBookingScheduleHeaderView.setOnActivityClickListener(v -> {
            // The types list belongs to a club, so a tap before any club has loaded does nothing.
            if (mMultiClicksFilter.isClickEnable() && mClub != null) {
                UIUtils.startActivityFade(this, SearchActivity.newInstance(SearchActivity.SearchType.BOOKING,
                        BookingTypesListFragment.createBundle(mClub, mCoach, true)));
            }
        });
        mBookingScheduleHeaderView.initDone();
        mBottomBarButtonsView.setVisibility(View.GONE);

        // The adapter exists before any club is known, but it is attached to the pager only in
        // setClub.
        mDaysAdapter = new DaysAdapter(getChildFragmentManager(), WeeklyPagerAdapter.build(SCHEDULE_DAYS_COUNT, 0));
        setupDatePicker();

        mDefaultView.setDataPageView(mViewPager);
        mDefaultView.setOnClickRetryConnectionListener(v -> startDataLoading());

        startDataLoading();
    }

    private void setupDatePicker() {
        WeeklyPagerAdapter.Context context = mDaysAdapter.getContext();
        // Weeks in the picker start on Sunday or Monday, following the setting in TimeUnits.
        mWeekDatePicker.setFirstDayOfWeek(TimeUnits.isSundayFirstDayOfWeek() ? DayOfWeek.SUNDAY.getValue() : DayOfWeek.MONDAY.getValue());
        // The picker is limited to the adapter's date range, so every date it offers maps to a
        // page.
        mWeekDatePicker.setLimits(toLocalDate(context.mFrom), toLocalDate(context.mTo));
        mWeekDatePicker.setOnDateSelectedListener((date, selected) -> {
            // Only a date that is not already selected moves the pager (with a smooth scroll).
            // onPageSelected then calls showDay, which updates the picker and the day label.
            if (isAdded() && !selected) {
                // Midnight of the picked date is converted to its page index.
                mViewPager.setCurrentItem(mDaysAdapter.convertDateTimeToPosition(
                        new DateTime(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), 0, 0)), true);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (isAdded()) {
                    // Keeps the picker's selected day and the day label in step with the page
                    // swiped to.
                    showDay(position);
                }
            }
        });
    }

    /**
     * Keeps only year, month and day, dropping time and zone, to turn a Joda date into the
     * threeten date the picker uses.
     */
    private static LocalDate toLocalDate(DateTime dateTime) {
        return LocalDate.of(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
    }

    private void showDay(int position) {
        DateTime day = mDaysAdapter.convertPositionToDateTime(position);
        mWeekDatePicker.selectDay(toLocalDate(day));
        mWeekDatePickerDayTextView.setText(TimeUnits.dateToEEEEDMMMM(day));
    }

    /**
     * Loads the clubs whose classes the user can book.
     */
    @Override
    protected void startDataLoading() {
        // When isConnectivityAvailable reports no connection nothing is queued; the default view's
        // retry listener calls this method again later.
        if (!mDefaultView.isConnectivityAvailable(true)) {
            return;
        }
        // The answer arrives as a GetMappingClubsEventJob handled in onEvent; mClub is null on the
        // first load.
        MyApplication.getInstance().getJobManager().addJobInBackground(ClubJob.getBookingClubs(mClub));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClubJob.GetMappingClubsEventJob event) {
        // Events without mIsBooking are ignored here, and so is any event that arrives while the
        // fragment is not added.
        if (!isAdded() || !event.mIsBooking) {
            return;
        }
        if (!event.mIsSuccessful) {
            mDefaultView.adviseDataTreatment(false);
            return;
        }
        // A missing list or a list with no items counts as no clubs.
        mClubs = event.mClubsList != null && event.mClubsList.items != null ? event.mClubsList.items : new ArrayList<>();
        if (mClubs.isEmpty()) {
            mDefaultView.showInfosView(getString(R.string.booking_schedule_no_club_title), null);
            return;
        }
        // Keeps the current club after a reload and otherwise takes the first one; for example,
        // clubs [A, B] with no club yet selects A.
        setClub(mClub != null ? mClub : mClubs.get(0));
        mDefaultView.adviseDataTreatment(true);
    }

    private void setClub(ClubPreview club) {
        mClub = club;
        mBookingScheduleHeaderView.setClubButton(club);
        // The club button is enabled only when there is a choice, meaning two or more clubs, the
        // same bound chooseClub checks.
        mBookingScheduleHeaderView.setClubButtonEnabled(mClubs.size() > 1);
        refreshActivityButton();
        mDaysAdapter.setClub(club, mCoach);
        // The first club attaches the adapter. showDay(0) then syncs the picker and the label to
        // today, because attaching an adapter does not fire onPageSelected for the first page.
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(mDaysAdapter);
            showDay(0);
        } else {
            // Later clubs rebuild the days: getItemPosition returns POSITION_NONE, so every page
            // is recreated with the new club.
            mDaysAdapter.notifyDataSetChanged();
        }
    }

    private void chooseClub() {
        if (mClubs.size() < 2) {
            return;
        }
        // The dialog's values are the list indexes, so the chosen position maps straight back into
        // mClubs.
        String[] names = new String[mClubs.size()];
        int[] values = new int[mClubs.size()];
        int current = 0;
        for (int i = 0; i < mClubs.size(); i++) {
            names[i] = mClubs.get(i).name;
            values[i] = i;
            // Matches by id rather than by reference, because mClub may come from an earlier list;
            // with no match the first club is preselected.
            if (mClub != null && mClubs.get(i).id == mClub.id) {
                current = i;
            }
        }
        mCurrentDialogFragment = new WeakReference<>(new ListDialogFragment.Builder(getActivity())
                .setTitle(getString(R.string.club))
                .setItems(names, values)
                .setCurrentSelection(current)
                .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(int position) {
                        // Positions outside the current mClubs are ignored, because a reload may
                        // have replaced the list while the dialog was open.
                        if (position >= 0 && position < mClubs.size()) {
                            setClub(mClubs.get(position));
                        }
                    }

                    // Cancel and clear leave the club as it is.
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick() {
                    }
                }).create());
    }

    /**
     * The kinds of classes changed (picked in the booking types list): the days show them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBookingDayEvent event) {
        // Ignored until a club is set and the pager has its adapter, and also when
        // mRefreshBookings is false.
        if (isAdded() && mClub != null && event.mRefreshBookings && mViewPager.getAdapter() != null) {
            refreshActivityButton();
            mDaysAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The type filter names the selected types, or reads "Activities" when none is.
     */
    private void refreshActivityButton() {
        // Reads the saved type selection for this club, where null means nothing is selected.
        // mClub must be non-null here: setClub sets it first, and the event handler checks it.
        String names = ClubPreview.getSelectedBookingTypesNames(mClub.id);
        mBookingScheduleHeaderView.setActivityButton(names != null ? names : getString(R.string.activities));
    }

    /**
     * One page a day.
     */
    private static class DaysAdapter extends WeeklyPagerAdapter {

        /**
         * Set by setClub before pages are built; both go into every page's arguments.
         */
        private ClubPreview mClub;
        private UserPreview mCoach;

        DaysAdapter(FragmentManager fm, Context context) {
            super(fm, context);
        }

        void setClub(ClubPreview club, UserPreview coach) {
            mClub = club;
            mCoach = coach;
        }

        @Override
        public BookingDayListFragment getItem(int position) {
            // Each page gets its position, the club, the coach and its own date formatted for the
            // server, so position 0 loads the first day of the range.
            return BookingDayListFragment.newInstance(BookingDayListFragment.createBundle(position,
                    mClub, mCoach, TimeUnits.dateTimeToDateServer(convertPositionToDateTime(position))));
        }

        @Override
        public int getItemPosition(Object object) {
            // A new club (or new kinds of classes) rebuilds every day.
            return POSITION_NONE;
        }
    }

    /**
     * The classes of the club on one day, with the buttons to book them.
     */
    public static class BookingDayListFragment extends BookingBaseListFragment<BookingPreview> {

        private static final String BUNDLE_KEY_CLUB = "club";
        /**
         * Same key text as the outer BUNDLE_KEY_COACH, but it is written into each page's own
         * bundle, so the two never meet.
         */
        private static final String BUNDLE_KEY_DAY_COACH = "coach";
        private static final String BUNDLE_KEY_DATE = "date";

        private ClubPreview mClub;
        private UserPreview mCoach;
        private String mDate;

        /**
         * Starts from the base bundle holding the position. Club and coach are stored only when
         * non-null, and the date is always stored.
         */
        static Bundle createBundle(int position, ClubPreview club, UserPreview coach, String date) {
            Bundle bundle = BookingBaseListFragment.createBundle(position);
            if (club != null) {
                bundle.putByteArray(BUNDLE_KEY_CLUB, ParcelableUtils.marshall(club));
            }
            if (coach != null) {
                bundle.putByteArray(BUNDLE_KEY_DAY_COACH, ParcelableUtils.marshall(coach));
            }
            bundle.putString(BUNDLE_KEY_DATE, date);
            return bundle;
        }

        static BookingDayListFragment newInstance(Bundle bundle) {
            BookingDayListFragment fragment = new BookingDayListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Arguments are read before super.onViewCreated, so mClub, mCoach and mDate are set
            // before the base class runs its setup; sendRequest relies on them.
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            if (bundle.containsKey(BUNDLE_KEY_CLUB)) {
                mClub = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_CLUB), ClubPreview.CREATOR);
            }
            if (bundle.containsKey(BUNDLE_KEY_DAY_COACH)) {
                mCoach = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_DAY_COACH), UserPreview.CREATOR);
            }
            mDate = bundle.getString(BUNDLE_KEY_DATE);
            super.onViewCreated(view, savedInstanceState);
        }

        @Override
        protected void createAdapterAndSetupList() {
            setupList(false);
            mItemBookingAdapter = new ItemBookingAdapter(mUniqueId, getContext(), mDataList, false, true, this);
            if (mListView instanceof PagingRecyclerView) {
                ((PagingRecyclerView) mListView).setAdapter(mItemBookingAdapter);
            }
            loadDataListWithDelay();
        }

        @Override
        protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
            // Without a club no request is made, and treatResponse receives a null list.
            if (mClub == null) {
                treatResponse(null, null);
                return;
            }
            // -1L is sent when there is no coach, and the type filter is the selection saved for
            // this club.
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBooking().getBookings(new RestApiBooking.OnGetBookingsListener() {
                @Override
                public void onResult(MineBookingsList data) {
                    if (isAdded()) {
                        DataList<BookingPreview> dataList = new DataList<>();
                        // The answer is copied into a DataList whose total is its item count; a
                        // null answer becomes an empty list, and for example 4 classes give a
                        // total of 4.
                        dataList.items = data != null ? new ArrayList<>(data) : new ArrayList<>();
                        dataList.total = dataList.items.size();
                        treatResponse(null, dataList);
                    }
                }

                @Override
                public void onFailure(GenericException exception) {
                    if (isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to getBookings() " + exception, exception);
                        showLoadingDataFailed(exception);
                    }
                }
            }, mClub.id, mDate, mCoach != null ? mCoach.id : -1L, ClubPreview.getSelectedBookingTypeIds(mClub.id));
        }

        @Override
        protected BookingPreview getBookingFromPosition(int position) {
            return mDataList.get(position);
        }

        @Override
        protected void setBookingToPosition(int position, BookingPreview booking) {
            // Rows here are the previews themselves, so the update replaces the list entry
            // directly.
            mDataList.set(position, booking);
        }

        @Override
        protected boolean isLoggedUserBookings() {
            // These rows are the club's classes, not only the user's bookings.
            return false;
        }

        @Override
        protected String getNoResultTitle() {
            return getString(R.string.booking_schedule_no_result_title);
        }
    }
}
