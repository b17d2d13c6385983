/*
 * Row of day columns, each a LinearLayoutCompat child of mRootView, where each column can hold one
 * small colored dot. addItem puts a dot in the column at the given index and stores the dot's
 * color in its tag. refresh paints the selected column's dot white and restores the stored color
 * in every other column, and clear removes dots. The columns come from the inflated layout, so its
 * child count sets the valid index range.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class DiaryWeekInfoDaysView extends LinearLayoutCompat {

    @BindView(R.id.root)
    LinearLayoutCompat mRootView;

    public DiaryWeekInfoDaysView(final Context context) {
        super(context);

        init();
    }

    public DiaryWeekInfoDaysView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        treatAttributes(context, attrs);
        init();
    }

    public DiaryWeekInfoDaysView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        treatAttributes(context, attrs);
        init();
    }

    private void init() {
        final View view = inflate(getContext(), R.layout.diary_week_info_days_view, this);

        ButterKnife.bind(this, view);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    public void clear() {
        clear(-1);
    }

    /**
     * -1 clears every column. Any other index clears only that column, and an index out of range
     * clears nothing.
     */
    private void clear(final int index) {
        for (int counter = 0, childCount = mRootView.getChildCount(); counter < childCount; counter++) {
            if (index == counter || index == -1) {
                ((LinearLayoutCompat) mRootView.getChildAt(counter)).removeAllViews();
            }
        }
    }

    /**
     * Every column is refreshed, so a new selection also restores the previously whitened one. An
     * index that matches no column, such as -1, restores all colors.
     */
    public void refresh(final int selectedIndex) {
        for (int counter = 0, childCount = mRootView.getChildCount(); counter < childCount; counter++) {
            refresh((LinearLayoutCompat) mRootView.getChildAt(counter), selectedIndex == counter);
        }
    }

    private void refresh(final LinearLayoutCompat linearLayoutCompatChild, final boolean isSelected) {
        for (int counter = 0, childCount = linearLayoutCompatChild.getChildCount(); counter < childCount; counter++) {
            final View child = linearLayoutCompatChild.getChildAt(counter);
            // Only dots added by addItem carry a tag; any other child is left untouched.
            if (child.getTag() != null) {
                setBackgroundItemColor(child, isSelected ? android.graphics.Color.WHITE : ((Color) child.getTag()).getColor());
            }
        }
    }

    /**
     * Builds a fresh oval drawable on each call, so dots never share one background object.
     */
    private void setBackgroundItemColor(View iv, int fillColor) {
        final GradientDrawable gd = new GradientDrawable();

        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(fillColor);

        iv.setBackground(gd);
    }

    /**
     * Ignores indices outside 0..childCount-1 and columns that already hold a view, so a second
     * call for the same day keeps the first dot and its color. The dot is 5dp square with 1dp side
     * margins. A current day is drawn white, but its tag keeps dayColor, which refresh restores
     * once another column is selected.
     */
    public void addItem(final int dayOfWeek, final int dayColor, final boolean currentDay) {
        if (dayOfWeek >= 0 && dayOfWeek < mRootView.getChildCount()) {
            final LinearLayoutCompat linearLayoutCompatChild = (LinearLayoutCompat) mRootView.getChildAt(dayOfWeek);
            if (linearLayoutCompatChild != null && linearLayoutCompatChild.getChildCount() < 1) {
                final View child = new View(getContext());

                final LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(UIUtils.getDpAsPixels(5), UIUtils.getDpAsPixels(5));
                layoutParams.setMargins(UIUtils.getDpAsPixels(1), 0, UIUtils.getDpAsPixels(1), 0);

                child.setLayoutParams(layoutParams);
                child.setTag(new Color(dayColor));
                setBackgroundItemColor(child, currentDay ? android.graphics.Color.WHITE : dayColor);
                linearLayoutCompatChild.addView(child);
            }
        }
    }

    /**
     * Shares its name with android.graphics.Color, which is why the platform class is written
     * fully qualified in this file. Wraps the dot's base color for storage in the view tag.
     */
    private class Color {
        private final int mColor;

        int getColor() {
            return mColor;
        }

        Color(final int color) {
            mColor = color;
        }
    }
}
