/*
 * A wizard step for a food's type and an optional custom serving with a name, a unit and a value.
 * init wires the type and unit rows to the host's OnFoodServingListener and ties the switch to
 * setCustomServingEnable. That method shows or hides the custom-serving section and posts its
 * state on the default EventBus. setFood prefills from an existing food, and the host passes its
 * choices back through setFoodType and setCustomServingType. isValidStep requires a food type only
 * while the serving layout is visible, and a custom name and value only while the switch is on;
 * getValidationErrorMessage names the first rule that fails.
 */
package com.nornetia.ui.food.wizard;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.food.Food;
import com.nornetia.model.food.FoodType;
import com.nornetia.model.nutrition.CustomServingType;
import com.nornetia.model.nutrition.Serving;
import com.nornetia.ui.event.ChangeServingFoodWizardEvent;
import com.nornetia.ui.widget.wizard.item.ItemWizardEditTextView;
import com.nornetia.ui.widget.wizard.item.ItemWizardFloatEditTextView;
import com.nornetia.ui.widget.wizard.item.ItemWizardSwitchView;
import com.nornetia.ui.widget.wizard.item.ItemWizardTextView;
import com.nornetia.ui.widget.wizard.step.WizardBaseStepView;
import com.nornetia.ui.wizard.WizardActivity;
import com.nornetia.util.StringUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class FoodServingStepView extends WizardBaseStepView {

    private OnFoodServingListener mListener;
    private ItemWizardTextView mFoodTypeEditText;
    private ItemWizardEditTextView mCustomServingNameText;
    private ItemWizardTextView mCustomServingType;
    private ItemWizardFloatEditTextView mCustomServingValueText;
    private ItemWizardSwitchView mCustomServingSwitch;
    private View mCustomServingLayout;
    private View mServingLayout;

    public FoodServingStepView(Context context) {
        super(context);
        // The context must implement OnFoodServingListener, or the cast throws ClassCastException.
        mListener = (OnFoodServingListener) context;
    }

    public FoodServingStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoodServingStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        mFoodTypeEditText = findViewById(R.id.food_type);
        mCustomServingNameText = findViewById(R.id.custom_name);
        mCustomServingType = findViewById(R.id.custom_type);
        mCustomServingValueText = findViewById(R.id.custom_value);
        // Grams is the unit until the host calls setCustomServingType with another choice.
        setCustomServingType(CustomServingType.GRAM);

        mCustomServingLayout = findViewById(R.id.custom_serving_layout);
        mServingLayout = findViewById(R.id.serving_layout);
        mCustomServingSwitch = findViewById(R.id.custom_serving);

        mCustomServingNameText.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        mCustomServingValueText.setNbDigitsBeforeZero(4);
        mCustomServingValueText.setNbDigitsAfterZero(0);
        mCustomServingValueText.addValueTextViewLeftMargin();
        mCustomServingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setCustomServingEnable(isChecked));
        // Applies the switch's current state once at start-up. This makes the section visibility
        // match it and sends subscribers an initial ChangeServingFoodWizardEvent.
        setCustomServingEnable(mCustomServingSwitch.getState());
        mFoodTypeEditText.setOnClickListener(view -> mListener.onShowFoodType());
        mCustomServingType.setOnClickListener(view -> mListener.onShowCustomServingType());
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.wizard_food_serving_step_view;
    }

    @Override
    protected WizardActivity.WizardAppearanceType getWizardType() {
        return WizardActivity.WizardAppearanceType.VERSION_2;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The event is posted on every call, before any view changes. Hiding the section also hides
     * the name field's cursor.
     */
    private void setCustomServingEnable(boolean isEnable) {
        EventBus.getDefault().post(new ChangeServingFoodWizardEvent(isEnable));
        if (!isEnable) {
            mCustomServingLayout.setVisibility(View.GONE);
            mCustomServingNameText.getEditTextView().setCursorVisible(false);
        } else {
            mCustomServingLayout.setVisibility(View.VISIBLE);
            mCustomServingNameText.getEditTextView().setCursorVisible(true);
        }
    }

    public void setFood(final Food mFood) {
        if (mFood != null) {
            mFoodTypeEditText.setValue(mFood.type != null ? mFood.type.name : "");
            // Only a food with its own serving turns the switch on. Otherwise the switch and the
            // custom fields keep their current values.
            Serving customeServing = mFood.getMineServing();
            if (customeServing != null) {
                mCustomServingSwitch.setState(true);
                mCustomServingNameText.setValue(customeServing.name);
                // The conversion factor is shown multiplied by 100, with at most two decimals and
                // no grouping. For example, 0.3 gives 30 and 0.125 gives 12.5.
                mCustomServingValueText.setValue(new DecimalFormat("####0.##").format(customeServing.conversionFactor * 100.0F));
            }
        }
    }

    /**
     * A null choice is ignored. Otherwise the row shows the type's toString, and its toAbbrString
     * is passed to setScaleValue for the value field.
     */
    public void setCustomServingType(CustomServingType serving) {
        if (serving != null) {
            mCustomServingType.setValue(serving.toString());
            mCustomServingValueText.setScaleValue(serving.toAbbrString());
        }
    }

    @Override
    public boolean isValidStep() {
        // Formats the custom name in place before checking, so validation also changes the
        // displayed name.
        mCustomServingNameText.setValue(StringUtils.formatCustomServingName(getCustomServingName()));
        // The expression reads as A && (B || (C && D)). The food type may be empty only while the
        // serving layout is hidden, and name and value are checked only with the switch on. For
        // example, layout visible, type set, switch on, name "Slice" and an empty value gives
        // false.
        return (mServingLayout.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(mFoodTypeEditText.getValue())) && (!mCustomServingSwitch.getState() || (mCustomServingNameText.getValue().length() >= 1) && !TextUtils.isEmpty(mCustomServingValueText.getValue()));
    }

    @Override
    public String getValidationErrorMessage() {
        String message = null;
        // The checks run in the same order as the rules in isValidStep and stop at the first
        // failure, so a missing food type hides any name or value problem. A null result means no
        // error.
        if (mServingLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mFoodTypeEditText.getValue())) {
            message = getContext().getString(R.string.food_type_must_be_set);
        } else if (mCustomServingSwitch.getState() && mCustomServingNameText.getValue().length() < 1) {
            message = getContext().getString(R.string.serving_name_must_be_set);
        } else if (mCustomServingSwitch.getState() && TextUtils.isEmpty(mCustomServingValueText.getValue())) {
            message = getContext().getString(R.string.serving_value_must_be_set);
        }
        return message;
    }

    public void setFoodType(FoodType foodType) {
        if (foodType != null) {
            mFoodTypeEditText.setValue(foodType.name);
        }
    }

    /**
     * Hiding this layout, for example with View.GONE, also drops the food-type requirement in both
     * validation methods.
     */
    public void setFoodTypeVisibility(int visibility) {
        mServingLayout.setVisibility(visibility);
    }

    public boolean isCustomServingUsed() {
        return mCustomServingSwitch.getState();
    }

    public String getCustomServingName() {
        return mCustomServingNameText.getValue();
    }

    public String getCustomServingValue() {
        return mCustomServingValueText.getValue();
    }

    /**
     * Saves only the custom name, the value and the switch state. The food type and unit are not
     * part of this saved state.
     */
    @Override
    protected Parcelable onSaveState(Parcelable parcelable) {
        SavedState ss = new SavedState(parcelable);
        ss.mCustomServingName = mCustomServingNameText.getValue();
        ss.mCustomServingValue = mCustomServingValueText.getValue();
        ss.mSwitchState = mCustomServingSwitch.getState();
        return ss;
    }

    @Override
    protected void onRestoreState(CustomSavedState customSavedState) {
        SavedState ss = (SavedState) customSavedState;
        mCustomServingNameText.setValue(ss.mCustomServingName);
        mCustomServingValueText.setValue(ss.mCustomServingValue);
        mCustomServingSwitch.setState(ss.mSwitchState);
    }

    @Override
    protected void initAfterRestoreState() {

    }

    /**
     * Wrapper de sauvegarde de la vue.
     */
    private static class SavedState extends CustomSavedState {

        String mCustomServingName;
        String mCustomServingValue;
        boolean mSwitchState;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes: name, value, then the switch state as one byte.
         */
        private SavedState(Parcel in) {
            super(in);
            this.mCustomServingName = in.readString();
            this.mCustomServingValue = in.readString();
            this.mSwitchState = in.readByte() == (byte) 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(this.mCustomServingName);
            out.writeString(this.mCustomServingValue);
            out.writeByte((byte) (mSwitchState ? 1 : 0));
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Callbacks for picking the food type and the custom serving unit, which this step cannot
     * choose itself.
     */
    public interface OnFoodServingListener {
        void onShowFoodType();

        void onShowCustomServingType();
    }
}
