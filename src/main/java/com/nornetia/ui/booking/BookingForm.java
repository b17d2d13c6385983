/*
 * Shows one booking in detail and lets the user book, unbook, buy or unlock it. A BookingPreview
 * passed in the arguments seeds mBooking. The full booking is then fetched over REST and drawn by
 * refreshBooking, which ends by rebuilding the bottom-bar actions in setBottomBarButtons. Those
 * actions start background BookingJob work or billing flows. Their results return as EventBus
 * events, handled by the onEvent methods, which usually reload the booking. The quantity and group
 * pickers change mBooking in place, and exit compares it with the mInitialBooking snapshot to
 * decide whether to broadcast a state refresh.
 */
package com.nornetia.ui.booking;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.booking.BookingJob;
import com.nornetia.model.Author;
import com.nornetia.model.ContactType;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.booking.Booking;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.booking.BookingState;
import com.nornetia.model.booking.GroupVisibility;
import com.nornetia.model.club.ClubMembership;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiBooking;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.author.club.presentation.ClubPresentationFragment;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.BookingDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.NumberPickerDialogFragment;
import com.nornetia.ui.dialog.PurchaseDialogFragment;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.event.BookingNotFoundEvent;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.ExternalOrderEvent;
import com.nornetia.ui.event.PurchaseBookingEvent;
import com.nornetia.ui.event.RefreshBookingStateEvent;
import com.nornetia.ui.event.RefreshBookingUpdatedEvent;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.sponsorship.SponsorshipFragment;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.slice.SliceBooking;
import com.nornetia.ui.widget.slice.SliceContacts;
import com.nornetia.ui.widget.slice.SliceCreatedBy;
import com.nornetia.ui.widget.slice.SliceInfoBar;
import com.nornetia.ui.widget.slice.SlicePremium;
import com.nornetia.ui.widget.slice.SliceText;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.chip.ChipGroup;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class BookingForm extends ContentFormFragment implements SliceContacts.OnClickLinkListener {

    private static final String TAG = LogUtils.makeLogTag(BookingForm.class);
    /**
     * Screen name carried in CloseActivitiesEvent so that other BookingForm instances can tell the
     * event is aimed at them.
     */
    public static final String NAME = "BookingForm";

    /**
     * Argument key holding the marshalled BookingPreview bytes, read back in onViewCreated.
     */
    public static final String BUNDLE_KEY_BOOKING = "booking";

    private SliceBooking mBookingCountView;
    private SliceInfoBar mCharacteristicsView;

    private AppCompatTextView mTitleTextView;
    private SliceText mEquipmentsTextView;
    private AppCompatTextView mDescriptionTextView;
    private AppCompatTextView mScheduleIndicationTextView;
    /**
     * Counts down to the booking start while the user is subscribed. It is cancelled before a new
     * one is created in refreshBooking, and again in exit.
     */
    private CountDownTimer mCountDownTimer;
    private ChipGroup mTagsView;
    private BackgroundLabelTextView mStateTextView;
    private SliceCreatedBy mCreatedByView;
    private View mIconVisioView;
    private SliceContacts mLocationView;
    private View mExternalCalendarButton;
    private SlicePremium mPremiumView;

    /**
     * Working copy of the booking. It is replaced on each load and changed in place by the
     * quantity and group pickers and by the phone-number dialog.
     */
    private Booking mBooking;
     /**
      * Copy taken at each successful load. exit compares it with mBooking to detect changes made
      * while the screen was open.
      */
     private Booking mInitialBooking;

    /**
     * Same bundle as the two-argument overload, with -1L stored as the notification id.
     */
    public static Bundle createBundle(BookingPreview booking) {
        return createBundle(booking, -1L);
    }

    /**
     * Stores a new BookingPreview built from the given one as a byte array, plus the notification
     * id under "notif_id".
     */
    public static Bundle createBundle(BookingPreview booking, long notifId) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(BUNDLE_KEY_BOOKING, ParcelableUtils.marshall(new BookingPreview(booking)));
        bundle.putLong("notif_id", notifId);
        return bundle;
    }

    public static BookingForm newInstance(Bundle bundle) {
        BookingForm bookingForm = new BookingForm();
        bookingForm.setArguments(bundle);
        return bookingForm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The bundle must come from createBundle: the byte array is unmarshalled with
        // BookingPreview.CREATOR, so other argument layouts will not decode.
        BookingPreview bookingPreview = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_BOOKING), BookingPreview.CREATOR);
        // mBooking is built from the preview before super.onViewCreated, so its id, club and name
        // are set from here on, before the full booking arrives.
        mBooking = new Booking(bookingPreview);

        super.onViewCreated(view, savedInstanceState);

        // Asks any other open BookingForm showing the same booking id to close. This instance
        // ignores its own event because onEvent(CloseActivitiesEvent) skips a matching mUniqueId.
        EventBus.getDefault().post(new CloseActivitiesEvent(mUniqueId,mBooking.id, -1L, new String[]{BookingForm.NAME}));

        setTitle(mBooking.getName());

        mTitleTextView.setText(mBooking.getName());
        mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mEquipmentsTextView.setTitle(getString(R.string.class_material));

        // The count picker is bounded by the booking's min and max available places. Confirming
        // writes the parsed quantity into the purchase, then refreshes the count, the plural label
        // and the bottom bar, because the buy_at price depends on the quantity.
        mBookingCountView.setValueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared multi-click filter drops rapid repeat taps, so only one picker dialog
                // opens.
                if (mMultiClicksFilter.isClickEnable()) {
                    NumberPickerDialogFragment.Builder builder = new NumberPickerDialogFragment.Builder(getActivity());
                    mCurrentDialogFragment = new WeakReference<>(builder
                            .setTitle(getString(R.string.places_count))
                            .setup(mBookingCountView.getValue(),
                                    Integer.toString(mBooking.getMinAvailableToBook()),
                                    Integer.toString(mBooking.getMaxAvailableToBook()),
                                    null, null, null, false, null)
                            .setOnActionDialogSelectedListener(new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                                @Override
                                public void onPositiveClick(String value, boolean unlimitedValue) {
                                    mBooking.purchase.quantity = HelpUtils.toInt(value);
                                    refreshGroupCount();
                                    refreshGroupScale();
                                    setBottomBarButtons();
                                }

                                @Override
                                public void onClearClick(boolean unlimitedValue) {
                                }

                                @Override
                                public void onCancelClick() {
                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            })
                            .create());
                }
            }
        });
        // The type picker maps list position 1 to a private group and any other position to a
        // shared group. Picking 1 sets privateGroup true, and refreshGroupType then hides the
        // quantity value.
        mBookingCountView.setTypeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiClicksFilter.isClickEnable()) {
                    ListDialogFragment.Builder builder = new ListDialogFragment.Builder(getActivity());
                    mCurrentDialogFragment = new WeakReference<>(builder
                            .setTitle(getString(R.string.book_type))
                            .setItems(GroupVisibility.toStringArray(), GroupVisibility.getValues())
                            .setCurrentSelection(mBooking.purchase.privateGroup ? 1 : 0)
                            .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                                @Override
                                public void onChoiceSelected(int position) {
                                    mBooking.purchase.privateGroup = position == 1;
                                    refreshGroupType();
                                    setBottomBarButtons();
                                }

                                @Override
                                public void onClearClick() {
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            })
                            .create());
                }
            }
        });

        // The screen starts with only preview data; this triggers the REST fetch that fills in the
        // rest.
        startDataLoading();
    }

    /**
     * Binds the main-layout views. The booking count slice lives in the bottom layout and is bound
     * in bindChildFormBottom.
     */
    @Override
    protected void bindChildForm(View rootView) {
        mTitleTextView = rootView.findViewById(R.id.title);
        mPremiumView = rootView.findViewById(R.id.premium);
        mLocationView = rootView.findViewById(R.id.location);
        mExternalCalendarButton = rootView.findViewById(R.id.calendar);
        mStateTextView = rootView.findViewById(R.id.state);
        mDescriptionTextView = rootView.findViewById(R.id.description);
        mCharacteristicsView = rootView.findViewById(R.id.characteristics);
        mCreatedByView = rootView.findViewById(R.id.created_by);
        mScheduleIndicationTextView = rootView.findViewById(R.id.schedule_indication);
        mTagsView = rootView.findViewById(R.id.tags);
        mEquipmentsTextView = rootView.findViewById(R.id.equipments);
        mIconVisioView = rootView.findViewById(R.id.icon);
    }

    @Override
    protected void bindChildFormBottom(View rootView) {
        super.bindChildFormBottom(rootView);
        mBookingCountView = rootView.findViewById(R.id.booking);
    }

    /**
     * Reacts only when the finished purchase's product id equals this booking's sku. It then marks
     * the booking purchased, rebuilds the actions and tells other screens through
     * PurchaseBookingEvent.
     */
    @Override
    protected void onPurchaseSuccessful(String productId) {
        if (mBooking.purchase != null && StringUtils.equals(mBooking.purchase.sku, productId)) {
            mBooking.setPurchaseSuccessful();
            setBottomBarButtons();
            EventBus.getDefault().post(new PurchaseBookingEvent(mUniqueId, mBooking.id));
            showTipMessage(getString(R.string.purchase_successful));
        }
    }

    @Override
    public void exit() {
        // Relies on Booking.equals. A change of quantity, group type or loaded state since the
        // last load makes other screens refresh this booking's state.
        if (mInitialBooking != null && mBooking != null && !mInitialBooking.equals(mBooking)) {
            EventBus.getDefault().post(new RefreshBookingStateEvent(mUniqueId, mBooking.club.id, mBooking.id, mBooking.state));
        }
        // Cancelling stops onTick and onFinish from updating views and the bottom bar after the
        // screen is left.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.exit();
    }

    /**
     * Both the connection-retry button and the generic form button simply fetch the booking again.
     */
    @Override
    protected View.OnClickListener getOnClickRetryConnectionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBooking();
            }
        };
    }

    @Override
    protected View.OnClickListener getOnClickButtonListener() {
        return getOnClickRetryConnectionListener();
    }

    @Override
    protected void startDataLoading() {
        getBooking();
    }

    /**
     * Does nothing when offline. Callbacks check isAdded, so a reply arriving after the fragment
     * is detached touches no views. A 404 shows a tip, tells other screens the booking is gone,
     * and closes this one. Any other error switches the form to its failed-data state.
     */
    private void getBooking() {
        if (isConnectivityAvailable()) {
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBooking().getBooking(new RestApiBooking.OnGetBookingListener() {
                        @Override
                        public void onResult(Booking booking) {
                            if (isAdded()) {
                                LogUtils.LOGD(TAG, "Successful to getBooking() #" + mBooking.id);
                                destroyCurrentDialog();
                                refreshBooking(booking);
                            }
                        }

                        @Override
                        public void onFailure(GenericException error) {
                            if (isAdded()) {
                                LogUtils.LOGE(TAG, "Failed to getBooking() #" + mBooking.id + " " + error.toString(), error);
                                destroyCurrentDialog();
                                if (error.getStatusCode() == 404) {
                                    showTipMessage(getString(R.string.booking_not_found));
                                    EventBus.getDefault().post(new BookingNotFoundEvent(mUniqueId, mBooking.club.id, mBooking.id));
                                    exit();
                                } else {
                                    adviseDataTreatment(false);
                                }
                            }
                        }
                    },
                    mBooking.club != null ? mBooking.club.id : -1L,
                    mBooking.id,
                    false);
        }
    }

    /**
     * Replaces the working booking and takes a fresh snapshot for exit. All drawing runs inside
     * one try block: any exception while filling views is logged and reported, and the form shows
     * its failed state instead of crashing.
     */
    private void refreshBooking(final Booking booking) {
        mBooking = booking;
        mInitialBooking = new Booking(mBooking);
        try {
            mTitleTextView.setText(mBooking.getName());
            setTitle(mBooking.getName());
             mPremiumView.setContent(
                    mBooking.needSubscription,
                    getString(R.string.premium),
                    mBooking.subscriptionsInfo);

            // The calendar button is made visible and wired only when the booking offers external
            // calendars.
            if (mBooking.isExternalCalendarsAvailable()) {
                mExternalCalendarButton.setVisibility(View.VISIBLE);
                mExternalCalendarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        insertIntoExternalCalendar();
                    }
                });
            }

            // A physical place is shown as a tappable address. For an outbound-call booking, the
            // stored number is shown as "your number" only if it is non-empty, the user is
            // subscribed and the booking has not finished.
            if (mBooking.isPhysicalLocation()) {
                mLocationView.setTitle(getString(R.string.location));
                mLocationView.setContact(mBooking.location.location, ContactType.ADDRESS, this);
                mLocationView.setVisibility(View.VISIBLE);
            } else if (mBooking.isOutboundCallLocation() && !TextUtils.isEmpty(mBooking.location.location)
                    && mBooking.isSubscribed() && !mBooking.isFinished()) {
                mLocationView.setTitle(getString(R.string.your_number));
                mLocationView.setContact(mBooking.location.location, ContactType.PHONE, this);
                mLocationView.setVisibility(View.VISIBLE);
            }

            mDescriptionTextView.setText(CompatUtils.fromHtml(mBooking.getDescription()));
            // An empty description hides the text view entirely rather than leaving a blank block.
            mDescriptionTextView.setVisibility(TextUtils.isEmpty(mBooking.getDescription()) ? View.GONE : View.VISIBLE);

            setTags(mBooking.getTags(), mTagsView, null);

            mEquipmentsTextView.setInfo(mBooking.material);

            refreshBookingState();

            mIconVisioView.setVisibility(mBooking.isVisio ? View.VISIBLE : View.GONE);

            // Under this white-label flag the characteristics bar always shows level, duration,
            // format and participants, with "-" for a missing level or format. Otherwise it shows
            // duration, a room cell for custom locations, and participants unless the booking
            // hides available places.
            if (HelpUtils.isUjaiWhiteLabel()) {
                mCharacteristicsView.setInfo(R.id.characteristic_level, getString(R.string.level),
                        mBooking.level != null && !TextUtils.isEmpty(mBooking.level.name) ? mBooking.level.name : "-");
                mCharacteristicsView.setInfo(R.id.characteristic_duration, getString(R.string.duration), mBooking.getFormattedDuration(true));
                mCharacteristicsView.setInfo(R.id.characteristic_format, getString(R.string.format), !TextUtils.isEmpty(mBooking.format) ? mBooking.format : "-");
                mCharacteristicsView.setInfo(R.id.characteristic_participants, getString(R.string.participants), mBooking.getParticipantsCount());
            } else {
                mCharacteristicsView.setInfo(R.id.characteristic_duration, getString(R.string.duration), mBooking.getFormattedDuration(true));
                if (mBooking.isCustomLocation()) {
                    mCharacteristicsView.setInfo(R.id.characteristic_room, getString(R.string.room),
                            !TextUtils.isEmpty(mBooking.location.location) ? mBooking.location.location : "-",
                            !TextUtils.isEmpty(mBooking.location.location) ? new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mMultiClicksFilter.isClickEnable()) {
                                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                                        mCurrentDialogFragment = new WeakReference<>(builder
                                                .setTitle(getString(R.string.room))
                                                .setContent(mBooking.location.location)
                                                .setPositiveButtonText(getString(R.string.ok))
                                                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                                    @Override
                                                    public void onPositiveClick() {
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                    }

                                                    @Override
                                                    public void onNegativeClick() {
                                                    }
                                                })
                                                .create());
                                    }
                                }
                            } : null);
                }
                if (!mBooking.hideAvailablePlaces) {
                    mCharacteristicsView.setInfo(R.id.characteristic_participants, getString(R.string.participants), mBooking.getParticipantsCount());
                }
            }

            setImages(UIUtils.getLargeWideImageUrl(booking.getImages()));

            // Each reload cancels the previous timer first, so repeated refreshes never leave two
            // countdowns writing to the same view.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            if (mBooking.isSubscribed()) {
                if (!mBooking.isFinished()) {
                    // The duration is the time from now to the start. A start 90 s away gives
                    // 90000 ms and about 90 one-second ticks. If the start has already passed, the
                    // duration is zero or negative and the platform timer calls onFinish at once.
                    mCountDownTimer = new CountDownTimer(mBooking.startedAt.getMillis() - DateTime.now().getMillis(), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The timer outlives view changes, so each tick checks that the
                            // fragment still has a context before formatting text.
                            if (getContext() != null && mBooking != null) {
                                mScheduleIndicationTextView.setText(UIUtils.formatIndication(
                                        HelpUtils.getLiveStartingInfo(mBooking.startedAt, millisUntilFinished, getContext()).toLowerCase(),
                                        android.R.color.white,
                                        UIUtils.getDpAsPixels(24),
                                        R.drawable.ic_calendar,
                                        getContext()));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (getContext() != null && mBooking != null) {
                                mScheduleIndicationTextView.setText(UIUtils.formatIndication(
                                        getString(R.string.started).toLowerCase(),
                                        android.R.color.white,
                                        UIUtils.getDpAsPixels(24),
                                        R.drawable.ic_calendar,
                                        getContext()));
                                // Rebuilding at the start removes the unregister button, since
                                // setBottomBarButtons only offers it before startedAt.
                                setBottomBarButtons();
                            }
                        }
                    }.start();
                } else {
                    mScheduleIndicationTextView.setText(UIUtils.formatIndication(
                            getString(R.string.finished).toLowerCase(),
                            android.R.color.white,
                            UIUtils.getDpAsPixels(24),
                            R.drawable.ic_calendar,
                            getContext()));
                }
            } else {

                // A user who is not subscribed sees the start date and time instead of a
                // countdown.
                mScheduleIndicationTextView.setText(UIUtils.formatIndication(
                        getString(R.string.starts_on,
                                TimeUnits.dateToEEEEDMMMYYY(mBooking.startedAt),
                                TimeUnits.dateTimeToHHMM(mBooking.startedAt, true)),
                        android.R.color.white,
                        UIUtils.getDpAsPixels(24),
                        R.drawable.ic_calendar,
                        getContext()));
            }

            // Prefers the coach as author. Without a coach, and only outside the white-label
            // build, the club is credited with the "proposed by" wording instead.
            Author info = mBooking.coach;
            String createdBy = getString(R.string.animated_by_someone);
            if (info == null && !HelpUtils.isUjaiWhiteLabel()) {
                info = mBooking.club;
                createdBy = getString(R.string.proposed_by_someone);
            }
            mCreatedByView.setTitle(createdBy);
            mCreatedByView.setAuthor(info, this);

            mBookingCountView.setTypeVisibility(mBooking.privateGroupEnabled ? View.VISIBLE : View.GONE);
            mBookingCountView.setValueVisibility(mBooking.multipleBookingEnabled ? View.VISIBLE : View.GONE);
            // The whole bottom booking area is shown only when private groups or multiple bookings
            // are enabled. Once purchased, both pickers are locked.
            mChildFormBottom.setVisibility((mBooking.privateGroupEnabled || mBooking.multipleBookingEnabled) ? View.VISIBLE : View.GONE);
            mBookingCountView.setValueEnabled(!mBooking.isPurchased());
            mBookingCountView.setTypeEnabled(!mBooking.isPurchased());

            // Order matters: refreshGroupType runs last because it can hide the value picker that
            // was just shown. For example, with both options enabled and a private group, the
            // value is shown first and then hidden.
            refreshGroupCount();
            refreshGroupScale();
            refreshGroupType();
            setBottomBarButtons();
            adviseDataTreatment(true);
        } catch (Exception error) {
            LogUtils.LOGE(TAG, "refreshBooking() failed: ", error);
            CrashlyticsUtils.log(BookingForm.TAG, error);
            adviseDataTreatment(false);
        }
    }

    /**
     * The state label appears only for bookings that have not finished and whose state and
     * participants may be shown.
     */
    private void refreshBookingState() {
        if (!mBooking.isFinished() && mBooking.canShowStateAndParticipants()) {
            UIUtils.setAbstractItemState(mBooking, mStateTextView, getContext());
            mStateTextView.setVisibility(View.VISIBLE);
        } else {
            mStateTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only when private groups are enabled. The quantity value is visible only for a
     * shared group, and the type label is empty when there is no purchase.
     */
    private void refreshGroupType() {
        if (mBooking.privateGroupEnabled) {
            mBookingCountView.setValueVisibility(mBooking.purchase != null && !mBooking.purchase.privateGroup ? View.VISIBLE : View.GONE);
            mBookingCountView.setType(mBooking.purchase != null ? GroupVisibility.fromBoolean(mBooking.purchase.privateGroup).toString() : "");
        }
    }

    /**
     * Shows the purchase quantity, or an empty value when there is no purchase.
     */
    private void refreshGroupCount() {
        if (mBooking.multipleBookingEnabled) {
            mBookingCountView.setValue(mBooking.purchase != null ? Integer.toString(mBooking.purchase.getQuantity()) : "");
        }
    }

    private void refreshGroupScale() {
        if (mBooking.multipleBookingEnabled) {
            // The plural resource is chosen by whether the booking can still be subscribed, and
            // its form by the quantity. Quantity 1 and quantity 3 select different plural strings
            // from the same resource.
            mBookingCountView.setScale(mBooking.purchase != null ? getResources().getQuantityString(mBooking.canSubscribe() ? R.plurals.booking_group_scale : R.plurals.booking_group_scale_booked,
                    mBooking.purchase.getQuantity()) : "");
        }
    }

    @Override
    protected void setBottomBarButtons() {
        // Starts from an empty bar each time, so repeated calls after picker changes, timer finish
        // or reloads never duplicate buttons.
        clearBottomBarButtons();
        setBottomBarRoundButtonVisibility(View.GONE);

        // No action buttons at all unless the user's club membership is SUCCESS and the booking
        // has not finished.
        if (mBooking.club.membership == ClubMembership.SUCCESS && !mBooking.isFinished()) {
            if (!mBooking.isCallLocation() && mBooking.club.getSponsorshipClass() != null) {
                setBottomBarButton(R.id.bottom_bar_invite_button, getString(R.string.invite_friend), v -> inviteFriend());
            }
            if (mBooking.isSubscribed()) {
                if (!mBooking.isFinished()) {
                    // "Started" is evaluated when the bar is built; the countdown's onFinish
                    // rebuilds the bar so this stays current.
                    boolean started = DateTime.now().getMillis() >= mBooking.startedAt.getMillis();
                    if (!started) {
                        setBottomBarButton(R.id.bottom_bar_booking_button, getString(R.string.unregister), v -> unsubscribe());
                    }
                    if (mBooking.isInboundCallLocation()) {
                        setBottomBarButton(R.id.bottom_bar_call_button, getString(R.string.call), v -> {
                            // Checked at tap time with inclusive bounds. For a 10:00 to 11:00
                            // session, a tap at exactly 11:00 still dials, while a tap at 09:59
                            // shows the forbidden tip.
                            boolean inProgress = mBooking.startedAt.getMillis() <= DateTime.now().getMillis()
                                    && mBooking.endedAt.getMillis() >= DateTime.now().getMillis();
                            if (inProgress) {
                                HelpUtils.openDial(BookingForm.this, mBooking.location.location);
                            } else {
                                showTipMessage(getString(R.string.booking_outbound_forbidden));
                            }
                        });
                    }
                }
            } else {
                // When not subscribed, a booking that is full or open gets no register, unlock or
                // buy button.
                if (!(mBooking.isFull() || mBooking.isOpen())) {
                    if (mBooking.canSubscribe()) {
                        if (!HelpUtils.isFullAccessItem(mBooking.purchase, mBooking.isPremium, mBooking.needSubscription, mBooking.getAuthor())) {
                            // The purchase type is computed once when the button is built and
                            // captured by the click lambda.
                            HelpUtils.PurchaseType purchaseType = HelpUtils.getPurchaseType(mBooking.purchase, mBooking.getAuthor(), mBooking.needSubscription);
                            setBottomBarButton(R.id.bottom_bar_unlock_button,
                                    mBooking.getPurchaseLabel(getString(R.string.unlock)), -1, HelpUtils.getPurchaseAds(mBooking.purchase, mBooking.getAuthor()), v -> {
                                        // External purchases open the purchase URL only for a
                                        // logged user with a valid email. Otherwise an
                                        // EmailValidationEvent is posted, or a failure tip is
                                        // shown when there is no purchase.
                                        if (purchaseType == HelpUtils.PurchaseType.EXTERNAL) {
                                            if (mBooking.getPurchase() != null) {
                                                if (User.getLoggedUser().isValidEmail()) {
                                                    HelpUtils.openUrl(this, mBooking.getPurchase().url);
                                                } else {
                                                    EventBus.getDefault().post(new EmailValidationEvent(true, true));
                                                }
                                            } else {
                                                showTipMessage(getString(R.string.external_link_failed));
                                            }
                                        } else {
                                            // Non-external unlocks go through unlockContent, which
                                            // shows a dialog for premium bookings and buys the sku
                                            // directly otherwise.
                                            unlockContent(false);
                                        }
                                    });
                        } else {
                            setBottomBarButton(
                                    R.id.bottom_bar_booking_button,
                                    getString(!(HelpUtils.isWellnessPlusWhiteLabel() && mBooking.nbMaxParticipants >= 200) ? R.string.register : R.string.participate),
                                    mBooking.canSubscribeOnWaitingList() ? getString(R.string.booking_waiting_list).toLowerCase() : null,
                                    v -> subscribe());
                        }
                    } else if (!(mBooking.multipleBookingEnabled || mBooking.privateGroupEnabled)) {
                        setBottomBarButton(
                                R.id.bottom_bar_booking_button,
                                getString(!(HelpUtils.isWellnessPlusWhiteLabel() && mBooking.nbMaxParticipants >= 200) ? R.string.register : R.string.participate),
                                mBooking.canSubscribeOnWaitingList() ? getString(R.string.booking_waiting_list).toLowerCase() : null,
                                v -> subscribe());
                    } else {
                        // With multiple bookings or private groups enabled, the button shows the
                        // price for the current quantity, so picker changes must rebuild the bar.
                        setBottomBarButton(R.id.bottom_bar_booking_button, getString(R.string.buy_at, mBooking.getPriceFromQuantity()), v -> subscribe());
                    }
                }
            }
        }
        refreshBottomBarVisibility();
    }

    private void inviteFriend() {
        UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.SPONSORSHIP_PRESENTATION,
                SponsorshipFragment.createBundle(SponsorshipFragment.Type.BOOKING_SPONSORSHIP, mBooking)));
    }

    /**
     * Offers the booking's calendar links and opens the URL matching the chosen action; any other
     * choice does nothing.
     */
    private void insertIntoExternalCalendar() {
        new BookingDialogFragment.Builder(getActivity(), mBooking.calendar)
                .setOnActionDialogSelectedListener(action -> {
                    switch (BookingDialogFragment.getAction(action)) {
                        case GOOGLE:
                            HelpUtils.openUrl(getActivity(), mBooking.calendar.google);
                            break;
                        case OUTLOOK:
                            HelpUtils.openUrl(getActivity(), mBooking.calendar.outlook);
                            break;
                        default:
                            break;
                    }
                })
                .create();
    }

    private void subscribe() {
        if (mBooking != null && mMultiClicksFilter.isClickEnable()) {
            if (mBooking.isOutboundCallLocation()) {
                // The filter is reset because onClickPhoneLink checks it again. Without the reset,
                // the click just consumed here would block the phone dialog.
                mMultiClicksFilter.reset();
                onClickPhoneLink("");
            } else {
                if (NetworkUtils.isConnectivityAvailable()) {
                    // A purchase URL sends the user to an external page with the chosen options
                    // appended. A shared group of 3 gives quantity 3 and private_group 0; a
                    // private group always sends quantity 1 and private_group 1.
                    if (mBooking.purchase != null && !TextUtils.isEmpty(mBooking.purchase.url)) {
                        String urlParams = NetworkUtils.formatUrlParameters(NetworkUtils.formatUrlParameters(NetworkUtils.formatUrlParameters(mBooking.purchase.url),
                                "quantity", !mBooking.purchase.privateGroup ? mBooking.purchase.getQuantity() : 1),
                                "private_group", (mBooking.purchase.privateGroup ? "1" : "0"));
                        HelpUtils.openUrl(this, urlParams);
                    } else {
                        showWaitingPopup();
                        // Without a purchase URL, registration runs as a background job. The
                        // waiting-list flag is set when the state is CAN_WAITING, and the job's
                        // result arrives as SubscribeEventJob.
                        MyApplication.getInstance().getJobManager().addJobInBackground(
                                BookingJob.subscribe(
                                        mUniqueId,
                                        mBooking.club,
                                        mBooking.getName(),
                                        mBooking.id,
                                        mBooking.state == BookingState.CAN_WAITING,
                                        false,
                                        mBooking.getPhoneNumber(),
                                        false));
                    }
                } else {
                    showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                }
            }
        }
    }

    /**
     * Variant used after the phone dialog. It has no click filter, because the dialog already
     * passed one. isUpdate marks a number change for a booking the user is already subscribed to.
     */
    private void subscribe(boolean isUpdate) {
        if (mBooking != null) {
            if (NetworkUtils.isConnectivityAvailable()) {
                showWaitingPopup();
                MyApplication.getInstance().getJobManager().addJobInBackground(
                        BookingJob.subscribe(
                                mUniqueId,
                                mBooking.club,
                                mBooking.getName(),
                                mBooking.id,
                                mBooking.state == BookingState.CAN_WAITING,
                                false,
                                mBooking.getPhoneNumber(),
                                isUpdate));
            } else {
                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            }
        }
    }

    /**
     * Unregistering always asks for confirmation first. The job is told whether the user is only
     * on the waiting list, and its result arrives as UnsubscribeEventJob.
     */
    private void unsubscribe() {
        if (mBooking != null && mMultiClicksFilter.isClickEnable()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setContent(getString(R.string.club_profile_to_unregister_booking,
                            mBooking.getName(),
                            TimeUnits.dateTimeToHHMM(mBooking.startedAt)))
                    .setPositiveButtonText(getString(R.string.unregister)).setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
                    .setNegativeButtonText(getString(R.string.cancel))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {
                            if (NetworkUtils.isConnectivityAvailable()) {
                                showWaitingPopup();
                                MyApplication.getInstance().getJobManager().addJobInBackground(
                                        BookingJob.unsubscribe(
                                                mUniqueId,
                                                mBooking.club,
                                                mBooking.getName(),
                                                mBooking.id,
                                                mBooking.state == BookingState.WAITING,
                                                false));
                            } else {
                                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                            }
                        }

                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    })
                    .create());
        }
    }

    private void showMessageAfterBookingSubscription(boolean isSuccessful, int errorCode, String bookingName, String tip, String message, boolean isSubscribe) {
        destroyCurrentDialog();

        // On success a tip is shown only when the server sent no message of its own, and the
        // booking is reloaded to reflect the new state.
        if (isSuccessful) {
            if (TextUtils.isEmpty(message)) {
                showTipMessage(tip, 1);
            }
            startDataLoading();
        } else {
            // A 403 sends the user to the club presentation screen to log in, and suppresses the
            // error dialog.
            if (errorCode == 403) {
                UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.CLUB_PRESENTATION,
                        ClubPresentationFragment.createBundle(mBooking.club, ClubPresentationFragment.Type.LOGIN_BOOKING)));
                message = null;
            }
        }

        // Any remaining server message is shown in a dialog, titled as an error only on failure.
        if (!TextUtils.isEmpty(message)) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setContent(message)
                    .setTitle(!isSuccessful ? getString(R.string.oups) : null)
                    .setPositiveButtonText(getString(android.R.string.ok))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    })
                    .create());
        }
    }

    /**
     * These link kinds from SliceContacts have no action here; only phone and address links are
     * handled further down.
     */
    @Override
    public void onClickTwitterLink(String link) {

    }

    @Override
    public void onClickFacebookLink(String link) {

    }

    @Override
    public void onClickInstagramLink(String link) {

    }

    @Override
    public void onClickWebLink(String link) {

    }

    @Override
    public void onClickPinterestLink(String link) {

    }

    @Override
    public void onClickSnapchatLink(String link) {

    }

    @Override
    public void onClickTiktokLink(String link) {

    }

    @Override
    public void onClickYoutubeLink(String link) {

    }

    @Override
    public void onClickEmailLink(String email) {

    }

    /**
     * Premium bookings, or a caller forcing it, get a dialog offering a one-off purchase or a
     * subscription. Other bookings start the in-app purchase of the sku at once. Success comes
     * back through onPurchaseSuccessful.
     */
    private void unlockContent(boolean isPremiumLocked) {
        if (isPremiumLocked || mBooking.isPremium) {
            PurchaseDialogFragment.Builder builder = new PurchaseDialogFragment.Builder(getActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setTitle(getString(R.string.unlock_booking))
                    .setDescription(mBooking.getName())
                    .setType(PurchaseDialogFragment.Type.BOOKING, mBooking.purchase, mBooking.isPremium, mBooking.club)
                    .setOnActionDialogSelectedListener(new PurchaseDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onInAppClick() {
                            // A purchase URL takes precedence over in-app billing, and like the
                            // unlock button it requires a valid email first.
                            if (!TextUtils.isEmpty(mBooking.purchase.url)) {
                                if (User.getLoggedUser().isValidEmail()) {
                                    HelpUtils.openUrl(BookingForm.this, mBooking.getPurchase().url);
                                } else {
                                    EventBus.getDefault().post(new EmailValidationEvent(true, true));
                                }
                            } else {
                                mBillingManager.purchaseInApp(mBooking.purchase.sku);
                            }
                        }

                        @Override
                        public void onSubscriptionClick() {
                            UIUtils.startActivityBottomToTop(BookingForm.this,
                                    GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM, PremiumFragment.createBundle(-1L)));
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    })
                    .create());
        } else {
            mBillingManager.purchaseInApp(mBooking.purchase.sku);
        }
    }

    /**
     * Collects the user's own number for outbound-call bookings. The number must be longer than 5
     * characters, so "12345" is rejected and "123456" accepted. A valid number is stored on the
     * booking, shown, then sent by subscribe, as an update when already subscribed.
     */
    @Override
    public void onClickPhoneLink(String phoneNumber) {
        if (mMultiClicksFilter.isClickEnable()) {
            new TextDialogFragment.Builder((BaseActivity) getContext())
                    .setTitle(getString(R.string.phone_number))
                    .setSubtitle(getString(R.string.phone_number_outbound_call))
                    .setPhoneNumber()
                    .setText(phoneNumber)
                    .setOnActionDialogSelectedListener(new TextDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick(String phoneNumber) {
                            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 5) {
                                mBooking.location.location = phoneNumber;
                                mLocationView.setContact(mBooking.location.location, ContactType.PHONE, BookingForm.this);
                                mLocationView.setVisibility(View.VISIBLE);
                                subscribe(mBooking.isSubscribed());
                            } else {
                                showTipMessage(getString(R.string.phone_number_outbound_call_error));
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    }).create();
        }
    }

    /**
     * Opens the booking's own location text, whatever address string the slice passes in.
     */
    @Override
    public void onClickAddressLink(String address) {
        if (mMultiClicksFilter.isClickEnable()) {
            HelpUtils.openLocation(this, mBooking.location.location);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookingJob.ConsolidateEventJob job) {
        LogUtils.LOGD(TAG, "ConsolidateEventJob received:");
        // Job results for other bookings are ignored, matched by both club id and booking id, but
        // the open dialog is dismissed in every case.
        if (mBooking.club.id == job.mClubId && job.mBooking != null && StringUtils.equals(mBooking.id, job.mBooking.id)) {
            refreshBooking(job.mBooking);
        }
        destroyCurrentDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookingJob.SubscribeEventJob job) {
        LogUtils.LOGD(TAG, "SubscribeEventJob received:");
        // A number update shows only a tip. A successful waiting-list registration reloads and
        // explains the waiting list in a dialog. Every other result goes through the shared
        // success and failure handling.
        if (job.mIsUpdate) {
            destroyCurrentDialog();
            showTipMessage(getString(job.mIsSuccessful ? R.string.phone_number_outbound_call_update_successful : R.string.phone_number_outbound_call_update_failed),
                    1);
        } else if (job.mOnWaitingList && job.mIsSuccessful) {

            startDataLoading();

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getBaseActivity());
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setContent(getString(R.string.booking_subscribe_on_waiting_list_successful, job.mBookingName))
                    .setPositiveButtonText(getString(R.string.i_understood))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    })
                    .create());
        } else {
            showMessageAfterBookingSubscription(
                    job.mIsSuccessful,
                    job.mErrorCode,
                    job.mBookingName,
                    getString(R.string.booking_subscribe_successful, job.mBookingName),
                    job.mErrorMessage,
                    true);
        }
    }

    /**
     * Shares the success and failure handling with registration, with the unregister wording for
     * the tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookingJob.UnsubscribeEventJob job) {
        LogUtils.LOGD(TAG, "UnsubscribeEventJob received:");
        showMessageAfterBookingSubscription(
                job.mIsSuccessful,
                job.mErrorCode,
                job.mBookingName,
                getString(R.string.booking_unsubscribe_successful, job.mBookingName),
                job.mErrorMessage,
                false);
    }

    @Subscribe
    public void onEvent(CloseActivitiesEvent event) {
        // Closes only when another instance (different unique id) targets BookingForm with this
        // same booking id.
        if (event.find(BookingForm.NAME) && event.mUniqueId != mUniqueId && mBooking != null && StringUtils.equals(event.mStrDataId, mBooking.id)) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

    @Subscribe
    public void onEvent(BookingNotFoundEvent event) {
        if (event.mUniqueId != mUniqueId && StringUtils.equals(event.mId, mBooking.id)) {
            LogUtils.LOGD(TAG, "BookingNotFoundEvent received:");
            // Calls the base exit directly, so this class's exit does not broadcast a state change
            // for a booking that no longer exists.
            super.exit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubRegisterEvent event) {
        // A change in club registration closes the screen when it concerns this booking's club.
        if (mBooking != null && mBooking.club != null && event.mClubId == mBooking.club.id) {
            LogUtils.LOGD(TAG, "Refresh club profile (RefreshClubRegisterEvent) #" + mBooking.club.id);
            exit();
        }
    }

    /**
     * After an external order flow, the booking is fetched again to pick up the new purchase
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExternalOrderEvent event) {
        LogUtils.LOGD(TAG, "ExternalOrderEvent received");
        if (mBooking != null)
            getBooking();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookingJob.GetCalendarEvent event) {
        LogUtils.LOGD(TAG, "Refresh club profile GetCalendarEvent");
        destroyCurrentDialog();
        // A successfully fetched calendar file is handed to the system as an ICS document via
        // ACTION_VIEW.
        if (event.mIsSuccessful && event.mUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(event.mUri, "application/ics");
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBookingUpdatedEvent event) {
        LogUtils.LOGD(TAG, "RefreshBookingUpdatedEvent received");
        // An update to this booking reloads it, and a deletion closes the screen; other bookings
        // are ignored.
        if (mBooking != null && StringUtils.equals(mBooking.id, event.mBookingId))
            if (event.mIsDelete) {
                exit();
            } else {
                getBooking();
            }
    }

    @Override
    protected int getChildFormBottomLayoutResource() {
        return R.layout.form_bottom_booking;
    }

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.booking_form;
    }

    /**
     * Billing is switched on for this form, which unlockContent and onPurchaseSuccessful rely on
     * for in-app purchases.
     */
    @Override
    protected boolean isBillingEnable() {
        return true;
    }

}
