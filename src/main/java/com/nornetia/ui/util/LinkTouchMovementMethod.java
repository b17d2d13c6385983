/*
 * Tracks the ClickableString under the finger across one touch gesture, keeping it in mPressedSpan
 * between events. A down on a span marks it pressed and selects its text. A move off that span
 * cancels the press, so no click follows. Any other action ends the gesture: it releases the span
 * and hands the event to LinkMovementMethod. The view is redrawn after every event so the pressed
 * look follows the finger.
 */
package com.nornetia.ui.util;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method that shows ClickableString spans pressed while the finger is on them.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {

    private ClickableString mPressedSpan;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getPressedSpan(textView, spannable, event);
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(true);
                Selection.setSelection(spannable, spannable.getSpanStart(mPressedSpan),
                        spannable.getSpanEnd(mPressedSpan));
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            ClickableString touchedSpan = getPressedSpan(textView, spannable, event);
            if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                // The finger left the span: it is no longer pressed and no click will follow.
                mPressedSpan.setPressed(false);
                mPressedSpan = null;
                Selection.removeSelection(spannable);
            }
        } else {
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(false);
                // Reached only when the finger stayed on the span, so a gesture that began outside
                // every span, or left one, never reaches the superclass click handling.
                super.onTouchEvent(textView, spannable, event);
            }
            mPressedSpan = null;
            Selection.removeSelection(spannable);
        }
        textView.invalidate();
        // Every event is claimed, even one that touches no span.
        return true;
    }

    private ClickableString getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
        // Turns view coordinates into layout coordinates by taking off the padding and adding back
        // the scroll offset.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        if (textView.getLayout() == null) {
            return null;
        }
        int line = textView.getLayout().getLineForVertical(y);
        int offset = textView.getLayout().getOffsetForHorizontal(line, x);
        ClickableString[] spans = spannable.getSpans(offset, offset, ClickableString.class);
        // Where spans overlap, only the first one returned is treated as pressed.
        return spans.length > 0 ? spans[0] : null;
    }
}
