/*
 * Builds its children in code: a 32 dp IconView tinted in the accent colour, with a centred 13 sp
 * label 8 dp below it. It then reads android:src and android:text from the layout attributes to
 * fill them. With no attributes, as with the one-argument constructor, the icon and label stay
 * empty.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

/**
 * Tile of the Plus page: an icon over a label, both given in the layout (android:src and
 * android:text).
 */
public class ButtonPlusHome extends LinearLayout {

    /**
     * obtainStyledAttributes returns values in the order of this array, so index 0 is src and
     * index 1 is text.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final IconView mIconView;
    private final AppCompatTextView mTitleTextView;

    public ButtonPlusHome(Context context) {
        this(context, null);
    }

    public ButtonPlusHome(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonPlusHome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        int padding = UIUtils.getDpAsPixels(12);
        setPadding(padding, padding, padding, padding);

        mIconView = new IconView(context);
        mIconView.setFillColor(ContextCompat.getColor(context, R.color.theme_accent_1));
        int iconSize = UIUtils.getDpAsPixels(32);
        addView(mIconView, new LayoutParams(iconSize, iconSize));

        mTitleTextView = new AppCompatTextView(context);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.text_1_color));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = UIUtils.getDpAsPixels(8);
        addView(mTitleTextView, titleParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            int iconResId = a.getResourceId(0, 0);
            // A missing src gives resource id 0, which is skipped so no image is set.
            if (iconResId != 0) {
                mIconView.setImageResource(iconResId);
            }
            // A missing text gives null, which leaves the label empty.
            mTitleTextView.setText(a.getText(1));
            // Hands the TypedArray back to the system; it must not be read after this.
            a.recycle();
        }
    }
}
