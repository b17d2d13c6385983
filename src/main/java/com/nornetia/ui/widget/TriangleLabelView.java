/*
 * Fills a right triangle with corners at the view's top left, top right and bottom right, covering
 * the half above the diagonal. The fill starts as the accent colour, and setColor repaints it in
 * another colour.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.nornetia.R;

/**
 * Triangle filling the top right half of its box, used as a corner ribbon behind a label.
 */
public class TriangleLabelView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path is reused and rebuilt on each draw, so it follows size changes without a new
     * allocation per frame.
     */
    private final Path mPath = new Path();

    public TriangleLabelView(Context context) {
        this(context, null);
    }

    public TriangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.theme_accent_1));
    }

    public void setColor(@ColorInt int color) {
        mPaint.setColor(color);
        // The paint colour is read only while drawing, so invalidate is needed for the new colour
        // to show.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset drops the previous frame's points; without it, each draw would add another
        // triangle to the same path.
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(getWidth(), 0);
        mPath.lineTo(getWidth(), getHeight());
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
