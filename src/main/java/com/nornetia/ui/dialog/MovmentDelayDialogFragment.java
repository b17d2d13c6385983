/*
 * Shows a dialog with four wheel pickers, each choosing one symbol from a fixed list of a dash, X
 * or a digit, and reports the four choices joined into one string. A Builder creates the fragment,
 * and its setup call splits an incoming delay string into one symbol per picker before any view
 * exists. onCreateView later reads those stored fields to fill the title, subtitle, optional clear
 * button and picker positions. Button presses go to the listener given to the Builder, or to the
 * activity when it implements the listener interface, and each of the three buttons dismisses the
 * dialog.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.shawnlin.numberpicker.NumberPicker;

public class MovmentDelayDialogFragment extends BaseDialogFragment {

    /**
     * Symbol for an unset position; it is index 0 of the picker list, so it is also the fallback
     * position for unknown input.
     */
    private static final String DEFAULT_VALUE = "-";

    private String mTitleText;
    private String mSubtitleText;

    /**
     * One symbol per picker, filled by setDelay; positions the delay string does not reach keep
     * the dash.
     */
    private String mDelay1 = DEFAULT_VALUE;
    private String mDelay2 = DEFAULT_VALUE;
    private String mDelay3 = DEFAULT_VALUE;
    private String mDelay4 = DEFAULT_VALUE;

    /**
     * The 12 symbols every picker shows, where a picker's value is an index into this array.
     * Moving or removing entries changes both how stored delays map to positions and the strings
     * sent to onPositiveClick.
     */
    private final String[] mDisplayedValues = {
            DEFAULT_VALUE,
            "X",
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9"
    };

    /**
     * Only decides whether the clear button is shown and wired; when false the button keeps the
     * visibility it has in the layout.
     */
    private boolean mWithClearButton;

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.subtitle)
    AppCompatTextView mSubTitleTextView;
    @BindView(R.id.picker1)
    NumberPicker mPicker1View;
    @BindView(R.id.picker2)
    NumberPicker mPicker2View;
    @BindView(R.id.picker3)
    NumberPicker mPicker3View;
    @BindView(R.id.picker4)
    NumberPicker mPicker4View;
    @BindView(R.id.negative_button)
    AppCompatTextView mNegativeButton;
    @BindView(R.id.positive_button)
    AppCompatTextView mPositiveButton;
    @BindView(R.id.clear_button)
    AppCompatTextView mClearButton;

    public MovmentDelayDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before any of the bound fields below are touched.
        View root = inflater.inflate(R.layout.dialog_movement_delay, container);
        ButterKnife.bind(this, root);

        mTitleTextView.setText(mTitleText);

        mNegativeButton.setText(getString(R.string.cancel));
        mNegativeButton.setOnClickListener(view -> {
            if (getListener() != null) {
                getListener().onNegativeClick();
            }
            dismiss();
        });

        mPositiveButton.setText(getString(R.string.ok));
        // The result is built from the pickers' current positions rather than the stored mDelay
        // fields, so it reflects what the user scrolled to.
        mPositiveButton.setOnClickListener(view -> {
            if (getListener() != null) {
                // Each picker adds exactly one symbol, so the string is always four characters;
                // for example indices 2, 3, 0 and 1 give "0", "1", "-" and "X", which yields
                // "01-X".
                getListener().onPositiveClick(
                        mDisplayedValues[mPicker1View.getValue()] +
                                mDisplayedValues[mPicker2View.getValue()] +
                                mDisplayedValues[mPicker3View.getValue()] +
                                mDisplayedValues[mPicker4View.getValue()]);
            }
            dismiss();
        });

        // The click handler is attached only when the button is made visible, so a hidden clear
        // button never calls onClearClick.
        if (mWithClearButton) {
            mClearButton.setVisibility(View.VISIBLE);
            mClearButton.setOnClickListener(view -> {
                if (getListener() != null) {
                    getListener().onClearClick();
                }
                dismiss();
            });
        }

        // A null or empty subtitle leaves the subtitle view in its layout state, so no empty line
        // is forced into view.
        if (!TextUtils.isEmpty(mSubtitleText)) {
            mSubTitleTextView.setText(mSubtitleText);
            mSubTitleTextView.setVisibility(View.VISIBLE);
        }

        // Pickers are set up last, after setup() has already stored the four symbols through the
        // Builder.
        setupPickerView(mPicker1View, mDelay1);
        setupPickerView(mPicker2View, mDelay2);
        setupPickerView(mPicker3View, mDelay3);
        setupPickerView(mPicker4View, mDelay4);

        return root;
    }
    
    private void setupPickerView(NumberPicker numberPicker, String delay) {
        // The range 0 to 11 matches the 12 displayed values one to one, which keeps getValue
        // usable as an array index.
        numberPicker.setMaxValue(mDisplayedValues.length - 1);
        numberPicker.setMinValue(0);
        numberPicker.setDisplayedValues(mDisplayedValues);
        // A symbol that is not in the list falls back to position 0, so the picker shows the dash.
        numberPicker.setValue(getPositionFromDisplayedValue(delay));
    }

    /**
     * Linear search of the 12 symbols; returns the first match, or 0 when nothing matches,
     * including when delay is null.
     */
    private int getPositionFromDisplayedValue(String delay) {
        for (int i = 0; i < mDisplayedValues.length; i++) {
            String value = mDisplayedValues[i];
            if (value.equals(delay)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    void setWithClearButton(boolean addClearButton) {
        mWithClearButton = addClearButton;
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (MovmentDelayDialogFragment.OnActionDialogSelectedListener) mListener;
    }

    private void setTitle(String title) {
        mTitleText = title;
    }

    /**
     * Copies at most the first four characters; for "12" the first two pickers get "1" and "2" and
     * the last two keep the dash, and any character past the fourth is ignored.
     */
    private void setDelay(String delay) {
        // A null or empty delay leaves all four positions at the dash.
        if (!TextUtils.isEmpty(delay)) {
            if (delay.length() > 0) {
                mDelay1 = checkSupportedValue(String.valueOf(delay.charAt(0)));
            }
            if (delay.length() > 1) {
                mDelay2 = checkSupportedValue(String.valueOf(delay.charAt(1)));
            }
            if (delay.length() > 2) {
                mDelay3 = checkSupportedValue(String.valueOf(delay.charAt(2)));
            }
            if (delay.length() > 3) {
                mDelay4 = checkSupportedValue(String.valueOf(delay.charAt(3)));
            }
        }
    }

    /**
     * Maps any symbol outside the list, such as "A" or a lowercase "x", to the dash, because
     * equals is case-sensitive.
     */
    private String checkSupportedValue(String value) {
        for (String item : mDisplayedValues) {
            if (item.equals(value)) {
                return value;
            }
        }
        return DEFAULT_VALUE;
    }

    private void setSubtitle(String subtitle) {
        mSubtitleText = subtitle;
    }

    public static class Builder extends BaseDialogFragment.Builder {

        public Builder(final FragmentActivity activity) {
            super(activity);
            // An activity that implements the listener is registered at once; a later call to
            // setOnActionDialogSelectedListener replaces it.
            if (activity instanceof MovmentDelayDialogFragment.OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((MovmentDelayDialogFragment.OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected MovmentDelayDialogFragment getDialog() {
            return (MovmentDelayDialogFragment) mDialog;
        }

        @Override
        protected MovmentDelayDialogFragment createDialogInstance() {
            return new MovmentDelayDialogFragment();
        }

        /**
         * Stores every value on the fragment, so it has to run before the view is created for
         * onCreateView to see them.
         */
        public MovmentDelayDialogFragment.Builder setup(String title, String subtitle, String delay, boolean clear) {
            getDialog().setTitle(title);
            getDialog().setSubtitle(subtitle);
            getDialog().setDelay(delay);
            getDialog().setWithClearButton(clear);
            return this;
        }

        public MovmentDelayDialogFragment.Builder setOnActionDialogSelectedListener(MovmentDelayDialogFragment.OnActionDialogSelectedListener l) {
            getDialog().setOnActionDialogSelectedListener(l);
            return this;
        }

        /**
         * Forwards to setCancelable, which turns on or off cancelling by both back press and
         * outside touch, not only outside touch.
         */
        public MovmentDelayDialogFragment.Builder setCanceledOnTouchOutside(boolean flag) {
            getDialog().setCancelable(flag);
            return this;
        }

    }

    /**
     * Exactly one of these three callbacks fires per button press, and always before the dialog is
     * dismissed.
     */
    public interface OnActionDialogSelectedListener extends BaseDialogFragment.OnBaseActionDialogSelectedListener {
        void onPositiveClick(String value);
        void onNegativeClick();
        void onClearClick();

    }

}
