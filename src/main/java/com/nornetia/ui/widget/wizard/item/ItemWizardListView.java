/*
 * Text wizard item that also exposes a LinearLayoutCompat container, found by the id wizard_list,
 * which callers fill with their own rows through getList.
 */
package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.nornetia.R;

public class ItemWizardListView extends ItemWizardTextView {

    private LinearLayoutCompat mListView;

    /**
     * Builder constructor
     *
     * @param context      context
     */
    public ItemWizardListView(final Context context) {
        super(context);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs
     */
    public ItemWizardListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemWizardListView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupItem() {
        // The text item setup runs first, so the inherited text view is bound as well.
        super.setupItem();

        // Components
        mListView = findViewById(R.id.wizard_list);
    }

    public LinearLayoutCompat getList() {
        // Null until setupItem has run.
        return mListView;
    }

    @Override
    protected int getRightItemLayoutResource() {
        return R.layout.item_wizard_list_view;
    }

    @Override
    public String getValue() {
        // Returns null in place of the inherited text value, so the item reports no value of its
        // own.
        return null;
    }
}
