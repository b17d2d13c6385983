/*
 * Builds two 36 dp square text buttons side by side, minus first, with an 8 dp gap after it. The
 * view keeps no quantity: callers attach the click listeners and switch each button on or off
 * through the enable setters, for example when a limit is reached.
 */
package com.nornetia.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.util.UIUtils;

/**
 * Pair of minus and plus buttons, for a quantity next to them.
 */
public class MinusPlusButtons extends LinearLayout {

    private final AppCompatTextView mMinusButton;
    private final AppCompatTextView mPlusButton;

    public MinusPlusButtons(Context context) {
        this(context, null);
    }

    public MinusPlusButtons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinusPlusButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = UIUtils.getDpAsPixels(36);
        mMinusButton = createButton(context, "\u2212");
        mPlusButton = createButton(context, "+");
        LayoutParams params = new LayoutParams(size, size);
        params.setMarginEnd(UIUtils.getDpAsPixels(8));
        // The margin is on the minus button's params, so the gap sits between the two buttons.
        addView(mMinusButton, params);
        addView(mPlusButton, new LayoutParams(size, size));
    }

    /**
     * Plain text views with no background, showing only the sign at 22 sp.
     */
    private static AppCompatTextView createButton(Context context, String sign) {
        AppCompatTextView button = new AppCompatTextView(context);
        button.setText(sign);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        return button;
    }

    public void setMinusButtonListener(OnClickListener listener) {
        // A null listener removes the click handler.
        mMinusButton.setOnClickListener(listener);
    }

    public void setPlusButtonListener(OnClickListener listener) {
        mPlusButton.setOnClickListener(listener);
    }

    /**
     * A disabled button is dimmed and ignores taps.
     */
    public void setMinusButtonEnabled(boolean enabled) {
        mMinusButton.setEnabled(enabled);
        // Full alpha when enabled, 0.3 when disabled.
        mMinusButton.setAlpha(enabled ? 1f : 0.3f);
    }

    public void setPlusButtonEnabled(boolean enabled) {
        mPlusButton.setEnabled(enabled);
        mPlusButton.setAlpha(enabled ? 1f : 0.3f);
    }

    public void setRootPaddingBottom(int paddingBottom) {
        // Only the bottom padding changes; the other three are read back from the view.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), paddingBottom);
    }
}
