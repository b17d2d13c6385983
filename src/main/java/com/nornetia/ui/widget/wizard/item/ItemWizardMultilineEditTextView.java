/*
 * Text field item for multi-line input in its own layout. Its input type asks for sentence
 * capitalisation, multi-line IME input and no suggestions, and all other behaviour comes from the
 * single-line text item.
 */
package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.nornetia.R;

public class ItemWizardMultilineEditTextView extends ItemWizardEditTextView {


    /**
     * Builder constructor
     *
     * @param context      context
     */
    public ItemWizardMultilineEditTextView(final Context context) {
        super(context);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs
     */
    public ItemWizardMultilineEditTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemWizardMultilineEditTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected int getInputType() {
        // Unlike the float item, this mask is not -1, so setupItem always applies it over the
        // layout's input type.
        return InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    }


    @Override
    protected int getRightItemLayoutResource() {
        return R.layout.item_wizard_multiline_edittext_view;
    }
}
