/*
 * Configures a two-panel number picker dialog for a count of sets and a rest time in minutes and
 * seconds, and builds its result string from the pickers. The Builder's setup fills the first
 * panel with the set count and its bounds, and splits the rest time across the second panel's pair
 * of pickers. Once the view exists, changes to the set count switch the positive button between a
 * next action and an OK action, which also decides whether the rest time is part of the result.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.util.LogUtils;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

public class PartDialogFragment extends BaseNumberPickerDialogFragment {
    private static final String TAG = LogUtils.makeLogTag(PartDialogFragment.class);

    /**
     * Starts true; refreshPositiveButton resets it from the set count, and getResult reads it.
     */
    private boolean mWithRestTime = true;

    public static class Builder extends BaseNumberPickerDialogFragment.Builder {
        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected PartDialogFragment getDialog() {
            return (PartDialogFragment) mDialog;
        }

        @Override
        protected PartDialogFragment createDialogInstance() {
            return new PartDialogFragment();
        }


        @Override
        public Builder setTitle(String... titles) {
            return (Builder) super.setTitle(titles);
        }

        /**
         * restTime is in seconds. Any exception during configuration is caught, flags the dialog
         * with a loading error and is logged, and the builder is still returned so chained calls
         * continue.
         */
        public Builder setup(int nbSets, int nbSetsMin, int nbSetsMax, long restTime,
                             ArrayList<AdditionalButton> additionalButtons,
                             String firstInfoMessage, String secondInfoMessage) {

            try {
                getDialog().setIsMillisec(false);
                getDialog().setWithHours(true);

                // Only the seconds and the minutes below an hour reach the pickers: 125 gives 2
                // min and 5 s, and 3725 gives the same 2 and 5.
                long sec = restTime % 60;
                long min = (restTime / 60) % 60;
                getDialog().setPanelSecondValue((int) min);
                getDialog().setPanelSecondComplValue((int) sec);
                getDialog().setPanelSecondMin(0);
                getDialog().setPanelSecondComplMin(0);
                getDialog().setPanelSecondMax(59);
                getDialog().setPanelSecondComplMax(59);
                getDialog().setPanelSecondScale(":");
                getDialog().setPanelSecondMinDisplayedValues(getArrayDisplayValues(0, 59,
                        MyApplication.getInstance().getResources().getString(R.string.metrics_time_abbr_mn)));
                getDialog().setPanelSecondComplMinDisplayedValues(getArrayDisplayValues(0, 59,
                        MyApplication.getInstance().getResources().getString(R.string.metrics_time_abbr_s)));

                getDialog().setPanelFirstValue(nbSets);
                getDialog().setPanelFirstMin(nbSetsMin);
                getDialog().setPanelFirstMax(nbSetsMax);
                getDialog().setPanelSecondAdditionalButtons(additionalButtons);
                getDialog().setPanelFirstInfoMessage(firstInfoMessage);
                getDialog().setPanelSecondInfoMessage(secondInfoMessage);
            } catch (Exception e) {
                getDialog().setLoadingError(true);
                LogUtils.LOGE(TAG, "Part dialog creation failed; [nbSets=" + nbSets + " restTime=" + restTime + "]");
            }

            return this;
        }

        /**
         * Builds one label per value from min to max inclusive, each number followed by the unit
         * suffix, so 0 to 59 yields 60 labels.
         */
        private static String[] getArrayDisplayValues(int min, int max, String append) {
            String[] arr = new String[max - min + 1];
            int i = 0;
            for (int val = min; val <= max; i++) {
                arr[i] = val + append;
                val++;
            }
            return arr;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        mPanelFirstNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> refreshPositiveButton(newVal));

        return v;
    }

    /**
     * More than one set leads to a next step with rest time included; one set or fewer ends with
     * OK and no rest time.
     */
    private void refreshPositiveButton(int sets) {
        if (sets > 1) {
            mWithRestTime = true;
            mPositiveButton.setText(getString(R.string.next));
            mPositiveButton.setOnClickListener(mOnClickNextButton);
        } else {
            mWithRestTime = false;
            mPositiveButton.setText(getString(R.string.ok));
            mPositiveButton.setOnClickListener(mOnClickOkButton);
        }
    }

    @Override
    protected void setupButtons(boolean first) {
        super.setupButtons(first);
        // Only the first setup syncs the button with the picker's starting value, so the button
        // matches the initial set count without waiting for a change event.
        if (first)
            refreshPositiveButton(mPanelFirstNumberPicker.getValue());
    }

    @Override
    protected String getResult() {
        // The result is the set count, plus "|" and the rest time in seconds when rest time
        // applies: 3 sets with 2 min 5 s gives "3|125", and 1 set gives "1".
        StringBuilder sb = new StringBuilder(Integer.toString(mPanelFirstNumberPicker.getValue()));
        if (mWithRestTime) {
            sb.append("|");
            sb.append(mPanelSecondNumberPicker.getValue() * 60 + mPanelSecondNumberPickerCompl.getValue());
        }
        return sb.toString();
    }

    @Override
    protected void setAdditionalButtonAction(NumberPicker picker, AdditionalButton button) {
        // The button value is taken as seconds: 90 becomes 90000 ms, which sets 30 s and 1 min.
        long ms = 0;
        ms += button.mValue * 1000L;
        mPanelSecondNumberPickerCompl.setValue((int) ((ms / 1000) % 60));
        mPanelSecondNumberPicker.setValue((int) ((ms / (1000 * 60)) % 60));
    }
}
