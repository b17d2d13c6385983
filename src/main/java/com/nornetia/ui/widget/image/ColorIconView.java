/*
 * An image view that tints its drawable with one colour filter. The colour comes from the XML
 * colour attribute or from setColor, and mWithColor decides whether refresh applies it. Plain
 * setImageResource tints by default, while the two-argument overloads let callers turn the tint
 * off or set the colour from a resource id.
 */
package com.nornetia.ui.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.nornetia.R;

public class ColorIconView extends AppCompatImageView {
    private static final int DEFAULT_COLOR = Color.WHITE;
    /**
     * White until the attribute or a setter replaces it.
     */
    private int mColor = DEFAULT_COLOR;
    /**
     * A filter is applied only when this is true. It starts false, so an icon without the
     * attribute stays untinted until a colour or a tinting image call is made.
     */
    private boolean mWithColor = false;

    public ColorIconView(Context context) {
        super(context);
        init();
    }

    public ColorIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public ColorIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorIconView);

        final int count = typedArray.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int index = typedArray.getIndex(i);
            // 颜色属性
            if (index == 0) {
                mColor = typedArray.getColor(index, DEFAULT_COLOR);
                mWithColor = true;
            }
        }
        // The TypedArray must be recycled after reading.
        typedArray.recycle();
    }

    private void init() {
        refresh();
    }

    private void refresh() {
        if (mWithColor) {
            setColorFilter(mColor);
        }
    }

    public void setColor(int color) {
        mColor = color;
        mWithColor = true;
        refresh();
    }

    @Override
    public void setImageResource(int resId) {
        // A plain image change always tints, with white if no colour was ever set.
        setImageResource(resId, true);
    }

    public void setImageResource(int resId, boolean withColor) {
        // The old filter is cleared only when tint is turned off, because refresh reapplies it
        // when it is on.
        if (!withColor) {
            clearColorFilter();
        }
        super.setImageResource(resId);
        // The flag is set after the image so refresh acts on the new setting. Passing false keeps
        // tint off for later calls until setColor or a tinting call.
        mWithColor = withColor;
        refresh();
    }

    public void setImageResource(int resId, int colorId) {
        // 颜色在setImageResource()之前被重写。
        mColor = ContextCompat.getColor(getContext(), colorId);
        // The colour resolved above is the one refresh applies.
        setImageResource(resId, true);
    }
}
