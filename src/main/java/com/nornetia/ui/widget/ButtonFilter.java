/*
 * A text view that draws its own GradientDrawable background, with 16 dp corners and a 1 dp accent
 * stroke. setSelected switches between an accent fill with white text and a transparent fill with
 * accent text.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

/**
 * Rounded filter chip of a toggle row: filled when selected, outlined otherwise.
 */
public class ButtonFilter extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public ButtonFilter(Context context) {
        this(context, null);
    }

    public ButtonFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int horizontal = UIUtils.getDpAsPixels(16);
        int vertical = UIUtils.getDpAsPixels(6);
        setPadding(horizontal, vertical, horizontal, vertical);
        mBackground.setCornerRadius(UIUtils.getDpAsPixels(16));
        mBackground.setStroke(UIUtils.getDpAsPixels(1), ContextCompat.getColor(context, R.color.theme_accent_1));
        setBackground(mBackground);
        // Applies the unselected colours at construction, so a new chip starts outlined.
        setSelected(false);
    }

    public void setTitle(String title) {
        setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Guards any call that arrives before mBackground is assigned, such as one from the
        // superclass constructor, which runs before this class's field initializers. Such a call
        // only sets the selected state.
        if (mBackground == null) {
            return;
        }
        // Colour 0 is fully transparent, leaving only the stroke visible.
        mBackground.setColor(selected ? ContextCompat.getColor(getContext(), R.color.theme_accent_1) : 0);
        setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.theme_accent_1));
    }
}
