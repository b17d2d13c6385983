/*
 * Lets the user edit a Recurrence (repeat interval, frequency, the weekdays used for weekly
 * repeats, and whether it ends after a number of occurrences) and posts the result on the EventBus
 * when the validate menu item is tapped. The Recurrence travels as a marshalled byte array:
 * createBundle puts it in the arguments, onSaveInstanceState stores the current copy under the
 * same key, and onViewCreated reads whichever of the two is present. onViewCreated fills the views
 * from mRecurrence first and only then registers listeners, which write user edits straight back
 * into mRecurrence. The mIsSetupDone flag makes the listeners ignore events until that setup has
 * finished.
 */
package com.nornetia.ui.wizard.plan;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.DaysWeek;
import com.nornetia.model.Recurrence;
import com.nornetia.model.RecurrenceFrequency;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.ExtendListDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.event.BaseEvent;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.DayRecurrenceView;
import com.nornetia.ui.widget.FakeSpinnerView;
import com.nornetia.ui.widget.FloatEditText;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class RecurrenceFragment extends BaseFragment {
    public static final String TAG = LogUtils.makeLogTag(RecurrenceFragment.class);
    public static final String NAME = RecurrenceFragment.class.getSimpleName();

    /**
     * One key serves both the factory arguments and the saved instance state, so onViewCreated can
     * read either bundle the same way.
     */
    private static final String BUNDLE_KEY_DATE_RECURREMCE = "date_recurrence" ;

    @BindView(R.id.recurrence_interval_value)
    FloatEditText mRecurrenceIntervalValue ;
    @BindView(R.id.recurrence_interval_type)
    FakeSpinnerView mRecurrenceIntervalType ;
    @BindView(R.id.recurrence_never_button)
    View mRecurrenceNeverButton ;
    @BindView(R.id.recurrence_never_radio_button)
    AppCompatRadioButton mRecurrenceNeverRadioButton ;
    @BindView(R.id.recurrence_occurrence_button)
    View mRecurrenceOccurrenceButton ;
    @BindView(R.id.recurrence_occurrence_radio_button)
    AppCompatRadioButton mRecurrenceOccurrenceRadioButton ;
    @BindView(R.id.recurrence_occurrence_value)
    FloatEditText mRecurrenceOccurrenceValue ;
    @BindView(R.id.recurrence_occurrence_scale)
    AppCompatTextView mRecurrenceOccurrenceScale ;
    @BindView(R.id.week_days_layout)
    View mWeekDaysLayout ;
    @BindView(R.id.week_days)
    LinearLayoutCompat mWeekDays ;

    /**
     * Stays false until the end of onViewCreated, and every listener that changes mRecurrence
     * checks it first, so events fired while the views are being filled are ignored.
     */
    private boolean mIsSetupDone;

    /**
     * The working copy that every listener edits in place; the validate action converts it with
     * toServerFormat and posts it.
     */
    private Recurrence mRecurrence ;

    /**
     * Gates the frequency picker so that quick repeated taps do not open several dialogs.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    //region Factory

    public static Bundle createBundle(Recurrence recurrence) {
        // Pair this with newInstance: the bundle built here must be the fragment's arguments, or
        // onViewCreated finds no recurrence on a first start.
        Bundle bundle = new Bundle() ;
        bundle.putByteArray(BUNDLE_KEY_DATE_RECURREMCE, ParcelableUtils.marshall(recurrence));
        return bundle ;
    }

    public static RecurrenceFragment newInstance(Bundle args) {
        RecurrenceFragment fragment = new RecurrenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //endregion

    //region Override LifeCycle

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Marshals the edited copy, not the original arguments, so edits made before a
        // configuration change are kept.
        outState.putByteArray(BUNDLE_KEY_DATE_RECURREMCE, ParcelableUtils.marshall(mRecurrence));
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        // A saved state takes priority over the arguments, because it holds the user's edits
        // rather than the starting value.
        Bundle savedData = savedInstanceState == null ? getArguments() : savedInstanceState;

        mRecurrence = ParcelableUtils.unmarshall(savedData.getByteArray(BUNDLE_KEY_DATE_RECURREMCE), Recurrence.CREATOR);

        //region Setup UI

        CompatUtils.setRadioButtonColor(mRecurrenceNeverRadioButton, getContext());
        CompatUtils.setRadioButtonColor(mRecurrenceOccurrenceRadioButton, getContext());

        // Setup week days linear layout

        mWeekDays.removeAllViews();
        // Builds one selectable view per weekday, with the DaysWeek stored as its tag; the tag's
        // mIsSelected flag and the view's selected state are kept in step.
        for (DaysWeek day : DaysWeek.getList()) {
            DayRecurrenceView dayRecurrenceView = new DayRecurrenceView(getContext()) ;
            dayRecurrenceView.setTag(day);
            dayRecurrenceView.setText(day.toFirstLetterString().toUpperCase());
            dayRecurrenceView.setOnClickListener(view1 -> {
                if (mIsSetupDone) {
                    DaysWeek d = (DaysWeek) view1.getTag();

                    // Deselecting is refused when the tapped day is the last one selected: with
                    // only Monday selected, tapping Monday counts c = 1 and returns without any
                    // change.
                    if (d.mIsSelected) {
                        int c = 0 ;
                        for (int i = 0, count = mWeekDays.getChildCount(); i < count; ++i) {
                            if (((DaysWeek)((DayRecurrenceView)mWeekDays.getChildAt(i)).getTag()).mIsSelected) {
                                ++c ;
                            }
                        }
                        // We need to keep at least one day selected
                        if (c <= 1)
                            return;
                    }

                    // The flag, the view state and recurrenceDay are updated together;
                    // recurrenceDay stores each day by its getIndication string.
                    d.mIsSelected = !d.mIsSelected;
                    view1.setSelected(d.mIsSelected) ;

                    if (!d.mIsSelected)
                        mRecurrence.recurrenceDay.remove(d.getIndication()) ;
                    else
                        mRecurrence.recurrenceDay.add(d.getIndication()) ;
                }
            });
            // Every day starts unselected here, and refreshWeekDays then selects only the days
            // listed in mRecurrence.
            dayRecurrenceView.setSelected(false);
            day.mIsSelected = false ;
            mWeekDays.addView(dayRecurrenceView);
        }
        //endregion

        //region Mise à jour UI

        mRecurrenceIntervalValue.setText(mRecurrence.recurrenceInterval + "");
        mRecurrenceOccurrenceValue.setText(mRecurrence.recurrenceOccurrence + "");

        // The frequency label and the visibility of the weekday row both depend on the interval
        // text just set, so this must run after setText.
        refreshRecurrenceFrequenceType();

        refreshRecurrenceEndOccurenceScale();
        // Selecting a radio button here also shows or hides the keyboard. Because mIsSetupDone is
        // still false, the checked listeners added below cannot react yet.
        if (mRecurrence.withOccurrence)
            selectRecurrenceOccurrenceButton();
        else
            selectRecurrenceNeverButton();

        // Runs after the weekday views exist, since it matches recurrenceDay entries against their
        // tags.
        refreshWeekDays();

        //endregion

        UIUtils.showKeyboard(mRecurrenceIntervalValue, getActivity());

        //region Listeners

        mRecurrenceIntervalValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mIsSetupDone) {
                    // The interval is read back from the text on every edit, and the frequency
                    // label is rebuilt because its wording depends on that number.
                    mRecurrence.recurrenceInterval = HelpUtils.toInt(mRecurrenceIntervalValue.getText().toString());
                    refreshRecurrenceFrequenceType() ;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mRecurrenceIntervalType.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                ExtendListDialogFragment.Builder builder = new ExtendListDialogFragment.Builder(getActivity()) ;
                // The dialog items are labelled with the current interval value, and the row for
                // the current frequency is preselected; the chosen index is turned back into a
                // RecurrenceFrequency with fromInteger.
                mCurrentDialogFragment = new WeakReference<>(builder
                        .setItems(RecurrenceFrequency.toStringArray(getRecurrenceFrequenceRepeatValue()), RecurrenceFrequency.getValues())
                        .setCurrentSelection(mRecurrence.recurrenceFrequency.getValue())
                        .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                            @Override
                            public void onChoiceSelected(int which) {
                                mRecurrence.recurrenceFrequency = RecurrenceFrequency.fromInteger(which) ;
                                refreshRecurrenceFrequenceType();
                            }

                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onClearClick() {

                            }
                        })
                        .create()) ;
            }
        });

        // Both the whole row and its radio button switch the end mode; this listener handles taps
        // on the row.
        mRecurrenceNeverButton.setOnClickListener(v -> {
            if (mIsSetupDone)
                selectRecurrenceNeverButton();
        });

        // Only a change to checked acts. CompoundButton reports only real changes of state, so the
        // setChecked calls inside selectRecurrenceNeverButton stop after one nested call.
        mRecurrenceNeverRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIsSetupDone && isChecked)
                selectRecurrenceNeverButton();
        });

        mRecurrenceOccurrenceButton.setOnClickListener(v -> {
            if (mIsSetupDone)
                selectRecurrenceOccurrenceButton();
        });

        mRecurrenceOccurrenceRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIsSetupDone && isChecked)
                selectRecurrenceOccurrenceButton();
        });

        mRecurrenceOccurrenceValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mIsSetupDone) {
                    mRecurrence.recurrenceOccurrence = HelpUtils.toInt(mRecurrenceOccurrenceValue.getText().toString());
                    // Typing an occurrence count also switches the end mode to occurrence-based,
                    // then updates the plural label to match the new count.
                    selectRecurrenceOccurrenceButton();
                    refreshRecurrenceEndOccurenceScale();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //endregion

        mIsSetupDone = true;
    }

    /**
     * The radio buttons are set by hand because they sit in separate rows, not in a RadioGroup
     * that would uncheck the other one.
     */
    private void selectRecurrenceNeverButton() {
        mRecurrence.withOccurrence = false ;
        mRecurrenceNeverRadioButton.setChecked(true);
        mRecurrenceOccurrenceRadioButton.setChecked(false);
        UIUtils.hideKeyboard(getActivity());
    }

    /**
     * Shows the keyboard on the count field, since picking this mode means a count must be
     * entered.
     */
    private void selectRecurrenceOccurrenceButton() {
        mRecurrence.withOccurrence = true ;
        mRecurrenceNeverRadioButton.setChecked(false);
        mRecurrenceOccurrenceRadioButton.setChecked(true);
        UIUtils.showKeyboard(mRecurrenceOccurrenceValue, getActivity());
    }

    private int getRecurrenceFrequenceRepeatValue() {
        return HelpUtils.toInt(mRecurrenceIntervalValue.getText().toString()) ;
    }

    /**
     * The weekday row is visible only when the frequency is WEEKLY; for other frequencies the
     * stored recurrenceDay is kept but hidden.
     */
    private void refreshRecurrenceFrequenceType() {
        mRecurrenceIntervalType.setValue(mRecurrence.recurrenceFrequency.toString(getRecurrenceFrequenceRepeatValue()).toLowerCase());
        mWeekDaysLayout.setVisibility(mRecurrence.recurrenceFrequency == RecurrenceFrequency.WEEKLY ? View.VISIBLE : View.GONE);
    }

    private int getRecurrenceEndOccurrenceValue() {
        return HelpUtils.toInt(mRecurrenceOccurrenceValue.getText().toString()) ;
    }

    private void refreshRecurrenceEndOccurenceScale() {
        // getQuantityText picks the plural form from the count using the locale's rules; for
        // example, in English a count of 1 gives the "one" form and 3 gives the "other" form.
        mRecurrenceOccurrenceScale.setText(getResources().getQuantityText(R.plurals.nb_occurrences, getRecurrenceEndOccurrenceValue()).toString().toLowerCase());
    }

    private void refreshWeekDays() {
        // Marks selected each child whose day indication appears in recurrenceDay; entries that
        // match no child are skipped.
        for (String indication: mRecurrence.recurrenceDay) {
            DaysWeek day ;
            for (int i = 0, count = mWeekDays.getChildCount(); i < count; ++i) {
                DayRecurrenceView dayRecurrenceView = (DayRecurrenceView) mWeekDays.getChildAt(i) ;
                day = (DaysWeek) dayRecurrenceView.getTag();
                if (day.getIndication().equals(indication)) {
                    day.mIsSelected = true ;
                    dayRecurrenceView.setSelected(true);
                }
            }
        }
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_recurrence, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_validate:
                // The event is posted before exit so that listeners receive the converted
                // recurrence while this fragment is closing.
                EventBus.getDefault().post(new RecurrenceDoneEventJob(mRecurrence.toServerFormat()));
                exit();
                return true;
        }
        return false;
    }

    //endregion

    //region Override

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recurrence;
    }

    //endregion

    public class RecurrenceDoneEventJob extends BaseEvent {
        /**
         * Holds the server-format Recurrence built at validation, not the fragment's working copy.
         */
        public final Recurrence mRecurrence ;

        RecurrenceDoneEventJob(Recurrence recurrence) {
            mRecurrence = recurrence;
        }
    }

}
