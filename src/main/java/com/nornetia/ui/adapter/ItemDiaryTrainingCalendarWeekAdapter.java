/*
 * Shows a training calendar as rows of weeks. The parent ItemCalendarWeekAdapter holds the data,
 * mode and listener, and this class supplies the week row layout. Binding fills the day slots of a
 * row in the order the week iterates, labelling each slot with its day of month, then attaches the
 * day listener to all seven cells.
 */
package com.nornetia.ui.adapter;

import android.content.Context;

import com.nornetia.R;
import com.nornetia.model.calendar.CalendarDayTraining;
import com.nornetia.model.calendar.CalendarWeek;

import java.util.ArrayList;

public class ItemDiaryTrainingCalendarWeekAdapter extends ItemCalendarWeekAdapter<CalendarWeek<CalendarDayTraining>> {

    public ItemDiaryTrainingCalendarWeekAdapter(long id, Context context, ArrayList<CalendarWeek<CalendarDayTraining>> day, boolean isMyCalendar, int mode, ItemCalendarWeekListener listener) {
        super(id, context, isMyCalendar, mode, listener);

        setData(day);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        // Slots are filled from 0 in iteration order, so the first day of the week goes to slot 0.
        int index = 0;

        final CalendarWeek<CalendarDayTraining> week = getData().get(position);

        for (CalendarDayTraining item : week) {
            setDay(index++, Integer.toString(item.dateTime.getDayOfMonth()), item, holder);
        }

        // The listener is attached to all seven cells, however many days the week object iterated.
        setDayListener(holder.mDay1);
        setDayListener(holder.mDay2);
        setDayListener(holder.mDay3);
        setDayListener(holder.mDay4);
        setDayListener(holder.mDay5);
        setDayListener(holder.mDay6);
        setDayListener(holder.mDay7);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_diary_training_calendar_week_view;
    }

}
