/*
 * Asks for a distance in a dialog, either in meters or in the current distance unit (kilometres or
 * miles), with a button to switch between them. The Builder stores the title, initial value,
 * meters flag and clear-button choice. onCreateView binds the views and runs
 * refreshSetupView(true), which first lets refreshSetupValueView load the value and input rules
 * for the active scale. It then wires the buttons or, if that step failed, shows only the message
 * panel with one button that closes the dialog. The positive button checks the typed number
 * against the min–max range and hands the raw text and meters flag to the listener.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.DistanceUnits;
import com.nornetia.ui.util.DecimalDigitsInputFilter;
import com.nornetia.ui.widget.ExtendEditText;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

public class DistanceEditTextDialogFragment extends BaseDialogFragment {
    private static final String TAG = LogUtils.makeLogTag(DistanceEditTextDialogFragment.class);

    @BindView(R.id.titleTextView)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.clearButton)
    AppCompatTextView mClearButton;
    @BindView(R.id.negativeButton)
    AppCompatTextView mNegativeButton;
    @BindView(R.id.positiveButton)
    AppCompatTextView mPositiveButton;

    @BindView(R.id.messageTextView)
    AppCompatTextView mMessageTextView;
    @BindView(R.id.scaleTextView)
    AppCompatTextView mScaleTextView;

    @BindView(R.id.valueEditText)
    ExtendEditText mValueEditText;

    @BindView(R.id.scaleButton)
    View mScaleButton;

    @BindView(R.id.panelMessageLayout)
    View mPanelMessageLayout;
    @BindView(R.id.panelStdLayout)
    View mPanelStdLayout;

    /**
     * Reset at the start of each refreshSetupValueView and set if it throws; refreshSetupView then
     * chooses the error layout.
     */
    private boolean mIsLoadingError = false;

    /**
     * True when the value is typed in meters; the scale button flips it, and it is passed back
     * with the result.
     */
    private boolean mIsMeters;

    private String mTitleText;
    private String mHintText;
    private String mValueText;
    private String mMessage;
    private String mScaleText;
    /**
     * Bounds checked by checkInputValue; when they are equal, including both left at 0, any value
     * is accepted.
     */
    private int mMinValue;
    private int mMaxValue;

    public interface OnActionDialogSelectedListener extends OnBaseActionDialogSelectedListener {
        void onPositiveClick(String value, boolean toMeters);

        void onNegativeClick();

        void onClearClick();
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (OnActionDialogSelectedListener) mListener;
    }

    private final View.OnClickListener mOnClickCancelButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getListener() != null) {
                getListener().onNegativeClick();
            }
            dismiss();
        }
    };

    private final View.OnClickListener mOnClickClearButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mValueEditText.setText("");
        }
    };

    /**
     * The text is returned as typed, with no unit conversion; outside meter mode, a unit other
     * than kilometres or miles gives null.
     */
    private String getResult() {
        if (mIsMeters) {
            return mValueEditText.getText().toString();
        } else {
            switch (DistanceUnits.getCurrentDistanceUnit()) {
                case KILOMETERS:
                    return mValueEditText.getText().toString();
                case MILES:
                    return mValueEditText.getText().toString();
            }
            return null;
        }
    }

    private boolean checkInputValue() {
        boolean commit = true;
        // With min 1 and max 500, "600" fails, and the positive button shows the min–max error
        // instead of closing.
        if (mMaxValue != mMinValue) {
            int value = HelpUtils.toInt(getResult());
            // Check minimum and maximum value
            commit = value >= mMinValue && value <= mMaxValue;
        }
        return commit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_distance, container);

        ButterKnife.bind(this, view);

        mTitleTextView.setText(mTitleText);

        refreshSetupView(true);
        return view;
    }

    private void refreshSetupView(boolean initial) {
        // Must run first, because it sets mValueText and mScaleText and decides mIsLoadingError,
        // which the rest of this method reads.
        refreshSetupValueView();

        if (!mIsLoadingError) {
            // Cancel button
            mNegativeButton.setOnClickListener(mOnClickCancelButton);

            mClearButton.setVisibility(mWithClearButton ? View.VISIBLE : View.GONE);
            mClearButton.setOnClickListener(mOnClickClearButton);

            // Switching scale empties the value and rebuilds with initial false, so the message
            // panel, editor listener and delayed keyboard are not set up again.
            mScaleButton.setOnClickListener(view -> {
                mIsMeters = !mIsMeters;
                mValueText = "";
                refreshSetupView(false);
            });

            // The message panel is only revealed on the first build.
            if (!TextUtils.isEmpty(mMessage) && initial) {
                mPanelMessageLayout.setVisibility(View.VISIBLE);
                mMessageTextView.setText(mMessage);
            }

            // Ok button
            mPositiveButton.setOnClickListener(view -> {
                if (checkInputValue()) {
                    if (getListener() != null) {
                        getListener().onPositiveClick(getResult(), mIsMeters);
                    }
                    dismiss();
                } else {
                    // The error text names both bounds and the unit: "m" in meter mode, otherwise
                    // the current unit's abbreviation.
                    mValueEditText.setError(getString(R.string.value_error_min_max,
                            Integer.toString(mMinValue),
                            Integer.toString(mMaxValue),
                            mIsMeters ? getString(R.string.metrics_distance_abbr_m) :
                                    DistanceUnits.getCurrentDistanceUnit().toAbbrString()));
                }
            });

            // Shows mValueText as rewritten by refreshSetupValueView for the active scale.
            mValueEditText.setText(mValueText);

            if (initial) {
                mValueEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                mValueEditText.setOnEditorActionListener((view, actionId, event) -> {
                    // && binds before ||, so either an Enter key-down event or the Done action submits.
                    // Returning false keeps the default editor handling.
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            || actionId == EditorInfo.IME_ACTION_DONE) {
                        mPositiveButton.callOnClick();
                    }
                    return false;
                });
            }

            // Replaces the full unit name written in refreshSetupValueView with the abbreviation
            // stored by setScale.
            mScaleTextView.setText(mScaleText);

            // The cursor moves to the end and then the whole text is selected, so the first
            // keystroke replaces the value.
            mValueEditText.setSelection(mValueEditText.getText().length());
            mValueEditText.selectAll();

            if (initial) {
                // The keyboard opens 150 ms later, and only if the fragment is still attached,
                // since it may be gone by then.
                mValueEditText.postDelayed(() -> {
                    if (isAdded()) {
                        UIUtils.showKeyboard(mValueEditText, getActivity());
                    }
                }, 150L);
            }
        } else {
            // Clearing the listener makes the cancel handler, now also behind the OK button, only
            // dismiss without calling onNegativeClick.
            mListener = null;
            mPanelStdLayout.setVisibility(View.GONE);
            mPanelMessageLayout.setVisibility(View.VISIBLE);
            mNegativeButton.setVisibility(View.INVISIBLE);
            mPositiveButton.setText(getString(R.string.ok));
            mPositiveButton.setOnClickListener(mOnClickCancelButton);
        }
    }

    private void refreshSetupValueView() {
        DistanceUnits distanceUnit = DistanceUnits.getCurrentDistanceUnit();
        // Cleared here so an earlier failure doesn't stick; the catch below sets it again.
        setLoadingError(false);
        try {
            mScaleTextView.setText(mIsMeters ?
                    getString(R.string.metrics_distance_meters) :
                    distanceUnit == DistanceUnits.KILOMETERS ? getString(R.string
                            .metrics_distance_kilometers) : getString(R.string.metrics_distance_miles));

            // Charger la valeur utilisée
            if (mIsMeters) {
                // Meter mode allows only whole numbers: digits only, at most 5 characters, so at
                // most 99999.
                setValue(DistanceUnits.toString(mValueText, Boolean.toString(mIsMeters), false));
                setScale(getString(R.string.metrics_distance_abbr_m));

                mValueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                mValueEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                mValueEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            } else {
                switch (distanceUnit) {
                    case KILOMETERS:
                    case MILES:
                        // Kilometres and miles accept decimals with a comma or dot, limited by
                        // DecimalDigitsInputFilter.
                        setValue(DistanceUnits.toString(mValueText, false));
                        setScale(distanceUnit.toAbbrString());

                        mValueEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType
                                .TYPE_NUMBER_FLAG_DECIMAL);
                        mValueEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789,."));
                        mValueEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(
                                3, 1)});
                        break;
                }
            }
        } catch (Exception e) {
            setLoadingError(true);
            LogUtils.LOGE(TAG, "Distance dialog creation failed; [distanceUnits=" +
                    (mIsMeters ? "meters" : distanceUnit.getDefaultStringValue()) +
                    " [value=" +
                    mValueText + "]");
        }
    }

    private void setTitle(String title) {
        mTitleText = title;
    }

    private void setHint(String hint) {
        mHintText = hint;
    }

    private void setValue(String value) {
        mValueText = value;
    }

    private void setIsMeters(boolean isMeters) {
        mIsMeters = isMeters;
    }

    protected void setMinValue(int minValue) {
        mMinValue = minValue;
    }

    protected void setMessage(String message) {
        mMessage = message;
    }

    protected void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
    }

    private void setScale(String scale) {
        mScaleText = scale;
    }

    private void setLoadingError(boolean loadingError) {
        mIsLoadingError = loadingError;
    }

    public static class Builder extends BaseDialogFragment.Builder {
        public Builder(FragmentActivity context) {
            super(context);

            if (context instanceof OnActionDialogSelectedListener) {
                // An activity that implements the listener is registered automatically;
                // setOnActionDialogSelectedListener can replace it later.
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) context);
            }
        }

        @Override
        protected DistanceEditTextDialogFragment createDialogInstance() {
            return new DistanceEditTextDialogFragment();
        }

        @Override
        protected DistanceEditTextDialogFragment getDialog() {
            return (DistanceEditTextDialogFragment) mDialog;
        }

        /**
         * The same string becomes both the title and the hint.
         */
        public Builder setTitle(String title) {
            getDialog().setTitle(title);
            getDialog().setHint(title);
            return this;
        }

        /**
         * The value is stored as given; refreshSetupValueView passes it through
         * DistanceUnits.toString when the view is built.
         */
        public Builder setup(String value, boolean isMeters, boolean withClearButton) {
            getDialog().setValue(value);
            getDialog().setIsMeters(isMeters);
            getDialog().setWithClearButton(withClearButton);
            return this;
        }

        public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener event) {
            getDialog().setOnActionDialogSelectedListener(event);
            return this;
        }
    }
}
