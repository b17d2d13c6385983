package com.nornetia.model.statistic;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.IntValueEnums;

/**
 * Periods of the charts, counted back from today. Beyond three months they are premium. The value
 * is what the preferences store.
 */
public enum StatStandardPeriod implements StatPeriod {
    ONE_MONTH(0, 1, false),
    THREE_MONTHS(1, 3, false),
    SIX_MONTHS(2, 6, true),
    YEAR(3, 12, true),
    ALL(4, 0, true);

    private final int mValue;
    private final int mMonths;
    private final boolean mWithPremium;

    StatStandardPeriod(int value, int months, boolean withPremium) {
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

    /**
     * Looks up by value; an unknown value gives THREE_MONTHS.
     */
    public static StatStandardPeriod fromInteger(int value) {
        StatStandardPeriod period = IntValueEnums.fromValue(values(), StatStandardPeriod::getValue, value);
        return period != null ? period : THREE_MONTHS;
    }
}
