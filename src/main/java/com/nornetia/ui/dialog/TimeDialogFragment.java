/*
 * Lets the user pick a duration with number pickers. The Builder's setup splits an incoming
 * seconds or milliseconds value into hours, minutes and seconds and gives each picker its range
 * and labels. getResult joins the picker values back into a single number, returned as a string.
 * With hours the three pickers hold hours, minutes and seconds; without hours the first two hold
 * minutes and seconds. When zero is not allowed, onCreateView keeps the positive button enabled
 * only while the time is non-zero, and an optional checkbox can reset all pickers to zero.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

public class TimeDialogFragment extends BaseNumberPickerDialogFragment {
    private static final String TAG = LogUtils.makeLogTag(TimeDialogFragment.class);
    /**
     * Defaults to true; when false, a zero duration cannot be confirmed.
     */
    private boolean mIsTimeToZeroAllowed = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Checking the box zeroes every picker; unchecking it leaves the values as they are.
        if(mClearValueAfterCheckboxChecked){
            mCheckBoxButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    mPanelFirstNumberPicker.setValue(0);
                    mPanelFirstNumberPickerCompl.setValue(0);
                    mPanelFirstNumberPickerCompl2.setValue(0);
                }
            });
        }

        // Each picker in use re-evaluates the button whenever it changes, and the final call sets
        // the starting state, so a dialog that opens at zero starts with the button disabled.
        if(!mIsTimeToZeroAllowed){
            mPanelFirstNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                    mPositiveButton.setEnabled( isValidValue() ));

            mPanelFirstNumberPickerCompl.setOnValueChangedListener((picker, oldVal, newVal) ->
                    mPositiveButton.setEnabled( isValidValue() ));

            if(withHours()) {
                mPanelFirstNumberPickerCompl2.setOnValueChangedListener((picker, oldVal, newVal) ->
                        mPositiveButton.setEnabled(isValidValue()));
            }
            mPositiveButton.setEnabled(isValidValue());
        }
        return view;
    }

    /**
     * True when some picker in use is non-zero. On the path from onCreateView zero is disallowed,
     * so the first branch runs only in hours mode, and only there does the third picker count.
     */
    private boolean isValidValue(){
        if(mIsTimeToZeroAllowed || withHours()){
            return mPanelFirstNumberPicker.getValue() != 0 || mPanelFirstNumberPickerCompl.getValue() != 0
                    || mPanelFirstNumberPickerCompl2.getValue() != 0;
        } else {
            return mPanelFirstNumberPicker.getValue() != 0 || mPanelFirstNumberPickerCompl.getValue() != 0;
        }
    }

    @Override
    protected String getResult() {
        // Example: with hours and seconds, 1 h 2 min 3 s gives 3723, or 3723000 when isMillisec is
        // set.
        int MIL_CONVERSION = isMillisec() ? 1000 : 1;
        return withHours() ?
				Long.toString(mPanelFirstNumberPicker.getValue()*60*60*MIL_CONVERSION
						+ mPanelFirstNumberPickerCompl.getValue()*60*MIL_CONVERSION
						+ (withSeconds() ? mPanelFirstNumberPickerCompl2.getValue()*MIL_CONVERSION : 0)) :
                Long.toString(mPanelFirstNumberPicker.getValue()*60*MIL_CONVERSION
        				+ (withSeconds() ? mPanelFirstNumberPickerCompl.getValue()*MIL_CONVERSION : 0));
    }

    @Override
    protected void setAdditionalButtonAction(NumberPicker picker, AdditionalButton additionalButton) {
		// Works in milliseconds so that a second-picker result past 59 carries into the first
		// picker. Example: without REPLACE, with the first picker at 2 and compute returning 70,
		// milis is 190000, so the second picker becomes 10 and the first becomes 3. With REPLACE,
		// the first picker's old value is dropped before the carry.
		long hours = (additionalButton.mOperation == AdditionalButton.Operation.REPLACE) ? 0 : mPanelFirstNumberPicker.getValue();
		long milis = hours*60*1000 + (long) additionalButton.compute(mPanelFirstNumberPickerCompl.getValue())*1000;
		mPanelFirstNumberPickerCompl.setValue( (int) ((milis/1000)%60) );
		mPanelFirstNumberPicker.setValue( (int) ((milis/(60*1000))%60) );
    }

	private void setIsTimeToZeroAllowed(boolean isTimeToZeroAllowed) {
		mIsTimeToZeroAllowed = isTimeToZeroAllowed;
	}

    public static class Builder extends BaseNumberPickerDialogFragment.Builder {
        public Builder(FragmentActivity activity) {
            super(activity);
        }
		
		@Override
		protected TimeDialogFragment getDialog() {
			return (TimeDialogFragment) mDialog;
		}

		@Override
		protected TimeDialogFragment createDialogInstance() {
			return new TimeDialogFragment();
		}
		
		@Override
		public Builder setTitle(String... titles) {
			return (Builder) super.setTitle(titles);
		}

        /**
         * The overloads fill in defaults and all end in the last setup. This one takes withSeconds
         * explicitly and passes no extra buttons, no clearing after the checkbox, and zero
         * allowed.
         */
        public Builder setup(String value, boolean isMillisec, boolean withHours, boolean withSeconds, String headerMessage, boolean withClearButton){
            return setup(HelpUtils.toLong(value), isMillisec, withHours, withSeconds, null, headerMessage, withClearButton, null, false, true);
        }

        public Builder setup(String value, boolean isMillisec, boolean withHours, ArrayList<AdditionalButton> additionalButtons, String headerMessage, boolean withClearButton){
			return setup(HelpUtils.toLong(value), isMillisec, withHours, additionalButtons, headerMessage, withClearButton, null, false);
		}

        public Builder setup(String value, boolean isMillisec, boolean withHours, ArrayList<AdditionalButton> additionalButtons, String headerMessage, boolean withClearButton, String checkbox_value){
			return setup(HelpUtils.toLong(value), isMillisec, withHours, additionalButtons, headerMessage, withClearButton, checkbox_value, false);
		}

        public Builder setup(String value, boolean isMillisec, boolean withHours, ArrayList<AdditionalButton> additionalButtons, String headerMessage, boolean withClearButton, String checkbox_value, boolean isTimeToZeroAllowed){
			return setup(HelpUtils.toLong(value), isMillisec, withHours, additionalButtons, headerMessage, withClearButton, checkbox_value, false, isTimeToZeroAllowed);
		}


        public Builder setup(long value, boolean isMillisec, boolean withHours, ArrayList<AdditionalButton> additionalButtons, String headerMessage, boolean withClearButton, String checkbox_value, boolean clearValueAfterCheckboxChecked){
			// Defaults isTimeToZeroAllowed to true.
			return setup(value, isMillisec, withHours, additionalButtons, headerMessage, withClearButton, checkbox_value, clearValueAfterCheckboxChecked, true);
		}

        Builder setup(long value, boolean isMillisec, boolean withHours, ArrayList<AdditionalButton> additionalButtons, String headerMessage, boolean withClearButton, String checkbox_value, boolean clearValueAfterCheckboxChecked, boolean isTimeToZeroAllowed){
			// Defaults withSeconds to true.
			return setup(value, isMillisec, withHours, true, additionalButtons, headerMessage, withClearButton, checkbox_value, clearValueAfterCheckboxChecked, isTimeToZeroAllowed);
		}

		Builder setup(long value, boolean isMillisec, boolean withHours, boolean withSeconds, ArrayList<AdditionalButton> additionalButtons, String headerMessage, boolean withClearButton, String checkbox_value, boolean clearValueAfterCheckboxChecked, boolean isTimeToZeroAllowed){
			// Any exception during setup marks the dialog with a loading error and logs the value
			// instead of propagating.
			try{
				getDialog().setIsTimeToZeroAllowed(isTimeToZeroAllowed);
				getDialog().setIsMillisec(isMillisec);
				getDialog().setWithHours(withHours);
				getDialog().setWithSeconds(withSeconds);
				getDialog().setWithClearButton(withClearButton);
				getDialog().setCheckboxButtonText(checkbox_value);
				getDialog().setClearValueAfterCheckboxChecked(clearValueAfterCheckboxChecked);
				if(value == -1){ value = 0; }  // a value of -1 is treated as 0
				// From here on, value is in milliseconds.
				if(!isMillisec){ value = value*1000; }

				// Example: 3723 seconds with isMillisec false becomes 3723000 ms, giving 3 s, 2
				// min and 1 h. Hours wrap at 24, so 25 h would show as 1.
				long seconds = (value/1000)%60;
				long minutes = (value/(60*1000))%60;
				long hours = (value/(60*60*1000))%24;

				// Hours mode sets up to three pickers with maxima 23, 59 and 59; otherwise the
				// first picker holds minutes and the optional second holds seconds.
				if(withHours) {
					getDialog().setPanelFirstValue((int) hours);
					getDialog().setPanelFirstComplValue((int) minutes);
					if(withSeconds) { getDialog().setPanelFirstCompl2Value((int) seconds); }

					getDialog().setPanelFirstMin(0);
					getDialog().setPanelFirstComplMin(0);
					if(withSeconds) { getDialog().setPanelFirstCompl2Min(0); }

					getDialog().setPanelFirstMax(23);
					getDialog().setPanelFirstComplMax(59);
					if(withSeconds) { getDialog().setPanelFirstCompl2Max(59); }

					getDialog().setPanelFirstScale(":");
					getDialog().setPanelFirstComplScale(":");

					getDialog().setPanelFirstMinDisplayedValues(getArrayDisplayValues(0, 23, MyApplication.getInstance().getResources().getString(R.string.metrics_time_abbr_h)));
					getDialog().setPanelFirstComplMinDisplayedValues(getArrayDisplayValues(0, 59, MyApplication.getInstance().getResources().getString(R.string.metrics_time_abbr_mn)));
					if(withSeconds) { getDialog().setPanelFirstCompl2MinDisplayedValues(getArrayDisplayValues(0, 59, MyApplication.getInstance().getResources().getString(R.string.metrics_time_abbr_s))); }

				} else {
					getDialog().setPanelFirstValue((int) minutes);
					if(withSeconds) { getDialog().setPanelFirstComplValue((int) seconds); }

					getDialog().setPanelFirstMin(0);
					if(withSeconds) { getDialog().setPanelFirstComplMin(0); }

					getDialog().setPanelFirstMax(59);
					if(withSeconds) { getDialog().setPanelFirstComplMax(59); }

					getDialog().setPanelFirstScale(":");
					getDialog().setPanelFirstMinDisplayedValues(getArrayDisplayValues(0, 59, MyApplication.getInstance().getResources().getString(R.string.metrics_time_abbr_mn)));
					if(withSeconds) { getDialog().setPanelFirstComplMinDisplayedValues(getArrayDisplayValues(0, 59, MyApplication.getInstance().getResources().getString(R.string.metrics_time_abbr_s))); }
				}

				getDialog().setPanelFirstHeaderInfoMessage(headerMessage);
				getDialog().setPanelFirstAdditionalButtons(additionalButtons);
				
			} catch(Exception e){
				getDialog().setLoadingError(true);
				LogUtils.LOGE(TAG, "Time dialog creation failed; [value=" + value + "]");
			}
			return this;
		}

		/**
		 * Builds labels for indexes 0 through max, each the number followed by suffix; max 59
		 * gives 60 labels. The array always starts at 0.
		 */
		private static String[] getArrayDisplayValues(int min, int max, String suffix) {
			String[] minutesDisplayedValues = new String[max + 1];
			for (int i = 0; i <= max; i++) {
				minutesDisplayedValues[i] = i + suffix;
			}
			return minutesDisplayedValues;
		}
    }

    
}
