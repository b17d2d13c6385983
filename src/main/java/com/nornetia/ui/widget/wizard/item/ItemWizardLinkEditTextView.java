package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nornetia.R;

/**
 * Edit text row with an extra button whose click handler is supplied by the caller.
 */
public class ItemWizardLinkEditTextView extends ItemWizardEditTextView {

    private View mButtonView;


    /**
     * Builder constructor
     *
     * @param context      context
     */
    public ItemWizardLinkEditTextView(final Context context) {
        super(context);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs
     */
    public ItemWizardLinkEditTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemWizardLinkEditTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Valid only after setupItem has looked up mButtonView. Before that the field is null.
     */
    public void setOnClickItemListener(View.OnClickListener onClickItemListener) {
        mButtonView.setOnClickListener(onClickItemListener);
    }


    /**
     * Share the look and feel of edit text item.
     */
    protected void setupItem() {
        super.setupItem();

        // Inject
       mButtonView = findViewById(R.id.button);
    }


    @Override
    protected void onTextChanged() {
        super.onTextChanged();
        setButtonVisibility();
    }

    private void setButtonVisibility() {
    }

    @Override
    protected int getRightItemLayoutResource() {
        return R.layout.item_wizard_link_edittext_view;
    }
}
