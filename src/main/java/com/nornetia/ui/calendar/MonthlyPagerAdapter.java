package com.nornetia.ui.calendar;

import androidx.fragment.app.FragmentManager;

import org.joda.time.DateTime;
import org.joda.time.Months;

import java.util.Calendar;

/**
 * Calendar pager of months.
 */
public abstract class MonthlyPagerAdapter extends BaseCalendarPagerAdapter {

    /**
     * @param monthsCount       number of months of the pager
     * @param monthsBeforeToday months before the current one on the first page
     */
    public static Context build(int monthsCount, int monthsBeforeToday) {
        DateTime from = DateTime.now().withTimeAtStartOfDay().withDayOfMonth(1).minusMonths(monthsBeforeToday);
        boolean isSundayFirstDay = Calendar.getInstance().getFirstDayOfWeek() == Calendar.SUNDAY;
        return new Context(monthsCount, from, from.plusMonths(monthsCount - 1), isSundayFirstDay);
    }

    public MonthlyPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    public DateTime convertPositionToDateTime(int position) {
        return getContext().mFrom.plusMonths(position);
    }

    @Override
    protected int convertDateTimeToRawPosition(DateTime dateTime) {
        return Months.monthsBetween(getContext().mFrom, dateTime.withTimeAtStartOfDay().withDayOfMonth(1)).getMonths();
    }

    /**
     * Called when the day changed while the calendar was open: the month pages are rebuilt so the
     * new day shows as today.
     */
    public void shiftWithOffset(int daysOffset) {
        if (daysOffset != 0) {
            notifyDataSetChanged();
        }
    }
}
