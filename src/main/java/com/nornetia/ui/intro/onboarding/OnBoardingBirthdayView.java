/*
 * Lets the user pick a birth date with three number pickers for year, month and day, limited to
 * the dates between 100 and 14 years before today. init sets the pickers' ranges, labels and a
 * default date, and makes month and year changes trim the day range to the chosen month's length.
 * When the footer button is pressed, the picked date is clamped into range and stored in a static
 * field that getBirthdayDate formats for the server. That value therefore outlives this view and
 * is reset only by clear.
 */
package com.nornetia.ui.intro.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.TimeUtils;
import com.shawnlin.numberpicker.NumberPicker;

import org.joda.time.DateTime;

/**
 * <p>
 * Generate the view for picking the user's birthday.
 *
 * @see {@link BaseFormView}
 * @see {@link OnBoardingPagesFactory}
 */
public class OnBoardingBirthdayView extends BaseFormView {
    private NumberPicker mNumberPicker1;
    private NumberPicker mNumberPicker2;
    private NumberPicker mNumberPicker3;
    private DateTime mMaxDateTime;
    private DateTime mMinDateTime;
    /**
     * Static so getBirthdayDate can read it without an instance; init and the footer button set
     * it, and clear nulls it.
     */
    private static DateTime sBirthdayDate;


    /**
     * <p>
     * Return the birthday.
     *
     * @return Return the birthday.
     */
    public static String getBirthdayDate() {
        return TimeUnits.dateTimeToDateServer(sBirthdayDate);
    }

    //region Constructor
    public OnBoardingBirthdayView(Context context) {
        super(context);
    }

    public OnBoardingBirthdayView(Context context, int position, int size, boolean WelcomeScreenPresented) {
        super(context, position, size, WelcomeScreenPresented);
    }

    public OnBoardingBirthdayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBoardingBirthdayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    //endregion Constructor

    //region OnBoardingBaseView

    //region BaseMVPView
    @Override
    protected void init() {
        super.init();
        mFooterButton.setVisibility(VISIBLE);
        mFooterButton.setText(getContext().getString(R.string.next));

        DateTime now = DateTime.now();
        // Earliest allowed date is today 100 years back at 00:00; the latest, below, is today 14
        // years back at 23:59.
        mMinDateTime = TimeUtils.toDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 0, 0);
        mMinDateTime = mMinDateTime.minusYears(100);
        mMaxDateTime = TimeUtils.toDateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 23, 59);
        mMaxDateTime = mMaxDateTime.minusYears(14);

        // The preselected date goes a further 14 years back from the upper bound, which puts it 28
        // years before today.
        sBirthdayDate = new DateTime(mMaxDateTime);
        sBirthdayDate = sBirthdayDate.minusYears(14);
        // Year picker values are real years: with current year Y the range is Y-100 to Y-14, 87
        // entries, matching the years label array built below.
        getYearPicker().setMinValue(mMinDateTime.getYear());
        getYearPicker().setMaxValue(mMaxDateTime.getYear());

        // Month and day pickers are zero-based (0-11 and 0-30); the labels and the +1/-1
        // adjustments here and in onFooterButtonClick map them to calendar numbers.
        getMonthPicker().setMinValue(0);
        getMonthPicker().setMaxValue(11);

        getDayPicker().setMinValue(0);
        getDayPicker().setMaxValue(30);

        String[] days = getArrayDisplayValues(1, 31);
        String[] months = new String[12];
        for (int i = 1; i <= 12; i++) {
            // Each label is the short month name in the locale from CompatUtils, lower-cased, made
            // by setting month i on a copy of the current date.
            months[i - 1] = new DateTime()
                    .monthOfYear()
                    .setCopy(i).toString("MMM", CompatUtils.getLocale(false)).toLowerCase();
        }
        String[] years = getArrayDisplayValues(mMinDateTime.getYear(), mMaxDateTime.getYear());

        getYearPicker().setDisplayedValues(years);
        getMonthPicker().setDisplayedValues(months);
        getDayPicker().setDisplayedValues(days);

        getYearPicker().setValue(sBirthdayDate.getYear());
        getMonthPicker().setValue(sBirthdayDate.getMonthOfYear() - 1);
        getDayPicker().setValue(sBirthdayDate.getDayOfMonth() - 1);

        // Changing only the day marks the page valid without touching the day range.
        getDayPicker().setOnValueChangedListener((picker, oldVal, newVal) -> mIsValid = true );

        getMonthPicker().setOnValueChangedListener((picker, oldVal, newVal) -> refreshDayMaxValue());
        getYearPicker().setOnValueChangedListener((picker, oldVal, newVal) -> refreshDayMaxValue());
        // Called once so the day range fits the default month; this also sets mIsValid to true
        // before any user input.
        refreshDayMaxValue();

        refreshMoreDataVisibility(true);

    }


    @Override
    protected void onFooterButtonClick() {

        // One is added back to month and day: month value 1 and day value 27 give 28 February of
        // the picked year.
        DateTime birthdayDate = TimeUtils.toDateTime(getYearPicker().getValue(), getMonthPicker().getValue() + 1, getDayPicker().getValue() + 1, 0, 0);

        // Clamp the picked date into the allowed range
        if (mMaxDateTime != null && birthdayDate.withTimeAtStartOfDay().isAfter(mMaxDateTime.withTimeAtStartOfDay()))
            birthdayDate = mMaxDateTime;
        // Comparing at start of day keeps a pick on a boundary day itself; a date outside is
        // replaced by the bound, which keeps the bound's time of day.
        if (mMinDateTime != null && birthdayDate.withTimeAtStartOfDay().isBefore(mMinDateTime.withTimeAtStartOfDay()))
            birthdayDate = mMinDateTime;
        sBirthdayDate = birthdayDate;

        if (mIsValid) {
            nextPage(false, mPosition);
        } else {
            showSnackBarMessage(getContext().getString(R.string.signup_birthday_error));
        }
    }

    //endregion BaseMVPView


    private static String[] getArrayDisplayValues(int from, int to) {
        // The range is inclusive: from 1 to 31 yields 31 strings, "1" to "31".
        int arraySize = (to - from) + 1;
        String[] numbers = new String[arraySize];

        for (int index = 0; index < numbers.length; index++) {
            numbers[index] = "" + (from + index);
        }

        return numbers;
    }

    private void refreshDayMaxValue() {
        mIsValid = true;

        // The first day of the chosen month is enough to learn the month's length.
        DateTime birthday = TimeUtils.toDateTime(getYearPicker().getValue(), getMonthPicker().getValue() + 1, 1);

        int maxDay = birthday.dayOfMonth().withMaximumValue().getDayOfMonth();
        // Shrinks the zero-based day maximum to the month length: a 28-day February gives 27, a
        // 31-day month gives 30.
        getDayPicker().setMaxValue(maxDay - 1);
    }

    private NumberPicker getYearPicker() {
        // Year and day swap between the outer pickers depending on TimeUnits' date order, while
        // the month always uses the middle picker.
        return (TimeUnits.isDayBeforeMonth()) ? mNumberPicker3 : mNumberPicker1;
    }

    private NumberPicker getMonthPicker() {
        return mNumberPicker2;
    }

    private NumberPicker getDayPicker() {
        return (TimeUnits.isDayBeforeMonth()) ? mNumberPicker1 : mNumberPicker3;
    }

    @Override
    protected void bindFields(View rootView) {
        mNumberPicker1 = findViewById(R.id.picker1);
        mNumberPicker2 = findViewById(R.id.picker2);
        mNumberPicker3 = findViewById(R.id.picker3);

    }

    @Override
    public void clear() {
        sBirthdayDate = null;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.signup_title_birthday);
    }

    @Override
    protected String getDescription() {
        return getContext().getString(R.string.signup_desc_birthday);
    }

    @Override
    protected boolean withProgressBar() {
        return true;
    }

    @Override
    protected int getFemaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected int getFieldsLayout() {
        return R.layout.form_date;
    }

    @Override
    protected int getMaleBitmapResId() {
        return R.drawable.onboarding;
    }


    //endregion OnBoardingBaseView

}
