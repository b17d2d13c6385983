/*
 * Draws one day cell of the training calendar from a CalendarDayTraining: the day number is
 * coloured and weighted by whether the day is today, the first two contents' titles fill two text
 * views, and past two a more icon with a "+N" count of the rest appears. withMoreDataElement and
 * setDay apply the same past-two rule, so the more element and its count always agree.
 */
package com.nornetia.ui.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.model.calendar.CalendarDayTraining;

import org.joda.time.DateTime;

/**
 * One day of the training calendar's week rows: the names of its first two contents and, past
 * two, the count of the others.
 */
public class TrainingCalendarDayView extends CalendarDayView<CalendarDayTraining> {

    public TrainingCalendarDayView(Context context) {
        super(context);
    }

    public TrainingCalendarDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrainingCalendarDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both dates are cut to the start of their day before the comparison, so any time on today's
     * date counts as today; a null day or a null date is never today.
     */
    @Override
    protected void setDayTextAppearance(CalendarDayTraining day) {
        // Today's number stands out, as the week days' header marks today's name.
        final boolean isToday = day != null && day.dateTime != null
                && day.dateTime.withTimeAtStartOfDay().isEqual(DateTime.now().withTimeAtStartOfDay());
        mDayTextView.setTextColor(ContextCompat.getColor(getContext(), isToday ? R.color.theme_primary : R.color.text_8_color));
        mDayTextView.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    protected boolean withMoreDataElement(CalendarDayTraining day) {
        return day != null && day.content != null && day.content.size() > 2;
    }

    @Override
    protected void setDay(CalendarDayTraining day, boolean isFirstDayOfWeek) {
        // A null day or null content list counts as zero contents, so the title lookups below
        // never touch them. With five contents, the first two titles are shown and the count reads
        // "+3".
        final int count = day != null && day.content != null ? day.content.size() : 0;
        mData1TextView.setText(count > 0 ? day.content.get(0).getTitle() : "");
        // An empty first line is made invisible rather than gone, so it keeps its space in the
        // layout, while the second line is removed.
        mData1TextView.setVisibility(count > 0 ? VISIBLE : INVISIBLE);
        mData2TextView.setText(count > 1 ? day.content.get(1).getTitle() : "");
        mData2TextView.setVisibility(count > 1 ? VISIBLE : GONE);
        mMoreDataIconView.setVisibility(count > 2 ? VISIBLE : GONE);
        if (count > 2) {
            mMoreDataTextView.setText("+" + (count - 2));
        }
    }
}
