/*
 * Shows the logged user's one subscription as a list and lets a tap cancel or renew it.
 * sendRequest fetches the current user on the app's executor, then on the UI thread rebuilds the
 * adapter's sections from that user's subscription (none or one) and passes them to treatResponse.
 * Confirming the dialog queues a PurchaseJob tagged with mUniqueId. The job's result event comes
 * back over EventBus, and only a result carrying this fragment's id closes the current dialog and
 * then either reloads the list or shows the error. The adapter is built in onViewCreated, before
 * the first load, and both notifyAdapter and the response handling use it.
 */
package com.nornetia.ui.author.user.subscription;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.PurchaseJob;
import com.nornetia.model.BaseModel;
import com.nornetia.model.user.Subscription;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemSubscriptionMineAdapter;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's subscription (active or not), read from the user's account; a tap offers to cancel
 * an active one or to renew a cancelled one.
 */
public class SubscriptionItemsListFragment extends BaseListFragment<BaseModel>
        implements ItemSubscriptionMineAdapter.ItemSubscriptionListener {

    public static final String NAME = "SubscriptionItemsListFragment";

    private static final String TAG = LogUtils.makeLogTag(SubscriptionItemsListFragment.class);

    /**
     * Created in onViewCreated, so it is null before the view exists; notifyAdapter checks for
     * that.
     */
    private ItemSubscriptionMineAdapter<BaseModel> mItemSubscriptionAdapter;

    /**
     * The fragment takes no parameters, so its arguments bundle stays empty.
     */
    public static SubscriptionItemsListFragment newInstance() {
        SubscriptionItemsListFragment fragment = new SubscriptionItemsListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.subscriptions));
        setupList(false);
        // The base list's layout manager is reused when it is a LinearLayoutManager; otherwise the
        // adapter gets a fresh one on this context.
        LinearLayoutManager layoutManager = mLayoutManager instanceof LinearLayoutManager
                ? (LinearLayoutManager) mLayoutManager : new LinearLayoutManager(getContext());
        mItemSubscriptionAdapter = new ItemSubscriptionMineAdapter<>(mUniqueId, getContext(), mDataList, layoutManager, this);
        // The adapter is attached only when the list view is a PagingRecyclerView; any other list
        // view is left without it.
        if (mListView instanceof PagingRecyclerView) {
            ((PagingRecyclerView) mListView).setAdapter(mItemSubscriptionAdapter);
        }

        // The base class decides whether the first load starts by itself; when it does, the load
        // starts after a delay rather than at once.
        if (doLoadDataListOnViewCreated()) {
            loadDataListWithDelay();
        }
    }

    @Override
    protected void notifyAdapter() {
        if (mItemSubscriptionAdapter != null) {
            mItemSubscriptionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // This call waits for the answer, so it runs off the main thread.
        final RestApiUser restApiUser = getWebServicesModule().provideRestApiUser();
        // Both callbacks move to the UI thread and drop the answer if the fragment is no longer
        // added, because the request can finish after the fragment has left.
        MyApplication.getInstance().getExecutorServiceScheduler().execute(() -> restApiUser.getCurrentUser(new RestApiUser.OnGetUserListener() {
            @Override
            public void onResult(User user) {
                runOnUiThread(() -> {
                    if (isAdded()) {
                        // A null user, or a user with no subscription, gives an empty list; at
                        // most one subscription is ever listed.
                        ArrayList<Subscription> subscriptions = new ArrayList<>();
                        if (user != null && user.subscription != null) {
                            subscriptions.add(user.subscription);
                        }
                        // The section map is emptied first because builder is handed that same
                        // map, so each load, including the reload after cancel or renew, starts
                        // with no sections.
                        mItemSubscriptionAdapter.getMapSections().clear();
                        treatResponse(null, ItemSubscriptionMineAdapter.builder(subscriptions, mItemSubscriptionAdapter.getMapSections(), getContext()));
                    }
                });
            }

            @Override
            public void onFailure(GenericException exception) {
                runOnUiThread(() -> {
                    if (isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to getCurrentUser() " + exception, exception);
                        // A failed request logs the exception and lets the base list show its
                        // failure state instead of a list.
                        showLoadingDataFailed(exception);
                    }
                });
            }
        }));
    }

    @Override
    public void showSubscription(final Subscription subscription) {
        // Repeated taps are ignored while the filter is closed, so one tap opens one dialog.
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // a cancelled subscription stays active until its cancel date: it is renewed, not cancelled again
        final boolean isActive = subscription.isActive() && subscription.cancelAt == null;
        // The dialog is kept in mCurrentDialogFragment so that destroyCurrentDialog can close it
        // later. For example, an active subscription with cancelAt set gets the renew text and the
        // renew button.
        mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(getActivity())
                .setTitle(subscription.name)
                .setContent(getString(isActive ? R.string.subscription_cancel_confirmation : R.string.subscription_renew_confirmation))
                .setPositiveButtonText(getString(isActive ? R.string.subscription_cancel : R.string.subscription_renew))
                .setNegativeButtonText(getString(R.string.cancel))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        // The waiting popup replaces the confirmation dialog in
                        // mCurrentDialogFragment; the result event closes it.
                        showWaitingPopup();
                        String id = String.valueOf(subscription.id);
                        // isActive was fixed when the dialog opened, so the job type matches the
                        // text the user confirmed. mUniqueId goes with the job so that its result
                        // event can be matched to this fragment.
                        MyApplication.getInstance().getJobManager().addJobInBackground(isActive
                                ? PurchaseJob.cancelSubscription(mUniqueId, id)
                                : PurchaseJob.renewSubscription(mUniqueId, id));
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    /**
     * Both result events are delivered on the main thread and are handled the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseJob.CancelSubscriptionResultEvent event) {
        onSubscriptionChanged(event.mUniqueId, event.mIsSuccessful, event.mErrorMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseJob.RenewSubscriptionResultEvent event) {
        onSubscriptionChanged(event.mUniqueId, event.mIsSuccessful, event.mErrorMessage);
    }

    private void onSubscriptionChanged(long uniqueId, boolean isSuccessful, String errorMessage) {
        // A result tagged with another screen's id belongs to that screen's job. A fragment that
        // is no longer added also ignores the result.
        if (uniqueId != mUniqueId || !isAdded()) {
            return;
        }
        // The waiting popup is closed on success and on failure alike.
        destroyCurrentDialog();
        if (isSuccessful) {
            // On success the list is reloaded, so the subscription is read again from the user's
            // account.
            loadDataList();
        } else {
            // The server's message is shown when there is one; otherwise the generic communication
            // failure text is shown.
            showTipMessage(errorMessage, getString(R.string.remote_server_communication_failed));
        }
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.subscription_no_result_title);
    }
}
