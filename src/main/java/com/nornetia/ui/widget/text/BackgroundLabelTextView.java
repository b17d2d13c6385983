package com.nornetia.ui.widget.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.util.UIUtils;

/**
 * Short label (price, discount, state) drawn on a rounded background of its own colour.
 */
public class BackgroundLabelTextView extends AppCompatTextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public BackgroundLabelTextView(Context context) {
        super(context);
        init();
    }

    public BackgroundLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setCornerRadius(UIUtils.getDpAsPixels(4));
        // Keeps a colour set in the layout.
        if (getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            mBackground.setColor(((android.graphics.drawable.ColorDrawable) getBackground()).getColor());
            setBackground(mBackground);
        }
    }

    /**
     * The colour fills the rounded label instead of the whole view.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mBackground.setColor(color);
        setBackground(mBackground);
    }
}
