/*
 * Draws a horizontal strip of tab title views with an optional rounded underline beneath the
 * selected title and optional vertical separators between titles. onViewPagerPageChanged stores
 * the selected index and scroll offset, and onDraw uses them to slide the underline from the
 * selected child toward the next one. Separator colors come from a custom TabColorizer when one is
 * set, otherwise from an internal SimpleTabColorizer; the color setters replace its arrays and
 * drop any custom colorizer. A DividerFormat value picks each separator's height fraction and
 * vertical offset.
 */
package com.nornetia.ui.widget.slidinglayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

class SlidingTabStrip extends LinearLayoutCompat {

    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 0;

    /**
     * Alpha applied to the theme's foreground color to derive the bottom border color.
     */
    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;

    /**
     * Converted to pixels once in the constructor; setBottomIndicatorTickness can replace the
     * result later.
     */
    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 6;

    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33b5e5;

    private static final int DEFAULT_DIVIDER_THICKNESS_DIPS = 1;

    /**
     * Starting height fraction for separators; most formats then override it in onDraw.
     */
    private static final float DEFAULT_DIVIDER_HEIGHT = 0.5f;

    /**
     * Alpha applied to the theme's foreground color to derive the default divider color.
     */
    private static final byte DEFAULT_DIVIDER_COLOR_ALPHA = 0x20;


    private final int mBottomBorderThickness;

    private final Paint mBottomBorderPaint;


    private final Paint mSelectedIndicatorPaint;

    private final Paint mDividerPaint;


    private final SimpleTabColorizer mDefaultTabColorizer;


    /**
     * Pixel height of the underline, kept non-final so setBottomIndicatorTickness can rescale it.
     */
    private int mSelectedIndicatorThickness;

    /**
     * Index of the child the underline sits under; it must be a valid child index whenever onDraw
     * runs with children present.
     */
    private int mSelectedPosition;

    /**
     * Fraction from 0 to 1 of the way the underline has moved toward the next child.
     */
    private float mSelectionOffset;
    /**
     * When non-null, supplies divider colors instead of mDefaultTabColorizer.
     */
    private SlidingBaseLayout.TabColorizer mCustomTabColorizer;
    private boolean mBottomIndicator = false;
    /**
     * Underline color, fully transparent by default, so the underline stays invisible until this
     * is set.
     */
    private int mBottomIndicatorColor = 0x00000000;
    private DividerFormat mDividerFormat = DividerFormat.NONE;
    /**
     * Height fraction used by the CUSTOM_* formats; onDraw clamps it to the range 0 to 1.
     */
    private float mDividerCustomHeight = 0.0f;

    /**
     * Layouts skip onDraw by default, so setWillNotDraw(false) is required for the underline and
     * separators to appear.
     */
    private SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int foregroundColor = outValue.data;

        final int bottomBorderColor =
                setColorAlpha(foregroundColor, DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);

        mDefaultTabColorizer = new SimpleTabColorizer();
        mDefaultTabColorizer.setIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);
        mDefaultTabColorizer.setDividerColors(setColorAlpha(foregroundColor,
                DEFAULT_DIVIDER_COLOR_ALPHA));

        // Dip constants become pixels by multiplying by density and truncating, e.g. 6 dips at
        // density 1.5 gives 9 px.
        mBottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        mBottomBorderPaint = new Paint();
        mBottomBorderPaint.setColor(bottomBorderColor);

        mSelectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        mSelectedIndicatorPaint = new Paint();

        mDividerPaint = new Paint();
        mDividerPaint.setStrokeWidth((int) (DEFAULT_DIVIDER_THICKNESS_DIPS * density));
    }

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    /**
     * The custom colorizer stays in use until setDividerColors or setSelectedIndicatorColors
     * clears it.
     */
    void setCustomTabColorizer(SlidingBaseLayout.TabColorizer customTabColorizer) {
        mCustomTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * No invalidate here, so the new format shows on the next redraw.
     */
    void setDividerFormat(DividerFormat format) {
        mDividerFormat = format;
    }

    void setDividerCustomHeight(float value) {
        mDividerCustomHeight = value;
    }

    /**
     * Clears the custom colorizer so these colors take effect; the colors repeat cyclically by gap
     * index.
     */
    void setDividerColors(int... colors) {
        mCustomTabColorizer = null;
        mDefaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        mCustomTabColorizer = null;
        mDefaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    /**
     * Takes effect on the next redraw, since no invalidate is issued.
     */
    public void setBottomIndicator(boolean hasBottomIndicator) {
        mBottomIndicator = hasBottomIndicator;
    }

    /**
     * Takes dips, e.g. 4 at density 2.5 gives 10 px.
     */
    public void setBottomIndicatorTickness(int thickness) {
        final float density = getResources().getDisplayMetrics().density;
        mSelectedIndicatorThickness = (int) (thickness * density);
    }

    public void setBottomIndicatorColor(int color) {
        mBottomIndicatorColor = color;
    }

    public void setSelectedIndicatorColor(int color) {
        setSelectedIndicatorColors(color);
    }

    /**
     * Called as the pager scrolls; invalidate makes onDraw reposition the underline.
     */
    void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingBaseLayout.TabColorizer tabColorizer = mCustomTabColorizer != null ? mCustomTabColorizer : mDefaultTabColorizer;

        if (mBottomIndicator) {

            // Thick colored underline below the current selection
            if ( childCount > 0 ) {
                View selectedTitle = getChildAt(mSelectedPosition);
                int left = selectedTitle.getLeft();
                int right = selectedTitle.getRight();
                tabColorizer.getIndicatorColor(mSelectedPosition);

                // Linear interpolation between the two children, e.g. offset 0.25, current left 0
                // and next left 200 gives left 50.
                if (mSelectionOffset > 0f && mSelectedPosition < (getChildCount() - 1)) {

                    tabColorizer.getIndicatorColor(mSelectedPosition + 1);

                    View nextTitle = getChildAt(mSelectedPosition + 1);
                    left = (int) (mSelectionOffset * nextTitle.getLeft() +
                            (1.0f - mSelectionOffset) * left);
                    right = (int) (mSelectionOffset * nextTitle.getRight() +
                            (1.0f - mSelectionOffset) * right);
                }

                // Trims a quarter of the width from each side, so the underline covers the middle
                // half: 0 to 200 becomes 50 to 150.
                int margin = (right - left)/4;

                mSelectedIndicatorPaint.setColor(mBottomIndicatorColor);
                // Drawn along the bottom edge with a 5 px corner radius.
                canvas.drawRoundRect(left + margin, height - mSelectedIndicatorThickness,
                        right - margin, height, 5, 5, mSelectedIndicatorPaint);
            }

            // Thin underline along the entire bottom edge
            canvas.drawRect(0, height - mBottomBorderThickness, getWidth(), height, mBottomBorderPaint);
        }

        if (mDividerFormat != DividerFormat.NONE) {
            // Vertical separators between the titles

            float dividerHeightPercent = DEFAULT_DIVIDER_HEIGHT;
            // Divides the free height to get the top offset; 0 keeps the divider at the top
            int marginDivisor = 2;

            // marginDivisor 2 centers the separator, 1 pushes it to the bottom and 0 keeps it at
            // the top; FULL reaches the default branch and uses the whole height.
            switch (mDividerFormat) {
                case HALF_TOP:
                    dividerHeightPercent = 0.5f;
                    marginDivisor = 0;
                    break;
                // Takes the custom height, then falls through to share HALF_BOTTOM's bottom
                // alignment.
                case CUSTOM_BOTTOM:
                    dividerHeightPercent = mDividerCustomHeight;
                    // fall through
                case HALF_BOTTOM:
                    marginDivisor = 1;
                    break;
                case HALF_MIDDLE:
                    break;
                case CUSTOM_TOP:
                    dividerHeightPercent = mDividerCustomHeight;
                    marginDivisor = 0;
                    break;
                case CUSTOM_MIDDLE:
                    dividerHeightPercent = mDividerCustomHeight;
                    break;
                default:
                    dividerHeightPercent = 1f;
                    break;
            }

            // Clamps the fraction before scaling, e.g. 0.5 with height 48 gives 24 px, and 1.4
            // becomes 48.
            int dividerHeight = (int) (Math.min(Math.max(0f, dividerHeightPercent), 1f) * height);

            int margin;
            // With height 48 and divider 24, divisor 2 gives margin 12 and divisor 1 gives 24,
            // which puts the separator's end at the bottom edge.
            if (marginDivisor > 0)
                margin = (height - dividerHeight) / marginDivisor;
            else
                margin = 0;

            // One separator per gap, childCount - 1 in all, placed at the right edge of child i
            // and colored by gap index.
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                mDividerPaint.setColor(tabColorizer.getDividerColor(i));
                canvas.drawLine(child.getRight(), margin, child.getRight(),
                        margin + dividerHeight, mDividerPaint);
            }
        }

    }

    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int setColorAlpha(int color, byte alpha) {
        // The byte alpha widens to int; both alpha constants are below 0x80, so they stay
        // positive.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        // Alpha is not blended, and Color.rgb returns an opaque result.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Returns colors cyclically through modulo, so the arrays must be set and non-empty before any
     * lookup.
     */
    private static class SimpleTabColorizer implements SlidingBaseLayout.TabColorizer {
        private int[] mIndicatorColors;
        private int[] mDividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // With 3 colors, position 4 maps to index 1.
            return mIndicatorColors[position % mIndicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return mDividerColors[position % mDividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            mIndicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            mDividerColors = colors;
        }
    }


    /**
     * Each constant carries an integer code that fromInteger maps back to the constant.
     */
    public enum DividerFormat {
        NONE(0),
        FULL(1),
        HALF_MIDDLE(2),
        HALF_BOTTOM(3),
        HALF_TOP(4),
        CUSTOM_BOTTOM(5),
        CUSTOM_TOP(6),
        CUSTOM_MIDDLE(7);

        private final int value;

        DividerFormat(int value) {
            this.value = value;
        }

        private int getValue() {
            return value;
        }

        /**
         * Linear search over the constants; a code with no match, such as 9, returns NONE.
         */
        public static DividerFormat fromInteger(int x) {
            for (DividerFormat map : DividerFormat.values()) {
                if (map.getValue() == x) {
                    return map;
                }
            }

            return DividerFormat.NONE;
        }
    }

}
