/*
 * Builds a number-picker dialog for one height, or a two-height range, in the user's current
 * height unit. The public setup overloads send each height to the private setup, which branches on
 * HeightUnits and onlyInches to fill a panel's value, bounds and unit labels for its main and
 * complementary pickers. getResult reads the pickers back into a string: "." joins a main value
 * with its decimal digit, ";" separates feet from inches, and "_" separates the first panel from
 * the second. Both setup and getResult read the current unit on their own, so the output format
 * matches the input format only if the unit does not change between them.
 */
package com.nornetia.ui.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.HeightUnits;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;

public class HeightDialogFragment
        extends BaseNumberPickerDialogFragment {

    /**
     * Log tag for the error entry written when setup fails.
     */
    private static final String TAG = LogUtils.makeLogTag(HeightDialogFragment.class);

    /**
     **
     ** Members
     **
     */

    private boolean mOnlyInches = false;

    /**
     **
     ** Inner classes and interfaces
     **
     */

    /**
     * Height dialog fragment builder.
     */
    public static class Builder extends BaseNumberPickerDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected HeightDialogFragment createDialogInstance() {
            return new HeightDialogFragment();
        }

        @Override
        protected HeightDialogFragment getDialog() {
            return (HeightDialogFragment)mDialog;
        }

        @Override
        public Builder setTitle(String... title) {
            // Narrows the return type so that a chained call can still reach this Builder's setup
            // methods.
            return (Builder)super.setTitle(title);
        }

        public Builder setup(String height,
                             String heightMin,
                             String heightMax,
                             boolean onlyInches) {
            // The single-height form configures only the first panel.
            return setup(height, heightMin, heightMax, onlyInches, true);
        }

        public Builder setup(String firstHeight,
                             String secondHeight,
                             String heightMin,
                             String heightMax,
                             boolean onlyInches) {
            // Configures the first panel and then the second from the same bounds and onlyInches
            // flag, so both ends of the range share min, max and picker layout.
            setup(firstHeight, heightMin, heightMax, onlyInches, true);

            return setup(secondHeight, heightMin, heightMax, onlyInches, false);
        }

        private Builder setup(String height,
                             String heightMin,
                             String heightMax,
                             boolean onlyInches,
                             boolean isFirst) {
            // Each call overwrites the flag; in the two-height form both calls pass the same
            // value, and getResult later reads it to choose the output format.
            getDialog().mOnlyInches = onlyInches;

            // The unit is read once per call and chooses the whole panel layout below.
            HeightUnits heightUnits = HeightUnits.getCurrentHeightUnit();

            // Any exception raised while configuring marks the dialog as a loading error instead
            // of ending the build. For example, a feet/inches value of "5" has no ';' part, so
            // heights[1] throws ArrayIndexOutOfBoundsException, and a null heightMin makes split
            // throw.
            try {
                switch (heightUnits) {
                    case CENTIMETERS:
                        // TextUtils.isEmpty is true for both null and "", so in either case the
                        // panel keeps its default value while its bounds and labels are still set.
                        if (!TextUtils.isEmpty(height)) {
                            if (isFirst)
                                getDialog().setPanelFirstValue(HelpUtils.toInt(height));
                            else
                                getDialog().setPanelSecondValue(HelpUtils.toInt(height));

                            // With onlyInches, the complementary picker holds the digit that
                            // StringUtils.getFirstDecimalValue extracts from the same string.
                            if (onlyInches) {
                                if (isFirst)
                                    getDialog().setPanelFirstComplValue(HelpUtils.toInt(StringUtils.getFirstDecimalValue(height)));
                                else
                                    getDialog().setPanelSecondComplValue(HelpUtils.toInt(StringUtils.getFirstDecimalValue(height)));
                            }
                        }

                        if (isFirst)
                            getDialog().setPanelFirstMin(HelpUtils.toInt(heightMin));
                        else
                            getDialog().setPanelSecondMin(HelpUtils.toInt(heightMin));
                        if (isFirst)
                            getDialog().setPanelFirstMax(HelpUtils.toInt(heightMax));
                        else
                            getDialog().setPanelSecondMax(HelpUtils.toInt(heightMax));
                        // The complementary picker spans 0 to 9, so it holds a single decimal
                        // digit.
                        if (onlyInches) {
                            if (isFirst)
                                getDialog().setPanelFirstComplMin(0);
                            else
                                getDialog().setPanelSecondComplMin(0);
                            if (isFirst)
                                getDialog().setPanelFirstComplMax(9);
                            else
                                getDialog().setPanelSecondComplMax(9);
                        }
                        // With onlyInches, the main picker is labelled with
                        // StringUtils.getDecimalFormat() and the cm abbreviation moves to the
                        // complementary picker, so the unit label follows the decimal digit.
                        if (isFirst)
                            getDialog().setPanelFirstScale(onlyInches ? StringUtils.getDecimalFormat() : getContext().getString(R.string.metrics_size_abbr_cm));
                        else
                            getDialog().setPanelSecondScale(onlyInches ? StringUtils.getDecimalFormat() : getContext().getString(R.string.metrics_size_abbr_cm));
                        if (onlyInches) {
                            if (isFirst)
                                getDialog().setPanelFirstComplScale(getContext().getString(R.string.metrics_size_abbr_cm));
                            else
                                getDialog().setPanelSecondComplScale(getContext().getString(R.string.metrics_size_abbr_cm));
                        }
                        break;

                    // Feet/inches mode uses either a decimal inches layout or a feet-plus-inches
                    // layout.
                    case FEET_INCHES:
                        if (onlyInches) {
                            if (!TextUtils.isEmpty(height)) {
                                if (isFirst)
                                    getDialog().setPanelFirstValue(HelpUtils.toInt(height));
                                getDialog().setPanelSecondValue(HelpUtils.toInt(height));

                                if (isFirst)
                                    getDialog().setPanelFirstComplValue(HelpUtils.toInt(StringUtils.getFirstDecimalValue(height)));
                                else
                                    getDialog().setPanelSecondComplValue(HelpUtils.toInt(StringUtils.getFirstDecimalValue(height)));
                            }


                            if (isFirst)
                                getDialog().setPanelFirstMin(HelpUtils.toInt(heightMin));
                            else
                                getDialog().setPanelSecondMin(HelpUtils.toInt(heightMin));
                            if (isFirst)
                                getDialog().setPanelFirstMax(HelpUtils.toInt(heightMax));
                            else
                                getDialog().setPanelSecondMax(HelpUtils.toInt(heightMax));
                            // As in centimetres, the decimal digit ranges from 0 to 9, but here
                            // the trailing label is the inches abbreviation.
                            if (isFirst)
                                getDialog().setPanelFirstComplMin(0);
                            else
                                getDialog().setPanelSecondComplMin(0);
                            if (isFirst)
                                getDialog().setPanelFirstComplMax(9);
                            else
                                getDialog().setPanelSecondComplMax(9);
                            if (isFirst)
                                getDialog().setPanelFirstScale(StringUtils.getDecimalFormat());
                            else
                                getDialog().setPanelSecondScale(StringUtils.getDecimalFormat());
                            if (isFirst)
                                getDialog().setPanelFirstComplScale(getContext().getString(R.string.metrics_size_abbr_in));
                            else
                                getDialog().setPanelSecondComplScale(getContext().getString(R.string.metrics_size_abbr_in));
                        } else {
                            // The value format is "feet;inches". For example, "5;11" puts 5 on the
                            // main picker and 11 on the complementary picker.
                            if (!TextUtils.isEmpty(height)) {
                                String[] heights = height.split(";");

                                if (isFirst) {
                                    getDialog().setPanelFirstValue(HelpUtils.toInt(heights[0]));
                                } else {
                                    getDialog().setPanelSecondValue(HelpUtils.toInt(heights[0]));
                                }

                                if (isFirst)
                                    getDialog().setPanelFirstComplValue(HelpUtils.toInt(heights[1]));
                                else
                                    getDialog().setPanelSecondComplValue(HelpUtils.toInt(heights[1]));
                            }

                            // Only the feet part of heightMin is used, and the inches minimum is
                            // always 0. For example, "4;6" gives a minimum of 4 feet with inches
                            // free from 0.
                            String[] heightMins = heightMin.split(";");

                            if (isFirst)
                                getDialog().setPanelFirstMin(HelpUtils.toInt(heightMins[0]));
                            else
                                getDialog().setPanelSecondMin(HelpUtils.toInt(heightMins[0]));

                            if (isFirst)
                                getDialog().setPanelFirstComplMin(0);
                            else
                                getDialog().setPanelSecondComplMin(0);
                            // Disables selector wheel wrapping only on this feet-plus-inches path;
                            // the other paths leave the setting unchanged.
                            getDialog().setWrapSelectorWheel(false);

                            // Only the feet part of heightMax is used; the inches picker is capped
                            // at 11 because 12 inches roll over into a foot.
                            String[] heightMaxs = heightMax.split(";");

                            if (isFirst)
                                getDialog().setPanelFirstMax(HelpUtils.toInt(heightMaxs[0]));
                            else
                                getDialog().setPanelSecondMax(HelpUtils.toInt(heightMaxs[0]));
                            if (isFirst)
                                getDialog().setPanelFirstComplMax(11);
                            else
                                getDialog().setPanelSecondComplMax(11);
                            // Feet are labelled with ' and inches with ", matching the usual 5'11"
                            // notation.
                            if (isFirst)
                                getDialog().setPanelFirstScale("'");
                            else
                                getDialog().setPanelSecondScale("'");
                            if (isFirst)
                                getDialog().setPanelFirstComplScale("\"");
                            else
                                getDialog().setPanelSecondComplScale("\"");
                        }
                        break;
                }
            } catch (Exception ex) {
                // Something went wrong... Put the dialog on error
                getDialog().setLoadingError(true);

                // The log records the unit, the raw value and both bounds, so the input that
                // failed to parse can be seen.
                LogUtils.LOGE(TAG, "Height dialog creation failed; [heightUnits=" + heightUnits.getDefaultStringValue() + " [value=" + height + "] [min=" + heightMin + "] [max=" + heightMax + "] [onlyInches=" + onlyInches + "]");
            }

            return this;
        }

    }


    /**
     **
     ** Constructor
     **
     */

    public HeightDialogFragment() {
        super();
    }


    /**
     **
     ** Methods OVERRIDE
     **
     */

    @Override
    protected String getResult() {
        // The unit is read again here rather than stored by setup, so it selects the output format
        // independently.
        HeightUnits heightUnits;
        heightUnits = HeightUnits.getCurrentHeightUnit();

        switch (heightUnits) {
            case FEET_INCHES:
                if (mOnlyInches) {
                    // When a second panel is in use, the result is a range. For example, pickers
                    // 70, 5, 72 and 0 give "70.5_72.0".
                    if (mIsPanelSecondUsed) {
                        return mPanelFirstNumberPicker.getValue() + "." + mPanelFirstNumberPickerCompl.getValue() + "_" + mPanelSecondNumberPicker.getValue() + "." + mPanelSecondNumberPickerCompl.getValue();
                    } else
                        return mPanelFirstNumberPicker.getValue() + "." + mPanelFirstNumberPickerCompl.getValue();
                } else {
                    if (mIsPanelSecondUsed) {
                        // Produces the same "feet;inches" form that setup parses. For example, 5,
                        // 11, 6 and 2 give "5;11_6;2".
                        return mPanelFirstNumberPicker.getValue() + ";" + mPanelFirstNumberPickerCompl.getValue() + "_" + mPanelSecondNumberPicker.getValue() + ";" + mPanelSecondNumberPickerCompl.getValue();
                    } else
                        return mPanelFirstNumberPicker.getValue() + ";" + mPanelFirstNumberPickerCompl.getValue();
                }

            case CENTIMETERS:
                // Without onlyInches the complementary pickers are ignored. For example, 170 and
                // 180 give "170_180", and with onlyInches 170, 5, 180 and 0 give "170.5_180.0".
                if (mIsPanelSecondUsed) {
                    if (mOnlyInches)
                        return mPanelFirstNumberPicker.getValue() + "." + mPanelFirstNumberPickerCompl.getValue() + "_" + mPanelSecondNumberPicker.getValue() + "." + mPanelSecondNumberPickerCompl.getValue();
                    else
                        return mPanelFirstNumberPicker.getValue() + "_" + mPanelSecondNumberPicker.getValue();
                } else {
                    // A single height comes back as "170", or as "170.5" when the decimal digit
                    // picker is shown.
                    return (mOnlyInches) ? mPanelFirstNumberPicker.getValue() + "." + mPanelFirstNumberPickerCompl.getValue()
                            : Integer.toString(mPanelFirstNumberPicker.getValue());
                }
        }

        // Reached only when the current unit matches neither case above.
        return null;
    }


}
