/*
 * Turns a touch on a TextView into a text offset. When a ClickableSpan covers that offset, a down
 * highlights the span and an up fires its onClick. Any other touch is returned unhandled, so a
 * parent view can take it. One lazily made instance is shared.
 */
package com.nornetia.ui.widget.hashtaghelper;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that only delivers taps on clickable spans. Unlike LinkMovementMethod it does
 * not scroll the text nor take other touches, so a row that holds the text still gets them.
 */
public class ClickableMovementMethod extends BaseMovementMethod {

    private static ClickableMovementMethod sInstance;

    /**
     * Made on first call and then reused; the class keeps no per-view state.
     */
    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Moves and cancels are never consumed, so an enclosing list keeps scrolling.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        // Touch coordinates become layout coordinates: padding is removed and scroll is added.
        // Example: a tap at x=50 with 16 px of left padding and no scroll hits layout x=34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            // Drops any highlight left by an earlier down before declining the touch.
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget);
        } else {
            // A down only selects the span's range as a pressed look; the click waits for the up.
            Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
        }
        return true;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Starts with no selection, so no span shows as highlighted when the text is set.
        Selection.removeSelection(text);
    }
}
