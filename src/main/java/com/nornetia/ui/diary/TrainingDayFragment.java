/*
 * Shows one diary day's items for the logged-in user in a paging list, fetched from the
 * historic-trainings endpoint with the day's date. The superclass supplies the shared state
 * (mDateOfThisDay, mDataList, mListView) and the load cycle: loadDataListEnable holds requests
 * back until a date is set, sendRequest makes the call, and each answer page goes to
 * treatResponse. The adapter made in onViewCreated renders that same mDataList. Taps from any row
 * control come back through the listener methods to onClickItem, which picks a screen by the
 * item's runtime type. Training-related EventBus events call refreshData, which rechecks whether
 * the day is past and then reloads.
 */
package com.nornetia.ui.diary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.model.DataList;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.ItemDiaryBooking;
import com.nornetia.model.generic.ItemMeasurements;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.training.TrainingsList;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemDiaryTrainingDayAdapter;
import com.nornetia.ui.adapter.generic.ItemGenericSectionAdapter;
import com.nornetia.ui.author.user.body.BodyDataListFragment;
import com.nornetia.ui.event.OpenUrlEvent;
import com.nornetia.ui.event.RefreshDiaryTrainingEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Training panel of one diary day: the logged user's trainings and activities of that day. The
 * day comes from the diary pager (ViewPagerWeeklyPageSelectedEvent); a tap opens the content.
 */
public class TrainingDayFragment extends BaseDayFragment<GenericItem> implements ItemGenericSectionAdapter.ItemGenericListener {

    public static final String TAG = LogUtils.makeLogTag(TrainingDayFragment.class);
    public static final String NAME = "TrainingDayFragment";

    /**
     * Created in onViewCreated, so it is null before the view exists or after creation failed;
     * notifyAdapter and onDestroyView check for that.
     */
    private ItemDiaryTrainingDayAdapter mItemDiaryTrainingDayAdapter;

    /**
     * @param pageIndex the position of the day in the diary pager
     */
    public static Bundle createBundle(int pageIndex) {
        // Only the page index is stored here; the superclass createBundle adds the rest to the
        // same bundle.
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_PAGE_INDEX, pageIndex);
        return createBundle(bundle, false);
    }

    public static TrainingDayFragment newInstance(Bundle bundle) {
        TrainingDayFragment fragment = new TrainingDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets the very mDataList instance the superclass fills, so notifyAdapter is
        // enough to show new data; passing this routes row taps to the listener methods below.
        mItemDiaryTrainingDayAdapter = new ItemDiaryTrainingDayAdapter(mUniqueId, mDataList, this, getContext());
        // mListView is cast to PagingRecyclerView after setupList, so the layout must provide that
        // widget or the cast throws ClassCastException.
        setupList(false);
        ((PagingRecyclerView) mListView).setAdapter(mItemDiaryTrainingDayAdapter);
    }

    @Override
    public void onDestroyView() {
        if (mItemDiaryTrainingDayAdapter != null) {
            // Listeners are detached before super.onDestroyView so the adapter no longer holds
            // this fragment's callbacks once the view is torn down.
            mItemDiaryTrainingDayAdapter.removeListeners();
        }
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        if (mItemDiaryTrainingDayAdapter != null) {
            mItemDiaryTrainingDayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing is asked before the pager gave this page its day.
     */
    @Override
    protected boolean loadDataListEnable() {
        return !TextUtils.isEmpty(mDateOfThisDay);
    }

    @Override
    protected void refreshData() {
        // The past/future state is rechecked first so it matches the day before the new answer is
        // shown.
        checkIfIsPast();
        loadDataList();
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // The date is copied into a final local so the logs name the day the request was sent for,
        // even if mDateOfThisDay changes before the answer arrives.
        final String date = mDateOfThisDay;
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiTraining().getHistoricTrainingsList(
                new RestApiTraining.OnGetHistoricTrainingsListListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onResult(Pagination pagination, TrainingsList trainings) {
                        // The answer can arrive after the fragment was detached; without this
                        // check the list and views of a dead fragment would be touched.
                        if (isAdded()) {
                            LogUtils.LOGD(TAG, "Successful to getHistoricTrainingsList() #" + date);
                            // A direct cast from TrainingsList to DataList<GenericItem> does not
                            // compile, so it goes through Object; at runtime only the raw DataList
                            // type is checked, hence the suppressed unchecked warning.
                            treatResponse(pagination, (DataList<GenericItem>) (Object) trainings);
                        }
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        if (isAdded()) {
                            LogUtils.LOGE(TAG, "Failed to getHistoricTrainingsList() #" + date + " " + exception, exception);
                            showLoadingDataFailed(exception);
                        }
                    }
                }, User.getLoggedUser().id, date, nextPageUrl);
    }

    // region ItemGenericListener

    @Override
    public void onClickItem(GenericItem item) {
        // Repeated fast taps are dropped, so one content is not opened twice.
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // Checked in order: a training opens its form with the logged user, the preview and this
        // day's date; measurements open the body data list; a booking posts its URL. Any other
        // type, or a booking with an empty URL, does nothing.
        if (item instanceof TrainingPreview) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.TRAINING,
                    TrainingForm.createBundle(new UserCompact(User.getLoggedUser()), (TrainingPreview) item, mDateOfThisDay)));
        } else if (item instanceof ItemMeasurements) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA,
                    BodyDataListFragment.createBundle(User.getLoggedUser().id, BodyDataListFragment.BodyDataType.MEASUREMENTS),
                    User.getLoggedUser().getAuthorFullName(), null));
        } else if (item instanceof ItemDiaryBooking && !TextUtils.isEmpty(((ItemDiaryBooking) item).url)) {
            // The URL is not opened here; it is posted so whichever subscriber handles
            // OpenUrlEvent opens it.
            EventBus.getDefault().post(new OpenUrlEvent(((ItemDiaryBooking) item).url));
        }
    }

    @Override
    public void onClickItem(GenericItem item, Object object, int extra) {
        // The object and extra values are ignored; every variant ends in the same type-based
        // routing.
        onClickItem(item);
    }

    @Override
    public void onClickItemButton(GenericItem item, int extra) {
        onClickItem(item);
    }

    @Override
    public void onClickFooterButton(GenericItem item) {
        onClickItem(item);
    }

    /**
     * Diary rows have no favorite button.
     */
    @Override
    public void onClickFavoriteItem(GenericItem item) {
    }

    // endregion

    // region Events

    /**
     * A null date concerns every day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDiaryTrainingEvent event) {
        // A page with no date yet never reloads; an event with an empty date reaches every dated
        // page, otherwise only the page whose date matches exactly.
        if (!TextUtils.isEmpty(mDateOfThisDay) && (TextUtils.isEmpty(event.mDate) || TextUtils.equals(event.mDate, mDateOfThisDay))) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.AddTrainingEvent event) {
        // Only a successful add reloads, and only on the page whose date equals the training's
        // date; TextUtils.equals compares null values without throwing.
        if (event.mIsSuccessful && TextUtils.equals(event.mTrainingDate, mDateOfThisDay)) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.DeleteTrainingEvent event) {
        // The event's date is not checked here, so a successful delete reloads every page that has
        // a date.
        if (event.mIsSuccessful && !TextUtils.isEmpty(mDateOfThisDay)) {
            refreshData();
        }
    }

    /** A training changed on the server (moved to another day) leaves its old day and shows on its new one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingEvent event) {
        // Updates not yet confirmed by the server are ignored, so pages reload with the server's
        // state.
        if (event.mIsSuccessful && event.mIsResponseFromServer && !TextUtils.isEmpty(mDateOfThisDay)) {
            refreshData();
        }
    }

    // endregion
}
