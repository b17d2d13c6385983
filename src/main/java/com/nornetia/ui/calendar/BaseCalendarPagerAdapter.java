package com.nornetia.ui.calendar;

import androidx.fragment.app.FragmentManager;

import com.nornetia.model.TimeUnits;
import com.nornetia.ui.widget.FixedFragmentStatePagerAdapter;

import org.joda.time.DateTime;

/**
 * Pager of a calendar: each position is one period (a day, a month) counted from the first
 * period of the range given by the Context.
 */
public abstract class BaseCalendarPagerAdapter extends FixedFragmentStatePagerAdapter {

    /**
     * Range of a calendar pager.
     */
    public static class Context {
        /**
         * Number of pages.
         */
        public final int mPositionsCount;
        /**
         * Start of the first period (position 0).
         */
        public final DateTime mFrom;
        /**
         * Start of the last period.
         */
        public final DateTime mTo;
        public final boolean mIsSundayFirstDay;

        public Context(int positionsCount, DateTime from, DateTime to, boolean isSundayFirstDay) {
            mPositionsCount = positionsCount;
            mFrom = from;
            mTo = to;
            mIsSundayFirstDay = isSundayFirstDay;
        }
    }

    private final Context mContext;

    public BaseCalendarPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mContext.mPositionsCount;
    }

    /**
     * @return the start of the period at this position
     */
    public abstract DateTime convertPositionToDateTime(int position);

    /**
     * Position of the period holding this date, without bounds.
     */
    protected abstract int convertDateTimeToRawPosition(DateTime dateTime);

    /**
     * @return position of the period holding this date, kept inside the pager
     */
    public int convertDateTimeToPosition(DateTime dateTime) {
        int position = convertDateTimeToRawPosition(dateTime);
        return Math.max(0, Math.min(getCount() - 1, position));
    }

    public int convertMsToPosition(long ms) {
        return convertDateTimeToPosition(new DateTime(ms));
    }

    public long convertPositionToMs(int position) {
        return convertPositionToDateTime(position).getMillis();
    }

    /**
     * @return the date of the period at this position, as the server writes dates
     */
    public String convertPositionToDate(int position) {
        return TimeUnits.dateTimeToDateServer(convertPositionToDateTime(position));
    }

    public int getTodayPosition() {
        return convertDateTimeToPosition(DateTime.now());
    }
}
