/*
 * Base adapter for calendar-week rows. Subclasses supply the row layout and the item type, and
 * fill cells through setDay. Each row holds seven CalendarDayView cells indexed 0 to 6. When a
 * container height is given, each row is sized to one sixth of it, so six weeks fill the
 * container. setDayListener makes a cell report its row index and its current CalendarDay to an
 * ItemCalendarWeekListener.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.calendar.CalendarDay;
import com.nornetia.ui.calendar.CalendarDayView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

public abstract class ItemCalendarWeekAdapter<T extends Parcelable> extends HFRecyclerViewAdapter<T, ItemCalendarWeekAdapter.ViewHolder> {

    public interface ItemCalendarWeekListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void selectDay(int rowIndex, CalendarDay day);
    }

    /**
     * Passed to every cell by setDay; it does not affect row creation.
     */
    private boolean mIsUserLogged;
    /**
     * A value of 0 or less, such as the -1 from the short constructor, leaves the row height as
     * the layout defines it.
     */
    private int mContainerHeight;

    /**
     * Calendar Item ViewHolder
     */

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public View mRootView;

        /**
         * Null when the subclass layout has no week label, so any code that uses it must check for
         * null first.
         */
        @Nullable
        @BindView(R.id.week)
        public AppCompatTextView mWeekTextView;

        @BindView(R.id.week_day_1)
        public CalendarDayView mDay1;

        @BindView(R.id.week_day_2)
        public CalendarDayView mDay2;

        @BindView(R.id.week_day_3)
        public CalendarDayView mDay3;

        @BindView(R.id.week_day_4)
        public CalendarDayView mDay4;

        @BindView(R.id.week_day_5)
        public CalendarDayView mDay5;

        @BindView(R.id.week_day_6)
        public CalendarDayView mDay6;

        @BindView(R.id.week_day_7)
        public CalendarDayView mDay7;

        ViewHolder(View itemView, int containerHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // When a container height is given, each row takes one sixth of it. For example, 900 px gives rows of
            // Math.round(150f) = 150 px. This needs existing layout params on itemView, which
            // inflating with a parent provides.
            if (containerHeight > 0) {
                itemView.getLayoutParams().height = Math.round((float) containerHeight / 6f);
            }
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }

    protected ItemCalendarWeekAdapter(long footerId, Context context) {
        // Defaults to a logged-in user, no fixed row height (-1) and no listener.
        this(footerId, context, true, -1, null);
    }

    protected ItemCalendarWeekAdapter(long footerId, Context context, boolean isUserLogged, int containerHeight, ItemCalendarWeekListener listener) {
        super(footerId, context);
        mIsUserLogged = isUserLogged;
        mContainerHeight = containerHeight;
        setListener(listener);
    }


    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // Row height is applied in the ViewHolder constructor, so a change to mContainerHeight
        // affects only rows created afterwards.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(), parent, false), mContainerHeight);
    }


    /**
     * The returned layout must contain root and week_day_1 to week_day_7; the week view is
     * optional.
     */
    protected abstract int getLayoutResource();

    /**
     * dayIndex 0 to 6 selects mDay1 to mDay7; for example, 3 fills mDay4. Any other index matches
     * no case and changes nothing.
     */
    protected void setDay(int dayIndex, String dayLabel, CalendarDay day, ViewHolder holder) {
        switch (dayIndex) {
            case 0: {
                holder.mDay1.setDay(dayLabel, day, mIsUserLogged);
                break;
            }

            case 1: {
                holder.mDay2.setDay(dayLabel, day, mIsUserLogged);
                break;
            }

            case 2: {
                holder.mDay3.setDay(dayLabel, day, mIsUserLogged);
                break;
            }

            case 3: {
                holder.mDay4.setDay(dayLabel, day, mIsUserLogged);
                break;
            }

            case 4: {
                holder.mDay5.setDay(dayLabel, day, mIsUserLogged);
                break;
            }

            case 5: {
                holder.mDay6.setDay(dayLabel, day, mIsUserLogged);
                break;
            }

            case 6: {
                holder.mDay7.setDay(dayLabel, day, mIsUserLogged);
                break;
            }
        }
    }

    protected void setDayListener(final CalendarDayView calendarDayView) {
        // A row index of -1 is used when the caller has no row to report.
        this.setDayListener(-1, calendarDayView);
    }

    protected void setDayListener(final int rowIndex, final CalendarDayView calendarDayView) {
        // getData() is read at click time, so the listener gets whatever day the cell holds at
        // that moment, not the day it held when the listener was set.
        calendarDayView.setOnClickListener(v -> {
            if (getListener() != null) {
                ((ItemCalendarWeekListener) getListener()).selectDay(rowIndex, calendarDayView.getData());
            }
        });
    }
}
