package com.nornetia.ui.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.booking.BookingJob;
import com.nornetia.jobs.form.FormJob;
import com.nornetia.jobs.program.ProgramJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.calendar.CalendarDay;
import com.nornetia.model.calendar.CalendarDayTraining;
import com.nornetia.model.calendar.CalendarDayTrainingsList;
import com.nornetia.model.calendar.CalendarWeek;
import com.nornetia.model.diary.DiaryDayContent;
import com.nornetia.model.diary.DiaryTrainingContentAddSession;
import com.nornetia.model.diary.DiaryTrainingContentForm;
import com.nornetia.model.diary.DiaryTrainingContentMeasurements;
import com.nornetia.model.diary.DiaryTrainingContentWorkout;
import com.nornetia.model.training.AddTrainingRequestParams;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemCalendarDayAdapter;
import com.nornetia.ui.adapter.ItemCalendarWeekAdapter;
import com.nornetia.ui.adapter.ItemDiaryTrainingCalendarDayAdapter;
import com.nornetia.ui.adapter.ItemDiaryTrainingCalendarWeekAdapter;
import com.nornetia.ui.author.user.body.BodyDataListFragment;
import com.nornetia.ui.dialog.RecyclerViewDialogFragment;
import com.nornetia.ui.event.RefreshBookingUpdatedEvent;
import com.nornetia.ui.event.RefreshClubRegisterEvent;
import com.nornetia.ui.event.RefreshCoachAttachmentEvent;
import com.nornetia.ui.event.RefreshDiaryTrainingEvent;
import com.nornetia.ui.event.RefreshLiveUpdatedEvent;
import com.nornetia.ui.event.RefreshTrainingEvent;
import com.nornetia.ui.event.ShowCalendarFloatingButtonsEvent;
import com.nornetia.ui.event.SynchronizeProgramEvent;
import com.nornetia.ui.event.TrainingNotFoundEvent;
import com.nornetia.ui.form.FormActivity;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.wizard.plan.PlanWizardActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Month page of the training calendar for one user. It loads that user's trainings for the shown
 * range, opens day content, lets the owner re-plan a workout date, and reloads when training,
 * program, form or booking events concern the displayed data.
 */
public class TrainingCalendarMonthFragment extends CalendarMonthFragment<CalendarWeek<CalendarDayTraining>> implements ItemCalendarWeekAdapter.ItemCalendarWeekListener {

    public static final String TAG = LogUtils.makeLogTag(TrainingCalendarMonthFragment.class);
    public static final String NAME = "TrainingCalendarMonthFragment";

    /**
     * Id of the calendar trainings call in mMultiWSCallsFilter. Loading is skipped while this call
     * is disabled.
     */
    private static final int GET_TRAINING_CALL = 1;

    private ItemDiaryTrainingCalendarWeekAdapter mItemDiaryTrainingCalendarWeekAdapter;
    private ItemDiaryTrainingCalendarDayAdapter mItemDiaryTrainingCalendarDayAdapter;

    private UserCompact mUser;
    private DiaryTrainingContentWorkout mTrainingToModifyDate;

    /**
     * Builds the fragment arguments bundle.
     */
    public static Bundle createBundle(UserCompact user, long initialDate, int pageIndex) {
        Bundle args = new Bundle();
        args.putInt("page_index", pageIndex);
        // The user travels as a marshalled byte array under "user". onViewCreated unmarshalls it
        // with UserCompact.CREATOR, so both keys must stay equal.
        args.putByteArray("user", ParcelableUtils.marshall(new UserCompact(user)));

        return createBundle(initialDate, args);
    }

    /**
     * The bundle is expected to come from createBundle. onViewCreated reads the "user" entry from
     * it.
     */
    public static TrainingCalendarMonthFragment newInstance(Bundle bundle) {
        TrainingCalendarMonthFragment fragment = new TrainingCalendarMonthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mUser is read before the adapters are built, because both adapters compare its id with
        // the logged user to choose owner mode.
        mUser = ParcelableUtils.unmarshall(getArguments().getByteArray("user"), UserCompact.CREATOR);

        // Adapter
        mItemDiaryTrainingCalendarDayAdapter = new ItemDiaryTrainingCalendarDayAdapter(mUniqueId, new ItemCalendarDayAdapter.ItemCalendarDayListener() {
            @Override
            public void showItem(int position) {
                // The day dialog is closed before any navigation starts.
                destroyCurrentDialog();
                // The position is checked against the current data, which may have changed since
                // the row was drawn. An out-of-range or missing list does nothing.
                if (mItemDiaryTrainingCalendarDayAdapter.getData() != null && mItemDiaryTrainingCalendarDayAdapter.getData().size() > position) {
                    showDayContent(mItemDiaryTrainingCalendarDayAdapter.getData().get(position));
                }
            }

            @Override
            public void updateDate(int position) {
                destroyCurrentDialog();
                // Same bounds check as showItem before the entry is used.
                if (mItemDiaryTrainingCalendarDayAdapter.getData() != null && mItemDiaryTrainingCalendarDayAdapter.getData().size() > position) {
                    updateDateContent(mItemDiaryTrainingCalendarDayAdapter.getData().get(position));
                }
            }
        }, (mUser.id == User.getLoggedUser().id), getContext());

        // The week adapter gets the height left for the calendar: screen minus toolbar, status bar
        // and 24dp. For example, 1920 px minus 168, minus 72, minus 72 (24dp at 3x density) gives
        // 1608 px.
        mItemDiaryTrainingCalendarWeekAdapter = new ItemDiaryTrainingCalendarWeekAdapter(mUniqueId, getContext(), mDataList, (mUser.id == User.getLoggedUser().id),
                UIUtils.getScreenHeight() - UIUtils.getToolBarHeight() - UIUtils.getStatusBarHeight() - UIUtils.getDpAsPixels(24), this);
        ((PagingRecyclerView) mListView).setAdapter(mItemDiaryTrainingCalendarWeekAdapter);
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached before the parent tears down the view, so the adapter stops
        // calling back into this fragment.
        mItemDiaryTrainingCalendarWeekAdapter.removeListeners();
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        mItemDiaryTrainingCalendarWeekAdapter.notifyDataSetChanged();
    }

    /**
     * Test if we can load data with the WS call selected
     *
     * @return true if we can load data.
     */
    @Override
    protected boolean loadDataListEnable() {
        // Loading needs the training call enabled in the filter, plus non-empty start and end
        // dates.
        return mMultiWSCallsFilter.isCallEnable(GET_TRAINING_CALL) && !TextUtils.isEmpty(mFromDate) && !TextUtils.isEmpty(mEndDate);
    }

    @Override
    protected void sendRequest(String fromDate, String toDate, List<UrlParameter> params) {
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiTraining().getCalendarTrainingsList(
                new RestApiTraining.OnGetCalendarTrainingsListListener() {
                    @Override
                    public void onResult(CalendarDayTrainingsList list) {
                        // Callbacks can arrive after the fragment is detached. In that case the
                        // response is dropped and nothing is shown.
                        if (isAdded()) {
                            LogUtils.LOGD(TAG, "Successful to getCalendarTrainingsList() from=" + mFromDate + " to=" + mEndDate);
                            // The server list is turned into weeks starting at mFromDate for
                            // mMonthOfYear, with mCurrentSelectedDate marked.
                            treatResponse(null, list.toDataList(mFromDate, mMonthOfYear, mCurrentSelectedDate));
                        }
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        if (isAdded()) {
                            LogUtils.LOGE(TAG, "Failed to getCalendarTrainingsList() from=" + mFromDate + " to=" + mEndDate);
                            showLoadingDataFailed(exception);
                        }
                    }
                }, mUser.id, mFromDate, mEndDate);
    }

    /**
     * Refresh the content data, with a full loading if the first loading has not been treated yet.
     */
    @Override
    protected void refreshData() {
        if (!mIsFirstLoadingTreated) {
            loadDataList();
        } else {
            loadDataList(null, null, false, true, true, false);
        }
    }

    @Override
    public void selectDay(int position, CalendarDay dayIn) {
        CalendarDayTraining day = (CalendarDayTraining) dayIn;

        // A day with content opens a dialog listing it. An empty day on the logged user's own
        // calendar shows the add buttons instead. An empty day on another user's calendar does
        // nothing.
        if (day.content != null && day.content.size() > 0) {
            mItemDiaryTrainingCalendarDayAdapter.setData(treatSessionButtonVisibility(day.dateTime, day.content), false);

            RecyclerViewDialogFragment.Builder builder = new RecyclerViewDialogFragment.Builder(getActivity());
            // The dialog is held only through a WeakReference, so it may already be gone when read
            // later.
            mCurrentDialogFragment = new WeakReference<>(
                    builder.setTitle(TimeUnits.dateTimeToString(day.dateTime, true, true, true, true, true))
                            .setPositiveButtonText(getString(R.string.cancel))
                            .setListAdapter(mItemDiaryTrainingCalendarDayAdapter)
                            .onItemTouchEnable(false)
                            .create()
            );
        }
        // No training yet
        else if (mUser.id == User.getLoggedUser().id) {
            // Display add training buttons
            EventBus.getDefault().post(new ShowCalendarFloatingButtonsEvent(TimeUnits.dateTimeToDateServer(day.dateTime)));
        }
    }

    private ArrayList<DiaryDayContent> treatSessionButtonVisibility(DateTime dateTime, ArrayList<DiaryDayContent> contentList) {
        // Null and empty lists are returned as they are. Only the logged user's own calendar gets
        // the add-session entry.
        if (contentList != null && contentList.size() > 0) {
            // Add session entry already present: keep the list, or empty it if it is the only entry
            for (DiaryDayContent content : contentList) {
                if (content instanceof DiaryTrainingContentAddSession) {
                    // A list whose only entry is the add-session entry is emptied in place, so the
                    // day shows no rows. A list with other entries keeps the add-session entry
                    // unchanged.
                    if (contentList.size() == 1) {
                        contentList.clear();
                    }
                    return contentList;
                }
            }

            // Add only if we are the user
            if (mUser.id == User.getLoggedUser().id) {
                // The entry is inserted into the day's own content list, not a copy, so later
                // selections of the same day find it in the loop above and do not add a second
                // one.
                contentList.add(0, new DiaryTrainingContentAddSession(dateTime));
            }
        }

        return contentList;
    }

    private void updateDateContent(DiaryDayContent dayContent) {
        // Reset first, so a wizard result that arrives after tapping a non-workout entry is
        // ignored by onActivityResult.
        mTrainingToModifyDate = null;

        if (dayContent instanceof DiaryTrainingContentWorkout) {
            mTrainingToModifyDate = (DiaryTrainingContentWorkout) dayContent;
            // Request code 67037 must match the case in onActivityResult. Otherwise the plan
            // result is dropped.
            UIUtils.startActivityForResultFade(TrainingCalendarMonthFragment.this, PlanWizardActivity.newInstance(2, mTrainingToModifyDate.date,
                    mTrainingToModifyDate.datetime, true, (mTrainingToModifyDate.activityType != null ? mTrainingToModifyDate.activityType.id : null)), 67037);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is handled only while attached, only on RESULT_OK, and only when
        // updateDateContent stored a workout to move.
        if (isAdded() && resultCode == Activity.RESULT_OK && mTrainingToModifyDate != null) {
            switch (requestCode) {
                // Plan wizard result
                case 67037:
                    // The wizard returns its parameters under the "plan_result" extra.
                    planTraining((AddTrainingRequestParams) data.getParcelableExtra("plan_result"));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null params object reaching here is dereferenced, so the wizard is expected to always
     * return "plan_result" with RESULT_OK.
     */
    private void planTraining(AddTrainingRequestParams params) {
        if (mTrainingToModifyDate != null) {
            // The activity type always comes from the stored workout, even when it is null,
            // replacing whatever the wizard set.
            params.activityTypeId = mTrainingToModifyDate.activityType != null ? mTrainingToModifyDate.activityType.id : null;
            ContentState state = null;

            // A workout moved to a past date or time is marked FINISHED, unless it is body
            // building or cross training. In every other case the state passed to the job is null.
            if (!mTrainingToModifyDate.isBodyBuildingTraining() && !mTrainingToModifyDate.isCrossTraining() &&
                    TimeUnits.isPastFromNow(params.datetime, params.date)) {
                state = ContentState.FINISHED;
            }

            // When offline, no job is queued and only an error message is shown.
            // mTrainingToModifyDate stays set.
            if (NetworkUtils.isConnectivityAvailable()) {
                showWaitingPopup();
                MyApplication.getInstance().getJobManager().addJobInBackground(
                        TrainingJob.updateTrainingDate(new Training(mTrainingToModifyDate), params.date, params.datetime, state));
            } else {
                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            }
        }
    }

    /**
     * Workouts and forms open for any user. Measurements and add-session entries react only on the
     * logged user's own calendar. Other entry types are ignored.
     */
    private void showDayContent(DiaryDayContent dayContent) {
        if (dayContent instanceof DiaryTrainingContentWorkout) {
            // Open the training
            UIUtils.startActivityFade(TrainingCalendarMonthFragment.this, GenericActivity.newInstance(
                    GenericActivity.GenericType.TRAINING, TrainingForm.createBundle(mUser, new TrainingPreview((DiaryTrainingContentWorkout) dayContent))));
        }
        // Start Form Survey form
        else if (dayContent instanceof DiaryTrainingContentForm) {
            UIUtils.startActivityFade(TrainingCalendarMonthFragment.this, FormActivity.newInstance(FormActivity.createBundle((DiaryTrainingContentForm) dayContent)));
        }
        // Start measurements
        else if (dayContent instanceof DiaryTrainingContentMeasurements) {
            // Only for the logged user
            if (mUser.id == User.getLoggedUser().id) {
                UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.BODY_DATA,
                        BodyDataListFragment.createBundle(mUser.id, BodyDataListFragment.BodyDataType.MEASUREMENTS), User.getLoggedUser().getAuthorFullName(), null));
            }
        }
        // Add a session
        else if (dayContent instanceof DiaryTrainingContentAddSession && mUser.id == User.getLoggedUser().id) {
            DiaryTrainingContentAddSession entryAddSession = (DiaryTrainingContentAddSession) dayContent;

            // An add-session entry without a date posts nothing.
            if (entryAddSession.dateTime != null) {
                EventBus.getDefault().post(new ShowCalendarFloatingButtonsEvent(TimeUnits.dateTimeToDateServer(entryAddSession.dateTime)));
            }
        }
    }

    /************************************************************************************************************
     * ********************************************* Event ******************************************************
     ************************************************************************************************************/
    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view
     *
     * @param event {@link FormJob.UpdateFormEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FormJob.UpdateFormEvent event) {
        LogUtils.LOGD(TAG, "UpdateFormEvent received:");

        // Failed form updates leave the calendar unchanged.
        if (event.mIsSuccessful) {
            loadDataBySwipe();
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view
     *
     * @param event {@link FormJob.DeleteFormEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FormJob.DeleteFormEvent event) {
        LogUtils.LOGD(TAG, "DeleteFormEvent received:");

        // Update if it's successful
        if (event.mIsSuccessful) {
            loadDataBySwipe();
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view
     *
     * @param event {@link RefreshClubRegisterEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubRegisterEvent event) {
        LogUtils.LOGD(TAG, "Refresh club profile (RefreshClubRegisterEvent)");
        // Club registration changes always reload, with no range or id check.
        loadDataBySwipe();
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when a coach attachment has been reported.
     *
     * @param event {@link RefreshCoachAttachmentEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCoachAttachmentEvent event) {
        LogUtils.LOGD(TAG, "RefreshCoachAttachmentEvent received:");

        // Update if it's successful
        if (event.mIsSuccessful) {
            loadDataBySwipe();
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when the diary of a date has to be refreshed
     *
     * @param event {@link RefreshDiaryTrainingEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDiaryTrainingEvent event) {
        LogUtils.LOGD(TAG, "RefreshDiaryTrainingEvent received:");

        // Refresh if the date is in the displayed range
        if (!TextUtils.isEmpty(event.mDate) && isDateFoundIntoRange(TimeUnits.dateServerToDateTime(event.mDate))) {
            refreshData();
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when a training has been added
     *
     * @param event {@link TrainingJob.AddTrainingEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.AddTrainingEvent event) {
        LogUtils.LOGD(TAG, "RefreshDiaryTrainingEvent received:");

        // Update if it's successful
        if (event.mIsSuccessful && ((!TextUtils.isEmpty(event.mTrainingDate) && isDateFoundIntoRange(TimeUnits.dateServerToDateTime(event.mTrainingDate))) ||
                (event.mTrainingDateTime != null && isDateFoundIntoRange(event.mTrainingDateTime)))) {
            // Either the server date string or the DateTime may place the new training inside the
            // displayed range. Only one of them needs to match.
            refreshData();
        }
    }

    /**
     * Returns true only when a workout entry in the loaded weeks has exactly this id. An empty id,
     * or an adapter not yet built, gives false.
     */
    private boolean isTrainingByIdFound(String trainingId) {
        if (!TextUtils.isEmpty(trainingId) && mItemDiaryTrainingCalendarWeekAdapter != null) {
            for (int i = 0, count = mItemDiaryTrainingCalendarWeekAdapter.getDataItemCount(); i < count; i++) {
                for (CalendarWeek<CalendarDayTraining> week : mItemDiaryTrainingCalendarWeekAdapter.getData()) {
                    for (CalendarDayTraining day : week) {
                        if (day.content != null) {
                            for (DiaryDayContent content : day.content) {
                                if (content instanceof DiaryTrainingContentWorkout && ((DiaryTrainingContentWorkout) content).getId().equals(trainingId)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * With isId true the program id is compared, otherwise the source program id. Ids of zero or
     * less never match.
     */
    private boolean isProgramByIdFound(long programId, boolean isId) {
        if (programId > 0 && mItemDiaryTrainingCalendarWeekAdapter != null) {
            for (int i = 0, count = mItemDiaryTrainingCalendarWeekAdapter.getDataItemCount(); i < count; i++) {
                for (CalendarWeek<CalendarDayTraining> week : mItemDiaryTrainingCalendarWeekAdapter.getData()) {
                    for (CalendarDayTraining day : week) {
                        if (day.content != null) {
                            for (DiaryDayContent content : day.content) {
                                if (content instanceof DiaryTrainingContentWorkout &&
                                        ((isId && ((DiaryTrainingContentWorkout) content).getProgramId() == programId) ||
                                                (!isId && ((DiaryTrainingContentWorkout) content).getSourceProgramId() == programId))) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when a training has been deleted
     *
     * @param event {@link TrainingJob.DeleteTrainingEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.DeleteTrainingEvent event) {
        // Only a successful delete of a training shown in the loaded weeks triggers a reload.
        if (event.mIsSuccessful) {
            LogUtils.LOGD(TAG, "DeleteTrainingEventJob received #" + event.mTrainingId);
            if (isTrainingByIdFound(event.mTrainingId)) {
                loadDataBySwipe();
            }
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when a program has been deleted
     *
     * @param event {@link ProgramJob.DeleteProgramEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramJob.DeleteProgramEvent event) {
        if (event.mIsSuccessful) {
            LogUtils.LOGD(TAG, "DeleteProgramEventJob received #" + event.mProgramId);
            if (isProgramByIdFound(event.mProgramId, true)) {
                loadDataBySwipe();
            }
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when a displayed program has been canceled
     *
     * @param event {@link ProgramJob.UpdateProgramEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramJob.UpdateProgramEvent event) {
        if (event.mIsSuccessful) {
            LogUtils.LOGD(TAG, "UpdateProgramEventJob received #" + event.mProgram.id);
            // Reloads only when a displayed program became CANCELED. Other program updates are
            // ignored.
            if (isProgramByIdFound(event.mProgram.id, true) &&
                    event.mProgram.state == ContentState.CANCELED) {
                loadDataBySwipe();
            }
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when a displayed training has to be refreshed
     *
     * @param event {@link RefreshTrainingEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTrainingEvent event) {
        LogUtils.LOGD(TAG, "RefreshTrainingEvent received");
        // Reloads only when the training is among the loaded weeks. An empty id never matches.
        if (isTrainingByIdFound(event.mTrainingId)) {
            loadDataBySwipe();
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when a displayed training has been updated
     *
     * @param event {@link TrainingJob.UpdateTrainingEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingEvent event) {
        // mTraining may be null here, so a dash is logged instead of an id.
        LogUtils.LOGD(TAG, "UpdateTrainingEventJob received #" + (event.mTraining != null ? event.mTraining.getId() : "-"));

        // Destroy current dialog
        destroyCurrentDialog();

        // Reload only for a successful, server confirmed, non-notes update of a displayed training
        if (event.mIsSuccessful && !event.mIsNotes && event.mTraining != null && event.mIsResponseFromServer && isTrainingByIdFound(event.mTraining.getId())) {
            loadDataBySwipe();
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when a training/program has disappeared
     *
     * @param event {@link TrainingNotFoundEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingNotFoundEvent event) {
        LogUtils.LOGD(TAG, "TrainingNotFoundEvent received #" + event.mTrainingId);

        // Only a missing training that is currently displayed triggers a reload.
        if (isTrainingByIdFound(event.mTrainingId)) {
            loadDataBySwipe();
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when a specific program can be synchronised/delete
     *
     * @param event {@link SynchronizeProgramEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SynchronizeProgramEvent event) {
        LogUtils.LOGD(TAG, "SynchronizeProgramEvent received:");

        // Reload if a training from this source program is displayed
        if (isProgramByIdFound(event.mProgramId, false)) {
            loadDataBySwipe();
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Update the list if the workout is found
     *
     * @param event {@link RefreshLiveUpdatedEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshLiveUpdatedEvent event) {
        LogUtils.LOGD(TAG, "RefreshLiveUpdatedEvent received");

        if (mItemDiaryTrainingCalendarWeekAdapter != null) {
            for (int i = 0, count = mItemDiaryTrainingCalendarWeekAdapter.getDataItemCount(); i < count; i++) {
                for (CalendarWeek<CalendarDayTraining> week : mItemDiaryTrainingCalendarWeekAdapter.getData()) {
                    for (CalendarDayTraining day : week) {
                        if (day.content != null) {
                            for (DiaryDayContent content : day.content) {
                                if (content instanceof DiaryTrainingContentWorkout) {
                                    DiaryTrainingContentWorkout training = (DiaryTrainingContentWorkout) content;

                                    // Update if the workout matches
                                    if (training.source != null && training.source.id == event.mWorkoutId) {
                                        loadDataBySwipe();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Receive & treat only on the main thread.<br />
     * Update the list if the booking is found
     *
     * @param event {@link RefreshBookingUpdatedEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBookingUpdatedEvent event) {
        LogUtils.LOGD(TAG, "RefreshBookingUpdatedEvent received");

        if (mItemDiaryTrainingCalendarWeekAdapter != null) {
            for (int i = 0, count = mItemDiaryTrainingCalendarWeekAdapter.getDataItemCount(); i < count; i++) {
                for (CalendarWeek<CalendarDayTraining> week : mItemDiaryTrainingCalendarWeekAdapter.getData()) {
                    for (CalendarDayTraining day : week) {
                        if (day.content != null) {
                            for (DiaryDayContent content : day.content) {
                                if (content instanceof DiaryTrainingContentWorkout) {
                                    DiaryTrainingContentWorkout training = (DiaryTrainingContentWorkout) content;

                                    // Update if a booking matches
                                    if (training.isBooking() && StringUtils.equals(training.booking.id, event.mBookingId)) {
                                        loadDataBySwipe();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when a subscribe posting is successful
     *
     * @param event {@link BookingJob.SubscribeEventJob}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookingJob.SubscribeEventJob event) {
        LogUtils.LOGD(TAG, "SubscribeEventJob received:");

        // Update if it's successful
        if (event.mIsSuccessful) {
            // Every successful subscription reloads, whether or not its event is displayed.
            loadDataBySwipe();
        }
    }

    /**
     * Receive & treat only on the main thread.<br />
     * Just update the view when an unsubscribe posting is successful
     *
     * @param event {@link BookingJob.UnsubscribeEventJob}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookingJob.UnsubscribeEventJob event) {
        LogUtils.LOGD(TAG, "UnsubscribeEventJob received:");

        // Update if it's successful
        if (event.mIsSuccessful) {
            // Every successful unsubscription reloads, whether or not its event is displayed.
            loadDataBySwipe();
        }
    }
}
