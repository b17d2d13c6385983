/*
 * A wizard step that collects a food's name and brand and shows its barcode and category. init
 * finds the item views and forwards taps on the barcode and category rows to the host, and setFood
 * fills the fields from an existing food. isValidStep rewrites name and brand in their formatted
 * form before requiring a non-empty name, and getValidationErrorMessage repeats that test to
 * produce the message. Field values and the category row's visibility survive recreation through
 * SavedState.
 */
package com.nornetia.ui.food.wizard;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.food.Food;
import com.nornetia.ui.widget.wizard.item.ItemWizardEditTextView;
import com.nornetia.ui.widget.wizard.item.ItemWizardIconView;
import com.nornetia.ui.widget.wizard.item.ItemWizardTextView;
import com.nornetia.ui.widget.wizard.step.WizardBaseStepView;
import com.nornetia.ui.wizard.WizardActivity;
import com.nornetia.util.StringUtils;

public class FoodMainStepView extends WizardBaseStepView {

    private OnFoodMainInformationListener mListener;
    private ItemWizardEditTextView mNameEditText;
    private ItemWizardEditTextView mBrandEditText;
    private ItemWizardIconView mBarcodeIconView;
    private ItemWizardTextView mCategoryEditText;

    public FoodMainStepView(Context context) {
        super(context);
        // The context is cast to the listener, so a context passed here must implement
        // OnFoodMainInformationListener or construction throws ClassCastException.
        mListener = (OnFoodMainInformationListener) context;
    }

    public FoodMainStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoodMainStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        mNameEditText = findViewById(R.id.name);
        mBrandEditText = findViewById(R.id.brand);
        mBarcodeIconView = findViewById(R.id.barcode);
        mCategoryEditText = findViewById(R.id.category);

        mNameEditText.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        mBrandEditText.getEditTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
        // Clears the barcode value until setFood or a restore provides one.
        setBarcodeValue(null);
        // Both taps are only forwarded to the host listener; this view does not handle them
        // itself.
        mBarcodeIconView.setOnClickListener(view -> mListener.onRunBarcodeReader());
        mBarcodeIconView.setImageResource(R.drawable.ic_barcode);
        mCategoryEditText.setOnClickListener(view -> mListener.onShowFoodCategories());
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.wizard_food_main_step_view;
    }

    @Override
    protected WizardActivity.WizardAppearanceType getWizardType() {
        return WizardActivity.WizardAppearanceType.VERSION_2;
    }

    /**
     * For an existing food, it fills every field and hides the category row when there is no
     * category; a food whose category is null gets an empty, hidden row. For null, it only calls
     * showKeyboard(false) on the name field and hides the category row.
     */
    public void setFood(final Food food) {
        if (food != null) {
            mBrandEditText.setValue(food.brand);
            mNameEditText.setValue(food.name);
            setBarcodeValue(food.barcode);
            setCategoryName(food.category != null ? food.category.name : "");
            mCategoryEditText.setVisibility(food.category != null ? View.VISIBLE : View.GONE);
        } else {
            mNameEditText.showKeyboard(false);
            mCategoryEditText.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean isValidStep() {
        // Validation writes the formatted values back into both fields. Calling it therefore
        // changes what the user sees and what getName and getBrand return afterwards.
        mNameEditText.setValue(StringUtils.formatFoodName(getName()));
        mBrandEditText.setValue(StringUtils.formatFoodBrand(getBrand()));
        return !TextUtils.isEmpty(mNameEditText.getValue()) && mNameEditText.getValue().length() >= 1;
    }

    @Override
    public String getValidationErrorMessage() {
        // Uses the same test as isValidStep and returns null when the name is acceptable.
        if (TextUtils.isEmpty(mNameEditText.getValue()) || mNameEditText.getValue().length() < 1) {
            return getContext().getString(R.string.invalid_name);
        }
        return null;
    }

    public String getName() {
        return mNameEditText.getValue();
    }

    public void setName(String name) {
        mNameEditText.setValue(name);
    }

    public String getBrand() {
        return mBrandEditText.getValue();
    }

    public void setBarcodeValue(String barcode) {
        mBarcodeIconView.setValue(barcode);
    }

    public void setCategoryName(String category) {
        mCategoryEditText.setValue(category);
    }

    /**
     * The brand is stored under mMarkEditText. The category row's visibility is also recorded, so
     * a hidden row stays hidden after restore.
     */
    @Override
    protected Parcelable onSaveState(Parcelable parcelable) {
        SavedState savedState = new SavedState(parcelable);
        savedState.mNameEditText = mNameEditText.getValue();
        savedState.mMarkEditText = mBrandEditText.getValue();
        savedState.mBarcodeIconView = mBarcodeIconView.getValue();
        savedState.mCategoryEditText = mCategoryEditText.getValue();
        savedState.mWithCategory = mCategoryEditText.getVisibility() == View.VISIBLE;
        return savedState;
    }

    @Override
    protected void onRestoreState(CustomSavedState customSavedState) {
        SavedState savedState = (SavedState) customSavedState;
        mBrandEditText.setValue(savedState.mMarkEditText);
        mNameEditText.setValue(savedState.mNameEditText);
        setBarcodeValue(savedState.mBarcodeIconView);
        setCategoryName(savedState.mCategoryEditText);
        mCategoryEditText.setVisibility(savedState.mWithCategory ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initAfterRestoreState() {
        // Only when a name was restored, it hides the keyboard and moves the cursor to the end of
        // the name.
        if (!TextUtils.isEmpty(mNameEditText.getValue())) {
            mNameEditText.hideKeyboard((Activity) getContext());
            mNameEditText.setEndCursorSelection();
        }
    }

    /**
     * Wrapper de sauvegarde de la vue.
     */
    private static class SavedState extends CustomSavedState {

        String mNameEditText;
        String mMarkEditText;
        String mBarcodeIconView;
        String mCategoryEditText;
        boolean mWithCategory;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read after the superclass state, in exactly the order writeToParcel writes
         * them. The boolean travels as one byte: 1 for true, 0 otherwise.
         */
        private SavedState(Parcel in) {
            super(in);
            this.mNameEditText = in.readString();
            this.mMarkEditText = in.readString();
            this.mBarcodeIconView = in.readString();
            this.mCategoryEditText = in.readString();
            mWithCategory = in.readByte() == (byte) 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(this.mNameEditText);
            out.writeString(this.mMarkEditText);
            out.writeString(this.mBarcodeIconView);
            out.writeString(this.mCategoryEditText);
            out.writeByte((byte) (mWithCategory ? 1 : 0));
        }

        /**
         * The platform uses this to rebuild SavedState from a Parcel. Without it, the saved state
         * cannot be read back.
         */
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
     * Callbacks for the two rows this step cannot fill itself: the category list and the barcode
     * reader.
     */
    public interface OnFoodMainInformationListener {
        void onShowFoodCategories();

        void onRunBarcodeReader();
    }
}
