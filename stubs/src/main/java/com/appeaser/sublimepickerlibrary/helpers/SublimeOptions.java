// Stands in for SublimePicker's SublimeOptions (com.appeaser.sublimepickerlibrary), which the registry does not serve.
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;

import java.util.Calendar;

/**
 * What a SublimePicker shows and starts from: which pickers are active (the date picker only,
 * unless display options say otherwise), the initial day and the initial time. It travels in a
 * Bundle as a Parcelable.
 */
public class SublimeOptions implements Parcelable {

    public static final int ACTIVATE_DATE_PICKER = 0x01;
    public static final int ACTIVATE_TIME_PICKER = 0x02;

    private int mDisplayOptions = ACTIVATE_DATE_PICKER;

    private int mYear;
    private int mMonth;
    private int mDayOfMonth;

    private int mHourOfDay;
    private int mMinute;
    private boolean mIs24HourView = true;

    /** Starts from today and the current time. */
    public SublimeOptions() {
        final Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH);
        mDayOfMonth = now.get(Calendar.DAY_OF_MONTH);
        mHourOfDay = now.get(Calendar.HOUR_OF_DAY);
        mMinute = now.get(Calendar.MINUTE);
    }

    private SublimeOptions(Parcel in) {
        mDisplayOptions = in.readInt();
        mYear = in.readInt();
        mMonth = in.readInt();
        mDayOfMonth = in.readInt();
        mHourOfDay = in.readInt();
        mMinute = in.readInt();
        mIs24HourView = in.readByte() != 0;
    }

    /**
     * A mix of the ACTIVATE_* flags; at least one picker must be active.
     */
    public SublimeOptions setDisplayOptions(int displayOptions) {
        if ((displayOptions & (ACTIVATE_DATE_PICKER | ACTIVATE_TIME_PICKER)) == 0) {
            throw new IllegalArgumentException("At least one picker must be activated");
        }
        mDisplayOptions = displayOptions;
        return this;
    }

    public boolean isDatePickerActive() {
        return (mDisplayOptions & ACTIVATE_DATE_PICKER) != 0;
    }

    public boolean isTimePickerActive() {
        return (mDisplayOptions & ACTIVATE_TIME_PICKER) != 0;
    }

    /** Month is 0-based, as in Calendar. */
    public SublimeOptions setDateParams(int year, int monthOfYear, int dayOfMonth) {
        mYear = year;
        mMonth = monthOfYear;
        mDayOfMonth = dayOfMonth;
        return this;
    }

    public SelectedDate getDateParams() {
        final Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mYear, mMonth, mDayOfMonth);
        return new SelectedDate(date);
    }

    public SublimeOptions setTimeParams(int hourOfDay, int minute, boolean is24HourView) {
        mHourOfDay = hourOfDay;
        mMinute = minute;
        mIs24HourView = is24HourView;
        return this;
    }

    /** { hour of day, minute }. */
    public int[] getTimeParams() {
        return new int[]{mHourOfDay, mMinute};
    }

    public boolean is24HourView() {
        return mIs24HourView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDisplayOptions);
        dest.writeInt(mYear);
        dest.writeInt(mMonth);
        dest.writeInt(mDayOfMonth);
        dest.writeInt(mHourOfDay);
        dest.writeInt(mMinute);
        dest.writeByte((byte) (mIs24HourView ? 1 : 0));
    }

    public static final Creator<SublimeOptions> CREATOR = new Creator<SublimeOptions>() {
        @Override
        public SublimeOptions createFromParcel(Parcel in) {
            return new SublimeOptions(in);
        }

        @Override
        public SublimeOptions[] newArray(int size) {
            return new SublimeOptions[size];
        }
    };
}
