/*
 * Collects when something is planned and returns it to the caller. The newInstance factories pack
 * the type, start day, optional time, update flag and program into the intent. onCreate reads them
 * back before the base class builds the single page, whose rows depend on the type: a date row
 * always, a time row for a training, a recurrence row for a program. Each picker changes
 * mDateTime, mWithTime or mRecurrence, then calls refreshDateTime to rewrite whichever rows exist.
 * A custom recurrence is edited on another screen and returns through the event bus. The action
 * button packs the state into the result and finishes.
 */
package com.nornetia.ui.wizard.plan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.DaysWeek;
import com.nornetia.model.Recurrence;
import com.nornetia.model.RecurrenceFrequency;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.program.AddProgramRequestParams;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.training.AddTrainingRequestParams;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.PlanRecurrenceDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.wizard.item.ItemWizardTextView;
import com.nornetia.ui.wizard.WizardActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Picks when a workout (type 0), a program (type 1) or a training (type 2) is planned: a day, for
 * a training optionally a time, for a program how its sessions repeat. The choice goes back to
 * the caller as "plan_result": an AddProgramRequestParams for a program, an
 * AddTrainingRequestParams otherwise.
 */
public class PlanWizardActivity extends WizardActivity {

    private static final String TAG = LogUtils.makeLogTag(PlanWizardActivity.class);
    public static final String NAME = "PlanWizardActivity";

    /**
     * Type 0 has no constant here. Every type other than TYPE_PROGRAM takes the training branch of
     * save, and only TYPE_TRAINING gets a time row.
     */
    public static final int TYPE_PROGRAM = 1;
    public static final int TYPE_TRAINING = 2;

    private static final String BUNDLE_KEY_TYPE = "type";
    private static final String BUNDLE_KEY_DATE = "date";
    private static final String BUNDLE_KEY_DATETIME = "datetime";
    private static final String BUNDLE_KEY_IS_UPDATE = "is_update";
    private static final String BUNDLE_KEY_ACTIVITY_TYPE_ID = "activity_type_id";
    private static final String BUNDLE_KEY_PROGRAM = "program";
    private static final String BUNDLE_KEY_PROGRAM_VERSION = "program_version";

    // The server's day format.
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Holds the start day, plus the time of day once mWithTime is set; the pickers edit it and
     * save formats it.
     */
    private int mType;
    private DateTime mDateTime;
    /**
     * True when a datetime came in the intent or a time was picked. It decides whether the time
     * row shows a value and whether the result carries a datetime.
     */
    private boolean mWithTime;
    private boolean mIsUpdate;
    private String mActivityTypeId;
    private ProgramPreview mProgram;
    private int mProgramVersion;

    // Null while the program's sessions follow its own calendar.
    private Recurrence mRecurrence;

    /**
     * These rows stay null until instantiateView creates them. mTimeView exists only for a
     * training and mRecurrenceView only for a program, so every use checks for null.
     */
    private ItemWizardTextView mDateView;
    private ItemWizardTextView mTimeView;
    private ItemWizardTextView mRecurrenceView;

    /**
     * Plans (or moves, with isUpdate) a training on date, at datetime when it has a time.
     */
    public static Intent newInstance(int type, String date, DateTime datetime, boolean isUpdate, String activityTypeId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_TYPE, type);
        bundle.putString(BUNDLE_KEY_DATE, date);
        // Without a datetime the key is left out, and onCreate then parses the day from date
        // instead.
        if (datetime != null) {
            bundle.putLong(BUNDLE_KEY_DATETIME, datetime.getMillis());
        }
        bundle.putBoolean(BUNDLE_KEY_IS_UPDATE, isUpdate);
        bundle.putString(BUNDLE_KEY_ACTIVITY_TYPE_ID, activityTypeId);
        return newIntent(bundle);
    }

    /**
     * With no day given, onCreate falls back to the start of today.
     */
    public static Intent newInstance(int type, String activityTypeId) {
        return newInstance(type, null, null, false, activityTypeId);
    }

    /**
     * Plans a workout, from the date it was opened for when there is one.
     */
    public static Intent newInstance(int type, String activityTypeId, String originalPlanDate) {
        return newInstance(type, originalPlanDate, null, false, activityTypeId);
    }

    /**
     * For a program, the preview travels marshalled to bytes. No activity type or update flag is
     * set, so mIsUpdate reads false.
     */
    public static Intent newInstance(int type, ProgramPreview program, int programVersion, String originalPlanDate) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_TYPE, type);
        bundle.putString(BUNDLE_KEY_DATE, originalPlanDate);
        bundle.putByteArray(BUNDLE_KEY_PROGRAM, ParcelableUtils.marshall(program));
        bundle.putInt(BUNDLE_KEY_PROGRAM_VERSION, programVersion);
        return newIntent(bundle);
    }

    private static Intent newIntent(Bundle bundle) {
        // Built on the application context, so a caller needs no activity to make the intent.
        Intent intent = new Intent(MyApplication.getInstance(), PlanWizardActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Missing extras become an empty bundle, so every default below applies: a training, no
        // update, and today as the start day.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Read before super.onCreate, which builds the page from them.
        mType = extras.getInt(BUNDLE_KEY_TYPE, TYPE_TRAINING);
        mIsUpdate = extras.getBoolean(BUNDLE_KEY_IS_UPDATE, false);
        mActivityTypeId = extras.getString(BUNDLE_KEY_ACTIVITY_TYPE_ID);
        if (extras.containsKey(BUNDLE_KEY_PROGRAM)) {
            mProgram = ParcelableUtils.unmarshall(extras.getByteArray(BUNDLE_KEY_PROGRAM), ProgramPreview.CREATOR);
            mProgramVersion = extras.getInt(BUNDLE_KEY_PROGRAM_VERSION, 0);
        }
        // The presence of the datetime key alone decides whether a time was given; when it is
        // present, the date string is ignored.
        mWithTime = extras.containsKey(BUNDLE_KEY_DATETIME);
        if (mWithTime) {
            mDateTime = new DateTime(extras.getLong(BUNDLE_KEY_DATETIME));
        } else {
            String date = extras.getString(BUNDLE_KEY_DATE);
            mDateTime = parseDate(date);
        }

        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.plan));
        // The rows may not exist yet here. refreshDateTime skips missing rows, and instantiateView
        // calls it again once the rows are made.
        refreshDateTime();
    }

    private static DateTime parseDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            try {
                // Only as many characters as the pattern has, ten, are parsed, so a value carrying
                // a time after the day still reads as that day.
                return DateTime.parse(date.length() > DATE_PATTERN.length() ? date.substring(0, DATE_PATTERN.length()) : date,
                        DateTimeFormat.forPattern(DATE_PATTERN));
            } catch (IllegalArgumentException e) {
                LogUtils.LOGW(TAG, "Unreadable date " + date);
            }
        }
        // Reached for an empty, null or unreadable day: the start of today.
        return DateTime.now().withTimeAtStartOfDay();
    }

    @Override
    protected WizardPagerAdapter createAdapter() {
        return new WizardPagerAdapter(this) {
            @Override
            protected View instantiateView(int position) {
                androidx.appcompat.widget.LinearLayoutCompat page = new androidx.appcompat.widget.LinearLayoutCompat(PlanWizardActivity.this);
                page.setOrientation(androidx.appcompat.widget.LinearLayoutCompat.VERTICAL);

                mDateView = new ItemWizardTextView(PlanWizardActivity.this);
                mDateView.setTitle(getString(R.string.from_date));
                mDateView.setOnClickListener(v -> pickDate());
                page.addView(mDateView);

                // Only a training is planned at a time of the day.
                if (mType == TYPE_TRAINING) {
                    mTimeView = new ItemWizardTextView(PlanWizardActivity.this);
                    mTimeView.setTitle(getString(R.string.metrics_time_abbr_h));
                    mTimeView.setOnClickListener(v -> pickTime());
                    page.addView(mTimeView);
                }
                if (mType == TYPE_PROGRAM) {
                    mRecurrenceView = new ItemWizardTextView(PlanWizardActivity.this);
                    mRecurrenceView.setTitle(getString(R.string.every_time));
                    mRecurrenceView.setOnClickListener(v -> pickRecurrence());
                    page.addView(mRecurrenceView);
                }
                // Fills the new rows from the current state, which may have been set before the
                // page existed.
                refreshDateTime();
                return page;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
    }

    private void pickDate() {
        // A tap the click filter rejects opens no dialog.
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // The picker counts months from 0 and Joda counts from 1, so picking January gives
            // month 0, stored as 1. withDate keeps the time of day.
            mDateTime = mDateTime.withDate(year, month + 1, dayOfMonth);
            refreshDateTime();
        }, mDateTime.getYear(), mDateTime.getMonthOfYear() - 1, mDateTime.getDayOfMonth()).show();
    }

    private void pickTime() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // Opens in 24-hour mode on the current time, which is the start of the day when no time
        // came in.
        new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            // Seconds and milliseconds are cleared. mWithTime turns on, so the time row and the
            // result now carry the time.
            mDateTime = mDateTime.withTime(hourOfDay, minute, 0, 0);
            mWithTime = true;
            refreshDateTime();
        }, mDateTime.getHourOfDay(), mDateTime.getMinuteOfHour(), true).show();
    }

    private void pickRecurrence() {
        if (!mMultiClicksFilter.isClickEnable()) {
            return;
        }
        // The current recurrence's label (empty without one) and the start day's weekday name in
        // the default locale are handed to the dialog to build its rows.
        String custom = getRecurrenceLabel();
        String weekday = mDateTime.dayOfWeek().getAsText(Locale.getDefault());
        mCurrentDialogFragment = new WeakReference<>(new PlanRecurrenceDialogFragment.Builder(this)
                .setItems(PlanRecurrenceDialogFragment.Action.toStringArray(custom, weekday), PlanRecurrenceDialogFragment.Action.getValues(custom))
                .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(int choice) {
                        // ONLY_ONE_TIME clears the recurrence, and ALL_WEEKS sets a weekly one on
                        // the start day's weekday. CUSTOM opens the recurrence screen with the
                        // current recurrence, or a weekly one when there is none. mRecurrence
                        // stays as it is until that screen answers through onEvent.
                        switch (PlanRecurrenceDialogFragment.getAction(choice)) {
                            case ONLY_ONE_TIME:
                                mRecurrence = null;
                                break;
                            case ALL_WEEKS:
                                mRecurrence = weekly();
                                break;
                            case CUSTOM:
                                UIUtils.startActivityFade(PlanWizardActivity.this, GenericActivity.newInstance(GenericActivity.GenericType.DATE_RECURRENCE,
                                        RecurrenceFragment.createBundle(mRecurrence != null ? mRecurrence : weekly())));
                                break;
                            default:
                                break;
                        }
                        // Runs for every choice, including CUSTOM, where the row still shows the
                        // old recurrence.
                        refreshDateTime();
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick() {
                    }
                })
                .create());
    }

    /**
     * Every week on the day of the start date.
     */
    private Recurrence weekly() {
        Recurrence recurrence = new Recurrence();
        // Only the start day's weekday is set; the other fields keep what the Recurrence
        // constructor gives. The weekday is taken when the recurrence is chosen, so a later date
        // change does not move it.
        recurrence.recurrenceDay.add(DaysWeek.getIndication(mDateTime.getDayOfWeek()));
        return recurrence;
    }

    /**
     * "Every 2 weeks" for the recurrence picked, empty without one.
     */
    private String getRecurrenceLabel() {
        if (mRecurrence == null) {
            return "";
        }
        // With interval 1 the label shows the unit alone; with interval 3 it shows "3 " before the
        // unit. Either form goes into the recurrence_all_weeks string.
        String unit = mRecurrence.recurrenceFrequency.toString(mRecurrence.recurrenceInterval).toLowerCase();
        return getString(R.string.recurrence_all_weeks, mRecurrence.recurrenceInterval > 1 ? mRecurrence.recurrenceInterval + " " + unit : unit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecurrenceFragment.RecurrenceDoneEventJob event) {
        // Replaces the recurrence outright with the one edited on the recurrence screen.
        mRecurrence = event.mRecurrence;
        refreshDateTime();
    }

    private void refreshDateTime() {
        if (mDateView != null) {
            // The day is shown in the locale's medium date format. The time row is emptied while
            // no time is set, and the recurrence row shows the one-time label while mRecurrence is
            // null.
            mDateView.setValue(mDateTime.toString(DateTimeFormat.mediumDate()));
        }
        if (mTimeView != null) {
            mTimeView.setValue(mWithTime ? mDateTime.toString(DateTimeFormat.shortTime()) : null);
        }
        if (mRecurrenceView != null) {
            mRecurrenceView.setValue(mRecurrence != null ? getRecurrenceLabel() : getString(R.string.recurrence_only_one_time));
        }
    }

    @Override
    protected String getActionName(int index) {
        return getString(R.string.validate);
    }

    @Override
    protected void doUserAction(int index) {
        // The click filter also guards the button, so a rejected tap does not save.
        if (mMultiClicksFilter.isClickEnable()) {
            save();
        }
    }

    @Override
    protected void save() {
        Intent data = new Intent();
        // The day always goes out in the server pattern, without its time. A time travels
        // separately in datetime and withTime.
        String date = mDateTime.toString(DATE_PATTERN);
        if (mType == TYPE_PROGRAM) {
            AddProgramRequestParams params = new AddProgramRequestParams();
            // The id is -1 when no program came in the intent.
            params.programId = mProgram != null ? mProgram.id : -1;
            params.date = date;
            params.version = mProgramVersion;
            params.recurrence = mRecurrence;
            data.putExtra("plan_result", params);
        } else {
            AddTrainingRequestParams params = new AddTrainingRequestParams();
            params.activityTypeId = mActivityTypeId;
            params.date = date;
            params.datetime = mWithTime ? mDateTime : null;
            params.withTime = mWithTime;
            // Carried from the intent; this screen never changes it.
            params.isUpdate = mIsUpdate;
            data.putExtra("plan_result", params);
        }
        // The caller gets the params under plan_result with RESULT_OK. Leaving the screen any
        // other way sets no result here.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
