/*
 * Shows a SublimePicker date/time picker in a dialog and reports the pick to an
 * OnDateTimeSelectedListener. onCreateView takes SublimeOptions from the arguments under
 * BUNDLE_KEY_DATETIME_OPTIONS, or defaults to today's date. It records which of the date and time
 * pickers are active, then hands the options and the adapter in mSublimePickerListener to the
 * view. The adapter converts the picker's Calendar-based result to a 1-based month, puts zeros in
 * fields of inactive pickers and dismisses. A dialog cancel and the picker's cancel both end in
 * onCancelled.
 */
package com.nornetia.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.nornetia.R;
import com.nornetia.ui.widget.ExtendSublimePicker;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class DateTimePickerDialogFragment extends AppCompatDialogFragment {
    public static final String BUNDLE_KEY_DATETIME_OPTIONS = "date_time_options";

    private OnDateTimeSelectedListener mListener;

    /**
     * Captured from the options in onCreateView and read when the result is reported, so fields of
     * an inactive picker come back as 0.
     */
    private boolean mIsDatePickerActive = false;
    private boolean mIsTimePickerActive = false;

    public interface OnDateTimeSelectedListener {
        void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute);

        void onCancelled();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog itself is cancelled, for example by the back key. The picker's own
        // cancel goes through dismiss(), which does not call onCancel, so the listener hears each
        // cancel once.
        super.onCancel(dialog);

        if (mListener != null) {
            mListener.onCancelled();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExtendSublimePicker view = (ExtendSublimePicker) getActivity().getLayoutInflater().inflate(
                R.layout.dialog_datetime_picker, container);

        SublimeOptions options;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The Parcelable comes from the picker library, so its class loader is set before
            // getParcelable unparcels it.
            bundle.setClassLoader(SublimeOptions.class.getClassLoader());
            options = bundle.getParcelable(BUNDLE_KEY_DATETIME_OPTIONS);

            // Re-applies the date params from the first selected date, keeping Calendar's 0-based
            // month.
            if (options.isDatePickerActive()) {
                SelectedDate selectedDate = options.getDateParams();
                options.setDateParams(selectedDate.getFirstDate().get(Calendar.YEAR),
                        selectedDate.getFirstDate().get(Calendar.MONTH),
                        selectedDate.getFirstDate().get(Calendar.DAY_OF_MONTH));
            }

            // Re-applies the first two stored time values together with the options' 24-hour flag.
            if (options.isTimePickerActive()) {
                int[] times = options.getTimeParams();
                options.setTimeParams(times[0], times[1], options.is24HourView());
            }
        } else {
            options = new SublimeOptions();
            DateTime now = DateTime.now();
            // Joda months are 1-based while the picker takes Calendar-style 0-based months, so
            // March is passed as 2.
            options.setDateParams(now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());
        }

        mIsDatePickerActive = options.isDatePickerActive();
        mIsTimePickerActive = options.isTimePickerActive();

        // Outside taps don't dismiss, so the dialog closes only through the picker's buttons or a
        // cancel.
        getDialog().setCanceledOnTouchOutside(false);
        view.initializePicker(options, mSublimePickerListener);
        return view;
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener listener) {
        mListener = listener;
    }

    protected static class Builder extends BaseDialogFragment.Builder {
        public Builder(FragmentActivity context) {
            super(context);
        }

        @Override
        protected DateTimePickerDialogFragment createDialogInstance() {
            return new DateTimePickerDialogFragment();
        }

        @Override
        protected DateTimePickerDialogFragment getDialog() {
            return (DateTimePickerDialogFragment) mDialog;
        }
    }

    private final SublimeListenerAdapter mSublimePickerListener = new SublimeListenerAdapter() {
        @Override
        public void onCancelled() {
            if (mListener != null) {
                mListener.onCancelled();
            }
            dismiss();
        }

        @Override
        public void onDateTimeRecurrenceSet(SublimePicker view,
                                            SelectedDate selectedDate,
                                            int hourOfDay,
                                            int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            if (mListener != null) {
                // Calendar.MONTH is 0-based, so January is reported as 1; with the date picker
                // off, year, month and day are all 0.
                mListener.onDateTimeSet(mIsDatePickerActive ? selectedDate.getFirstDate().get(Calendar.YEAR) : 0,
                        mIsDatePickerActive ? selectedDate.getFirstDate().get(Calendar.MONTH) + 1 : 0,
                        mIsDatePickerActive ? selectedDate.getFirstDate().get(Calendar.DAY_OF_MONTH) : 0,
                        mIsTimePickerActive ? hourOfDay : 0,
                        mIsTimePickerActive ? minute : 0);
            }
            dismiss();
        }

        @Override
        public CharSequence formatDate(SelectedDate selectedDate) {
            return null;
        }

        @Override
        public CharSequence formatTime(Date time) {
            return null;
        }
    };
}
