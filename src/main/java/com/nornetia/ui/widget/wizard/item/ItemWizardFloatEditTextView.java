/*
 * Specialises the text item for decimal input. The field found by the id item is cast to
 * FloatEditText, which receives the two digit limits. A scale label found by the id scale is shown
 * only while the field holds text. The input type is left as declared in the layout, and the
 * decimal count is only stored here for callers to read back.
 */
package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;
import com.nornetia.ui.widget.FloatEditText;

public class ItemWizardFloatEditTextView extends ItemWizardEditTextView {

    AppCompatTextView mScaleTextView;
    private String mScale;
    private int mNbDecimals = 0;

    /**
     * Builder constructor
     *
     * @param context      context
     */
    public ItemWizardFloatEditTextView(final Context context) {
        super(context);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs
     */
    public ItemWizardFloatEditTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemWizardFloatEditTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Share the look and feel of edit text item.
     */
    protected void setupItem() {
        super.setupItem();

        mScaleTextView = findViewById(R.id.scale);

    }

    @Override
    protected void onTextChanged() {
        // Empty text hides the label with GONE so it takes no space; any character shows it again.
        mScaleTextView.setVisibility(getEditTextView().length() > 0 ? View.VISIBLE : View.GONE);
    }


    public void setScaleValue(String scale) {
        mScale = scale;
        mScaleTextView.setText(scale);
    }

    public String getScaleValue() {
        return mScale;
    }

    public void setNbDecimals(int mNbDecimals) {
        this.mNbDecimals = mNbDecimals;
    }

    public int getNbDecimals() {
        return this.mNbDecimals;
    }

    /**
     * The cast requires the layout's item view to be a FloatEditText; any other type throws
     * ClassCastException.
     */
    public void setNbDigitsBeforeZero(int nbDigitsBeforeZero) {
        ((FloatEditText)getEditTextView()).setNbDigitsBeforeZero(nbDigitsBeforeZero);
    }


    public void setNbDigitsAfterZero(int nbDigitsAfterZero) {
        ((FloatEditText)getEditTextView()).setNbDigitsAfterZero(nbDigitsAfterZero);
    }

    protected int getInputType() {
        // -1 tells setupItem in the base text item to keep the input type from the layout.
        return -1;
    }

    @Override
    protected int getRightItemLayoutResource() {
        return R.layout.item_wizard_float_edittext_view;
    }
}
