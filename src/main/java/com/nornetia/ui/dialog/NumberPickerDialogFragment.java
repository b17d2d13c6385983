/*
 * A number-picker dialog that uses only the base class's first panel and returns its value as a
 * decimal string. The Builder's setup parses the text bounds and the starting value, and moves a
 * starting value outside them to the minimum. It passes the other options straight through. Any
 * exception during setup marks the dialog with a loading error instead of propagating.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;

/**
 * Picker of one whole number between a minimum and a maximum (rounds, places...).
 */
public class NumberPickerDialogFragment extends BaseNumberPickerDialogFragment {

    private static final String TAG = LogUtils.makeLogTag(NumberPickerDialogFragment.class);

    @Override
    protected String getResult() {
        // Integer.toString gives, for example, "12" or "-3", with no scale appended.
        return Integer.toString(mPanelFirstNumberPicker.getValue());
    }

    public static class Builder extends BaseNumberPickerDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected NumberPickerDialogFragment getDialog() {
            return (NumberPickerDialogFragment) mDialog;
        }

        @Override
        protected NumberPickerDialogFragment createDialogInstance() {
            return new NumberPickerDialogFragment();
        }

        @Override
        public Builder setTitle(String... titles) {
            // Narrows the return type so chained calls keep this Builder and can still reach
            // setup.
            return (Builder) super.setTitle(titles);
        }

        /**
         * A value outside min..max starts the picker at min.
         *
         * @param scale          the unit shown after the number, or null.
         * @param checkboxValue  the text of an extra check box under the picker, or null.
         */
        public Builder setup(String value, String min, String max, String scale,
                             ArrayList<AdditionalButton> additionalButtons, String headerMessage,
                             boolean withClearButton, String checkboxValue) {
            try {
                int minValue = HelpUtils.toInt(min);
                int maxValue = HelpUtils.toInt(max);
                int current = HelpUtils.toInt(value);
                getDialog().setPanelFirstMin(minValue);
                getDialog().setPanelFirstMax(maxValue);
                // An out-of-range value goes to the minimum, not the nearest bound. With min 1 and
                // max 10, a value of 15 starts at 1, while 10 stays 10 because both bounds are
                // inclusive.
                getDialog().setPanelFirstValue(current < minValue || current > maxValue ? minValue : current);
                getDialog().setPanelFirstScale(scale);
                getDialog().setPanelFirstAdditionalButtons(additionalButtons);
                getDialog().setPanelFirstHeaderInfoMessage(headerMessage);
                getDialog().setWithClearButton(withClearButton);
                getDialog().setCheckboxButtonText(checkboxValue);
            } catch (Exception e) {
                getDialog().setLoadingError(true);
                LogUtils.LOGE(TAG, "Number picker creation failed; [value=" + value + " min=" + min + " max=" + max + "]");
            }
            return this;
        }
    }
}
