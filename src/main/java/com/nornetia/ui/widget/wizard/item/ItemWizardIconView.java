/*
 * Turns the text item into an icon placeholder that trades places with the text field. While the
 * field is empty the icon is visible and the field is GONE, and once the field holds text the two
 * swap. The icon's fill colour can come from a styled attribute, and its background can be set
 * from a resource tinted with a given colour.
 */
package com.nornetia.ui.widget.wizard.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class ItemWizardIconView extends ItemWizardEditTextView {

    private IconView mIconView;
    /**
     * Zero means no colour was read. setupItem only applies a non-zero value, so the fill colour
     * has to be read before setupItem runs.
     */
    private int mFillColor = 0;

    private static final int DEFAULT_FILL_COLOR = -1;

    /**
     * Builder constructor
     *
     * @param context      context
     */
    public ItemWizardIconView(final Context context) {
        super(context);
    }

    /**
     * Constructor.
     *
     * @param context context
     * @param attrs
     */
    public ItemWizardIconView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor.
     *
     * @param context      context
     * @param attrs
     * @param defStyleAttr
     */
    public ItemWizardIconView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void treatStyledAttribute(int index, TypedArray styledAttributes) {
        switch (index) {
            case 0:
                // Index 0 is the only styled attribute this view handles; any other index falls
                // through the switch unread.
                mFillColor = styledAttributes.getColor(index, DEFAULT_FILL_COLOR);
                break;
        }
    }

    /**
     * Share the look and feel of edit text item.
     */
    protected void setupItem() {
        super.setupItem();
        mIconView = findViewById(R.id.icon);
        if(mFillColor != 0) {
            mIconView.setFillColor(mFillColor);
        }
    }


    @Override
    protected void onTextChanged() {
        boolean hasText = getEditTextView().getText().length() > 0;

        // For example, clearing "ab" to "" shows the icon and hides the field.
        mIconView.setVisibility(hasText ? View.GONE : View.VISIBLE);
        getEditTextView().setVisibility(hasText ? View.VISIBLE : View.GONE);

    }

    public void setImageResource(int resId) {
        mIconView.setImageResource(resId);
    }

    public void setImageBackgroundResourceWithColor(int resId, int color) {
        mIconView.setBackgroundResource(resId);
        // mutate gives this view its own drawable state, so the tint does not change other users
        // of the same background resource.
        Drawable background = DrawableCompat.wrap(mIconView.getBackground().mutate());
        DrawableCompat.setTint(
                background,
                color
        );
        ViewCompat.setBackground(mIconView, background);
    }

    @Override
    protected int getRightItemLayoutResource() {
        return R.layout.item_wizard_icon_view;
    }
}
