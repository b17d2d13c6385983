package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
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

    /**
     * The second id is either the fill colour, or the icon shown while the view is focused,
     * pressed or selected.
     */
    public void setImageResource(@DrawableRes int resId, int colorOrFocusResId) {
        if (isDrawable(colorOrFocusResId)) {
            StateListDrawable icons = new StateListDrawable();
            Drawable focusIcon = ContextCompat.getDrawable(getContext(), colorOrFocusResId);
            icons.addState(new int[]{android.R.attr.state_focused}, focusIcon);
            icons.addState(new int[]{android.R.attr.state_pressed}, focusIcon);
            icons.addState(new int[]{android.R.attr.state_selected}, focusIcon);
            icons.addState(new int[]{}, ContextCompat.getDrawable(getContext(), resId));
            setImageDrawable(icons);
            if (mWithFillColor) {
                setColorFilter(mFillColor);
            }
        } else {
            setFillColor(ContextCompat.getColor(getContext(), colorOrFocusResId));
            setImageResource(resId);
        }
    }

    private boolean isDrawable(int resId) {
        try {
            String type = getResources().getResourceTypeName(resId);
            return "drawable".equals(type) || "mipmap".equals(type);
        } catch (Exception e) {
            return false;
        }
    }
}
