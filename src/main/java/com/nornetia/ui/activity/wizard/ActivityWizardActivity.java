/*
 * Lets the user enter or edit a free sport session over two pages: the first holds activity type,
 * duration, energy and distance, and the second holds the notes. Values live in text fields seeded
 * from the intent's Training and overridden by saved state. The dialogs, the activity type event
 * and the notes page write them back, and refreshValues copies them into the row views whenever
 * those exist. The first page's action requires an activity type before moving on. Validating
 * queues a TrainingJob that adds a new session or updates the given one, then closes the wizard.
 */
package com.nornetia.ui.activity.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.training.TrainingJob;
import com.nornetia.model.ContentState;
import com.nornetia.model.DistanceUnits;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.training.Training;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.DistanceEditTextDialogFragment;
import com.nornetia.ui.dialog.NumberPickerDialogFragment;
import com.nornetia.ui.dialog.TimeDialogFragment;
import com.nornetia.ui.event.SelectActivityTypeEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.wizard.item.ItemWizardTextView;
import com.nornetia.ui.wizard.WizardActivity;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Logs a sport session that is not a structured workout (run, swim, match...): its activity type,
 * duration, energy and distance, then notes. A new session first picks its activity type; an
 * existing one is edited, or finished when the training screen asks for it.
 */
public class ActivityWizardActivity extends WizardActivity {

    private static final String TAG = LogUtils.makeLogTag(ActivityWizardActivity.class);
    public static final String NAME = "ActivityWizardActivity";

    private static final String BUNDLE_KEY_UNIQUE_ID = "unique_id";
    private static final String BUNDLE_KEY_DATE = "date";
    private static final String BUNDLE_KEY_TRAINING = "training";
    private static final String BUNDLE_KEY_IS_FINISH = "is_finish";
    private static final String STATE_KEY_ACTIVITY_TYPE = "state_activity_type";
    private static final String STATE_KEY_DURATION = "state_duration";
    private static final String STATE_KEY_ENERGY = "state_energy";
    private static final String STATE_KEY_DISTANCE = "state_distance";
    private static final String STATE_KEY_IS_METERS = "state_is_meters";

    /**
     * The caller's id, passed on to the job; -1 when the intent has none.
     */
    private long mCallerUniqueId;
    /**
     * A server-format date for a new session. For an existing one, the training's date replaces
     * it. It is not kept in saved state but read again from the intent.
     */
    private String mDate;
    private Training mTraining;
    private boolean mIsFinish;
    private ActivityType mActivityType;
    /**
     * Duration in seconds, as text; null or empty means none.
     */
    private String mDuration;
    private String mEnergy;
    private String mDistance;
    /**
     * The distance unit flag as the text "true" or "false", or null; editDistance parses it with
     * Boolean.parseBoolean, which reads null as false.
     */
    private String mIsMeters;

    private ItemWizardTextView mActivityTypeView;
    private ItemWizardTextView mDurationView;
    private ItemWizardTextView mEnergyView;
    private ItemWizardTextView mDistanceView;
    /**
     * Set once the notes page is built; save reads null notes before that.
     */
    private ActivityNotesStepView mNotesStepView;

    /**
     * A new session on date (server format).
     */
    public static Bundle createBundle(long uniqueId, String date) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_UNIQUE_ID, uniqueId);
        bundle.putString(BUNDLE_KEY_DATE, date);
        return bundle;
    }

    /**
     * @param isFinish the session is marked as done when saved.
     */
    public static Bundle createBundle(long uniqueId, Training training, boolean isFinish) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_UNIQUE_ID, uniqueId);
        bundle.putParcelable(BUNDLE_KEY_TRAINING, training);
        bundle.putBoolean(BUNDLE_KEY_IS_FINISH, isFinish);
        return bundle;
    }

    public static Intent newInstance(Bundle bundle) {
        Intent intent = new Intent(MyApplication.getInstance(), ActivityWizardActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without extras, an empty bundle gives the defaults: id -1, no date, no training and not
        // finishing, which is the new-session case.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Read before super.onCreate, which builds the pages from them.
        mCallerUniqueId = extras.getLong(BUNDLE_KEY_UNIQUE_ID, -1);
        mDate = extras.getString(BUNDLE_KEY_DATE);
        mTraining = extras.getParcelable(BUNDLE_KEY_TRAINING);
        mIsFinish = extras.getBoolean(BUNDLE_KEY_IS_FINISH, false);
        // An existing session seeds every field, its date included, replacing the date from the
        // extras.
        if (mTraining != null) {
            mActivityType = mTraining.activityType;
            mDuration = mTraining.duration;
            mEnergy = mTraining.energy;
            mDistance = mTraining.distance;
            mIsMeters = mTraining.isMeters;
            mDate = mTraining.date;
        }
        // Saved state comes last, so edits made before recreation win over the training's values;
        // the training itself is read again from the intent.
        if (savedInstanceState != null) {
            mActivityType = savedInstanceState.getParcelable(STATE_KEY_ACTIVITY_TYPE);
            mDuration = savedInstanceState.getString(STATE_KEY_DURATION);
            mEnergy = savedInstanceState.getString(STATE_KEY_ENERGY);
            mDistance = savedInstanceState.getString(STATE_KEY_DISTANCE);
            mIsMeters = savedInstanceState.getString(STATE_KEY_IS_METERS);
        }

        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity));

        // A new session starts with its activity type; closing that list closes this wizard.
        if (savedInstanceState == null && mTraining == null) {
            // Skipped when state is restored, so a recreated wizard does not open the list again,
            // and skipped for an existing session, whose type is already known.
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.ACTIVITY_TYPES,
                    ActivityTypesFragment.createBundle(null), getString(R.string.activity_types), null));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the edited values so that a recreated activity restores them in onCreate, before
        // the pages are rebuilt.
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_KEY_ACTIVITY_TYPE, mActivityType);
        outState.putString(STATE_KEY_DURATION, mDuration);
        outState.putString(STATE_KEY_ENERGY, mEnergy);
        outState.putString(STATE_KEY_DISTANCE, mDistance);
        outState.putString(STATE_KEY_IS_METERS, mIsMeters);
    }


    @Override
    protected WizardPagerAdapter createAdapter() {
        return new WizardPagerAdapter(this) {
            @Override
            protected View instantiateView(int position) {
                // Page 1 is the notes step. It is prefilled from an existing training, and the
                // field keeps it so save can read the notes.
                if (position == 1) {
                    mNotesStepView = new ActivityNotesStepView(ActivityWizardActivity.this);
                    if (mTraining != null) {
                        mNotesStepView.setTraining(mTraining);
                    }
                    return mNotesStepView;
                }
                LinearLayoutCompat page = new LinearLayoutCompat(ActivityWizardActivity.this);
                page.setOrientation(LinearLayoutCompat.VERTICAL);

                // Each row is kept in a field so refreshValues can show new values after a dialog
                // or event.
                mActivityTypeView = new ItemWizardTextView(ActivityWizardActivity.this);
                mActivityTypeView.setTitle(getString(R.string.activity));
                // Marked mandatory because doUserAction does not leave this page without a type.
                mActivityTypeView.setMandatory(true);
                mActivityTypeView.setOnClickListener(v -> {
                    if (mMultiClicksFilter.isClickEnable()) {
                        // Opens the type list with the current type id, or null when none is
                        // chosen, and is guarded against repeated clicks.
                        UIUtils.startActivityFade(ActivityWizardActivity.this, GenericActivity.newInstance(GenericActivity.GenericType.ACTIVITY_TYPES,
                                ActivityTypesFragment.createBundle(mActivityType != null ? mActivityType.id : null), getString(R.string.activity_types), null));
                    }
                });
                page.addView(mActivityTypeView);

                mDurationView = new ItemWizardTextView(ActivityWizardActivity.this);
                mDurationView.setTitle(getString(R.string.duration));
                mDurationView.setOnClickListener(v -> editDuration());
                page.addView(mDurationView);

                mEnergyView = new ItemWizardTextView(ActivityWizardActivity.this);
                mEnergyView.setTitle(getString(R.string.energy));
                mEnergyView.setOnClickListener(v -> editEnergy());
                page.addView(mEnergyView);

                mDistanceView = new ItemWizardTextView(ActivityWizardActivity.this);
                mDistanceView.setTitle(getString(R.string.distance));
                mDistanceView.setOnClickListener(v -> editDistance());
                page.addView(mDistanceView);

                // Fills the rows from the fields, which may already hold values from the training,
                // saved state or an earlier event.
                refreshValues();
                return page;
            }

            @Override
            public int getCount() {
                // Two pages: 0 holds the fields and 1 the notes; getActionName and doUserAction
                // use the same indexes.
                return 2;
            }
        };
    }

    private void refreshValues() {
        // Before the first page exists there are no rows to update; the fields keep the values
        // until instantiateView calls this.
        if (mActivityTypeView == null) {
            return;
        }
        mActivityTypeView.setValue(mActivityType != null ? mActivityType.name : null);
        // Example: "3725" is read as 3725 seconds (an hour, two minutes and five seconds) and
        // formatted by TimeUnits; an empty value shows nothing.
        mDurationView.setValue(!TextUtils.isEmpty(mDuration) ? TimeUnits.secondsToHHMMSSWithUnits(HelpUtils.toInt(mDuration)) : null);
        mEnergyView.setValue(mEnergy);
        // The distance text is shown in the unit that mIsMeters names.
        mDistanceView.setValue(!TextUtils.isEmpty(mDistance) ? DistanceUnits.toString(mDistance, mIsMeters, true) : null);
    }

    private void editDuration() {
        // Ignores rapid repeated clicks, so only one dialog opens.
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // The dialog is held weakly, so this field does not keep it alive; the chosen value lands
        // in mDuration through valueListener.
        mCurrentDialogFragment = new WeakReference<>(new TimeDialogFragment.Builder(this)
                .setTitle(getString(R.string.duration))
                .setup(mDuration, false, true, null, null, true, null, false)
                .setOnActionDialogSelectedListener(valueListener(value -> mDuration = value))
                .create());
    }

    private void editEnergy() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // The energy picker is bounded from 0 to 9999, and its result lands in mEnergy through
        // valueListener.
        mCurrentDialogFragment = new WeakReference<>(new NumberPickerDialogFragment.Builder(this)
                .setTitle(getString(R.string.energy))
                .setup(mEnergy, "0", "9999", null, null, null, true, null)
                .setOnActionDialogSelectedListener(valueListener(value -> mEnergy = value))
                .create());
    }

    private void editDistance() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // Opens on the current distance and unit. The positive button returns both, so the value
        // and the unit change together.
        mCurrentDialogFragment = new WeakReference<>(new DistanceEditTextDialogFragment.Builder(this)
                .setTitle(getString(R.string.distance))
                .setup(mDistance, Boolean.parseBoolean(mIsMeters), true)
                .setOnActionDialogSelectedListener(new DistanceEditTextDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick(String value, boolean toMeters) {
                        mDistance = value;
                        mIsMeters = Boolean.toString(toMeters);
                        refreshValues();
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onClearClick() {
                        // Clearing drops only the distance; the unit flag stays for the next
                        // entry.
                        mDistance = null;
                        refreshValues();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    /**
     * Lets one dialog listener serve several fields: each caller passes the assignment to its own
     * field.
     */
    private interface OnValueListener {
        void onValue(String value);
    }

    /**
     * Positive stores the picked value and clear stores null, and both then refresh the rows. The
     * checked flag is not used, and negative and cancel change nothing.
     */
    private BaseNumberPickerDialogFragment.OnActionDialogSelectedListener valueListener(OnValueListener listener) {
        return new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
            @Override
            public void onPositiveClick(String value, boolean checked) {
                listener.onValue(value);
                refreshValues();
            }

            @Override
            public void onClearClick(boolean checked) {
                listener.onValue(null);
                refreshValues();
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onCancelClick() {
            }
        };
    }

    /**
     * Takes the picked type on the main thread, where views may be touched, and shows it at once
     * if the first page exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectActivityTypeEvent event) {
        mActivityType = event.mActivityType;
        refreshValues();
    }

    @Override
    protected String getActionName(int index) {
        // Page 0 reads as next, and any later page as validate.
        return getString(index == 0 ? R.string.next : R.string.validate);
    }

    @Override
    protected void doUserAction(int index) {
        // Index 0 is the fields page: it needs an activity type, then slides to the notes and
        // relabels the action. Only the save step is guarded against repeated clicks.
        if (index == 0) {
            if (mActivityType == null) {
                showError(getString(R.string.wizard_step_validation_error));
                return;
            }
            mViewPager.setCurrentItem(1, true);
            refreshActionName();
        } else if (mMultiClicksFilter.isClickEnable()) {
            save();
        }
    }

    @Override
    protected void save() {
        // Notes are null when the notes page was never built.
        String notes = mNotesStepView != null ? mNotesStepView.getNotes() : null;
        String activityTypeId = mActivityType != null ? mActivityType.id : null;
        String name = mActivityType != null ? mActivityType.name : null;
        if (mTraining == null) {
            // With no date, the session gets the current moment and today's date. With a date,
            // only the date is sent and dateTime stays null.
            DateTime dateTime = TextUtils.isEmpty(mDate) ? DateTime.now() : null;
            String date = TextUtils.isEmpty(mDate) ? DateTime.now().toString("yyyy-MM-dd") : mDate;
            // A session logged for today or before is done; a later one is planned.
            ContentState state = TimeUnits.isPastFromNow(null, date) || TimeUnits.isToday(date)
                    ? ContentState.FINISHED : ContentState.TODO;
            // The caller's id goes with the job, -1 when the intent had none.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.addActivity(mCallerUniqueId, dateTime, date,
                    activityTypeId, name, mDuration, mDistance, mIsMeters, null, mEnergy, notes, state));
        } else {
            // An update keeps the training's own date and time. Its state is forced to finished
            // only when the wizard was opened to finish it; otherwise it is left as it was.
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingJob.updateActivity(mCallerUniqueId, mTraining.getId(),
                    mTraining.datetime, mTraining.date, activityTypeId, name, mDuration, mDistance, mIsMeters, null, mEnergy, notes,
                    mIsFinish ? ContentState.FINISHED : mTraining.state));
        }
        // Closes right after queuing: the job runs in the background and its result is not awaited
        // here.
        exit();
    }
}
