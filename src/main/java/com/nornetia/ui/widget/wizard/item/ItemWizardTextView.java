package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;

/**
 * Read-only text row. getEditTextView returns the plain AppCompatTextView.
 */
public class ItemWizardTextView extends BaseItemWizardView {

    AppCompatTextView mTextView;


    /**
     * Builder constructor
     *
     * @param context      context
     */
    public ItemWizardTextView(final Context context) {
        super(context);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs
     */
    public ItemWizardTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemWizardTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Share the look and feel of text item.
     */
    protected void setupItem() {

        // Inject
        mTextView = findViewById(R.id.item);
        // The hint colour is applied at setup and again whenever the mandatory flag changes.
        setHintColor(getEditTextView());
    }

    public AppCompatTextView getEditTextView() {
        return mTextView;
    }


    @Override
    public void setHint(final String hint) {
        super.setHint(hint);
        // The hint is kept both in the base view and on the inner text view.
        getEditTextView().setHint(hint);
    }


    /**
     * Set the mandatory attribute.
     *
     * @param isMandatory true if item is mandatory
     */
    public void setMandatory(final boolean isMandatory) {
        // The base state is updated first so the hint colour recomputed below reflects the new
        // flag.
        super.setMandatory(isMandatory);
        setHintColor(getEditTextView());
    }

    @Override
    protected void doClearFocusEventTreatment() {
        getEditTextView().clearFocus();
    }


    @Override
    public String getValue() {
        // Returns the displayed text. With no text this is an empty string.
        return getEditTextView().getText().toString();
    }

    public void setValue(String value) {
        getEditTextView().setText(value);
    }


    @Override
    protected int getRightItemLayoutResource() {
        return R.layout.item_wizard_text_view;
    }
}
