package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.nornetia.R;

/**
 * Wizard row with a switch on its right; a tap on the row toggles it.
 */
public class ItemWizardSwitchView extends ItemWizardCompoundButtonView {

    public ItemWizardSwitchView(Context context) {
        super(context);
    }

    public ItemWizardSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemWizardSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds the switch with id item.
     */
    @Override
    protected int getRightItemLayoutResource() {
        return R.layout.item_wizard_switch_view;
    }
}
