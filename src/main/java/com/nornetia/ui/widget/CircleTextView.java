/*
 * Draws a circle outline inside the view, 2 dp wide and white unless setBorderColor changes it,
 * then lets the superclass draw the text over it.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.util.UIUtils;

/**
 * Text drawn inside a circle outline (counters, badges).
 */
public class CircleTextView extends AppCompatTextView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        super(context);
        init();
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(UIUtils.getDpAsPixels(2));
        mBorderPaint.setColor(Color.WHITE);
    }

    public void setBorderColor(@ColorInt int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBorderPaint.getStrokeWidth() / 2f;
        // Pulling the radius in by half the stroke keeps the whole stroke inside the shorter side.
        // For example, a 48 px view with a 2 px stroke gives radius 23, so the stroke spans 22 to
        // 24 px from the centre.
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mBorderPaint);
        // Calling super last puts the text on top of the circle.
        super.onDraw(canvas);
    }
}
