package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.nornetia.R;

/**
 * Wizard row with a checkbox on its right; a tap on the row toggles it.
 */
public class ItemWizardCheckboxView extends ItemWizardCompoundButtonView {

    public ItemWizardCheckboxView(Context context) {
        super(context);
    }

    public ItemWizardCheckboxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemWizardCheckboxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds the checkbox with id item.
     */
    @Override
    protected int getRightItemLayoutResource() {
        return R.layout.item_wizard_checkbox_view;
    }
}
