/*
 * Compound row showing one day of opening hours. init inflates the row layout into the view itself
 * and binds its day and hours text fields. setInfos then fills both fields from a single day
 * string, bolds the row for today and sets its bottom spacing.
 */
package com.nornetia.ui.author.club;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.R2;

public class ItemOpenningHoursDayView extends RelativeLayout {

    /* Various UI elements. */
    @BindView(R2.id.day)
    AppCompatTextView mDayTextView;
    @BindView(R2.id.hours)
    AppCompatTextView mHoursTextView;

    public ItemOpenningHoursDayView(Context context) {
        super(context);
        init();
    }

    public ItemOpenningHoursDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public ItemOpenningHoursDayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        treatAttributes(context, attrs);
        init();
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    private void init() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.item_openning_hours_day_view, this));
    }

    /**
     * The string splits on ": " (colon plus space) and is accepted only when it yields exactly two
     * parts. For example, "Monday: 9:00-12:00,14:00-18:00" gives day "Monday" and hours on two
     * lines, because each comma becomes a newline. With no separator or more than one, nothing
     * changes and the method returns false. The last row gets keyline_0 bottom padding and the
     * others get keyline_1.
     */
    public boolean setInfos(String daySet, boolean today, boolean isLastElem) {
        String[] dayAndHours = daySet.split(": ");
        if (dayAndHours.length == 2) {
            mDayTextView.setText(dayAndHours[0]);
            mHoursTextView.setText(dayAndHours[1].replace(',', '\n'));
            if (today) {
                mDayTextView.setTypeface(null, Typeface.BOLD);
                mHoursTextView.setTypeface(null, Typeface.BOLD);
            }
            setPadding(0, 0, 0, (int) getResources().getDimension(isLastElem ? R.dimen.keyline_0 : R.dimen.keyline_1));
            return true;
        }
        return false;
    }
}
