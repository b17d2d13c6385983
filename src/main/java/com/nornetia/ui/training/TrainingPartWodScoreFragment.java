/*
 * Lets the athlete enter the score of a WOD part and then hands that score on. onViewCreated
 * decodes the part from its JSON argument and stops early if it is not a WOD. refreshFields then
 * builds one tappable row per score type, plus a notes row. Each row opens a dialog whose positive
 * or clear action writes into the shared mTrainingPart and rebuilds every row, so the rows follow
 * each edit. The validate button calls save, which either posts the edited part on the event bus
 * or queues an update job, depending on mFrom, and closes the screen in both cases.
 */
package com.nornetia.ui.training;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.training.TrainingPartJob;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartScoreType;
import com.nornetia.model.training.TrainingPartWod;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.DistanceEditTextDialogFragment;
import com.nornetia.ui.dialog.EnergyEditTextDialogFragment;
import com.nornetia.ui.dialog.NumberPickerDialogFragment;
import com.nornetia.ui.dialog.TimeDialogFragment;
import com.nornetia.ui.dialog.TrainingNotesDialogFragment;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Score of a WOD part: one field per score type of the part (time, rounds and reps, weight,
 * distance, energy) plus notes. Opened from the training summary (FROM_TRAINING_RESUME) the new
 * score goes back to that screen, which sends it with the training; opened from the runner it is
 * sent at once with the part job.
 */
public class TrainingPartWodScoreFragment extends BaseFragment {

    private static final String TAG = LogUtils.makeLogTag(TrainingPartWodScoreFragment.class);
    public static final String NAME = "TrainingPartWodScoreFragment";

    public static final int FROM_TRAINING_RESUME = 2;
    public static final int FROM_TRAINING_RUNNER = 3;

    private static final String BUNDLE_KEY_TRAINING_ID = "training_id";
    private static final String BUNDLE_KEY_TRAINING_PART = "training_part";
    private static final String BUNDLE_KEY_FROM = "from";
    private static final String BUNDLE_KEY_IS_EDIT_MODE = "is_edit_mode";
    private static final String BUNDLE_KEY_IS_FORCE_EDIT_MODE = "is_force_edit_mode";

    @BindView(R.id.container) LinearLayoutCompat mContainer;
    @BindView(R.id.bottom_bar_buttons_view) BottomBarButtonsView mBottomBarButtonsView;

    private String mTrainingId;
    private TrainingPartWod mTrainingPart;
    private int mFrom;
    private boolean mIsEditMode;
    private boolean mIsForceEditMode;

    /**
     * Packs everything onViewCreated reads back. The two edit flags are not used by this screen
     * itself; they are only forwarded to TrainingPartJob.updateScore in save.
     */
    public static Bundle createBundle(String trainingId, TrainingPart part, int from, boolean isEditMode, boolean isForceEditMode) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TRAINING_ID, trainingId);
        // The part travels as its JSON, which keeps its concrete class through its "type".
        bundle.putString(BUNDLE_KEY_TRAINING_PART, GsonUtils.createGsonBuilder(true).toJson(part, TrainingPart.class));
        bundle.putInt(BUNDLE_KEY_FROM, from);
        bundle.putBoolean(BUNDLE_KEY_IS_EDIT_MODE, isEditMode);
        bundle.putBoolean(BUNDLE_KEY_IS_FORCE_EDIT_MODE, isForceEditMode);
        return bundle;
    }

    public static TrainingPartWodScoreFragment newInstance(Bundle args) {
        TrainingPartWodScoreFragment fragment = new TrainingPartWodScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_training_part_wod_score;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        mTrainingId = args.getString(BUNDLE_KEY_TRAINING_ID);
        TrainingPart part = GsonUtils.createGsonBuilder(true).fromJson(args.getString(BUNDLE_KEY_TRAINING_PART), TrainingPart.class);
        // A missing from value counts as the runner, so save then queues the job instead of
        // posting an event.
        mFrom = args.getInt(BUNDLE_KEY_FROM, FROM_TRAINING_RUNNER);
        mIsEditMode = args.getBoolean(BUNDLE_KEY_IS_EDIT_MODE);
        mIsForceEditMode = args.getBoolean(BUNDLE_KEY_IS_FORCE_EDIT_MODE);

        // Covers both a null result from fromJson and a part of another subclass. The screen
        // closes before the validate button is wired, so save can never run with a null
        // mTrainingPart.
        if (!(part instanceof TrainingPartWod)) {
            LogUtils.LOGE(TAG, "A score needs a WOD part");
            exit();
            return;
        }
        mTrainingPart = (TrainingPartWod) part;

        setTitle(getString(R.string.set_your_score));
        setSubtitle(mTrainingPart.getName());

        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(R.string.validate), v -> save());

        refreshFields();
    }

    private void refreshFields() {
        // Rows are rebuilt from scratch on every call. Without this clear, each edit would append
        // a second copy of every row under the first.
        mContainer.removeAllViews();

        // The part's own list is used only when it has entries; otherwise a fresh list receives
        // TIME. The part's scoreTypes is therefore never modified here.
        ArrayList<TrainingPartScoreType> types = mTrainingPart.scoreTypes != null && !mTrainingPart.scoreTypes.isEmpty()
                ? mTrainingPart.scoreTypes : new ArrayList<>();
        // A WOD without score type is scored by its time.
        if (types.isEmpty()) {
            types.add(TrainingPartScoreType.TIME);
        }

        // Each entry adds its own rows, so a type listed twice shows twice. TIME and TIME_DESC
        // share the single duration row, and ROUNDS_REPS is the only case that adds two rows,
        // rounds then reps.
        for (TrainingPartScoreType type : types) {
            switch (type) {
                case TIME:
                case TIME_DESC:
                    addField(getString(R.string.duration), formatTime(mTrainingPart.getScoreTime()), v -> editTime());
                    break;
                case ROUNDS_REPS:
                    // Each number row passes its current value to the picker and a setter that
                    // stores the picked string back into the matching score field.
                    addField(getString(R.string.rounds_count), mTrainingPart.getScoreNbRounds(), v -> editNumber(getString(R.string.rounds_count),
                            mTrainingPart.getScoreNbRounds(), value -> mTrainingPart.setScoreNbRounds(value)));
                    addField(getString(R.string.repetitions_count_abbr), mTrainingPart.getScoreNbReps(), v -> editNumber(getString(R.string.repetitions_count_abbr),
                            mTrainingPart.getScoreNbReps(), value -> mTrainingPart.setScoreNbReps(value)));
                    break;
                case WEIGHT:
                    addField(getString(R.string.weight), mTrainingPart.getScoreWeight(), v -> editNumber(getString(R.string.weight),
                            mTrainingPart.getScoreWeight(), value -> mTrainingPart.setScoreWeight(value)));
                    break;
                case DISTANCE:
                    // An empty distance is passed as null, which addField shows as "-". Otherwise
                    // the stored distance string is formatted for display.
                    addField(getString(R.string.distance), !TextUtils.isEmpty(mTrainingPart.getScoreDistance())
                            ? DistanceUnits.toString(mTrainingPart.getScoreDistance(), true) : null, v -> editDistance());
                    break;
                case ENERGY:
                    addField(getString(R.string.energy), mTrainingPart.getScoreEnergy(), v -> editEnergy());
                    break;
            }
        }

        // The notes row is added after the type rows whatever the score types are, including the
        // default TIME case.
        addField(getString(R.string.notes), mTrainingPart.getScoreNotes(), v -> editNotes());
    }

    private static String formatTime(String seconds) {
        // For example, "90" is parsed to the int 90 and handed to the formatter as seconds. Null
        // or "" gives null, which addField then shows as "-".
        return TextUtils.isEmpty(seconds) ? null : TimeUnits.secondsToHHMMSSWithUnits(HelpUtils.toInt(seconds));
    }

    private void addField(String title, String value, View.OnClickListener listener) {
        ButtonSettingGoal button = new ButtonSettingGoal(getContext());
        button.setTitle(title);
        // An empty or null value shows "-", so every row has a subtitle.
        button.setSubTitle(TextUtils.isEmpty(value) ? "-" : value);
        button.setOnClickListener(v -> {
            // The shared click filter decides whether this tap goes through; when it refuses, the
            // row's dialog is not opened.
            if (mMultiClicksFilter.isClickEnable()) {
                listener.onClick(v);
            }
        });
        mContainer.addView(button);
    }

    /**
     * Setter for one score field. A null value means the field was cleared.
     */
    private interface OnValueListener {
        void onValue(String value);
    }

    private void editTime() {
        // The picked time string is stored as the score time as returned; formatTime later reads
        // it as a number of seconds.
        mCurrentDialogFragment = new WeakReference<>(new TimeDialogFragment.Builder(getActivity())
                .setTitle(getString(R.string.duration))
                .setup(mTrainingPart.getScoreTime(), false, true, null, null, true, null, false)
                .setOnActionDialogSelectedListener(numberListener(value -> mTrainingPart.setScoreTime(value)))
                .create());
    }

    private void editNumber(String title, String value, OnValueListener listener) {
        // Rounds, reps and weight all use this picker bounded between "0" and "999", given as
        // strings like the current value.
        mCurrentDialogFragment = new WeakReference<>(new NumberPickerDialogFragment.Builder(getActivity())
                .setTitle(title)
                .setup(value, "0", "999", null, null, null, true, null)
                .setOnActionDialogSelectedListener(numberListener(listener))
                .create());
    }

    /**
     * Adapts the picker's callbacks to one setter. Positive stores the picked string and clear
     * stores null, and both end with refreshFields so the row's subtitle follows. Negative and
     * cancel leave the part untouched.
     */
    private BaseNumberPickerDialogFragment.OnActionDialogSelectedListener numberListener(OnValueListener listener) {
        return new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
            @Override
            public void onPositiveClick(String value, boolean checked) {
                listener.onValue(value);
                refreshFields();
            }

            @Override
            public void onClearClick(boolean checked) {
                listener.onValue(null);
                refreshFields();
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onCancelClick() {
            }
        };
    }

    private void editDistance() {
        mCurrentDialogFragment = new WeakReference<>(new DistanceEditTextDialogFragment.Builder(getActivity())
                .setTitle(getString(R.string.distance))
                .setup(mTrainingPart.getScoreDistance(), Boolean.parseBoolean(mTrainingPart.getScoreIsMeter()), true)
                .setOnActionDialogSelectedListener(new DistanceEditTextDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String value, boolean toMeters) {
                        // Value and unit are saved together. The unit is kept as the string "true"
                        // or "false", matching how it is read back with Boolean.parseBoolean when
                        // the dialog is opened again.
                        mTrainingPart.setScoreDistance(value);
                        mTrainingPart.setScoreIsMeter(Boolean.toString(toMeters));
                        refreshFields();
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onClearClick() {
                        // Clear empties only the distance; getScoreIsMeter keeps the last unit
                        // chosen.
                        mTrainingPart.setScoreDistance(null);
                        refreshFields();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    private void editEnergy() {
        mCurrentDialogFragment = new WeakReference<>(new EnergyEditTextDialogFragment.Builder(getActivity())
                .setTitle(getString(R.string.energy))
                .setup(mTrainingPart.getScoreEnergy(), true)
                .setOnActionDialogSelectedListener(new EnergyEditTextDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String value) {
                        mTrainingPart.setScoreEnergy(value);
                        refreshFields();
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onClearClick() {
                        // Clearing stores null, which the energy row then shows as "-".
                        mTrainingPart.setScoreEnergy(null);
                        refreshFields();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    private void editNotes() {
        mCurrentDialogFragment = new WeakReference<>(new TrainingNotesDialogFragment.Builder(getActivity())
                .setTitle(getString(R.string.notes))
                .setNotes(mTrainingPart.getScoreNotes())
                .setWithApplyAll(false)
                .setEnableEditText(true)
                .setOnActionDialogSelectedListener(new TrainingNotesDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String message, boolean applyAll) {
                        // The applyAll flag is not read here; only the message is stored.
                        mTrainingPart.setScoreNotes(message);
                        refreshFields();
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    private void save() {
        // Only FROM_TRAINING_RESUME posts the event. Any other value, including
        // FROM_TRAINING_RUNNER and the default, queues the job.
        if (mFrom == FROM_TRAINING_RESUME) {
            // The summary sends the score with the training when it is validated.
            EventBus.getDefault().post(new EditWodScoreEvent(mTrainingId, mTrainingPart));
        } else {
            // The job receives the part plus each score field read from it, and the two edit flags
            // from the arguments. It is queued in the background, so exit follows at once.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartJob.updateScore(mTrainingId, mTrainingPart,
                    mTrainingPart.getVariation().id, mTrainingPart.getScoreTime(), mTrainingPart.getScoreNbRounds(),
                    mTrainingPart.getScoreNbReps(), mTrainingPart.getScoreDistance(), mTrainingPart.getScoreIsMeter(),
                    mTrainingPart.getScoreEnergy(), mTrainingPart.getScoreWeight(), mTrainingPart.getScoreNotes(),
                    mTrainingPart.getScoreVideoUrl(), mIsEditMode, mIsForceEditMode));
        }
        // Runs in both branches, so validating always closes the screen.
        exit();
    }
}
