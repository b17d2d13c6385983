// Stands in for SublimePicker's SublimePicker view (com.appeaser.sublimepickerlibrary), which the registry does not serve: a plain date and time picker.
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a header with the current choice, the active pickers (day, time) and Cancel / OK buttons.
 * OK hands the chosen day, hour and minute to the listener (a picker that is not shown hands its
 * initial value); Cancel calls onCancelled. Nothing is shown until initializePicker is called.
 */
public class SublimePicker extends FrameLayout {

    private SublimeOptions mOptions;
    private SublimeListenerAdapter mListener;

    private TextView mHeaderView;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    private int mYear;
    private int mMonth;
    private int mDayOfMonth;
    private int mHourOfDay;
    private int mMinute;

    public SublimePicker(Context context) {
        super(context);
    }

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SublimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initializePicker(SublimeOptions options, SublimeListenerAdapter listener) {
        if (listener == null) {
            throw new IllegalArgumentException("A listener is needed to hand the choice back");
        }
        mOptions = options != null ? options : new SublimeOptions();
        mListener = listener;

        final Calendar firstDate = mOptions.getDateParams().getFirstDate();
        mYear = firstDate.get(Calendar.YEAR);
        mMonth = firstDate.get(Calendar.MONTH);
        mDayOfMonth = firstDate.get(Calendar.DAY_OF_MONTH);
        final int[] time = mOptions.getTimeParams();
        mHourOfDay = time[0];
        mMinute = time[1];

        buildViews();
        refreshHeader();
    }

    private void buildViews() {
        removeAllViews();
        final Context context = getContext();

        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        final int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        mHeaderView.setPadding(padding, padding, padding, padding);
        mHeaderView.setTextSize(20);
        content.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The date and time pickers are stacked together in one scrolling column here, while the
        // library's picker shows one of them at a time and switches between them.
        mDatePicker = null;
        if (mOptions.isDatePickerActive()) {
            mDatePicker = new DatePicker(context);
            mDatePicker.init(mYear, mMonth, mDayOfMonth, (view, year, monthOfYear, dayOfMonth) -> {
                mYear = year;
                mMonth = monthOfYear;
                mDayOfMonth = dayOfMonth;
                refreshHeader();
            });
            content.addView(mDatePicker, wrapCentered());
        }

        mTimePicker = null;
        if (mOptions.isTimePickerActive()) {
            mTimePicker = new TimePicker(context);
            mTimePicker.setIs24HourView(mOptions.is24HourView());
            mTimePicker.setHour(mHourOfDay);
            mTimePicker.setMinute(mMinute);
            mTimePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
                mHourOfDay = hourOfDay;
                mMinute = minute;
                refreshHeader();
            });
            content.addView(mTimePicker, wrapCentered());
        }

        final LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);

        final Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> mListener.onCancelled());
        buttons.addView(cancel);

        final Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> confirm());
        buttons.addView(ok);

        content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static LinearLayout.LayoutParams wrapCentered() {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        return params;
    }

    private void confirm() {
        // Always reports DOES_NOT_REPEAT with a null rule because this stub has no recurrence
        // picker; the library's SublimePicker can also offer a recurrence picker and reports the
        // option chosen there.
        mListener.onDateTimeRecurrenceSet(this, getSelectedDate(), mHourOfDay, mMinute,
                SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
    }

    private SelectedDate getSelectedDate() {
        final Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mYear, mMonth, mDayOfMonth);
        // Always a single day, so the first and second date are the same; the library's picker can
        // also hand back a range of days.
        return new SelectedDate(date);
    }

    /** Shows the day and/or time being picked, in the listener's format when it gives one. */
    private void refreshHeader() {
        final StringBuilder header = new StringBuilder();
        if (mOptions.isDatePickerActive()) {
            final SelectedDate selectedDate = getSelectedDate();
            final CharSequence formatted = mListener.formatDate(selectedDate);
            header.append(formatted != null ? formatted
                    : DateFormat.getDateInstance(DateFormat.MEDIUM).format(selectedDate.getFirstDate().getTime()));
        }
        if (mOptions.isTimePickerActive()) {
            final Calendar time = Calendar.getInstance();
            time.set(mYear, mMonth, mDayOfMonth, mHourOfDay, mMinute, 0);
            final CharSequence formatted = mListener.formatTime(time.getTime());
            if (header.length() > 0) {
                header.append("  ");
            }
            header.append(formatted != null ? formatted
                    : new SimpleDateFormat(mOptions.is24HourView() ? "HH:mm" : "h:mm a", Locale.getDefault())
                            .format(time.getTime()));
        }
        mHeaderView.setText(header);
    }
}
