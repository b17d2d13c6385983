/*
 * Shows the summary of one training and lets the user edit its name, energy, duration, difficulty,
 * location, notes, favorite and next-workouts flags before sending them as background jobs. Two
 * Training objects are kept: mSrcTraining, read from the arguments or fetched by id through
 * TrainingJob.getTraining, and mUpdatedTraining, a copy that every dialog writes to and that
 * validate sends. Loading runs from onViewCreated to startDataLoading and on to
 * refreshResume(true), which builds the copy and the fixed layout and, outside the runner flow,
 * paints the values with refreshResume(false). EventBus handlers bring back the fetched training,
 * server-updated values, WOD score edits and note edits, most of them matched to this screen by
 * training id or mUniqueId. mFrom decides whether validation waits for the server, whether back is
 * blocked and whether opening the screen marks the training finished.
 */
package com.nornetia.ui.training;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.makeLogTag;
import static com.nornetia.util.ParcelableUtils.marshall;
import static com.nornetia.util.ParcelableUtils.unmarshall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.training.BaseTrainingJob;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.jobs.training.TrainingPartJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.WeightUnits;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingDifficulty;
import com.nornetia.model.training.TrainingLeaderBoard;
import com.nornetia.model.training.TrainingLocation;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartWod;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.EnergyEditTextDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.dialog.TimeDialogFragment;
import com.nornetia.ui.dialog.TrainingNameInputFilter;
import com.nornetia.ui.event.RefreshNoteEditionEvent;
import com.nornetia.ui.event.RefreshTrainingEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiWSCallsFilter;
import com.nornetia.ui.widget.ToggleIconView;
import com.nornetia.ui.widget.editor.NoteEditorFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainingResumeFragment extends BaseTrainingResumeFragment {

    private static final String TAG = makeLogTag(TrainingResumeFragment.class);

    public static final String NAME = "TrainingResumeFragment";

    // Web service call ids.
    private static final int SHOW_POST = 1;
    private static final int GET_TRAINING = 2;

    // Builder args.
    private static final String BUNDLE_KEY_TRAINING = "training";
    private static final String BUNDLE_KEY_FROM = "from";
    private static final String BUNDLE_KEY_IS_FAKE_TRAINING = "is_fake_training";
    /**
     * Origin of the screen, stored in mFrom. FROM_TRAINING_RUNNER blocks back for real trainings,
     * makes isEquals false and enqueues the FINISHED state update on load. FROM_TRAINING_RUNNER
     * and FROM_COMPLETE_YOUR_SCORE make validate wait for the server answer.
     */
    public static final int FROM_TRAINING_RUNNER = 1;
    public static final int FROM_COMPLETE_YOUR_SCORE = 2;
    public static final int FROM_OTHER = 3;

    private LinearLayoutCompat mRootView;
    private View mFavoriteButton;
    private ToggleIconView mFavoriteIconButton;
    private View mUpdateNextWorkoutsButton;
    private ToggleIconView mUpdateNextWorkoutsIconButton;

    /**
     * Starts from the arguments and is recomputed whenever a duration is picked. When true, back
     * is not blocked and no post screen is opened after a successful server update.
     */
    private boolean mIsFakeTraining = false;
    private String mTrainingId;
    /**
     * Training as received, either from the arguments or from a successful GetTrainingEvent. It
     * stays null until then, and handlers that read it must only run once it is set.
     */
    private Training mSrcTraining;
    /**
     * Editable copy that the dialogs write to. It is built from mSrcTraining by
     * refreshResume(true) unless it was restored from saved state, and validate sends its values.
     */
    private Training mUpdatedTraining;
    private UserCompact mUser;
    private int mFrom;

    private TrainingResumeButtonView mDateButton;
    private TrainingResumeButtonView mPointsButton;
    private TrainingResumeButtonView mRecordsButton;
    private TrainingResumeButtonView mEnergyButton;
    private TrainingResumeButtonView mWeightButton;
    private TrainingResumeButtonView mDistanceButton;
    private TrainingResumeButtonView mDurationButton;
    private TrainingResumeButtonView mDifficultyButton;
    private TrainingResumeButtonView mLocationButton;
    private TrainingResumeButtonView mNotesButton;
    private LinearLayoutCompat mWodsContainer;
    /**
     * Lets each web service answer id (SHOW_POST, GET_TRAINING) through only when isCallEnable
     * allows it. This keeps a repeated event from reloading the screen or opening the post screen
     * twice.
     */
    private MultiWSCallsFilter mMultiWSCallsFilter = new MultiWSCallsFilter();

    /**
     * Overload for a training that is already loaded. The screen can show it at once without a
     * fetch.
     */
    public static Bundle createBundle(Training training, int from, UserCompact user, boolean isFakeTraining) {
        return createBundle(training, null, from, user, isFakeTraining);
    }

    /**
     * Overload for a training known only by id. The screen starts on the default view and fetches
     * the training through TrainingJob.getTraining.
     */
    public static Bundle createBundle(String trainingId, int from, UserCompact user, boolean isFakeTraining) {
        return createBundle(null, trainingId, from, user, isFakeTraining);
    }

    /**
     * Exactly one of training and trainingId is normally set by the public overloads. The id is
     * stored only when non-empty and the training only when non-null, so onViewCreated tells the
     * two cases apart with containsKey and getString(..., null). The user is always marshalled as
     * a new UserCompact.
     */
    private static Bundle createBundle(Training training, String trainingId, int from, UserCompact user, boolean isFakeTraining) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(trainingId)) {
            bundle.putString("training_id", trainingId);
        }
        if (training != null) {
            bundle.putByteArray(BUNDLE_KEY_TRAINING, marshall(training));
        }
        bundle.putInt(BUNDLE_KEY_FROM, from);
        // The "training_id" and "user_preview" keys are literals and must match the ones read back
        // in onViewCreated.
        bundle.putByteArray("user_preview", marshall(new UserCompact(user)));
        bundle.putBoolean(BUNDLE_KEY_IS_FAKE_TRAINING, isFakeTraining);
        return bundle;
    }

    public static TrainingResumeFragment newInstance(Bundle args) {
        TrainingResumeFragment trainingResumeFragment = new TrainingResumeFragment();
        trainingResumeFragment.setArguments(args);
        return trainingResumeFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the edited copy is saved. mSrcTraining comes back from the arguments, or is fetched
        // again by id when the screen was opened by id, while the restored copy keeps the user's
        // edits.
        if (mUpdatedTraining != null) {
            outState.putByteArray("mUpdatedTraining", marshall(mUpdatedTraining));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        Bundle args = getArguments();
        // Only present when the screen was opened with a full training. When opened by id,
        // mSrcTraining stays null until GetTrainingEvent arrives.
        if (args.containsKey(BUNDLE_KEY_TRAINING)) {
            mSrcTraining = unmarshall(args.getByteArray(BUNDLE_KEY_TRAINING), Training.CREATOR);
        }

        // With no training yet, the default view is shown and the main layout hidden. With one,
        // the reverse.
        mDefaultView.setVisibility(mSrcTraining != null ? View.INVISIBLE : View.VISIBLE);
        mMainLayout.setVisibility(mSrcTraining != null ? View.VISIBLE : View.INVISIBLE);

        mTrainingId = args.getString("training_id", null);
        mIsFakeTraining = args.getBoolean(BUNDLE_KEY_IS_FAKE_TRAINING);
        mFrom = args.getInt(BUNDLE_KEY_FROM);
        mUser = unmarshall(args.getByteArray("user_preview"), UserCompact.CREATOR);

        mRootView = view.findViewById(R.id.root_child);
        mFavoriteButton = view.findViewById(R.id.favorite);
        mFavoriteIconButton = view.findViewById(R.id.favorite_icon);
        mUpdateNextWorkoutsButton = view.findViewById(R.id.update_next_workouts);
        mUpdateNextWorkoutsIconButton = view.findViewById(R.id.update_next_workouts_icon);

        mDateButton = view.findViewById(R.id.date);
        mPointsButton = view.findViewById(R.id.points);
        mRecordsButton = view.findViewById(R.id.records);
        mEnergyButton = view.findViewById(R.id.energy);
        mWeightButton = view.findViewById(R.id.weight);
        mDistanceButton = view.findViewById(R.id.distance);
        mDurationButton = view.findViewById(R.id.duration);
        mDifficultyButton = view.findViewById(R.id.difficulty);
        mLocationButton = view.findViewById(R.id.location);
        mNotesButton = view.findViewById(R.id.notes);
        mWodsContainer = view.findViewById(R.id.wods_container);

        // Restores edits saved in onSaveInstanceState. refreshResume(true) builds the copy from
        // mSrcTraining only when none was restored.
        if (bundle != null) {
            if (bundle.containsKey("mUpdatedTraining")) {
                mUpdatedTraining = unmarshall(bundle.getByteArray("mUpdatedTraining"), Training.CREATOR);
            }
        }

        mUpdateNextWorkoutsButton.setOnClickListener(v-> onUpdateNextWorkoutsClick());
        mUpdateNextWorkoutsIconButton.setOnClickListener(v-> onUpdateNextWorkoutsClick());

        mFavoriteButton.setOnClickListener(v-> onFavoriteClick());
        mFavoriteIconButton.setOnClickListener(v-> onFavoriteClick());

        // Tapping the name opens a text dialog limited to 3 to 60 characters and filtered by
        // TrainingNameInputFilter. Only a positive answer changes mUpdatedTraining.name and the
        // visible title.
        mNameLayout.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                TextDialogFragment.Builder builder = new TextDialogFragment.Builder(getActivity());
                final TextDialogFragment textDialog = builder
                        .setTitle(getString(R.string.training_name))
                        .setTextHint(getString(R.string.training_name_hint))
                        .setMaxChars(60).setMinChars(3)
                        .setFormatInputFilter(new TrainingNameInputFilter())
                        .setText(mUpdatedTraining.getName())
                        .setErrorMinCharsResId(R.string.error_training_name_too_short)
                        .setOnActionDialogSelectedListener(
                                new TextDialogFragment.OnActionDialogSelectedListener() {
                                    @Override
                                    public void onPositiveClick(String selectedText) {
                                        mUpdatedTraining.name = selectedText;
                                        mNameTextView.setText(selectedText);
                                        // Each edit ends with refreshPersistentFooter so the
                                        // footer reflects the edited copy.
                                        refreshPersistentFooter();
                                    }

                                    @Override
                                    public void onNegativeClick() {}

                                    @Override
                                    public void onCancelClick() {}
                                }).create();
                // The dialog is held through a WeakReference, so this field does not by itself
                // keep the dialog alive.
                mCurrentDialogFragment = new WeakReference<>(textDialog);
            }
        });

        // Points, records, date, weight and distance get setAction(false, null), so they only
        // display values. Their values come from mSrcTraining in refreshResume(false).
        mPointsButton.setIcon(R.drawable.ic_points);
        mPointsButton.setAction(false, null);
        mPointsButton.setVisibility(HelpUtils.isAppartFitnessWhiteLabel() ? View.GONE : View.VISIBLE);

        mRecordsButton.setIcon(R.drawable.ic_trophy);
        mRecordsButton.setAction(false, null);

        mDateButton.setIcon(R.drawable.ic_today);
        mDateButton.setAction(false, null);

        mEnergyButton.setIcon(R.drawable.ic_energy);
        mEnergyButton.setAction(true, v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                EnergyEditTextDialogFragment.Builder builder = new EnergyEditTextDialogFragment.Builder(getActivity());
                final EnergyEditTextDialogFragment energyEditTextDialog = builder
                        .setTitle(getString(R.string.energy))
                        .setup(mUpdatedTraining.energy, false)
                        .setOnActionDialogSelectedListener(
                                new EnergyEditTextDialogFragment.OnActionDialogSelectedListener() {
                                    @Override
                                    public void onPositiveClick(String enteredValue) {
                                        // An empty entry is ignored, leaving the previous energy
                                        // in place. The value is stored as the entered string and
                                        // shown through EnergyUnits with the current unit's
                                        // abbreviation.
                                        if (!TextUtils.isEmpty(enteredValue)) {
                                            mUpdatedTraining.energy = enteredValue;
                                            mEnergyButton.setTitle(EnergyUnits.toString(enteredValue, false), EnergyUnits.getCurrentEnergyUnit().toAbbrString());
                                            refreshPersistentFooter();
                                        }
                                    }

                                    @Override
                                    public void onCancelClick() { }

                                    @Override
                                    public void onClearClick() { }

                                    @Override
                                    public void onNegativeClick() { }
                                }).create();
                mCurrentDialogFragment = new WeakReference<>(energyEditTextDialog);
            }
        });

        mWeightButton.setIcon(R.drawable.ic_weight);
        mWeightButton.setHint(getString(R.string.weight));
        mWeightButton.setAction(false, null);

        mDurationButton.setIcon(R.drawable.ic_timer);
        mDurationButton.setAction(true, v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                TimeDialogFragment.Builder builder = new TimeDialogFragment.Builder(getActivity());
                final TimeDialogFragment timeDialog = builder
                        .setTitle(getString(R.string.duration))
                        .setup(mUpdatedTraining.duration,
                                false, true, null, null, false, null, false)
                        .setOnActionDialogSelectedListener(
                                new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                                    @Override
                                    public void onPositiveClick(String selectedValue, boolean bpmSelected) {
                                        // The duration is a string of seconds as returned by the
                                        // picker. For example "240" gives 240 < 300, so the
                                        // training becomes fake and back is no longer blocked.
                                        // "1800" makes it real again.
                                        mUpdatedTraining.duration = selectedValue;
                                        // Trainings shorter than 5 minutes are considered fake.
                                        mIsFakeTraining = HelpUtils.toInt(selectedValue) < 300;
                                        // The display format depends on whether the source
                                        // training is a body-building training, the same choice
                                        // refreshResume(false) makes.
                                        mDurationButton.setTitle(
                                                TimeUnits.secondsToTrainingDuration(
                                                        HelpUtils.toInt(selectedValue),
                                                        mSrcTraining.isBodyBuildingTraining()));
                                        refreshPersistentFooter();
                                    }

                                    @Override
                                    public void onClearClick(boolean bpmSelected) {}

                                    @Override
                                    public void onNegativeClick() {}

                                    @Override
                                    public void onCancelClick() {}
                                }).create();
                mCurrentDialogFragment = new WeakReference<>(timeDialog);
            }
        });

        mDistanceButton.setIcon(R.drawable.ic_distance);
        mDistanceButton.setHint(getString(R.string.distance));
        mDistanceButton.setAction(false, null);

        mDifficultyButton.setIcon(R.drawable.ic_intensity);
        mDifficultyButton.setHint(getString(R.string.difficulty));
        mDifficultyButton.setAction(true, v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                FragmentActivity act = getActivity();
                AppCompatDialogFragment listDialog = new ListDialogFragment.Builder(act)
                        .setTitle(getString(R.string.difficulty))
                        .setItems(TrainingDifficulty.toStringArray(), TrainingDifficulty.getValues())
                        .setCurrentSelection(mUpdatedTraining.difficulty != null ? mUpdatedTraining.difficulty.getValue() : -1)
                        .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onChoiceSelected(int choice) {
                                // The chosen integer is mapped back with
                                // TrainingDifficulty.fromInteger, and its toString becomes the
                                // button title.
                                mUpdatedTraining.difficulty = TrainingDifficulty.fromInteger(choice);
                                mDifficultyButton.setTitle(mUpdatedTraining.difficulty.toString());
                                refreshPersistentFooter();
                            }

                            @Override
                            public void onClearClick() {}

                            @Override
                            public void onCancelClick() {}
                        }).create();
                mCurrentDialogFragment = new WeakReference<>(listDialog);
            }
        });

        mLocationButton.setIcon(R.drawable.ic_location);
        mLocationButton.setHint(getString(R.string.training_location));
        mLocationButton.setAction(true, v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                FragmentActivity act = getActivity();
                AppCompatDialogFragment listDialog = new ListDialogFragment.Builder(act)
                        .setTitle(getString(R.string.training_location))
                        .setItems(TrainingLocation.toStringArray(), TrainingLocation.getValues())
                        .setCurrentSelection(mUpdatedTraining.location != null ? mUpdatedTraining.location.getValue() : -1)
                        .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onChoiceSelected(int choice) {
                                mUpdatedTraining.location = TrainingLocation.fromInteger(choice);
                                mLocationButton.setTitle(mUpdatedTraining.location.toString());
                                refreshPersistentFooter();
                            }

                            @Override
                            public void onClearClick() {}

                            @Override
                            public void onCancelClick() {}
                        }).create();
                mCurrentDialogFragment = new WeakReference<>(listDialog);
            }
        });

        mNotesButton.setIcon(R.drawable.ic_notes);
        mNotesButton.setTitleTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_normal), false);
        mNotesButton.setHint(getString(R.string.training_notes_hint_for_my_coach));
        // Notes are edited in a separate activity rather than a dialog. mUniqueId goes into the
        // bundle so the RefreshNoteEditionEvent that comes back can be matched to this screen in
        // onEvent(RefreshNoteEditionEvent).
        mNotesButton.setAction(true, v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(TrainingResumeFragment.this,
                        GenericActivity.newInstance(
                                GenericActivity.GenericType.NOTE_EDITION,
                                NoteEditorFragment.createBundle(
                                        mUniqueId,
                                        getString(R.string.my_notes_for_my_coach),
                                        "",
                                        mUpdatedTraining.description,
                                        getString(R.string.training_notes_hint_for_my_coach),
                                        1000,
                                        false,
                                        false
                                )));
            }
        });

        // Reload the training when the connection is retried.
        mDefaultView.setOnClickRetryConnectionListener(v -> MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.getTraining(mUser, mTrainingId)));

        // The actual loading begins in startDataLoading below, which calls refreshResume(true).
        startDataLoadingHandler(250);
    }

    @Override
    protected void startDataLoading() {
        // Always the init path. It builds the copy and layout when a training is present, or asks
        // for one by id.
        refreshResume(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.GetTrainingEvent event) {
        LOGD(TAG, "GetTrainingEventJob received #" + event.mTrainingId);
        // Answers for another training id, or ones the GET_TRAINING filter rejects, are ignored.
        if (StringUtils.equals(mTrainingId, event.mTrainingId) && mMultiWSCallsFilter.isCallEnable(GET_TRAINING)) {
            if (event.mIsSuccessful) {
                // The fetched training replaces the source. refreshResume(true) then builds the
                // copy, unless one was restored from saved state, in which case the restored edits
                // are kept.
                mSrcTraining = event.mTraining;
                mDefaultView.adviseDataTreatment(true);
                refreshResume(true);
            } else {
                mDefaultView.adviseDataTreatment(false);
                // A failed fetch leaves nothing to show, so the screen exits.
                exit();
            }
        }
    }

    private void onFavoriteClick() {
        // The logged user's canSetFavorite decides between toggling and the unlock prompt. The
        // icon state and mUpdatedTraining.isFavorite are flipped together so they stay in step.
        if (User.getLoggedUser().canSetFavorite) {
            mFavoriteIconButton.setState(!mFavoriteIconButton.getState());
            mUpdatedTraining.isFavorite = !mUpdatedTraining.isFavorite;
            refreshPersistentFooter();
        } else {
            unlockFeature(getString(R.string.unlock_feature), getString(R.string.unlock_feature_favorite_training));
        }
    }

    private void onUpdateNextWorkoutsClick() {
        // Same rule as favorites, gated by canAutomaticallyUpdateNextTraining and flipping
        // updateNextWorkouts together with its icon.
        if (User.getLoggedUser().canAutomaticallyUpdateNextTraining) {
            mUpdateNextWorkoutsIconButton.setState(!mUpdateNextWorkoutsIconButton.getState());
            mUpdatedTraining.updateNextWorkouts = !mUpdatedTraining.updateNextWorkouts;
            refreshPersistentFooter();
        } else {
            unlockFeature(getString(R.string.unlock_feature), getString(R.string.unlock_feature_update_next_workouts));
        }
    }

    private void setupWodsContainer() {
        // Cleared first so a second refreshResume(true), such as after a fetch, does not add
        // duplicate WOD buttons.
        mWodsContainer.removeAllViews();

        if(mUpdatedTraining.training != null && mUpdatedTraining.training.parts != null) {
            for (TrainingPart part : mUpdatedTraining.training.parts) {
                // Only WOD parts that are FINISHED or CANCELED get a button. Other parts and
                // states are skipped, and updateTrainingPart later ignores them because no button
                // carries them.
                if(part instanceof TrainingPartWod &&
                        (part.state == ContentState.FINISHED
                                || part.state == ContentState.CANCELED)) {
                    ((TrainingPartWod) part).setVariationAccordingScore();
                    addWodResumeButton(part);
                }
            }
        }
    }

    private void addWodResumeButton(TrainingPart part) {
        // The container is made visible by the first button added. This method never hides it
        // again.
        mWodsContainer.setVisibility(View.VISIBLE);

        TrainingWodResumeButtonView trainingWodResumeButtonView = new TrainingWodResumeButtonView(getContext());
        // The tag holds the very part object from mUpdatedTraining.training.parts.
        // updateTrainingPart finds the button by this part's id and consolidates new data into it,
        // which updates the copy that validate reads.
        trainingWodResumeButtonView.setTag(part);
        mWodsContainer.addView(trainingWodResumeButtonView);

        // Opens the score editor for this part in a generic activity, keyed by the source training
        // id.
        trainingWodResumeButtonView.setScoreClickListener(v -> {
            if(mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(TrainingResumeFragment.this,
                        GenericActivity.newInstance(
                                GenericActivity.GenericType.TRAINING_PART_SCORE,
                                TrainingPartWodScoreFragment.createBundle(
                                        mSrcTraining.getId(),
                                        part,
                                        2,
                                        false,
                                        true
                                )));
            }
        });

        // Opens the WOD leaderboard built from the part's own TrainingLeaderBoard and level type,
        // titled with the training name and the part type.
        trainingWodResumeButtonView.setRankingClickListener(v -> {
            if(mMultiClicksFilter.isClickEnable()) {
                TrainingPartWod trainingPartWod = (TrainingPartWod)part;
                TrainingLeaderBoard leaderBoard = trainingPartWod.getLeaderBoard();

                UIUtils.startActivityFade(getActivity(),
                        GenericActivity.newInstance(
                                GenericActivity.GenericType.WOD_LEADERBOARD_RANKING,
                                WodLeaderBoardFragment.createBundle(
                                        mSrcTraining.getId(),
                                        leaderBoard.isPartIdFromTrainingPart(),
                                        leaderBoard.getPartId(),
                                        leaderBoard,
                                        trainingPartWod.levelType
                                ),
                                mSrcTraining.getName(),
                                part.type.toString())
                );
            }
        });

        // Paints the new button with the part's current values.
        trainingWodResumeButtonView.refreshResume(part);
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onEvent(EditWodScoreEvent event) {
        if(mUpdatedTraining.training != null) {
            // Marks the matching WOD part in the edited copy so validate sends its score with
            // TrainingPartJob.updateScore. Non-WOD parts with the same id are not marked.
            for (TrainingPart part : mUpdatedTraining.training.parts) {
                if(StringUtils.equals(part.getId(), event.mTrainingPart.getId()) &&
                        part instanceof TrainingPartWod) {
                    ((TrainingPartWod)part).scoreUpdatedFromTrainingResume = true;
                    break;
                }
            }
            // postEvent is false here: the score change stays local until validate. The server
            // update path below is the one that posts RefreshTrainingEvent.
            updateTrainingPart(event.mTrainingId, event.mTrainingPart, false);
            refreshPersistentFooter();
        } else {
            updateTrainingPart(event.mTrainingId, event.mTrainingPart, false);
            refreshPersistentFooter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingPartJob.UpdateTrainingPartEventJob job) {
        // Server-side part updates refresh the matching button and also broadcast a
        // RefreshTrainingEvent.
        updateTrainingPart(job.mTrainingId, job.mTrainingPart, true);
    }

    /**
     * Does nothing unless the id matches the loaded training and a WOD button carries a part with
     * the same id. Parts that were neither finished nor canceled have no button and are ignored.
     * Also does nothing while mSrcTraining is not loaded yet.
     */
    private void updateTrainingPart(String trainingId, TrainingPart trainingPart, boolean postEvent) {
        if (mSrcTraining != null && mSrcTraining.getId().equals(trainingId)) {
            LOGD(TAG, "updateTrainingPart received #" + mSrcTraining.getId());

            if(mWodsContainer != null) {
                for(int i = 0; i < mWodsContainer.getChildCount(); i++) {
                    // Every child is cast to TrainingWodResumeButtonView, so the container must
                    // hold nothing else.
                    TrainingWodResumeButtonView trainingWodResumeButtonView = (TrainingWodResumeButtonView)mWodsContainer.getChildAt(i);

                    if(((TrainingPart)trainingWodResumeButtonView.getTag()).getId().equals(trainingPart.getId())) {
                        // The view is repainted from the incoming part, then the tagged part
                        // absorbs it with consolidate. Later lookups and validate therefore see
                        // the merged data.
                        trainingWodResumeButtonView.refreshResume(trainingPart);
                        ((TrainingPart)trainingWodResumeButtonView.getTag()).consolidate(trainingPart);
                        if(postEvent) {
                            EventBus.getDefault().post(
                                    new RefreshTrainingEvent(mUniqueId, false, mSrcTraining.getId(), mSrcTraining.state, mSrcTraining.isFavorite, false));
                        }
                        // Stops at the first button whose part id matches, so each id is handled
                        // at most once.
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshNoteEditionEvent event) {
        LOGD(TAG, "RefreshNoteEditionEvent received");
        // Only the note editor started by this screen carries the same mUniqueId. Notes edited
        // elsewhere are ignored.
        if (event.mUniqueId == mUniqueId) {
            LOGD(TAG, "Update training notes #" + mSrcTraining.getId());
            mUpdatedTraining.description = event.mNote;
            mNotesButton.setTitle(mUpdatedTraining.description);
            refreshPersistentFooter();
        }
    }

    @Override
    protected boolean isEquals() {
        // From the training runner this always returns false, whatever was edited. Otherwise it
        // depends on Training.equals between the edited copy and the source.
        return mFrom != FROM_TRAINING_RUNNER && mUpdatedTraining.equals(mSrcTraining);
    }

    @Override
    protected void validate() {
        // A server call is made, and its answer waited for, only from the runner or the
        // complete-your-score flow. Any other origin sends the update and leaves at once.
        boolean serverCall = (mFrom == FROM_TRAINING_RUNNER || mFrom == FROM_COMPLETE_YOUR_SCORE);

        // These two fields are cleared on the source object that TrainingJob.updateTraining
        // receives. This happens before the connectivity check, so it also happens when the call
        // is refused offline.
        mSrcTraining.startedAt = null;
        mSrcTraining.state = null;
        if(serverCall) {
            // Offline, an error is shown and nothing is sent. The screen stays open so the user
            // can retry.
            if (NetworkUtils.isConnectivityAvailable()) {
                showWaitingPopup();
                // The waiting popup stays until UpdateTrainingEvent reports the server response.
                // That handler then opens the post screen and exits.
                validate(true);
            } else {
                showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            }
        } else {
            validate(false);
            exit();
        }
    }

    private void validate(boolean waitPostAnswer) {
        // Score jobs are queued only for cross-training WOD parts flagged by EditWodScoreEvent.
        // Parts edited nowhere else are not resent.
        if(mUpdatedTraining.isCrossTraining() && mUpdatedTraining.training != null
                && mUpdatedTraining.training.parts != null) {
            for (TrainingPart part : mUpdatedTraining.training.parts) {
                if(part instanceof TrainingPartWod) {
                    TrainingPartWod trainingPartWod = (TrainingPartWod)part;

                    if(trainingPartWod.scoreUpdatedFromTrainingResume) {
                        MyApplication.getInstance().getJobManager().addJobInBackground(
                                TrainingPartJob.updateScore(
                                        mSrcTraining.getId(),
                                        part,
                                        trainingPartWod.getVariation().id,
                                        trainingPartWod.getScoreTime(),
                                        trainingPartWod.getScoreNbRounds(),
                                        trainingPartWod.getScoreNbReps(),
                                        trainingPartWod.getScoreDistance(),
                                        trainingPartWod.getScoreIsMeter(),
                                        trainingPartWod.getScoreEnergy(),
                                        trainingPartWod.getScoreWeight(),
                                        trainingPartWod.getScoreNotes(),
                                        trainingPartWod.getScoreVideoUrl(),
                                        true,
                                        false
                                ));
                    }
                }
            }
        }

        // The training update is queued after any score jobs. The flags travel as the strings
        // "true" or "false", and waitPostAnswer tells the job whether the screen waits for the
        // server answer.
        MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateTraining(
                mSrcTraining,
                mUpdatedTraining.getName(),
                mUpdatedTraining.duration,
                mUpdatedTraining.energy,
                mUpdatedTraining.difficulty,
                mUpdatedTraining.location,
                Boolean.toString(mUpdatedTraining.isFavorite),
                Boolean.toString(mUpdatedTraining.updateNextWorkouts),
                mUpdatedTraining.description,
                waitPostAnswer
        ));
    }

    @Override
    public boolean onBackPressed(boolean fromBackKey) {
        // A real training opened from the runner with a loaded source consumes back and shows an
        // information dialog whose buttons do nothing. The user must validate to leave. A fake
        // training (under 300 seconds), another origin, or a missing source falls through to the
        // base behavior.
        if (!mIsFakeTraining && mFrom == FROM_TRAINING_RUNNER && mSrcTraining != null) {
            AlertDialogFragment.Builder adb = new AlertDialogFragment.Builder(getActivity());
            AlertDialogFragment alertDialog = adb.setContent(getString(R.string.training_cancel_resume_confirmation))
                    .setPositiveButtonText(getString(R.string.i_understood))
                    .setCanceledOnTouchOutside(false)
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {}

                        @Override
                        public void onNegativeClick() {}

                        @Override
                        public void onCancelClick() {}
                    }).create();
            mCurrentDialogFragment = new WeakReference<>(alertDialog);
            return true;
        }
        return super.onBackPressed(fromBackKey);
    }

    /**
     * With init true the edited copy is built from mSrcTraining unless one was restored, and the
     * fixed parts of the screen are set up. Without a training yet, it asks for one by id when
     * connected. With init false only the displayed values are repainted.
     */
    private void refreshResume(boolean init) {
        if (init) {
            if (mSrcTraining != null) {
                if (mUpdatedTraining == null) {
                    mUpdatedTraining = new Training(mSrcTraining);
                }

                // Child 0 of the root layout is shown only when next workouts can be updated. The
                // button inside it additionally needs premium.
                mRootView.getChildAt(0).setVisibility(mUpdatedTraining.canUpdateNextWorkouts() ? View.VISIBLE : View.GONE);
                mUpdateNextWorkoutsButton.setVisibility(mUpdatedTraining.canUpdateNextWorkouts() && HelpUtils.isPremiumEnabled() ? View.VISIBLE : View.GONE);

                // Child 2 is hidden for live trainings. For others, the favorite button needs
                // premium.
                mRootView.getChildAt(2).setVisibility(!mUpdatedTraining.isLive() ? View.VISIBLE : View.GONE);
                if (!mUpdatedTraining.isLive()) {
                    mFavoriteButton.setVisibility(HelpUtils.isPremiumEnabled() ? View.VISIBLE : View.GONE);
                } else {
                    mFavoriteButton.setVisibility(View.GONE);
                }
                mUpdateNextWorkoutsIconButton.setState(mUpdatedTraining.updateNextWorkouts);
                mFavoriteIconButton.setState(mUpdatedTraining.isFavorite);
                mNameTextView.setText(mUpdatedTraining.getName());
                mNotesButton.setVisibility(mSrcTraining.canShowNote ? View.VISIBLE : View.GONE);
                mUpdateNextWorkoutsIconButton.setState(mUpdatedTraining.updateNextWorkouts);

                // Non-body-building trainings drop the records, weight and distance rows and show
                // WOD buttons instead. Body-building trainings keep those rows and get no WOD
                // buttons.
                if(!mSrcTraining.isBodyBuildingTraining()) {
                    mRecordsButton.setVisibility(View.GONE);
                    mWeightButton.setVisibility(View.GONE);
                    mDistanceButton.setVisibility(View.GONE);

                    setupWodsContainer();
                }

                // A training still IN_PROGRESS is shown as FINISHED. Any other state is shown as
                // is, with the training's datetime.
                UIUtils.setTrainingState(
                        getContext(),
                        mSrcTraining.state != ContentState.IN_PROGRESS ? mSrcTraining.state : ContentState.FINISHED,
                        mSrcTraining.datetime,
                        mStateTextView,
                        true
                );
                UIUtils.setTrainingStateVisibility(mStateTextView, View.VISIBLE, true, getContext());

                // Outside the runner flow the values are painted now. In the runner flow, a
                // FINISHED state update is queued with the parts held in the app's training
                // holder. The UpdateTrainingEvent handler is the other place that repaints with
                // refreshResume(false).
                if (mFrom != FROM_TRAINING_RUNNER) {
                    refreshResume(false);
                } else {
                    MyApplication.getInstance().getJobManager().addJobInBackground(
                            TrainingJob.updateTrainingState(
                                    mSrcTraining,
                                    ContentState.FINISHED,
                                    MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts(),
                                    false,
                                    false
                            ));
                }

                refreshPersistentFooter();
            } else if (mDefaultView.isConnectivityAvailable()) {
                MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.getTraining(mUser, mTrainingId));
            }
        } else {
            mNameTextView.setText(mUpdatedTraining.getName());
            mNameAction.setVisibility(View.VISIBLE);
            // An empty points value is shown as "0". The plural label uses HelpUtils.toInt of the
            // raw value. For example, "12" gives title "12" with the plural form for 12,
            // lowercased.
            mPointsButton.setTitle(
                    !TextUtils.isEmpty(mSrcTraining.points) ? mSrcTraining.points : "0",
                    getResources().getQuantityString(R.plurals.nb_points, HelpUtils.toInt(mSrcTraining.points)).toLowerCase()
            );
            mRecordsButton.setTitle(
                    !TextUtils.isEmpty(mSrcTraining.nbRecords) ? mSrcTraining.nbRecords : "0",
                    getResources().getQuantityString(R.plurals.nb_records, HelpUtils.toInt(mSrcTraining.nbRecords)).toLowerCase());

            // The trophy icon is tinted only when there is at least one record. It is never reset
            // here, so a later repaint with zero records keeps the tint.
            if(HelpUtils.toInt(mSrcTraining.nbRecords) > 0) {
                mRecordsButton.setIconColor(ContextCompat.getColor(getContext(), R.color.record));
            }

            // startedAt is preferred, and the training's datetime is used once startedAt is null,
            // as it is after validate clears it.
            mDateButton.setTitle(TimeUnits.dateToMMMDYYYY(mSrcTraining.startedAt != null ? mSrcTraining.startedAt : mSrcTraining.getDateTime()));
            // Energy, duration, difficulty, location and notes come from the edited copy, so edits
            // show. Weight and distance come from the source and cannot be edited here.
            mEnergyButton.setTitle(EnergyUnits.toString(mUpdatedTraining.energy, false), EnergyUnits.getCurrentEnergyUnit().toAbbrString());
            mWeightButton.setTitle(WeightUnits.toString(mSrcTraining.weight, false, true), WeightUnits.getCurrentWeightUnit().toAbbrString());
            mDurationButton.setTitle(TimeUnits.secondsToTrainingDuration(HelpUtils.toInt(mUpdatedTraining.duration), mSrcTraining.isBodyBuildingTraining()));
            mDistanceButton.setTitle(DistanceUnits.toString(mSrcTraining.distance, false), DistanceUnits.getCurrentDistanceUnit().toAbbrString());
            mDifficultyButton.setTitle(mUpdatedTraining.difficulty != null ? mUpdatedTraining.difficulty.toString() : null);
            mLocationButton.setTitle(mUpdatedTraining.location != null ? mUpdatedTraining.location.toString() : null);
            mNotesButton.setTitle(mUpdatedTraining.description);

            // Called at the end of every value repaint, after all buttons have their titles.
            refreshProcessDone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingJob.UpdateTrainingEvent event) {
        // Events for other trainings are ignored. mSrcTraining must already be loaded when this
        // runs.
        if (event.mTrainingId.equals(mSrcTraining.getId())) {
            LOGD(TAG, "UpdateTrainingEventJob received #" + event.mTraining.getId());

            if (event.mWaitUpdateTrainingServerAnswer) {
                // In the waiting flow, only a server response that passes the SHOW_POST filter is
                // acted on. The screen exits whether the update succeeded or not, and opens the
                // post screen only on success for a real training.
                if (event.mIsResponseFromServer && mMultiWSCallsFilter.isCallEnable(SHOW_POST)) {
                    if (!mIsFakeTraining && event.mIsSuccessful) {
                        UIUtils.startActivityFade(getActivity(),
                                TrainingPostActivity.newInstance(
                                        TrainingPostActivity.createBundle(
                                                mSrcTraining.getId(),
                                                mSrcTraining.getName()
                                        )));
                    }
                    exit();
                }
            } else if (event.mIsSuccessful) {
                // Without the wait flag, a successful update copies the server-computed values
                // into both the source and the edited copy. Those fields therefore stay equal
                // between the two, though this overwrites any duration or energy edited in the
                // meantime.
                mSrcTraining.duration = event.mTraining.duration;
                mSrcTraining.energy = event.mTraining.energy;
                mSrcTraining.nbRecords = event.mTraining.nbRecords;
                mSrcTraining.weight = event.mTraining.weight;
                mSrcTraining.distance = event.mTraining.distance;
                mSrcTraining.isMeters = event.mTraining.isMeters;
                mSrcTraining.points = event.mTraining.points;
                mSrcTraining.state = event.mTraining.state;

                mUpdatedTraining.duration = event.mTraining.duration;
                mUpdatedTraining.energy = event.mTraining.energy;
                mUpdatedTraining.nbRecords = event.mTraining.nbRecords;
                mUpdatedTraining.weight = event.mTraining.weight;
                mUpdatedTraining.distance = event.mTraining.distance;
                mUpdatedTraining.isMeters = event.mTraining.isMeters;
                mUpdatedTraining.points = event.mTraining.points;
                mUpdatedTraining.state = event.mTraining.state;

                // Only the values are repainted, not the layout or the WOD buttons.
                refreshResume(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseTrainingJob.CrashTrainingEventJob eventJob) {
        LOGD(TAG, "CrashTrainingEventJob received");
        exit();
        showTipMessage(getString(R.string.generic_error));
    }

    @Override
    protected int getContainerLayoutResource() {
        // Layout that holds the views looked up in onViewCreated, such as root_child and
        // wods_container.
        return R.layout.fragment_training_resume;
    }
}
