package com.nornetia.model.statistic;

import com.nornetia.MyApplication;
import com.nornetia.R;

/**
 * Periods of the activity summary: the current month, the last three months, the current year,
 * all time. The value is what the preferences store.
 */
public enum StatResumePeriod implements StatPeriod {
    MONTH(0, 1, false),
    THREE_MONTHS(1, 3, false),
    YEAR(2, 12, true),
    ALL(3, 0, true);

    private final int mValue;
    private final int mMonths;
    private final boolean mWithPremium;

    StatResumePeriod(int value, int months, boolean withPremium) {
        mValue = value;
        mMonths = months;
        mWithPremium = withPremium;
    }

    @Override
    public int getValue() {
        return mValue;
    }

    @Override
    public boolean withPremium() {
        return mWithPremium;
    }

    @Override
    public String toString() {
        if (this == ALL) {
            return MyApplication.getInstance().getString(R.string.all);
        }
        return mMonths + " " + MyApplication.getInstance().getResources().getQuantityString(R.plurals.nb_months, mMonths);
    }
}
