/*
 * Builds a horizontal row of equal-width cells on demand: setInfo looks up a cell by the caller's
 * view id, creates it through createCell when missing, then fills its icon, value and caption.
 * Calling setInfo again with the same id updates that cell in place, so cells keep the order in
 * which they were first added. The three public overloads all end in the private five-argument
 * setInfo, where -1 means no icon and null means not clickable.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.util.UIUtils;

/**
 * Bar of a content's characteristics (duration, level, goal...), side by side: each cell is an
 * optional icon, a value and its caption, known by an id so it can be set again.
 */
public class SliceInfoBar extends LinearLayoutCompat {

    public SliceInfoBar(Context context) {
        super(context);
        init();
    }

    public SliceInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceInfoBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    public void setInfo(@IdRes int id, String title, String value) {
        setInfo(id, title, value, -1, null);
    }

    public void setInfo(@IdRes int id, String title, String value, @DrawableRes int iconResId) {
        setInfo(id, title, value, iconResId, null);
    }

    /**
     * A cell with a listener is underlined as a link.
     */
    public void setInfo(@IdRes int id, String title, String value, View.OnClickListener listener) {
        setInfo(id, title, value, -1, listener);
    }

    private void setInfo(@IdRes int id, String title, String value, @DrawableRes int iconResId, View.OnClickListener listener) {
        // findViewById also searches descendants, so the id must not match any other view in the
        // bar; the child casts below assume the view found was built by createCell.
        LinearLayoutCompat cell = findViewById(id);
        if (cell == null) {
            cell = createCell(id);
            // Width 0 with weight 1 gives each cell an equal share; with three cells each gets a
            // third of the bar.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The child order icon, value, caption is fixed by createCell.
        IconView iconView = (IconView) cell.getChildAt(0);
        AppCompatTextView valueView = (AppCompatTextView) cell.getChildAt(1);
        AppCompatTextView titleView = (AppCompatTextView) cell.getChildAt(2);
        // Resource ids are positive, so the -1 passed by the overloads hides the icon.
        iconView.setVisibility(iconResId > 0 ? VISIBLE : GONE);
        if (iconResId > 0) {
            iconView.setImageResource(iconResId);
        }
        valueView.setText(value);
        // The flag is set or cleared on every call, because a reused cell may have been a link
        // before.
        valueView.setPaintFlags(listener != null ? valueView.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
                : valueView.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        titleView.setText(title);
        cell.setOnClickListener(listener);
        // setOnClickListener(null) does not reset clickability, so this explicit call stops a cell
        // that lost its listener from still taking taps.
        cell.setClickable(listener != null);
    }

    private LinearLayoutCompat createCell(@IdRes int id) {
        Context context = getContext();
        LinearLayoutCompat cell = new LinearLayoutCompat(context);
        cell.setId(id);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = UIUtils.getDpAsPixels(8);
        cell.setPadding(padding, padding, padding, padding);

        IconView iconView = new IconView(context);
        iconView.setFillColor(ContextCompat.getColor(context, R.color.icon_1_color));
        int iconSize = UIUtils.getDpAsPixels(20);
        cell.addView(iconView, new LayoutParams(iconSize, iconSize));

        AppCompatTextView valueView = new AppCompatTextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueView.setTextColor(ContextCompat.getColor(context, R.color.text_1_color));
        cell.addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        AppCompatTextView titleView = new AppCompatTextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_2_color));
        cell.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return cell;
    }
}
