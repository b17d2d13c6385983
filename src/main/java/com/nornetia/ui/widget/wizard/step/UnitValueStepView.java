/*
 * Base for wizard steps that show a measured value as two value and scale text pairs and open an
 * editor when the step's button is tapped. The base class inflates the layout, then init looks up
 * the button and text views and wires the click to the subclass's onStartEditor. The current,
 * default, minimum and maximum values are kept as strings and survive state saving through a
 * nested SavedState. Two helpers convert separators between the stored form and the displayed
 * form.
 */
package com.nornetia.ui.widget.wizard.step;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;
import com.nornetia.util.Defines;
import com.nornetia.util.StringUtils;

import java.lang.ref.WeakReference;

public abstract class UnitValueStepView extends WizardBaseStepView {

    private View mButtonToSelectValue;

    /**
     * These views are assigned in init, which runs from the base constructor; the fields have no
     * initializers, so this class's own field initialization after super() does not overwrite
     * them.
     */
    protected AppCompatTextView mValue1TextView;
    protected AppCompatTextView mScale1TextView;
    protected AppCompatTextView mValue2TextView;
    protected AppCompatTextView mScale2TextView;

    protected WeakReference<AppCompatDialogFragment> mCurrentDialogFragment;

    protected String mCurrentValue;
    protected String mDefaultValue;
    protected String mMinValue;
    protected String mMaxValue;

    public UnitValueStepView(@NonNull Context context) {
        super(context);
    }

    public UnitValueStepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnitValueStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // super.init() must come first: it inflates this step's content layout into the container,
        // and the findViewById calls below return null before that.
        super.init();
        mButtonToSelectValue = findViewById(R.id.button);
        mValue1TextView = findViewById(R.id.value1);
        mScale1TextView = findViewById(R.id.scale1);
        mValue2TextView = findViewById(R.id.value2);
        mScale2TextView = findViewById(R.id.scale2);

        mButtonToSelectValue.setOnClickListener(view -> onStartEditor());
    }

    protected abstract void onStartEditor();

    protected String formatMeasureValue(@NonNull String toFormat) {
        // Example: "1,5 2" becomes "1.5;2": spaces turn into semicolons and commas into dots,
        // since the escaped dot in the replacement is a literal dot. Empty or null input is
        // returned as is, because TextUtils.isEmpty is true for both.
        return !TextUtils.isEmpty(toFormat) ? toFormat.replaceAll(" ", ";").replaceAll(",", "\\.") : toFormat;

    }

    protected String formatMeasureValueToShow(@NonNull String toFormat) {
        // The server separator is used as a regular expression, and the result of
        // StringUtils.getDecimalFormat() as a replacement string, so every match is swapped; empty
        // or null input comes back unchanged.
        return !TextUtils.isEmpty(toFormat) ? toFormat.replaceAll(Defines.DECIMAL_SEPARATOR_SERVER_FOR_SPLIT, StringUtils.getDecimalFormat()) : toFormat;
    }

    public String getValue() {
        return mCurrentValue;
    }

    @Nullable
    @Override
    protected Parcelable onSaveState(@Nullable Parcelable outState) {
        // The framework's own state is wrapped, so the base onRestoreInstanceState can hand it
        // back to the superclass before calling onRestoreState.
        SavedState savedState = new SavedState(outState);
        savedState.mCurrentValue = mCurrentValue;
        savedState.mDefaultValue = mDefaultValue;
        savedState.mMinValue = mMinValue;
        savedState.mMaxValue = mMaxValue;
        return savedState;
    }

    @Override
    protected void onRestoreState(CustomSavedState restoredState) {
        SavedState savedState = (SavedState) restoredState;
        mCurrentValue = savedState.mCurrentValue;
        mDefaultValue = savedState.mDefaultValue;
        mMinValue = savedState.mMinValue;
        mMaxValue = savedState.mMaxValue;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.wizard_program_unit_value_step_view;
    }

    private static class SavedState extends CustomSavedState {
        String mCurrentValue;
        String mDefaultValue;
        String mMinValue;
        String mMaxValue;

        SavedState(Parcelable state) {
            super(state);
        }

        private SavedState(Parcel in) {
            super(in);
            // The reads must follow the order of writeToParcel below; reordering either side swaps
            // the values on restore.
            mCurrentValue = in.readString();
            mDefaultValue = in.readString();
            mMinValue = in.readString();
            mMaxValue = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(mCurrentValue);
            dest.writeString(mDefaultValue);
            dest.writeString(mMinValue);
            dest.writeString(mMaxValue);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
