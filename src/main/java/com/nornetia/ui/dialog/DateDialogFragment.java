/*
 * Builds a date picker from the three number pickers of BaseNumberPickerDialogFragment. The year
 * always sits on the Compl2 panel, while month and day take the first and Compl panels in the
 * order the device's date pattern gives them. Builder.setup must run first, because every month
 * and day setter branches on the indexes computed by setupNumberPickersPosition; it then stores
 * the min and max dates and loads zero-based values, labels, minimums and maximums. Once the view
 * exists, changing the month or year resizes the day range, and getResult turns the three picker
 * values back into a clamped "year|month|day" string.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.TimeUtils;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.joda.time.DateTime;

/**
 * Date picker with following formats: <br>
 * - day / month / year <br>
 * - month / day / year <br>
 * - year / month / day <br>
 */
public class DateDialogFragment extends BaseNumberPickerDialogFragment {
    private static final String TAG = LogUtils.makeLogTag(DateDialogFragment.class);

    /**
     * Every year picker value is an offset from mMinDateTime's year, and both dates bound the
     * result in getResult.
     */
    private DateTime mMaxDateTime;
    private DateTime mMinDateTime;

    /**
     * Positions of the day and month letters in the date pattern; only whether month comes after
     * day is read, to choose which panel holds each. Both stay 0 when the format is not a
     * SimpleDateFormat, which puts the month on the first panel.
     */
    private int mDayIndex;
    private int mMonthIndex;
    private int mYearIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Dates need no unit labels, so the first panel's three scale text views are hidden.
        mPanelFirstScaleTextView.setVisibility(View.GONE);
        mPanelFirstScaleComplTextView.setVisibility(View.GONE);
        mPanelFirstScaleCompl2TextView.setVisibility(View.GONE);

        // Month and year decide the month's length, so changing either recomputes the day picker's
        // maximum.
        getMonthNumberPicker().setOnValueChangedListener((picker, oldVal, newVal) -> refreshDayMaxValue());
        getYearNumberPicker().setOnValueChangedListener((picker, oldVal, newVal) -> refreshDayMaxValue());
        return view;
    }

    /**
     * Reads the device's date format pattern and records where the year, month and day letters
     * appear; it must run before any month or day setter.
     */
    private void setupNumberPickersPosition() {
        DateFormat dateFormat = android.text.format.DateFormat
                .getDateFormat(MyApplication.getInstance().getApplicationContext());
        if (dateFormat instanceof SimpleDateFormat) {
            String pattern = ((SimpleDateFormat) dateFormat).toPattern();

            mYearIndex = getIndexField(pattern, "y");
            mMonthIndex = getIndexField(pattern, "m");
            mDayIndex = getIndexField(pattern, "d");
        }
    }

    /**
     * Looks for the upper-case letter first, then lower case, and returns -1 if neither appears.
     * For "dd/MM/yyyy" this gives day 0 and month 3, so month > day puts the day on the first
     * panel; for "MM/dd/yyyy", month 0 and day 3 put the month first.
     */
    private int getIndexField(String pattern, String field) {
        int index = pattern.indexOf(field.toUpperCase());
        return index == -1 ? pattern.indexOf(field.toLowerCase()) : index;
    }

    private NumberPicker getYearNumberPicker() {
        return mPanelFirstNumberPickerCompl2;
    }

    void setYearNumberPickerValue(int value) {
        mPanelFirstCompl2Value = value;
    }

    void setYearNumberPickerMinDisplayedValues(String[] displayedValues) {
        mPanelFirstCompl2DisplayedValues = displayedValues;
    }

    void setYearNumberPickerMax(int max) {
        mPanelFirstCompl2Max = max;
    }

    private NumberPicker getMonthNumberPicker() {
        // The day getter and day setters make the opposite choice, so month and day never share a
        // panel.
        return mMonthIndex > mDayIndex ? mPanelFirstNumberPickerCompl : mPanelFirstNumberPicker;
    }

    void setMonthNumberPickerValue(int value) {
        if (mMonthIndex > mDayIndex) {
            mPanelFirstComplValue = value;
        } else {
            mPanelFirstValue = value;
        }
    }

    void setMonthNumberPickerMinDisplayedValues(String[] displayedValues) {
        if (mMonthIndex > mDayIndex) {
            mPanelFirstComplDisplayedValues = displayedValues;
        } else {
            mPanelFirstDisplayedValues = displayedValues;
        }
    }

    void setMonthNumberPickerMax(int max) {
        if (mMonthIndex > mDayIndex) {
            mPanelFirstComplMax = max;
        } else {
            mPanelFirstMax = max;
        }
    }

    private NumberPicker getDayNumberPicker() {
        return mMonthIndex > mDayIndex ? mPanelFirstNumberPicker : mPanelFirstNumberPickerCompl;
    }

    void setDayNumberPickerValue(int value) {
        if (mMonthIndex > mDayIndex) {
            mPanelFirstValue = value;
        } else {
            mPanelFirstComplValue = value;
        }
    }

    void setDayNumberPickerMinDisplayedValues(String[] displayedValues) {
        if (mMonthIndex > mDayIndex) {
            mPanelFirstDisplayedValues = displayedValues;
        } else {
            mPanelFirstComplDisplayedValues = displayedValues;
        }
    }

    void setDayNumberPickerMax(int max) {
        if (mMonthIndex > mDayIndex) {
            mPanelFirstMax = max;
        } else {
            mPanelFirstComplMax = max;
        }
    }

    /**
     * Rebuilds the first day of the chosen month from the zero-based pickers (add the min year,
     * add 1 to the month) and takes that month's last day. For February 2024 that is the 29th, so
     * the day picker's max becomes index 28.
     */
    private void refreshDayMaxValue() {
        DateTime date = TimeUtils.toDateTime(getYearNumberPicker().getValue() + mMinDateTime.getYear(),
                getMonthNumberPicker().getValue() + 1, 1);
        DateTime dateMax = date.dayOfMonth().withMaximumValue();
        getDayNumberPicker().setMaxValue(dateMax.getDayOfMonth() - 1);
    }

    @Override
    protected String getResult() {
        // Converts the zero-based picker values back to calendar numbers; with min year 2000, year
        // 24, month 1 and day 4 give 5 February 2024.
        DateTime result = TimeUtils.toDateTime(
                getYearNumberPicker().getValue() + mMinDateTime.getYear(),
                getMonthNumberPicker().getValue() + 1,
                getDayNumberPicker().getValue() + 1, 0, 0);

        // Bounds are compared at start of day, so the time parts of min and max don't matter; an
        // out-of-range pick is replaced by the bound itself.
        if (mMaxDateTime != null) {
            if (result.withTimeAtStartOfDay().isAfter(mMaxDateTime.withTimeAtStartOfDay())) {
                result = mMaxDateTime;
            }
        }

        if (mMinDateTime != null) {
            if (result.withTimeAtStartOfDay().isBefore(mMinDateTime.withTimeAtStartOfDay())) {
                result = mMinDateTime;
            }
        }
        // Numbers are not padded, so 5 March 2024 yields "2024|3|5".
        return result.getYear() + "|" + result.getMonthOfYear() + "|" + result.getDayOfMonth();
    }

    public static class Builder extends BaseNumberPickerDialogFragment.Builder {
        public Builder(FragmentActivity context) {
            super(context);
        }

        @Override
        protected DateDialogFragment createDialogInstance() {
            return new DateDialogFragment();
        }

        @Override
        protected DateDialogFragment getDialog() {
            return (DateDialogFragment) mDialog;
        }

        @Override
        public DateDialogFragment.Builder setTitle(String... titles) {
            return (Builder) super.setTitle(titles);
        }

        private int indexElementPattern(String pattern, String element) {
            int index = pattern.indexOf(element.toLowerCase());
            return index == -1 ? pattern.indexOf(element.toUpperCase()) : index;
        }

        public DateDialogFragment.Builder setup(DateTime value, DateTime min, DateTime max) {
            // Any exception while loading, such as a null date, flags a loading error and logs the
            // inputs instead of propagating.
            try {
                // Must come first, because the month and day setters below read the indexes it
                // sets.
                getDialog().setupNumberPickersPosition();

                getDialog().mMinDateTime = min;
                getDialog().mMaxDateTime = max;

                // All values are zero-based offsets into the label arrays: 5 March 2024 with min
                // year 2000 loads year 24, month 2 and day 4.
                getDialog().setYearNumberPickerValue(value.getYear() - min.getYear());

                getDialog().setMonthNumberPickerValue(value.getMonthOfYear() - 1);

                getDialog().setDayNumberPickerValue(value.getDayOfMonth() - 1);

                // Day labels always run from 1 to 31; the maximum set below limits them to the
                // days in the value's month.
                String[] days = getArrayDisplayValues(1, 31);

                String[] months = new String[12];
                for (int i = 1; i <= 12; i++) {
                    // 语言转换
                    months[i - 1] = new DateTime().monthOfYear().setCopy(i).toString("MMM",
                            CompatUtils.getLocale(false)).toLowerCase();
                }

                // One label per year from min to max inclusive, which matches the year max of max
                // year minus min year.
                String[] years = getArrayDisplayValues(min.getYear(), max.getYear());
                getDialog().setYearNumberPickerMinDisplayedValues(years);
                getDialog().setMonthNumberPickerMinDisplayedValues(months);
                getDialog().setDayNumberPickerMinDisplayedValues(days);

                // Every picker starts at index 0, so index i shows label i.
                getDialog().setPanelFirstMin(0);
                getDialog().setPanelFirstComplMin(0);
                getDialog().setPanelFirstCompl2Min(0);

                // The day range is fitted to the initial value's month; later changes go through
                // refreshDayMaxValue.
                DateTime valueDayMax = value.dayOfMonth().withMaximumValue();
                getDialog().setYearNumberPickerMax(max.getYear() - min.getYear());
                getDialog().setMonthNumberPickerMax(11);
                getDialog().setDayNumberPickerMax(valueDayMax.getDayOfMonth() - 1);
            } catch (Exception e) {
                getDialog().setLoadingError(true);
                LogUtils.LOGE(TAG, "Date dialog creation failed; [value=" + value + "] " +
                        "[min=" + min + "] [max=" + max + "]");
            }
            return this;
        }

        private static String[] getArrayDisplayValues(int min, int max) {
            // count = max - min + 1, so (1, 31) gives the 31 labels "1" to "31". A max below min -
            // 1 makes the size negative, and the allocation throws.
            int count = max - min + 1;
            String[] values = new String[count];
            for (int i = 0; i < count; i++) {
                values[i] = "" + (i + min);
            }
            return values;
        }
    }
}
