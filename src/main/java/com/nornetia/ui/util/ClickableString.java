package com.nornetia.ui.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Clickable span with its own text colors for the normal and pressed states, and a background
 * color while pressed; LinkTouchMovementMethod sets the pressed state.
 */
public class ClickableString extends ClickableSpan {

    private final View.OnClickListener mOnClickListener;
    @ColorInt
    private final int mNormalTextColor;
    @ColorInt
    private final int mPressedTextColor;
    @ColorInt
    private final int mPressedBackgroundColor;

    private boolean mIsPressed;

    public ClickableString(View.OnClickListener onClickListener, @ColorInt int normalBackgroundColor,
                           @ColorInt int pressedBackgroundColor, @ColorInt int normalTextColor,
                           @ColorInt int pressedTextColor) {
        mOnClickListener = onClickListener;
        mNormalTextColor = normalTextColor;
        mPressedTextColor = pressedTextColor;
        mPressedBackgroundColor = pressedBackgroundColor;
    }

    public void setPressed(boolean isPressed) {
        mIsPressed = isPressed;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        // at rest the link reads on its text's own background: a block of colour marks only the touch
        ds.bgColor = mIsPressed ? mPressedBackgroundColor : Color.TRANSPARENT;
        ds.setUnderlineText(false);
    }
}
