/*
 * Hosts the floating "add" menu of a training calendar and the free-training flow that starts from
 * it. The menu buttons either open list screens, the activity wizard or a premium screen, or start
 * the free-training chain. That chain goes from a name dialog to the plan wizard (started for a
 * result), then to a state choice, then to a background TrainingJob. The job's AddTrainingEvent
 * arrives through EventBus, which the base class registers in onAttach. mTrainingName carries the
 * typed name across the wizard round trip, and the current calendar date is read from the
 * inherited pager position.
 */
package com.nornetia.ui.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.training.AddTrainingRequestParams;
import com.nornetia.model.user.User;
import com.nornetia.ui.activity.wizard.ActivityWizardActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.TrainingNameInputFilter;
import com.nornetia.ui.dialog.TrainingTextDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericItemsListFragment;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.training.TrainingForm;
import com.nornetia.ui.training.TrainingRunnerActivity;
import com.nornetia.ui.widget.CustomFloatingActionMenu;
import com.nornetia.ui.wizard.plan.PlanWizardActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;
import com.github.clans.fab.FloatingActionButton;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public abstract class BaseTrainingCalendarFragment extends BaseCalendarFragment {

    private static final String TAG = LogUtils.makeLogTag(BaseTrainingCalendarFragment.class);

    // Request code
    private static final int REQUEST_CODE_PLAN_FREE_TRAINING = 67037;

    // Fields
    @BindView(R.id.floating_action_menu)
    public CustomFloatingActionMenu mFloatingActionButtonView;

    @Nullable
    @BindView(R.id.add_activity_button)
    public FloatingActionButton mAddActivityButton;

    @Nullable
    @BindView(R.id.add_video_class_button)
    public FloatingActionButton mAddVideoClassButton;

    @Nullable
    @BindView(R.id.add_free_workout_button)
    public FloatingActionButton mAddFreeWorkoutButton;

    @Nullable
    @BindView(R.id.add_workout_button)
    public FloatingActionButton mAddWorkoutButton;

    @Nullable
    @BindView(R.id.add_program_button)
    public FloatingActionButton mAddProgramButton;

    @BindView(R.id.floating_action_background)
    public View mActionBackgroundView;

    /**
     * Name typed in the dialog, kept from the dialog's positive click until planFreeTraining
     * builds the job after the wizard returns. Because the fragment can be recreated while the
     * wizard is in front, it is saved to and restored from the instance state.
     */
    private String mTrainingName;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save training name
        outState.putString("mTrainingName", mTrainingName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The restore comes after super, so the base class has already started its new-day timer.
        // The key must match the one written in onSaveInstanceState.
        super.onViewCreated(view, savedInstanceState);
        // Retrieve training name from bundle
        if (savedInstanceState != null && savedInstanceState.containsKey("mTrainingName")) {
            mTrainingName = savedInstanceState.getString("mTrainingName");
        }
    }

    /**
     * Hook that runs on each menu close, before the background fades out; it does nothing here.
     */
    protected void postponeCloseFloatingButtons() {
        // Override in fragment
    }

    /**
     * Set up floating buttons
     */
    protected void setUpFloatingButtons() {
        // Enable listener to be informed when this menu is opened or closed.
        mFloatingActionButtonView.setOnMenuToggleListener(isOpened -> {
            // The 150 ms fade of the dimming background follows the menu state, in on open and out
            // on close.
            if (isOpened) {
                // Open menu
                UIUtils.fadeInAndShowView(mActionBackgroundView, 150);
            } else {
                postponeCloseFloatingButtons();
                // Close menu
                UIUtils.fadeOutAndHideView(mActionBackgroundView, 150);
            }
        });
        // A tap on the dimmed background closes the menu with animation and fades the background
        // itself.
        mActionBackgroundView.setOnClickListener(view -> {
            mFloatingActionButtonView.close(true);
            UIUtils.fadeOutAndHideView(mActionBackgroundView, 150);
        });

        mAddActivityButton.setOnClickListener(view -> {
            // The multi-click filter only gates the action; the menu closes on every tap, even a
            // filtered one.
            if (mMultiClicksFilter.isClickEnable()) {
                addNewActivity();
            }
            mFloatingActionButtonView.close(true);
        });

        mAddFreeWorkoutButton.setOnClickListener(view -> {
            if (mMultiClicksFilter.isClickEnable()) {
                addFreeTraining();
            }
            mFloatingActionButtonView.close(true);
        });

        mAddVideoClassButton.setOnClickListener(view -> {
            if (mMultiClicksFilter.isClickEnable()) {
                // Opens the item list on the workouts/classes endpoint with a workout_type
                // parameter added, passing the currently shown calendar date.
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS,
                                // Video classes list screen
                                GenericItemsListFragment.createBundle(
                                        NetworkUtils.formatUrlParameters(
                                                NetworkUtils.getBaseServerUrl("workouts",
                                                        "classes"), "workout_type", "vod"),
                                        getCurrentDate()),
                                getString(R.string.main_menu_item_workout), null));
            }
            mFloatingActionButtonView.close(true);
        });

        mAddWorkoutButton.setOnClickListener(view -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS,
                                // Workouts list screen
                                GenericItemsListFragment.createBundle(
                                        NetworkUtils.getBaseServerUrl("workouts"),
                                        getCurrentDate()),
                                getString(R.string.main_menu_item_workout), null));
            }
            mFloatingActionButtonView.close(true);
        });

        mAddProgramButton.setOnClickListener(view -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS,
                                // Programs list screen
                                GenericItemsListFragment.createBundle(
                                        NetworkUtils.getBaseServerUrl("programs"),
                                        getCurrentDate()),
                                getString(R.string.main_menu_item_workout), null));
            }
            mFloatingActionButtonView.close(true);
        });
    }

    /**
     * Hook with no behaviour here; onEvent calls it with shiftImmediately false after opening the
     * training screen.
     */
    protected void shiftToDay(DateTime dateTime, boolean shiftImmediately) {
        // Override in fragment
    }

    private void addNewActivity() {
        // Users allowed to log an activity get the activity wizard, tied to this fragment's
        // mUniqueId and the shown date; all others get the premium screen, which slides in from
        // the bottom.
        if (User.getLoggedUser().canLogActivity) {
            UIUtils.startActivityFade(this,
                ActivityWizardActivity.newInstance(ActivityWizardActivity.createBundle(mUniqueId,
                    getCurrentDate())));
        } else {
            // Start the premium screen from the bottom to the top
            UIUtils.startActivityBottomToTop(getActivity(),
                GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM,
                    PremiumFragment.createBundle(-1L)));
        }
    }

    private void addFreeTraining() {
        if (User.getLoggedUser().canCreateFreeTraining) {
            // Keep plan date in local for the result
            final String originalPlanDate = getCurrentDate();

            final TrainingTextDialogFragment.Builder builder = new TrainingTextDialogFragment.Builder(
                    getActivity());
            // Kept as a weak reference in the inherited dialog field, so onEvent can dismiss it
            // through destroyCurrentDialog. The name must be 3 to 60 characters and passes through
            // TrainingNameInputFilter.
            mCurrentDialogFragment = new WeakReference<>(builder.setTitle(
                    getString(R.string.training_name))
                    .setTextHint(getString(R.string.training_name_hint)).setMaxChars(60)
                    .setMinChars(3).setFormatInputFilter(
                            new TrainingNameInputFilter()).setErrorMinCharsResId(
                            R.string.error_training_name_too_short)
                    .setOnActionDialogSelectedListener(new TrainingTextDialogFragment.OnActionDialogSelectedListener() {

                        @Override
                        public void onPositiveClick(String text) {
                            // Nothing to do
                        }

                        @Override
                        public void onNegativeClick() {
                            // Nothing to do
                        }

                        @Override
                        public void onCancelClick() {
                        }

                        // Only this two-argument overload acts. It stores the name, hides the
                        // keyboard and hands the dialog's tag to planTraining, where it becomes
                        // the activity type id.
                        @Override
                        public void onPositiveClick(String trainingName, String tag) {
                            // Click on Ok
                            mTrainingName = trainingName;
                            // Hide keyboard
                            UIUtils.hideKeyboard(getActivity());
                            // Return to plan wizard
                            planTraining(tag, originalPlanDate);
                        }
                    })
                    .create());
        } else {
            // Start the premium screen from the bottom to the top
            UIUtils.startActivityBottomToTop(getActivity(),
                    GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM,
                            PremiumFragment.createBundle(-1L)));
        }
    }

    /**
     * Started for a result, so the wizard's answer comes back to onActivityResult under
     * REQUEST_CODE_PLAN_FREE_TRAINING.
     */
    private void planTraining(final String activityTypeId, final String planDate) {
        // Start the workout wizard
        UIUtils.startActivityForResultFade(this,
                PlanWizardActivity.newInstance(2,
                        planDate, null, false, activityTypeId), REQUEST_CODE_PLAN_FREE_TRAINING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results and results arriving while the fragment is detached are ignored, but
        // super is always called afterwards.
        if (isAdded() && resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PLAN_FREE_TRAINING) {
                // User has finished the plan activity, add the free training
                final AddTrainingRequestParams params = data.getParcelableExtra("plan_result");
                planFreeTraining(params);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void planFreeTraining(final AddTrainingRequestParams params) {
        if (ActivityType.isCrossTraining(params.getActivityTypeId())) {
            if (TimeUnits.isNow(params.datetime, params.date)) {
                // Ask the user if it's finished or todo
                final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(
                        getActivity());
                // The red positive button records the training as finished and the negative one as
                // to do. Cancelling adds nothing.
                mCurrentDialogFragment = new WeakReference<>(
                        builder.setContent(getString(R.string.training_finish_confirmation))
                                .setPositiveButtonText(getString(R.string.training_finalized))
                                .setPositiveButtonTextColor(ContextCompat.getColor(getActivity(), R.color.red))
                                .setNegativeButtonText(getString(R.string.content_todo))
                                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        planFreeTraining(params, ContentState.FINISHED);
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        planFreeTraining(params, ContentState.TODO);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        // Nothing to do
                                    }
                                })
                                .create());
            } else if (TimeUnits.isPastFromNow(params.datetime, params.date)) {
                planFreeTraining(params, ContentState.FINISHED);
            } else {
                planFreeTraining(params, ContentState.TODO);
            }
        } else {
            planFreeTraining(params, ContentState.TODO);
        }
    }

    private void planFreeTraining(final AddTrainingRequestParams params,
            final ContentState state) {
        // Without connectivity no job is queued and only an error message is shown. With
        // connectivity a waiting popup is shown and the job runs in the background; its outcome
        // comes back as an AddTrainingEvent.
        if (NetworkUtils.isConnectivityAvailable()) {
            showWaitingPopup();
            // mUniqueId goes into the job so that onEvent can recognise its own results.
            // mTrainingName is read here, after the wizard round trip.
            MyApplication.getInstance().getJobManager().addJobInBackground(
                    TrainingJob.addFreeTraining(mUniqueId, params.datetime, params.date,
                            mTrainingName, params.activityTypeId, state));
        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.AddTrainingEvent event) {
        // Runs for every AddTrainingEvent, including failed ones and those from other screens, so
        // any current dialog is always closed first.
        destroyCurrentDialog();
        // Only successful events carrying this fragment's mUniqueId go on. Events started by other
        // fragments sharing the bus are dropped.
        if (event.mIsSuccessful && event.mUniqueId == mUniqueId) {
            String dateString = null;
            // A full date-time is preferred and reduced to a server date string. Otherwise the
            // plain date from the event is used, so dateString always drives the navigation below.
            if (event.mTrainingDateTime != null) {
                dateString = TimeUnits.dateTimeToDateServer(event.mTrainingDateTime);
            } else {
                dateString = event.mTrainingDate;
            }
            LogUtils.LOGD(TAG, "AddTrainingEventJob received #" + dateString);
            // A future date, or a type other than cross training and body building, opens the
            // training screen. Today or a past date starts the runner.
            if (TimeUnits.isFutureFromNow(event.mTrainingDateTime,event.mTrainingDate) || !(event.mTraining.isBodyBuildingTraining() || event.mTraining.isCrossTraining())) {
                // Open the training screen
                UIUtils.startActivityFade(this,
                    GenericActivity.newInstance(GenericActivity.GenericType.TRAINING,
                        TrainingForm.createBundle(event.mTraining.getId(),
                            event.mTraining.getName())));
                // Move the calendar to the training day
                shiftToDay(TimeUnits.dateServerToDateTime(dateString), false);
            } else {
                // The runner gets the midnight millis parsed from dateString, a flag saying
                // whether that date is today, and the event's edit-mode flag.
                TrainingRunnerActivity.startTrainingRunner(getActivity(), event.mTraining.getId(),
                    event.mTraining.getName(),
                    TimeUnits.dateServerToDateTime(dateString).getMillis(),
                    TimeUnits.isToday(dateString), event.isForceEditMode());

            }
        }
    }
}
