/*
 * Shows seven day cells that are built once in the constructor and relabelled by refresh() from
 * two pieces of state: the first day of the shown week and the selected date. A tap on a cell
 * selects that day and reports it. A horizontal drag is taken from the cells in
 * onInterceptTouchEvent and, on release, onTouchEvent moves the shown week by one, within the
 * optional min and max dates. Each state change calls refresh() before any listener runs, so
 * listeners see the cells already updated.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.R;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.Locale;

/**
 * One week of days in a row: tapping a day selects it, swiping shows the previous or next week
 * within the limits.
 */
public class WeekDatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        /**
         * @param selected true when the day tapped was already the selected one or the day was
         *                 selected by {@link #selectDay}, false when a tap moved the selection to
         *                 it or only the week changed.
         */
        void onDateSelected(LocalDate date, boolean selected);
    }

    private static final int DAYS_IN_WEEK = 7;

    /**
     * Cell i always shows mWeekStart plus i days.
     */
    private final AppCompatTextView[] mDayViews = new AppCompatTextView[DAYS_IN_WEEK];
    /**
     * Four times the system touch slop, so a drag must be clearly horizontal before it counts as a
     * swipe; with a scaled slop of 8 px, for example, the finger must move more than 32 px.
     */
    private final int mTouchSlop;

    private DayOfWeek mFirstDayOfWeek = DayOfWeek.MONDAY;
    private LocalDate mMinDate;
    private LocalDate mMaxDate;
    /**
     * Always falls on mFirstDayOfWeek, since it is set only through weekStartOf or moved by whole
     * weeks.
     */
    private LocalDate mWeekStart;
    /**
     * After a swipe this can lie outside the shown week, and then no cell is highlighted.
     */
    private LocalDate mSelectedDate;
    private OnDateSelectedListener mOnDateSelectedListener;
    /**
     * Receives the new week start with false, through the same interface as day selection.
     */
    private OnDateSelectedListener mOnWeekChangedListener;
    /**
     * X of the last ACTION_DOWN, shared by the intercept and touch handlers.
     */
    private float mDownX;

    public WeekDatePicker(Context context) {
        this(context, null);
    }

    public WeekDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            AppCompatTextView dayView = new AppCompatTextView(context);
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final int index = i;
            dayView.setOnClickListener(v -> onDayClicked(index));
            // Width 0 with weight 1 splits the row into seven equal columns.
            addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            mDayViews[i] = dayView;
        }
        mSelectedDate = LocalDate.now();
        mWeekStart = weekStartOf(mSelectedDate);
        refresh();
    }

    /**
     * ISO day number (1 Monday ... 7 Sunday) the weeks start on.
     */
    public void setFirstDayOfWeek(int isoDayOfWeek) {
        // DayOfWeek.of throws for a number outside 1 to 7. The shown week is rebuilt around the
        // selected date, so a week reached by swiping is left.
        mFirstDayOfWeek = DayOfWeek.of(isoDayOfWeek);
        mWeekStart = weekStartOf(mSelectedDate);
        refresh();
    }

    public void setLimits(LocalDate minDate, LocalDate maxDate) {
        mMinDate = minDate;
        mMaxDate = maxDate;
        // Neither the selection nor the shown week moves; refresh() only dims and disables the
        // days outside the new limits.
        refresh();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public void setOnWeekChangedListener(OnDateSelectedListener listener) {
        mOnWeekChangedListener = listener;
    }

    /**
     * Shows the week of this day with the day selected, and reports it as a day already selected:
     * the listener's screen reads the day shown, and leaves its pages where they are.
     */
    public void selectDay(LocalDate date) {
        if (date == null) {
            return;
        }
        // The limits are not checked here, so any date can be selected and shown.
        mSelectedDate = date;
        mWeekStart = weekStartOf(date);
        refresh();
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(date, true);
        }
    }

    private LocalDate weekStartOf(LocalDate date) {
        // With a Monday start, a Thursday maps to the Monday three days before, and a Monday maps
        // to itself.
        return date.with(TemporalAdjusters.previousOrSame(mFirstDayOfWeek));
    }

    private boolean isInLimits(LocalDate date) {
        // A null bound is open, and both bounds are inclusive.
        return (mMinDate == null || !date.isBefore(mMinDate)) && (mMaxDate == null || !date.isAfter(mMaxDate));
    }

    private void onDayClicked(int index) {
        LocalDate date = mWeekStart.plusDays(index);
        if (!isInLimits(date)) {
            return;
        }
        // Read before mSelectedDate changes, so a second tap on the same day reports true.
        boolean alreadySelected = date.equals(mSelectedDate);
        mSelectedDate = date;
        refresh();
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(date, alreadySelected);
        }
    }

    private void changeWeek(int weeks) {
        // Example: if the minimum is a Wednesday, the week that ends on the Sunday before it is
        // refused, while the week holding that Wednesday is shown with its earlier days disabled.
        LocalDate weekStart = mWeekStart.plusWeeks(weeks);
        // A week wholly outside the limits is not shown.
        if ((mMinDate != null && weekStart.plusDays(DAYS_IN_WEEK - 1).isBefore(mMinDate)) || (mMaxDate != null && weekStart.isAfter(mMaxDate))) {
            return;
        }
        mWeekStart = weekStart;
        refresh();
        if (mOnWeekChangedListener != null) {
            // The selection is not moved into the new week.
            mOnWeekChangedListener.onDateSelected(mWeekStart, false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Records where each gesture starts while the cells still receive it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - mDownX) > mTouchSlop) {
            // Returning true cancels the cell's pending click and sends the rest of the gesture to
            // onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop) {
                // A drag to the left (negative dx) shows the next week; a drag to the right shows
                // the previous one.
                changeWeek(dx < 0 ? 1 : -1);
                return true;
            }
        }
        // Consuming every event keeps the gesture coming here through to ACTION_UP.
        return true;
    }

    private void refresh() {
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            LocalDate date = mWeekStart.plusDays(i);
            AppCompatTextView dayView = mDayViews[i];
            // Two lines: the narrow localized day name above the day of the month.
            dayView.setText(date.getDayOfWeek().getDisplayName(TextStyle.NARROW, Locale.getDefault()) + "\n" + date.getDayOfMonth());
            boolean selected = date.equals(mSelectedDate);
            dayView.setSelected(selected);
            dayView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The accent colour is checked first, so a selected day stays highlighted even outside
            // the limits.
            dayView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.theme_accent_1
                    : isInLimits(date) ? R.color.text_1_color : R.color.text_5_color));
            dayView.setEnabled(isInLimits(date));
        }
    }
}
