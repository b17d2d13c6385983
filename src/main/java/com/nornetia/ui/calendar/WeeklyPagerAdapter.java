package com.nornetia.ui.calendar;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.nornetia.ui.widget.WeekDatePicker;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.threeten.bp.LocalDate;

import java.util.Calendar;

/**
 * Calendar pager of days, shown with a week picker.
 */
public abstract class WeeklyPagerAdapter extends BaseCalendarPagerAdapter {

    /**
     * @param daysCount      number of days of the pager
     * @param daysBeforeToday days before today on the first page
     */
    public static Context build(int daysCount, int daysBeforeToday) {
        DateTime from = DateTime.now().withTimeAtStartOfDay().minusDays(daysBeforeToday);
        boolean isSundayFirstDay = Calendar.getInstance().getFirstDayOfWeek() == Calendar.SUNDAY;
        return new Context(daysCount, from, from.plusDays(daysCount - 1), isSundayFirstDay);
    }

    public WeeklyPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    public DateTime convertPositionToDateTime(int position) {
        return getContext().mFrom.plusDays(position);
    }

    @Override
    protected int convertDateTimeToRawPosition(DateTime dateTime) {
        return Days.daysBetween(getContext().mFrom, dateTime.withTimeAtStartOfDay()).getDays();
    }

    /**
     * Called when the day changed while the calendar was open (daysOffset days later): the pages
     * are rebuilt so today's page is the new day, and the picker keeps the day shown.
     */
    public void shiftWithOffset(WeekDatePicker weekDatePicker, TextView dayTextView, DateTime currentSelectedDate,
                                int daysOffset) {
        if (daysOffset == 0) {
            return;
        }
        if (weekDatePicker != null && currentSelectedDate != null) {
            weekDatePicker.selectDay(LocalDate.of(currentSelectedDate.getYear(), currentSelectedDate.getMonthOfYear(),
                    currentSelectedDate.getDayOfMonth()));
        }
        notifyDataSetChanged();
    }
}
