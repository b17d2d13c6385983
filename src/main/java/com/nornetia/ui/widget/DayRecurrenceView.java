/*
 * Draws a day as centred text inside a circle at least 36 dp across, outlined in the accent
 * colour. Selected days get an accent fill and white text; other days have no fill and accent
 * text.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

/**
 * Round day letter of a weekly recurrence; selected days are filled.
 */
public class DayRecurrenceView extends AppCompatTextView {

    /**
     * One drawable is kept for the view's whole life, so setSelected only changes its fill.
     */
    private final GradientDrawable mBackground = new GradientDrawable();

    public DayRecurrenceView(Context context) {
        this(context, null);
    }

    public DayRecurrenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = UIUtils.getDpAsPixels(36);
        setMinWidth(size);
        setMinHeight(size);
        setGravity(Gravity.CENTER);
        mBackground.setShape(GradientDrawable.OVAL);
        mBackground.setStroke(UIUtils.getDpAsPixels(1), ContextCompat.getColor(context, R.color.theme_accent_1));
        setBackground(mBackground);
        // Applies the unselected look as soon as the view is built.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A call made from the superclass constructor runs before field initializers, while this
        // field is still null, so the colour change is skipped then.
        if (mBackground == null) {
            return;
        }
        // A colour of 0 is fully transparent, so an unselected day shows only its stroke.
        mBackground.setColor(selected ? ContextCompat.getColor(getContext(), R.color.theme_accent_1) : 0);
        setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.theme_accent_1));
    }
}
