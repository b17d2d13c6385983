/*
 * Base list fragment for bookings that lets the user open, subscribe to or unsubscribe from a
 * booking, and that reacts to job results posted on the event bus. Subclasses map list positions
 * to BookingPreview items and create the adapter in onViewCreated. Subscribe and unsubscribe
 * requests become background BookingJobs tagged with mUniqueId, and only result events carrying
 * the same id are handled. Each handled result closes the current dialog before showing a toast,
 * an error dialog or the club login screen. Other bus events update, remove or reload matching
 * rows.
 */
package com.nornetia.ui.booking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.booking.BookingJob;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.booking.BookingState;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.ui.adapter.HFRecyclerViewAdapter;
import com.nornetia.ui.adapter.ItemBookingAdapter;
import com.nornetia.ui.author.club.presentation.ClubPresentationFragment;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.event.BookingNotFoundEvent;
import com.nornetia.ui.event.ExternalOrderEvent;
import com.nornetia.ui.event.RefreshBookingStateEvent;
import com.nornetia.ui.event.RefreshBookingUpdatedEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.nornetia.util.LogUtils.LOGD;

public abstract class BookingBaseListFragment<T> extends BaseListFragment<T>
  implements ItemBookingAdapter.ItemBookingListener {
  public static final String NAME = "BookingBaseListFragment";
  private static final String TAG = LogUtils.makeLogTag(BookingBaseListFragment.class);

  /**
   * Created by subclasses in createAdapterAndSetupList; every handler below dereferences it, so it
   * must be set by the end of onViewCreated.
   */
  HFRecyclerViewAdapter mItemBookingAdapter;
  /**
   * One filter is shared by all subscribe and unsubscribe taps, so repeated taps are filtered.
   */
  private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

  public BookingBaseListFragment() {
    super();
  }

  public static Bundle createBundle(int position) {
    final Bundle arguments = new Bundle();
    arguments.putInt("page_index", position);
    return arguments;
  }

  protected abstract BookingPreview getBookingFromPosition(int position);

  protected abstract void setBookingToPosition(int position, BookingPreview booking);

  protected abstract boolean isLoggedUserBookings();

  protected abstract void createAdapterAndSetupList();

  @Override
  protected boolean isSwipeEnable() {
    return true;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs after the base class has set up the view.
    createAdapterAndSetupList();
  }

  @Override
  public void onDestroyView() {
    // The adapter's listeners are removed before the base class destroys the view.
    mItemBookingAdapter.removeListeners();
    super.onDestroyView();
  }

  @Override
  protected int getContentLayoutResource() {
    return R.layout.fragment_booking_list;
  }

  @Override
  protected void notifyAdapter() {
    mItemBookingAdapter.notifyDataSetChanged();
  }

  @Override
  public void showBooking(BookingPreview previewToShow) {
    UIUtils.startActivityFade(this,
      GenericActivity.newInstance(GenericActivity.GenericType.BOOKING,
        BookingForm.createBundle(previewToShow)));
  }

  @Override
  public void subscribe(final int position, boolean subscribe, String bookingId) {
    // Taps rejected by the filter do nothing at all.
    if (mMultiClicksFilter.isClickEnable()) {
      if (subscribe) {
        BookingPreview subscribeBooking = getBookingFromPosition(position);

        if (subscribeBooking.isPurchaseEnabled()) {
          showBooking(subscribeBooking);
        } else if (subscribeBooking.isOutboundCallLocation()) {
          addPhoneNumber(position);
        } else {
          subscribe(position);
        }
      } else {
        unsubscribe(position);
      }
    }
  }

  private void addPhoneNumber(final int position) {
    // Dialog construction is posted to the UI thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        new TextDialogFragment.Builder((BaseActivity) getContext())
          .setTitle(getString(R.string.phone_number))
          .setSubtitle(getString(R.string.phone_number_outbound_call))
          .setPhoneNumber()
          .setOnActionDialogSelectedListener(new TextDialogFragment.OnActionDialogSelectedListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onPositiveClick(String value) {
              // Accepts only values longer than five characters; for example, '12345' is rejected
              // and '123456' is accepted. An accepted value overwrites the booking's location
              // field in place before subscribing.
              if (!TextUtils.isEmpty(value) && value.length() > 5) {
                getBookingFromPosition(position).location.location = value;
                subscribe(position);
              } else {
                showTipMessage(getString(R.string.phone_number_outbound_call_error));
              }
            }
          }).create();
      }
    });
  }

  private void subscribe(int position) {
    // Without connectivity, no job is queued and an error is shown instead.
    if (NetworkUtils.isConnectivityAvailable()) {
      BookingPreview subscribeBooking = getBookingFromPosition(position);
      showWaitingPopup();
      // The job carries mUniqueId so its result event can be matched back to this fragment; the
      // waiting-list flag is true when the booking is in the CAN_WAITING state.
      MyApplication.getInstance().getJobManager().addJobInBackground(
        BookingJob.subscribe(
          mUniqueId,
          subscribeBooking.club,
          subscribeBooking.getName(),
          subscribeBooking.id,
          subscribeBooking.state == BookingState.CAN_WAITING,
          isLoggedUserBookings(),
          subscribeBooking.getPhoneNumber(),
          false
        )
      );
    } else {
      showErrorMessage(getString(R.string.no_internet_connection_subtitle));
    }
  }

  private void unsubscribe(final int position) {
    // The booking is captured when the dialog opens, so a confirmed job uses that same object even
    // if the position later maps to another item.
    final BookingPreview unsubscribeBooking = getBookingFromPosition(position);

    AlertDialogFragment.Builder builder =
      new AlertDialogFragment.Builder(getBaseActivity());

    // The dialog is kept weakly in mCurrentDialogFragment, replacing any earlier reference.
    mCurrentDialogFragment = new WeakReference<>(
      builder
        .setContent(getString(R.string.club_profile_to_unregister_booking, unsubscribeBooking.getName(), TimeUnits.dateTimeToHHMM(unsubscribeBooking.startedAt)))
        .setPositiveButtonText(getString(R.string.unregister))
        .setPositiveButtonTextColor(ContextCompat.getColor(getContext(), R.color.red))
        .setNegativeButtonText(getString(R.string.cancel))
        .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
          @Override
          public void onNegativeClick() {
            // Declining redraws the tapped row from its data.
            mItemBookingAdapter.notifyItemChanged(position);
          }

          @Override
          public void onPositiveClick() {
            if (NetworkUtils.isConnectivityAvailable()) {

              showWaitingPopup();
              MyApplication.getInstance().getJobManager().addJobInBackground(
                BookingJob.unsubscribe(
                  mUniqueId,
                  unsubscribeBooking.club,
                  unsubscribeBooking.getName(),
                  unsubscribeBooking.id,
                  unsubscribeBooking.state == BookingState.WAITING,
                  isLoggedUserBookings()
                )
              );
            } else {
              showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            }
          }

          @Override
          public void onCancelClick() {

          }
        })
        .create()
    );
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BookingJob.SubscribeEventJob event) {
    LOGD(TAG, "SubscribeEventJob received:");

    // Results from jobs started by other fragments carry a different id and are ignored.
    if (mUniqueId != event.mUniqueId) {
      return;
    }

    // On the waiting-list path, destroyCurrentDialog is not called; the acknowledgement dialog
    // only replaces the weak reference.
    if (event.mOnWaitingList) {
      AlertDialogFragment.Builder builder =
        new AlertDialogFragment.Builder(getBaseActivity());

      mCurrentDialogFragment = new WeakReference<>(
        builder
          .setContent(getString(R.string.booking_subscribe_on_waiting_list_successful, event.mBookingName))
          .setPositiveButtonText(getString(R.string.i_understood))
          .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onCancelClick() {

            }
          })
          .create()
      );
    } else {
      showMessageAfterBookingSubscription(event.mIsSuccessful, event.mBookingId, event.mErrorCode, event.mBookingName,
        getString(R.string.booking_subscribe_successful, event.mBookingName), event.mErrorMessage, event.mClub, true);
    }
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BookingJob.UnsubscribeEventJob event) {
    LOGD(TAG, "UnsubscribeEventJob received:");

    if (mUniqueId != event.mUniqueId) {
      return;
    }

    showMessageAfterBookingSubscription(event.mIsSuccessful, event.mBookingId, event.mErrorCode, event.mBookingName,
      getString(R.string.booking_unsubscribe_successful, event.mBookingName), event.mErrorMessage, event.mClub, false);
  }

  private void showMessageAfterBookingSubscription(boolean isSuccessful, String bookingId, int errorCode, String bookingName, String successMesssage,
                                                   String errorMessage, ClubPreview club, boolean badgeEnable) {
    // The current dialog is closed first, whatever the outcome.
    destroyCurrentDialog();

    if (isSuccessful) {
      // On success, the toast appears only when the job returned no message; a non-empty message
      // is shown as an untitled dialog instead.
      if (TextUtils.isEmpty(errorMessage)) {
        showTipMessage(successMesssage, Toast.LENGTH_LONG);
      }
    } else if (errorCode == 403) {
      UIUtils.startActivityBottomToTop(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.CLUB_PRESENTATION,
        ClubPresentationFragment.createBundle(club, ClubPresentationFragment.Type.LOGIN_BOOKING)));
      errorMessage = null;
    }

    if (!TextUtils.isEmpty(errorMessage)) {
      final AppCompatDialogFragment fragment = new AlertDialogFragment.Builder(getActivity())
        .setContent(errorMessage)
        .setTitle(!isSuccessful ? getString(R.string.oups) : null)
        .setPositiveButtonText(getString(android.R.string.ok))
        .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
          @Override
          public void onNegativeClick() {

          }

          @Override
          public void onPositiveClick() {

          }

          @Override
          public void onCancelClick() {

          }
        })
        .create();

      mCurrentDialogFragment = new WeakReference<>(fragment);
    }
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BookingJob.ConsolidateEventJob event) {
    LOGD(TAG, "ConsolidateEventJob received:");

    // Finds the first row whose club id matches and whose booking isSameBooking as the event's
    // booking. That row is replaced with the event's booking and only it is redrawn. The current
    // dialog is closed even when no row matches.
    int itemCount = mItemBookingAdapter.getData().size();
    for (int i = 0; i < itemCount; i++) {
      BookingPreview item = getBookingFromPosition(i);

      if (item.club.id == event.mClubId && item.isSameBooking(event.mBooking)) {
        setBookingToPosition(i, event.mBooking);
        mItemBookingAdapter.notifyItemChanged(i);
        break;
      }
    }

    destroyCurrentDialog();
  }

  @SuppressWarnings("unused")
  @Subscribe
  public void onEvent(RefreshBookingStateEvent event) {
    // Updates only the state of the first row matching both the club id and the booking id, then
    // redraws that row; ids are compared with StringUtils.equals.
    LOGD(TAG, "RefreshBookingStateEvent received:");

    int itemCount = mItemBookingAdapter.getData().size();
    for (int i = 0; i < itemCount; i++) {
      BookingPreview item = getBookingFromPosition(i);

      if (item.club.id == event.mClubId && StringUtils.equals(item.id, event.mBookingId)) {
        item.state = event.mBookingState;
        mItemBookingAdapter.notifyItemChanged(i);
        break;
      }
    }
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BookingNotFoundEvent event) {
    LOGD(TAG, "BookingNotFoundEvent received:");

    int itemCount = mItemBookingAdapter.getData().size();
    for (int i = 0; i < itemCount; i++) {
      BookingPreview item = getBookingFromPosition(i);

      // Only the first match is removed, and the loop stops there because indices shift after a
      // removal; refreshIfNoDataAvailable is then called.
      if (item.club.id == event.mClubId && StringUtils.equals(item.id, event.mId)) {
        mItemBookingAdapter.removeData(i);
        refreshIfNoDataAvailable();
        break;
      }
    }
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ExternalOrderEvent event) {
    LOGD(TAG, "ExternalOrderEvent received");

    // Any external order reloads the whole list the same way as a swipe refresh.
    loadDataBySwipe();
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshBookingUpdatedEvent event) {
    LOGD(TAG, "RefreshBookingUpdatedEvent received");

    int itemCount = mItemBookingAdapter.getData().size();
    for (int i = 0; i < itemCount; i++) {
      BookingPreview item = getBookingFromPosition(i);

      // Matches on booking id alone, without the club check used by the other handlers, and
      // reloads the list once on the first match.
      if (StringUtils.equals(item.id, event.mBookingId)) {
        loadDataBySwipe();
        break;
      }
    }
  }
}
