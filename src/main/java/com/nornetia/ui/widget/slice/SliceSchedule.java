/*
 * Displays a club's opening state for today and an expandable list of its weekly hours under a
 * section header. setSchedule chooses one of three states: a red closing message for a permanently
 * or temporarily closed club, today's text plus one row per weekday when opening hours exist, or a
 * hidden widget. Tapping the opening-hours row flips mIsOpeningHoursExpanded and expands or
 * collapses the weekday list through UIUtils; the closed state disables that row.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.club.BusinessStatus;
import com.nornetia.model.club.Club;
import com.nornetia.ui.author.club.ItemOpenningHoursDayView;
import com.nornetia.util.UIUtils;

import org.joda.time.DateTime;

public class SliceSchedule extends LinearLayoutCompat {

    @BindView(R.id.header)
    SliceSectionTitle mHeaderView;
    @BindView(R.id.opening_hours)
    LinearLayoutCompat mOpeningHoursLayout;
    @BindView(R.id.opening_today_layout)
    RelativeLayout     mOpeningTodayLayout;
    @BindView(R.id.opening_today)
    AppCompatTextView mOpeningTodayTextView;
    @BindView(R.id.opening_today_icon)
    View mFullOpeningDaysIconView;
    @BindView(R.id.full_opening_days_layout)
    LinearLayoutCompat mFullOpeningDaysLayout;
    /**
     * Starts collapsed, flips on every tap, and is not reset by setSchedule.
     */
    private boolean           mIsOpeningHoursExpanded = false;
    /**
     * Captured in init before any recolouring, so the open branch can restore the layout's
     * original colours after an earlier red state.
     */
    private ColorStateList    mDefaultTodayTextColors;

    public SliceSchedule(Context context) {
        super(context);
        init();
    }

    public SliceSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceSchedule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.slice_schedule, this);
        ButterKnife.bind(this);
        mDefaultTodayTextColors = mOpeningTodayTextView.getTextColors();

        // One listener handles both directions and passes the today layout along with the weekday
        // list on each expand and collapse.
        mOpeningHoursLayout.setOnClickListener(v -> {
            if (!mIsOpeningHoursExpanded) {
                mIsOpeningHoursExpanded = true;
                UIUtils.expandView(mFullOpeningDaysLayout, mOpeningTodayLayout);
            } else {
                mIsOpeningHoursExpanded = false;
                UIUtils.collapseView(mFullOpeningDaysLayout, mOpeningTodayLayout);
            }
        });
    }

    public void setTitle(String title) {
        mHeaderView.setTitle(title);
    }

    public void setSchedule(Club club) {
        // Only the two closing statuses take this branch; a null or any other status falls through
        // to the opening-hours check.
        if (club.businessStatus != null && (club.businessStatus == BusinessStatus.CLOSE_PERMANENTLY || club.businessStatus == BusinessStatus.CLOSE_TEMPORARILY)) {
            mOpeningTodayTextView.setText(getContext().getString(
                    club.businessStatus == BusinessStatus.CLOSE_PERMANENTLY ? R.string.close_permanently : R.string.close_temporarily));
            mOpeningTodayTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            // A disabled view does not fire its click listener, so the weekday list cannot be
            // toggled for a closed club; INVISIBLE hides the icon but keeps its space.
            mOpeningHoursLayout.setEnabled(false);
            mFullOpeningDaysIconView.setVisibility(View.INVISIBLE);
            setVisibility(VISIBLE);
        } else if (club.openingHours != null) {
            mOpeningTodayTextView.setText(club.openingHours.openNow);
            // Re-enables the row and shows the icon again, in case an earlier call displayed a
            // closed club.
            mOpeningHoursLayout.setEnabled(true);
            mFullOpeningDaysIconView.setVisibility(View.VISIBLE);
            // Red text marks a club that is closed now; the default colour is restored otherwise.
            if (club.openingHours.isClosedNow) {
                mOpeningTodayTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                mOpeningTodayTextView.setTextColor(mDefaultTodayTextColors);
            }

            // Joda day of week is 1-based (Monday = 1)
            int today = DateTime.now().getDayOfWeek();
            // Clearing first stops repeated calls from stacking duplicate rows.
            mFullOpeningDaysLayout.removeAllViews();
            int nbDay = club.openingHours.weekdays.size();
            for (int i = 0; i < nbDay; i++) {
                String openingTime = club.openingHours.weekdays.get(i);
                ItemOpenningHoursDayView itemOpenningHoursDayView = new ItemOpenningHoursDayView(getContext());
                // Index 0 is treated as Monday: on a Wednesday getDayOfWeek returns 3, so the row
                // at i = 2 is flagged as today, and the row at nbDay - 1 gets the last-row flag. A
                // row is added only when setInfos returns true.
                if (itemOpenningHoursDayView.setInfos(openingTime, i == (today - 1), i == (nbDay - 1))) {
                    mFullOpeningDaysLayout.addView(itemOpenningHoursDayView);
                }
            }
            setVisibility(VISIBLE);
        } else {
            // A club with no closing status and no opening hours hides the whole slice.
            setVisibility(GONE);
        }
    }
}
