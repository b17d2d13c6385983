/*
 * Lets the user edit the timer of one training part. The fragment unpacks a timer from its
 * arguments, keeps that initial timer beside a working instance built from it, and shows only the
 * setting buttons that fit the current timer type. Each setting button opens a picker dialog whose
 * positive click writes a string into the working timer, refreshes that button's subtitle and then
 * the footer. The footer compares the two instances to offer cancel or validate, and validating
 * posts an EditWodTimerEvent on the EventBus before exit(). Type choices come back as
 * EditWodTimerTypeEvent from the type editor screen, which is opened from the header, or at once
 * when the timer has no type.
 */
package com.nornetia.ui.training;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.training.TrainingPartTimer;
import com.nornetia.model.training.WodTimerType;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.BaseNumberPickerDialogFragment;
import com.nornetia.ui.dialog.NumberPickerDialogFragment;
import com.nornetia.ui.dialog.TimeDialogFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WodTimerEditorFragment extends BaseFragment {
    public final static String TAG = LogUtils.makeLogTag(WodTimerEditorFragment.class);
    public final static String NAME = "WodTimerEditorFragment";

    public final static String BUNDLE_KEY_TRAINING_PART_ID = "training_part_id";
    public final static String BUNDLE_KEY_WOD_TIMER = "wod_timer";
    public final static String BUNDLE_KEY_IS_EDIT_MODE = "is_edit_mode";

    /**
     * Builds the arguments that onViewCreated and save read. The timer is stored as a marshalled
     * byte array and only when it is non-null, so a null timer leaves BUNDLE_KEY_WOD_TIMER absent
     * and the editor starts from a new TrainingPartTimer.
     */
    public static Bundle createBundle(String trainingPartId, TrainingPartTimer trainingPartTimer, boolean isEditMode) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TRAINING_PART_ID, trainingPartId);
        if (trainingPartTimer != null)
            bundle.putByteArray(BUNDLE_KEY_WOD_TIMER, ParcelableUtils.marshall(trainingPartTimer));
        bundle.putBoolean(BUNDLE_KEY_IS_EDIT_MODE, isEditMode);
        return bundle;
    }

    /**
     * The bundle is expected to come from createBundle, because the training part id and the
     * optional timer are read back from these arguments later.
     */
    public static WodTimerEditorFragment newInstance(Bundle bundle) {
        WodTimerEditorFragment fragment = new WodTimerEditorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shared by the header and all five setting buttons; each listener does its work only when
     * isClickEnable returns true, so every tap is checked against the same filter.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * Quick-add buttons for the time pickers, filled in onViewCreated; each entry pairs a number
     * of seconds with its label. The Tabata list feeds the work picker for TABATA, the Emom list
     * the every picker, the ForTime list the time cap picker, and the Amrap list the work picker
     * for every type other than TABATA.
     */
    private final ArrayList<BaseNumberPickerDialogFragment.AdditionalButton> mAdditionalTabataWorkTimeDialogButtons = new ArrayList<>();
    private final ArrayList<BaseNumberPickerDialogFragment.AdditionalButton> mAdditionalEmomTimeDialogButtons = new ArrayList<>();
    private final ArrayList<BaseNumberPickerDialogFragment.AdditionalButton> mAdditionalForTimeTimeDialogButtons = new ArrayList<>();
    private final ArrayList<BaseNumberPickerDialogFragment.AdditionalButton> mAdditionalAmrapTimeDialogButtons = new ArrayList<>();

    @BindView(R.id.header) View mHeaderView;
    @BindView(R.id.title) AppCompatTextView mTitleTextView;
    @BindView(R.id.subtitle) AppCompatTextView mSubTitleTextView;
    @BindView(R.id.timecap) ButtonSettingGoal mTimeCapDurationButton;
    @BindView(R.id.duration) ButtonSettingGoal mWorkDurationButton;
    @BindView(R.id.rest_duration) ButtonSettingGoal mRestDurationButton;
    @BindView(R.id.every_duration) ButtonSettingGoal mEveryDurationButton;
    @BindView(R.id.rounds) ButtonSettingGoal mRoundsButton;

    @BindView(R.id.bottom_bar_buttons) BottomBarButtonsView mBottomBarButtonsView;

    /**
     * Working timer that the dialogs change and that save posts.
     */
    private TrainingPartTimer mTrainingPartTimer;
    /**
     * Timer as passed in; isEquals compares the working timer against it to choose the footer
     * action.
     */
    private TrainingPartTimer mInitialTrainingPartTimer;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Labels join a count with a localized unit abbreviation, e.g. AdditionalButton(60, "+1" +
        // units_minutes) is a button labelled "+1" and the minute abbreviation that stands for 60
        // seconds.
        String units_minutes = getString(R.string.metrics_time_abbr_mn);
        String units_seconds = getString(R.string.metrics_time_abbr_s);

        mAdditionalTabataWorkTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(30, "+30" + units_seconds));
        mAdditionalTabataWorkTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(45, "+45" + units_seconds));
        mAdditionalTabataWorkTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(60, "+1" + units_minutes));
        mAdditionalTabataWorkTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(120, "+2" + units_minutes));

        mAdditionalEmomTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(60, "+1" + units_minutes));
        mAdditionalEmomTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(120, "+2" + units_minutes));
        mAdditionalEmomTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(180, "+3" + units_minutes));
        mAdditionalEmomTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(240, "+4" + units_minutes));

        mAdditionalForTimeTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(60, "+1" + units_minutes));
        mAdditionalForTimeTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(120, "+2" + units_minutes));
        mAdditionalForTimeTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(300, "+5" + units_minutes));
        mAdditionalForTimeTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(600, "+10" + units_minutes));

        mAdditionalAmrapTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(60, "+1" + units_minutes));
        mAdditionalAmrapTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(120, "+2" + units_minutes));
        mAdditionalAmrapTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(300, "+5" + units_minutes));
        mAdditionalAmrapTimeDialogButtons.add(new BaseNumberPickerDialogFragment.AdditionalButton(600, "+10" + units_minutes));

        Bundle arguments = getArguments();

        // Without a marshalled timer in the arguments, a default TrainingPartTimer becomes the
        // initial state.
        if (arguments.containsKey(BUNDLE_KEY_WOD_TIMER))
            mInitialTrainingPartTimer = ParcelableUtils.unmarshall(arguments.getByteArray(BUNDLE_KEY_WOD_TIMER), TrainingPartTimer.CREATOR);
        else
            mInitialTrainingPartTimer = new TrainingPartTimer();

        // A second instance built from the initial one, so edits go here while
        // mInitialTrainingPartTimer is kept for the comparison in isEquals.
        mTrainingPartTimer = new TrainingPartTimer(mInitialTrainingPartTimer);

        // A timer with no type has no settings to edit, so the type editor screen is started
        // straight away; the chosen type returns through onEvent.
        if (mTrainingPartTimer.getType() == WodTimerType.NOTHING)
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.WOD_TIMER_TYPE_EDITOR, WodTimerTypeEditorFragment.createBundle(arguments.getString(BUNDLE_KEY_TRAINING_PART_ID), mTrainingPartTimer.getType().getValue()), getString(R.string.training), getString(R.string.timer_type)));

        // Every setting button gets the same 13-size subtitle and a bold title.
        mTimeCapDurationButton.setSubTitleTextSize(13);
        mTimeCapDurationButton.setTitleTextBold();
        mWorkDurationButton.setSubTitleTextSize(13);
        mWorkDurationButton.setTitleTextBold();
        mRestDurationButton.setSubTitleTextSize(13);
        mRestDurationButton.setTitleTextBold();
        mEveryDurationButton.setSubTitleTextSize(13);
        mEveryDurationButton.setTitleTextBold();
        mRoundsButton.setSubTitleTextSize(13);
        mRoundsButton.setTitleTextBold();

        // Hides the buttons that do not apply before any values are filled in; refreshTimerType
        // repeats this whenever the type changes.
        refreshTimerParamsFieldsVisibility();

        refreshTimerType();
        refreshRounds();
        refreshEveryDuration();
        refreshRestDuration();
        refreshWorkDuration();
        refreshTimeCapDuration();

        // Reopens the type editor with the current type's value, so the editor can start from the
        // type already chosen.
        mHeaderView.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(
                        WodTimerEditorFragment.this,
                        GenericActivity.newInstance(GenericActivity.GenericType.WOD_TIMER_TYPE_EDITOR,
                        WodTimerTypeEditorFragment.createBundle(
                                arguments.getString(BUNDLE_KEY_TRAINING_PART_ID), mTrainingPartTimer.getType().getValue()), getString(R.string.training), getString(R.string.timer_type)));
            }
        });

        mRoundsButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                final NumberPickerDialogFragment.Builder builder = new NumberPickerDialogFragment.Builder(getActivity());
                // Rounds picker bounds: the minimum is "1" for EMOM and TABATA and "0" for other
                // types, and the maximum is "99". The dialog is kept only through a weak reference
                // in mCurrentDialogFragment.
                mCurrentDialogFragment = new WeakReference<>(builder.setTitle(getString(R.string.rounds_count)).setup(mTrainingPartTimer.rounds, Integer.toString(mTrainingPartTimer.getType() == WodTimerType.EMOM || mTrainingPartTimer.getType() == WodTimerType.TABATA ? 1 : 0), Integer.toString(99), null, null, null, false, null).setOnActionDialogSelectedListener(new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onCancelClick() { }

                    @Override
                    public void onClearClick(boolean ignore) {
                        // Clearing stores an empty string; refreshRounds then shows the
                        // no-rounds-limit text whenever the parsed value is not above zero.
                        mTrainingPartTimer.rounds = "";
                        refreshRounds();
                        refreshPersistentFooter();
                    }

                    @Override
                    public void onPositiveClick(String s, boolean ignore) {
                        // When the dialog passes ignore as true, null is parsed instead of the
                        // picked text, so the stored rounds become whatever HelpUtils.toInt yields
                        // for null.
                        int rounds = HelpUtils.toInt(ignore ? null : s);
                        // Comparing parsed numbers rather than strings means that picking the same
                        // count, e.g. "5" against a stored "05", changes nothing. A new value is
                        // stored in normalized form through Integer.toString.
                        if (rounds != HelpUtils.toInt(mTrainingPartTimer.rounds)) {
                            mTrainingPartTimer.rounds = Integer.toString(rounds);

                            refreshRounds();
                            refreshPersistentFooter();
                        }
                    }

                    @Override
                    public void onNegativeClick() { }
                }).create());
            }
        });

        mWorkDurationButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                // The work picker edits different fields by type: for TABATA it starts from work
                // and offers the Tabata buttons, and for any other type it starts from duration
                // and offers the Amrap buttons.
                AppCompatDialogFragment dialogFragment = new TimeDialogFragment.Builder(getActivity())
                        .setTitle(getString(R.string.work_timer))
                        .setup(mTrainingPartTimer.getType() == WodTimerType.TABATA ? mTrainingPartTimer.work : mTrainingPartTimer.duration, false, false, mTrainingPartTimer.getType() == WodTimerType.TABATA ? mAdditionalTabataWorkTimeDialogButtons : mAdditionalAmrapTimeDialogButtons, null, false, null, false).setOnActionDialogSelectedListener(new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onClearClick(boolean ignore) {
                            }

                            @Override
                            public void onPositiveClick(String s, boolean ignore) {
                                // Unlike rounds, the picked text s is stored as it is, into the
                                // same field that was shown.
                                int work = HelpUtils.toInt(s);
                                if (HelpUtils.toInt(mTrainingPartTimer.getType() == WodTimerType.TABATA ? mTrainingPartTimer.work : mTrainingPartTimer.duration) != work) {
                                    if (mTrainingPartTimer.getType() == WodTimerType.TABATA)
                                        mTrainingPartTimer.work = s;
                                    else
                                        mTrainingPartTimer.duration = s;

                                    refreshWorkDuration();
                                    refreshPersistentFooter();
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }).create();
                // Only a weak reference to the dialog is held, so this field does not keep the
                // dialog alive by itself.
                mCurrentDialogFragment = new WeakReference<>(dialogFragment);
            }
        });

        mRestDurationButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                final TimeDialogFragment.Builder builder = new TimeDialogFragment.Builder(getActivity());
                // The rest picker starts from the rest field and has no quick-add buttons.
                mCurrentDialogFragment = new WeakReference<>(builder.setTitle(getString(R.string.rest_timer)).setup(mTrainingPartTimer.rest, false, false, null, null, false, null, false).setOnActionDialogSelectedListener(new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick(boolean ignore) {
                    }

                    @Override
                    public void onPositiveClick(String s, boolean ignore) {
                        int rest = HelpUtils.toInt(s);

                        if (HelpUtils.toInt(mTrainingPartTimer.rest) != rest) {
                            mTrainingPartTimer.rest = s;
                            refreshRestDuration();
                            refreshPersistentFooter();
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }).create());
            }
        });

        mTimeCapDurationButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                final TimeDialogFragment.Builder builder = new TimeDialogFragment.Builder(getActivity());
                // The time cap picker starts from timeCap parsed as a long, offers the ForTime
                // buttons, and is given the no-time-limit text along with a true flag.
                mCurrentDialogFragment = new WeakReference<>(builder.setTitle(getString(R.string.timecap_timer)).setup(HelpUtils.toLong(mTrainingPartTimer.timeCap), false, false, mAdditionalForTimeTimeDialogButtons, null, false, getString(R.string.no_time_limit), true).setOnActionDialogSelectedListener(new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onCancelClick() { }

                    @Override
                    public void onClearClick(boolean ignore) { }

                    @Override
                    public void onPositiveClick(String s, boolean ignore) {
                        // As with rounds, ignore replaces the picked text with null before
                        // parsing; the result is stored through Integer.toString, so a 0 shows as
                        // no time limit in refreshTimeCapDuration.
                        final int timeCap = HelpUtils.toInt(ignore ? null : s);

                        if (HelpUtils.toInt(mTrainingPartTimer.timeCap) != timeCap) {
                            mTrainingPartTimer.timeCap = Integer.toString(timeCap);
                            refreshTimeCapDuration();
                            refreshPersistentFooter();
                        }
                    }

                    @Override
                    public void onNegativeClick() { }
                }).create());
            }
        });

        mEveryDurationButton.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                final TimeDialogFragment.Builder builder = new TimeDialogFragment.Builder(getActivity());
                // The every picker starts from the every field and offers the Emom buttons (+1 to
                // +4 minutes).
                mCurrentDialogFragment = new WeakReference<>(builder.setTitle(getString(R.string.every_time)).setup(mTrainingPartTimer.every, false, false, mAdditionalEmomTimeDialogButtons, null, false, null, false).setOnActionDialogSelectedListener(new BaseNumberPickerDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onCancelClick() { }

                    @Override
                    public void onClearClick(boolean ignore) { }

                    @Override
                    public void onPositiveClick(String s, boolean ignore) {
                        int every = HelpUtils.toInt(s);

                        if (HelpUtils.toInt(mTrainingPartTimer.every) != every) {
                            mTrainingPartTimer.every = s;

                            refreshEveryDuration();
                            refreshPersistentFooter();
                        }
                    }

                    @Override
                    public void onNegativeClick() { }
                }).create());
            }
        });

        // Sets the first footer label once the views are filled; it depends on whether the working
        // timer equals the initial one.
        refreshPersistentFooter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registered for as long as the fragment is attached, so type events from the type editor
        // screen reach onEvent even while that screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregistered before super.onDetach, which pairs with the registration made in onAttach.
        EventBus.getDefault().unregister(this);

        super.onDetach();
    }

    /**
     * Title and subtitle come from the type itself; the visibility is refreshed here so that a
     * change of type also changes which buttons show.
     */
    private void refreshTimerType() {
        mTitleTextView.setText(mTrainingPartTimer.getType().toString());
        mSubTitleTextView.setText(mTrainingPartTimer.getType().getDescription());

        refreshTimerParamsFieldsVisibility();

        // For FOR_TIME the rounds button gets the title about stopping the timer automatically
        // after a count; other types use the rounds-count title.
        mRoundsButton.setTitle(getString(mTrainingPartTimer.getType() == WodTimerType.FOR_TIME ? R.string.stop_automatically_timer_after : R.string.rounds_count));
    }

    private void refreshRounds() {
        final int rounds = HelpUtils.toInt(mTrainingPartTimer.rounds);
        // Example: rounds "8" shows "8 " and the lower-cased plural for 8; "0" or any value that
        // does not parse above zero shows the no-rounds-limit text.
        mRoundsButton.setSubTitle(rounds > 0 ? mTrainingPartTimer.rounds + " " + getResources().getQuantityString(R.plurals.nb_rounds, rounds).toLowerCase() : getString(R.string.no_rounds_limit));
    }

    private void refreshWorkDuration() {
        // Reads the same field the work picker edits, work for TABATA and duration otherwise, so
        // the subtitle matches the dialog's starting value.
        final int duration = HelpUtils.toInt(mTrainingPartTimer.getType() == WodTimerType.TABATA ? mTrainingPartTimer.work : mTrainingPartTimer.duration);
        // The value is taken as seconds, e.g. 90 is passed to secondsToHHMMSSWithFullUnits as 90
        // seconds.
        mWorkDurationButton.setSubTitle(TimeUnits.secondsToHHMMSSWithFullUnits(duration));
    }

    private void refreshRestDuration() {
        final int rest = HelpUtils.toInt(mTrainingPartTimer.rest);
        mRestDurationButton.setSubTitle(TimeUnits.secondsToHHMMSSWithFullUnits(rest));
    }

    private void refreshEveryDuration() {
        final int every = HelpUtils.toInt(mTrainingPartTimer.every);
        mEveryDurationButton.setSubTitle(TimeUnits.secondsToHHMMSSWithFullUnits(every));
    }

    private void refreshTimeCapDuration() {
        final int timeCap = HelpUtils.toInt(mTrainingPartTimer.timeCap);
        // A time cap of 0 or less is shown as no time limit rather than as a zero duration.
        mTimeCapDurationButton.setSubTitle(timeCap > 0 ? TimeUnits.secondsToHHMMSSWithFullUnits(timeCap) : getString(R.string.no_time_limit));
    }

    private void refreshTimerParamsFieldsVisibility() {
        // Rounds is shown for EMOM, TABATA and FOR_TIME, work for TABATA and AMRAP, rest only for TABATA,
        // every only for EMOM, and time cap only for FOR_TIME.
        mRoundsButton.setVisibility(mTrainingPartTimer.getType() != WodTimerType.AMRAP && mTrainingPartTimer.getType() != WodTimerType.NOTHING ? View.VISIBLE : View.GONE);
        mWorkDurationButton.setVisibility(mTrainingPartTimer.getType() == WodTimerType.TABATA || mTrainingPartTimer.getType() == WodTimerType.AMRAP ? View.VISIBLE : View.GONE);
        mRestDurationButton.setVisibility(mTrainingPartTimer.getType() == WodTimerType.TABATA ? View.VISIBLE : View.GONE);
        mEveryDurationButton.setVisibility(mTrainingPartTimer.getType() == WodTimerType.EMOM ? View.VISIBLE : View.GONE);
        mTimeCapDurationButton.setVisibility(mTrainingPartTimer.getType() == WodTimerType.FOR_TIME ? View.VISIBLE : View.GONE);
    }

    // Unchanged timer: the footer button cancels; otherwise it validates.
    private void refreshPersistentFooter() {
        // When both timers are equal the footer button cancels through exit(); otherwise it
        // validates through save(), which posts the timer first.
        final boolean isEquals = isEquals();

        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(isEquals ? R.string.cancel : R.string.validate), isEquals ? mOnClickCancel : mOnClickValidate);
    }

    /**
     * Runs on the main thread because it changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditWodTimerTypeEvent event) {
        // The new type is set on the working timer only, so a type change alone can make isEquals
        // false and switch the footer to validate.
        mTrainingPartTimer.setType(event.mTimerType);

        // Choosing NOTHING saves at once, posting the timer with that type and leaving; any other
        // type refreshes the title, every value and the footer.
        if (event.mTimerType == WodTimerType.NOTHING) save(); else {
            refreshTimerType();
            refreshRounds();
            refreshEveryDuration();
            refreshRestDuration();
            refreshWorkDuration();
            refreshTimeCapDuration();
            refreshPersistentFooter();
        }
    }

    /**
     * These listeners are created with the fragment instance, so they already exist when
     * refreshPersistentFooter first runs in onViewCreated.
     */
    private final View.OnClickListener mOnClickCancel = v -> exit();
    private final View.OnClickListener mOnClickValidate = v -> save();

    /**
     * The training part id from the arguments goes with the timer, so a subscriber can tell which
     * part was edited.
     */
    private void save() {
        Bundle arguments = getArguments();

        EventBus.getDefault().post(new EditWodTimerEvent(arguments.getString(BUNDLE_KEY_TRAINING_PART_ID), mTrainingPartTimer));
        // exit() runs right after the post, whether or not any subscriber handled the event.
        exit();
    }

    private boolean isEquals() {
        // Relies on TrainingPartTimer.equals; the result drives the footer label and action.
        return mInitialTrainingPartTimer.equals(mTrainingPartTimer);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_wod_timer_editor;
    }
}
