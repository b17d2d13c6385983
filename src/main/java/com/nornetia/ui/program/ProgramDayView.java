/*
 * Fills a program calendar cell with a day's activities and highlights the cell when its date is
 * today. Up to two activity names are shown, each on a background tinted by its state, and a "+N"
 * counter plus an icon appear when there are more. The overrides of CalendarDayView apply a single
 * rule: the number of contents decides which slots are shown, with 1, 2 or more than 2 as the
 * thresholds.
 */
package com.nornetia.ui.program;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.model.ContentState;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.program.ProgramDay;
import com.nornetia.ui.calendar.CalendarDayView;
import com.nornetia.util.UIUtils;

import org.joda.time.DateTime;

/**
 * Specific view for displaying activities Contents in program ProgramCalendar
 */
public class ProgramDayView extends CalendarDayView<ProgramDay> {


    public ProgramDayView(Context context) {
        super(context);
    }

    public ProgramDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgramDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean withMoreDataElement(ProgramDay day) {
        return day != null && day.content != null && day.content.size() > 2;
    }

    private boolean isDateSelected(ProgramDay day) {
        // Both sides are moved to the start of the day, so only the calendar date is compared and
        // the time of day is ignored. A null day or an empty date returns false before any parsing
        // happens.
        return day != null && !TextUtils.isEmpty(day.date) && TimeUnits.dateServerToDateTime(day.date).withTimeAtStartOfDay().isEqual(DateTime.now().withTimeAtStartOfDay());
    }

    @Override
    protected void setDayTextAppearance(ProgramDay day) {
        // Today is shown in the link colour and bold, and every other day in text_8_color and
        // normal weight.
        final boolean isDateSelected = isDateSelected(day);
        mDayTextView.setTextColor(ContextCompat.getColor(getContext(), isDateSelected ? R.color.link : R.color.text_8_color));
        mDayTextView.setTypeface(null, isDateSelected ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    protected void setDay(ProgramDay day, boolean isDateSelected) {
        // The first slot is cleared up front so that a day with no contents shows no earlier name.
        mData1TextView.setText("");
        // The first slot becomes INVISIBLE and keeps its space in the layout, while the second
        // slot and the icon become GONE and give up theirs.
        mData1TextView.setVisibility(day != null && day.content != null && day.content.size() > 0 ? VISIBLE : INVISIBLE);
        mData2TextView.setVisibility(day != null && day.content != null && day.content.size() > 1 ? VISIBLE : GONE);
        mMoreDataIconView.setVisibility(day != null && day.content != null && day.content.size() > 2 ? VISIBLE : GONE);

        if (day != null && day.content != null)
            if (day.content.size() > 0) {
                mData1TextView.setText(day.content.get(0).name);
                setActivityBackgroundColor(mData1TextView, day.content.get(0).state, getContext());
                if (day.content.size() > 1) {
                    mData2TextView.setText(day.content.get(1).name);
                    setActivityBackgroundColor(mData2TextView, day.content.get(1).state, getContext());
                }
                if (day.content.size() > 2) {
                    // Counts the contents beyond the two that are shown, so 5 contents gives "+3".
                    mMoreDataTextView.setText("+" + (day.content.size() - 2));
                }
            }
    }

    public static void setActivityBackgroundColor(TextView textView, ContentState contentState, Context context) {
        // Recolours the text view's existing background drawable instead of setting a new one.
        // contentState must be non-null because toColor is called on it.
        final Drawable mutateBackground = textView.getBackground();
        UIUtils.setBackgroundColor(mutateBackground, ContextCompat.getColor(context, contentState.toColor()));
    }
}
