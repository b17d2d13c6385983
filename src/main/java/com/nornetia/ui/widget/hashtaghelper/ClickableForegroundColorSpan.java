/*
 * Draws a hashtag span in one fixed colour and, on a tap, finds the span's own bounds in the
 * tapped TextView to hand the tag's text, minus its first character, to the listener.
 */
package com.nornetia.ui.widget.hashtaghelper;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Hashtag drawn in a colour; a tap on it reports the hashtag (without its #).
 */
public class ClickableForegroundColorSpan extends ClickableSpan {

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    @ColorInt
    private final int mColor;
    private final OnHashTagClickListener mOnHashTagClickListener;

    public ClickableForegroundColorSpan(@ColorInt int color, OnHashTagClickListener listener) {
        mColor = color;
        mOnHashTagClickListener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mColor);
    }

    @Override
    public void onClick(@NonNull View widget) {
        CharSequence text = ((TextView) widget).getText();
        // A text without spans has no bounds to look up, and a null listener has nobody to tell,
        // so the tap is dropped.
        if (!(text instanceof Spanned) || mOnHashTagClickListener == null) {
            return;
        }
        Spanned spanned = (Spanned) text;
        int start = spanned.getSpanStart(this);
        int end = spanned.getSpanEnd(this);
        // A span no longer in the text gives negative bounds. Example: a span over "#cat" at 4..8
        // reports "cat" (5..8), and a span over a lone "#" reports an empty string.
        if (start < 0 || end <= start) {
            return;
        }
        // The span covers the # sign too.
        mOnHashTagClickListener.onHashTagClicked(text.subSequence(start + 1, end).toString());
    }
}
