package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * Image view for the app's one-colour icons: the icon is drawn in a fill colour, so one drawable
 * serves every colour. Without a fill colour the drawable keeps its own colours.
 */
public class IconView extends AppCompatImageView {

    @ColorInt
    private int mFillColor;
    private boolean mWithFillColor;

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tints the current icon and the ones set later.
     */
    public void setFillColor(@ColorInt int color) {
        mFillColor = color;
        mWithFillColor = true;
        setColorFilter(color);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        if (mWithFillColor) {
            setColorFilter(mFillColor);
        }
    }

    /**
     * withFillColor false shows the drawable in its own colours from now on.
     */
    public void setImageResource(@DrawableRes int resId, boolean withFillColor) {
        if (!withFillColor) {
            mWithFillColor = false;
            clearColorFilter();
        }
        setImageResource(resId);
    }

    public void setImageResource(@DrawableRes int resId, @ColorRes int colorResId) {
        setFillColor(ContextCompat.getColor(getContext(), colorResId));
        setImageResource(resId);
    }
}
