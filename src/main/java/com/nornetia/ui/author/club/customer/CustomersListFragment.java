/*
 * Shows a coach's customers as a paged, swipe-enabled list built on BaseListFragment, and turns
 * taps and app-wide events into navigation, invitations and in-place row updates. onViewCreated
 * builds an ItemCustomerAdapter over the inherited mDataList, attaches it and starts a delayed
 * load. sendRequest then hands each page to treatResponse, or an error to showLoadingDataFailed.
 * Row taps come back through the ItemCustomerListener methods, which share one MultiClicksFilter.
 * The main-thread EventBus handlers find the matching row, change it in place and redraw only that
 * position.
 */
package com.nornetia.ui.author.club.customer;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.jobs.user.UserJob;
import com.nornetia.model.DataRanking;
import com.nornetia.model.user.CustomerPreview;
import com.nornetia.model.user.CustomersList;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemCustomerAdapter;
import com.nornetia.ui.author.user.UserForm;
import com.nornetia.ui.calendar.CalendarFragment;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.event.RefreshUserEvent;
import com.nornetia.ui.event.UserNotFoundEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.makeLogTag;

public class CustomersListFragment extends BaseListFragment<CustomerPreview>
        implements ItemCustomerAdapter.ItemCustomerListener {

    /**
     * Log tag used by every LOGD and LOGE call in this class.
     */
    private static final String TAG = makeLogTag(CustomersListFragment.class);
    public static final String NAME = "CustomersListFragment";
    /**
     * Assigned in onViewCreated; onDestroyView, notifyAdapter and every event handler read it
     * without a null check.
     */
    private ItemCustomerAdapter mItemCustomerAdapter;
    /**
     * One filter shared by showUser, showCalendar and invitUser, so when isClickEnable returns
     * false the tapped action is skipped entirely.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    //**********************************************************************************************
    //  STATIC
    //**********************************************************************************************

    public static CustomersListFragment newInstance() {
        CustomersListFragment customersListFragment = new CustomersListFragment();
        // The fragment starts from an empty Bundle; this class reads no arguments of its own.
        newInstance(new Bundle(), customersListFragment, false);
        return customersListFragment;
    }

    //**********************************************************************************************
    //  GETTER/SETTER
    //**********************************************************************************************

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    //**********************************************************************************************
    //  GETTER/SETTER for RECYCLERVIEW
    //**********************************************************************************************

    @Override
    protected boolean isSwipeEnable() {
        // Returning true turns on the base list's swipe behaviour for this screen.
        return true;
    }

    //**********************************************************************************************
    //  LIFE CYCLE
    //**********************************************************************************************

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps the base class's own mDataList, so whatever treatResponse puts there
        // shows up once notifyAdapter runs. mUniqueId is also what the RefreshUserEvent handler
        // compares against, and this fragment is the row listener.
        mItemCustomerAdapter = new ItemCustomerAdapter(mUniqueId, getContext(), mDataList, this);
        // setupList runs before the adapter is set on the list view.
        setupList();
        //noinspection ConstantConditions
        ((PagingRecyclerView) mListView).setAdapter(mItemCustomerAdapter);
        // The first load starts only after the adapter is attached, so the response always has an
        // adapter to notify.
        loadDataListWithDelay();
    }

    @Override
    public void onDestroyView() {
        // Removing the adapter's listeners before super.onDestroyView lets the adapter drop its
        // references to this fragment along with the view.
        mItemCustomerAdapter.removeListeners();
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        // Refreshes every row, unlike the event handlers below, which redraw single positions.
        mItemCustomerAdapter.notifyDataSetChanged();
    }

    //**********************************************************************************************
    //  OVERRIDEN METHODS FROM PARENT
    //**********************************************************************************************

    @Override
    protected void sendRequest(String time, String url, List<UrlParameter> urlParameters) {
        // The pending call is kept in the inherited mNetworkPendingGetRequest. Only time is
        // forwarded; url and urlParameters are not used by this request.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getCoachCustomersList(
                new RestApiUser.OnGetCoachCustomersListListener() {
                    @Override
                    public void onResult(Pagination pagination, final CustomersList customersList) {
                        // The callback can arrive after the fragment is detached; the isAdded
                        // guard stops treatResponse and the string lookups from running then.
                        if (isAdded()) {
                            LOGD(TAG, "Successful to getCoachCustomersList()");
                            treatResponse(pagination, customersList);
                        }
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        if (isAdded()) {
                            LOGE(TAG, "Failed to getCoachCustomersList() " + e.toString(), e);
                            showLoadingDataFailed(e);
                        }
                    }
                }, time, null);
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.coach_customer_no_result_title);
    }

    @Override
    protected String getNoResultSubTitle() {
        return getString(R.string.coach_customer_no_result_subtitle);
    }

    @Override
    protected View.OnClickListener getNoDataAvailableActionListener() {
        // The empty-state button calls loadDataList directly, without the delay used at first
        // load.
        return view -> loadDataList();
    }

    @Override
    protected String getNoDataAvailableActionTitle() {
        return getString(R.string.refresh);
    }

    //**********************************************************************************************
    //  METHODS TO IMPLEMENT FOR INTERFACE
    //**********************************************************************************************

    @Override
    public void setFollowUser(int position, boolean isFollowing, String userName) {
    }

    @Override
    public void leaveCoach(int position, String coachName) {
    }

    @Override
    public void joinCoach(int position, String coachName) {
    }

    /**
     * item.getData() must be a UserPreview, otherwise the cast throws ClassCastException before
     * any activity starts.
     */
    @Override
    public void showUser(final DataRanking item) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.USER,
                    UserForm.createBundle((UserPreview) item.getData())));
        }
    }

    @Override
    public void showCalendar(UserPreview user) {
        if (mMultiClicksFilter.isClickEnable()) {
            // The calendar opens at the current instant in milliseconds for the tapped user.
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.CALENDAR,
                    CalendarFragment.createBundle(DateTime.now().getMillis(), user)));
        }
    }

    /**
     * Builds a confirmation naming the customer's first name and email. Only the red positive
     * button sends anything; negative and cancel leave everything unchanged.
     */
    @Override
    public void invitUser(CustomerPreview customer) {
        if (mMultiClicksFilter.isClickEnable()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            // The dialog is held through a WeakReference, so this field alone does not keep it
            // from being collected.
            mCurrentDialogFragment = new WeakReference<>(builder
                    .setContent(getString(R.string.coach_invitation_confirmation, customer.firstname, customer.email))
                    .setPositiveButtonText(getString(R.string.resend))
                    .setNegativeButtonText(getString(R.string.no))
                    .setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), R.color.red))
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {
                            sendUserInvitation(customer);
                        }

                        @Override
                        public void onNegativeClick() {
                            // Do nothing
                        }

                        @Override
                        public void onCancelClick() {
                            // Do nothing
                        }
                    })
                    .create());
        }
    }

    /**
     * Sends the invitation for customer.id and reports the outcome as a tip message. SUCCESS shows
     * the success text; any other result code and any onFailure show the failure text. The list
     * itself is not changed.
     */
    private void sendUserInvitation(final CustomerPreview customer) {
        getWebServicesModule().provideRestApiUser().invitCustomer(new RestApiUser.OnInvitCustomerListener() {
            @Override
            public void onResult(RestApiBase.ResultCode resultCode) {
                if (isAdded()) {
                    if (resultCode == RestApiBase.ResultCode.SUCCESS) {
                        LOGD(TAG, "Successful to invitCustomer()");
                        showTipMessage(getString(R.string.coach_invitation_successful));

                    } else {
                        LOGE(TAG, "Failed to invitCustomer()");
                        showTipMessage(getString(R.string.coach_invitation_failed));
                    }
                }
            }

            @Override
            public void onFailure(GenericException e) {
                if (isAdded()) {
                    LOGE(TAG, "Failed to invitCustomer() " + e.toString(), e);
                    showTipMessage(getString(R.string.coach_invitation_failed));
                }
            }
        }, customer.id);
    }

    //**********************************************************************************************
    //  EVENT BUS
    //**********************************************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserNotFoundEvent event) {
        LOGD(TAG, "UserNotFoundEvent received:");
        // Linear scan for the first row whose id equals event.mId. That row's clubAttachmentState
        // is cleared and only that row is redrawn; if no row matches, nothing happens.
        int size = mItemCustomerAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            CustomerPreview item = mItemCustomerAdapter.getData().get(i);
            if (item.id == event.mId) {
                item.clubAttachmentState = null;
                mItemCustomerAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.UnblockUserEventJob eventJob) {
        LOGD(TAG, "UnblockUserEventJob received:");
        // Any open dialog is closed whether or not the unblock succeeded; the row changes only on
        // success.
        destroyCurrentDialog();
        if (eventJob.mIsSuccessful) {
            setBlockUser(eventJob.mUser.id, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserJob.BlockUserEventJob eventJob) {
        LOGD(TAG, "BlockUserEventJob received:");
        // Same as the unblock handler, except that a successful block clears the row's attachment
        // state.
        destroyCurrentDialog();
        if (eventJob.mIsSuccessful) {
            setBlockUser(eventJob.mUser.id, true);
        }
    }

    /**
     * Finds the first row whose id equals userId. If no row matches, nothing changes.
     */
    private void setBlockUser(long userId, boolean block) {
        int size = mItemCustomerAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            CustomerPreview item = mItemCustomerAdapter.getData().get(i);
            if (userId == item.id) {
                setBlockUser(i, item, block);
                break;
            }
        }
    }

    private void setBlockUser(int position, CustomerPreview item, boolean block) {
        // Blocking sets clubAttachmentState to null; unblocking keeps the current value. For
        // example, an unblock for the row at position 3 leaves its state unchanged and just
        // redraws position 3.
        item.clubAttachmentState = block ? null : item.clubAttachmentState;
        mItemCustomerAdapter.notifyItemChanged(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserEvent event) {
        LOGD(TAG, "RefreshUserEvent received:");
        // Events carrying this fragment's own mUniqueId are ignored; only updates coming from
        // elsewhere are applied.
        if (mUniqueId != event.mUniqueId) {
            int size = mItemCustomerAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                CustomerPreview item = mItemCustomerAdapter.getData().get(i);
                // Matching uses the nested item.user.id, not the row's own id; rows without a user
                // are skipped.
                if ((item.user != null) && (event.mUser.id == item.user.id)) {
                    item.user.following = event.mUser.following;
                    item.user.firstname = event.mUser.firstname;
                    item.user.lastname = event.mUser.lastname;
                    item.user.picture = event.mUser.picture;
                    item.user.gender = event.mUser.gender;
                    // Only the five copied profile fields change. The method returns after the
                    // first match, so at most one row is updated.
                    mItemCustomerAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
