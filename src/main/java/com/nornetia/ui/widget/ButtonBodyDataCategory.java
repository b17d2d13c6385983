/*
 * Builds its two children in code: a 40 dp IconView on an oval background with 8 dp inner padding,
 * then a label that takes the remaining width. setIcon sets the image, fills it white and
 * recolours the disc behind it. setText only changes the label.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

/**
 * Body data category button: a white icon on a disc of the category's colour, then its name.
 */
public class ButtonBodyDataCategory extends LinearLayout {

    private final IconView mIconView;
    /**
     * This one drawable is owned by the view; setIcon changes its colour in place instead of
     * replacing the background.
     */
    private final GradientDrawable mIconBackground = new GradientDrawable();
    private final AppCompatTextView mTextView;

    public ButtonBodyDataCategory(Context context) {
        this(context, null);
    }

    public ButtonBodyDataCategory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonBodyDataCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int padding = UIUtils.getDpAsPixels(12);
        setPadding(padding, padding, padding, padding);

        mIconView = new IconView(context);
        mIconBackground.setShape(GradientDrawable.OVAL);
        mIconView.setBackground(mIconBackground);
        int iconPadding = UIUtils.getDpAsPixels(8);
        mIconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        int iconSize = UIUtils.getDpAsPixels(40);
        // A square size makes the oval a circle. With 40 dp outside and 8 dp padding on each side,
        // 24 dp are left for the icon.
        addView(mIconView, new LayoutParams(iconSize, iconSize));

        mTextView = new AppCompatTextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTextView.setTextColor(ContextCompat.getColor(context, R.color.text_1_color));
        // Width 0 with weight 1 gives the label all the width left after the icon and its 16 dp
        // margin, so long names wrap there.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParams.setMarginStart(UIUtils.getDpAsPixels(16));
        addView(mTextView, textParams);
    }

    public void setIcon(@DrawableRes int iconResId, @ColorInt int color) {
        mIconView.setImageResource(iconResId);
        // The icon is always filled white; the color argument only colours the disc.
        mIconView.setFillColor(ContextCompat.getColor(getContext(), R.color.white));
        mIconBackground.setColor(color);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }
}
