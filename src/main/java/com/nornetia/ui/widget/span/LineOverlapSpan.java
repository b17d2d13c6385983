package com.nornetia.ui.widget.span;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Lets two spans share one line: the part marked overlap is drawn on the line of the part before
 * it (e.g. a value aligned to the right of its name), by giving the first part's line no height.
 */
public class LineOverlapSpan implements LineHeightSpan {

    private final boolean mIsOverlap;
    private int mDescent;

    /**
     * @param isOverlap true for the part drawn over the previous line, false for that line.
     */
    public LineOverlapSpan(boolean isOverlap) {
        mIsOverlap = isOverlap;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                             Paint.FontMetricsInt fm) {
        if (mIsOverlap) {
            // Moves this line up onto the previous one.
            fm.ascent += mDescent;
            fm.top += mDescent;
        } else {
            // The first line takes no vertical room of its own.
            mDescent = fm.descent - fm.ascent;
            fm.descent = 0;
            fm.bottom = 0;
        }
    }
}
