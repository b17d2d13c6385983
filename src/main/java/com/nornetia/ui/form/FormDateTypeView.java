/*
 * Date question page of a form: three number pickers edit year, month and day, and the chosen date
 * is written into the step's value in the server date format. The month and day pickers hold
 * zero-based indices shown through text labels. Which physical picker is year and which is day
 * depends on TimeUnits.isDayBeforeMonth. The allowed range runs from 100 years before today to 16
 * years after, and the answer is clamped into it when it is read.
 */
package com.nornetia.ui.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.form.Form;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.TimeUtils;
import com.shawnlin.numberpicker.NumberPicker;

import org.joda.time.DateTime;

public class FormDateTypeView extends FormBaseTypeView {

    private DateTime mMinDateTime;
    private DateTime mMaxDateTime;

    /* VIEWS */
    private NumberPicker mNumberPicker1;
    private NumberPicker mNumberPicker2;
    private NumberPicker mNumberPicker3;

    public FormDateTypeView(Context context) {
        super(context);
    }

    public FormDateTypeView(Context context, int position, int lastPosition, Form form) {
        super(context, position, lastPosition, form);
    }

    public FormDateTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormDateTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ---------------------------------------
     * VIEW
     * ---------------------------------------
     */
    private void setValue(DateTime dateTime) {
        // The step's value is also the stored answer that init reads back through
        // dateServerToDateTime.
        getFormStep().value = TimeUnits.dateTimeToDateServer(dateTime);
    }

    @Override
    protected void init() {
        super.init();

        mFooterButton.setVisibility(VISIBLE);

        // Range
        DateTime now = DateTime.now();
        mMinDateTime = TimeUtils.toDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0);
        // Min is midnight today minus 100 years and max is 23:59 today plus 16 years, so in year Y
        // the year picker spans Y-100 to Y+16, 117 values.
        mMinDateTime = mMinDateTime.minusYears(100);

        mMaxDateTime = TimeUtils.toDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 23, 59);
        mMaxDateTime = mMaxDateTime.plusYears(16);

        // Value
        DateTime selectedDateTime = TimeUnits.dateServerToDateTime(getFormStep().value);

        // The year picker's value is the year itself, while the month and day pickers hold indices
        // 0-11 and 0-30 that point into their label arrays.
        getYearPicker().setMinValue(mMinDateTime.getYear());
        getYearPicker().setMaxValue(mMaxDateTime.getYear());
        getMonthPicker().setMinValue(0);
        getMonthPicker().setMaxValue(11);
        getDayPicker().setMinValue(0);
        // The day picker starts with 31 slots, and refreshDayMaxValue trims it to the selected
        // month's length.
        getDayPicker().setMaxValue(30);

        String[] arrayDay = getArrayDisplayValues(1, 31);

        // Months
        String[] months = new String[12];
        for (int i = 1; i <= 12; i++) {
            months[i - 1] = new DateTime().monthOfYear().setCopy(i).toString("MMM", CompatUtils.getLocale(false)).toLowerCase();
        }

        // Years
        String[] arrayYear = getArrayDisplayValues(mMinDateTime.getYear(), mMaxDateTime.getYear());

        // Define the contents
        getYearPicker().setDisplayedValues(arrayYear);
        getMonthPicker().setDisplayedValues(months);
        getDayPicker().setDisplayedValues(arrayDay);

        getYearPicker().setValue(selectedDateTime.getYear());
        getMonthPicker().setValue(selectedDateTime.getMonthOfYear() - 1);
        getDayPicker().setValue(selectedDateTime.getDayOfMonth() - 1);
        // Runs after year and month are set, so the day range matches the stored month.
        refreshDayMaxValue();
        getYearPicker().setEnabled(!isReadOnlyMode());
        getMonthPicker().setEnabled(!isReadOnlyMode());
        getDayPicker().setEnabled(!isReadOnlyMode());

        // Changing the day marks the answer valid; month and year changes recompute the month
        // length, which also sets mIsValid.
        getDayPicker().setOnValueChangedListener((picker, oldVal, newVal) -> {
            mIsValid = true;
        });

        getMonthPicker().setOnValueChangedListener((picker, oldVal, newVal) -> {
            refreshDayMaxValue();
        });

        getYearPicker().setOnValueChangedListener((picker, oldVal, newVal) -> {
            refreshDayMaxValue();
        });
    }

    private DateTime getDateSelected() {
        // The pickers give zero-based month and day, so 1 is added back to each. For example,
        // month index 1 with day index 28 becomes 29 February.
        DateTime selectedDate = TimeUtils.toDateTime(
                getYearPicker().getValue(),
                getMonthPicker().getValue() + 1,
                getDayPicker().getValue() + 1,
                0, 0);

        // Check Max and Min Date
        if (mMaxDateTime != null && selectedDate.withTimeAtStartOfDay()
                .isAfter(mMaxDateTime.withTimeAtStartOfDay()))
            selectedDate = mMaxDateTime;
        // Comparing at start of day keeps any date inside the range unchanged. Only out-of-range
        // dates are replaced by a boundary, which keeps its own time: 00:00 for min, 23:59 for
        // max.
        if (mMinDateTime != null && selectedDate.withTimeAtStartOfDay()
                .isBefore(mMinDateTime.withTimeAtStartOfDay()))
            selectedDate = mMinDateTime;

        return selectedDate;
    }

    @Override
    protected boolean isResultEnabled() {
        // Reading the result also stores it, and the date is always accepted because out-of-range
        // picks are clamped.
        setValue(getDateSelected());
        return true;
    }

    private static String[] getArrayDisplayValues(int min, int max) {
        // Labels run from min to max inclusive, so getArrayDisplayValues(1, 31) yields "1" through
        // "31".
        int sizeArray = max - min + 1;
        String[] array = new String[sizeArray];

        for (int i = 0; i < sizeArray; i++) {
            array[i] = "" + (i + min);
        }

        return array;
    }

    private void refreshDayMaxValue() {
        mIsValid = true;
        // Uses the first of the selected month so the month length does not depend on the day
        // picker. For example, 2024 with month index 1 gives 29 days, so the day picker's max
        // becomes 28.
        DateTime date = TimeUtils.toDateTime(getYearPicker().getValue(), getMonthPicker().getValue() + 1, 1);
        int maxValue = date.dayOfMonth().withMaximumValue().getDayOfMonth();
        getDayPicker().setMaxValue(maxValue - 1);
    }

    private NumberPicker getYearPicker() {
        // In day-before-month order the first picker is the day and the third is the year;
        // otherwise the year comes first. The month is always the middle picker.
        return TimeUnits.isDayBeforeMonth() ? mNumberPicker3 : mNumberPicker1;
    }

    private NumberPicker getMonthPicker() {
        return mNumberPicker2;
    }

    private NumberPicker getDayPicker() {
        return TimeUnits.isDayBeforeMonth() ? mNumberPicker1 : mNumberPicker3;
    }

    @Override
    protected void bindFields(View rootView) {
        // Forms
        mNumberPicker1 = findViewById(R.id.picker1);
        mNumberPicker2 = findViewById(R.id.picker2);
        mNumberPicker3 = findViewById(R.id.picker3);
    }

    @Override
    protected String getResultError() {
        return getContext().getString(R.string.error_date_invalid);
    }

    @Override
    protected int getFieldsLayout() {
        return R.layout.form_date;
    }
}
