/*
 * Shows program weeks as calendar rows using item_program_calendar_week_view. Each row gets a
 * week-number heading and its seven days bound in order. Every day view also gets a click listener
 * tagged with the week number.
 */
package com.nornetia.ui.adapter;

import android.content.Context;

import com.nornetia.R;
import com.nornetia.model.program.ProgramDay;
import com.nornetia.model.program.ProgramWeek;

public class ItemProgramCalendarWeekAdapter extends ItemCalendarWeekAdapter<ProgramWeek> {

    public ItemProgramCalendarWeekAdapter(long id, Context context) {
        super(id, context);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.item_program_calendar_week_view;
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final ProgramWeek week = getData().get(position);
        holder.mWeekTextView.setText(getContext().getString(R.string.week_number, week.week));
        // Monday (1) to Sunday (7)
        int[] days = new int[]{1, 2, 3, 4, 5, 6, 7};

        // The slot index runs from 0 to 6 alongside day numbers 1 to 7, so Monday fills the first
        // slot and Sunday the last. getProgramDay is looked up by day number, not by list
        // position.
        int index = 0;
        for (int day = 0; day < 7; day++, index++) {
            // Bind each day of the week
            ProgramDay programDay = week.getProgramDay(days[day]);
            setDay(index, programDay.name, programDay, holder);
        }
        setDayListener(week.week, holder.mDay1);
        setDayListener(week.week, holder.mDay2);
        setDayListener(week.week, holder.mDay3);
        setDayListener(week.week, holder.mDay4);
        setDayListener(week.week, holder.mDay5);
        setDayListener(week.week, holder.mDay6);
        setDayListener(week.week, holder.mDay7);
    }
}
