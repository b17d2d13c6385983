/*
 * A compound cell view for one calendar day, generic over the CalendarDay data it shows. Each
 * constructor computes two bottom paddings (4 dp when a "more" element is shown, 8 dp otherwise),
 * then inflates calendar_day_view into itself and binds the child views. setDay(String, T,
 * boolean) stores the data and calls the hooks in a fixed order: the more-data check, the minimum
 * height, the day text, the text appearance and finally the abstract per-day rendering. Subclasses
 * provide that rendering and the more-data check.
 */
package com.nornetia.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.calendar.CalendarDay;
import com.nornetia.util.UIUtils;

public abstract class CalendarDayView<T extends CalendarDay> extends LinearLayoutCompat {

    // Attributes
    @BindView(R.id.root_layout)
    protected View mRootLayout;

    @BindView(R.id.day_value)
    protected AppCompatTextView mDayTextView;

    @BindView(R.id.data1_value)
    protected AppCompatTextView mData1TextView;

    @BindView(R.id.data2_value)
    protected AppCompatTextView mData2TextView;

    @BindView(R.id.more_data_value)
    protected AppCompatTextView mMoreDataTextView;

    @BindView(R.id.more_data_icon)
    protected View mMoreDataIconView;

    @BindView(R.id.add_item)
    protected View mAddItemView;

    private T mDataDay;

    /**
     * Returns null until the first call to setDay with data.
     */
    public T getData() {
        return mDataDay;
    }

    /**
     * The paddings are final, so each constructor must assign them itself before init runs.
     */
    protected final int mPaddingBottomWithMore;

    protected final int mPaddingBottomWithoutMore;

    public CalendarDayView(Context context) {
        super(context);
        mPaddingBottomWithMore = UIUtils.getDpAsPixels(4);
        mPaddingBottomWithoutMore = UIUtils.getDpAsPixels(8);
        init();
    }

    public CalendarDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaddingBottomWithMore = UIUtils.getDpAsPixels(4);
        mPaddingBottomWithoutMore = UIUtils.getDpAsPixels(8);
        treatAttributes(context, attrs);
        init();
    }

    public CalendarDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaddingBottomWithMore = UIUtils.getDpAsPixels(4);
        mPaddingBottomWithoutMore = UIUtils.getDpAsPixels(8);
        treatAttributes(context, attrs);
        init();
    }

    protected void init() {
        // Init layout
        final View myView = inflate(getContext(), R.layout.calendar_day_view, this);
        ButterKnife.bind(this, myView);
    }

    public void setDay(final String dayOfMonth, final T dataDay,
                       boolean isFirstDayOfWeek) {
        // The data is stored before any hook runs, so getData already returns the new day inside
        // the overrides.
        mDataDay = dataDay;
        // Check the more data element
        withMoreDataElement(dataDay);

        // Adjust root layout
        setRootMinHeight(dataDay);

        // Set day text default
        mDayTextView.setText(dayOfMonth);

        // Set the day text appearance
        setDayTextAppearance(dataDay);

        // Set the day view
        setDay(dataDay, isFirstDayOfWeek);
    }

    /**
     * Changes only the day number; the stored data and the hooks are left as they were.
     */
    public void setDate(final String dayOfMonth) {
        // Set day text default
        mDayTextView.setText(dayOfMonth);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    /**
     * Set day view
     */
    protected abstract void setDay(final T dataDay,
                                   boolean isFirstDayOfWeek);

    /**
     * Adjust root layout
     */
    protected void setRootMinHeight(final T dataDay) {
        // Override in sub-class
    }

    /**
     * Set the day text appearance
     */
    protected void setDayTextAppearance(final T dataDay) {
        // Override in sub-class
    }

    /**
     * Return true if the more data element is used for this day
     */
    protected abstract boolean withMoreDataElement(final T dataDay);
}
