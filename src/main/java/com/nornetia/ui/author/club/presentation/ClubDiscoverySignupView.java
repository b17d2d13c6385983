/*
 * Builds in code a vertical form for a discovery session at a club: a title, the chosen day, one
 * radio button per time of day and a signup button. The day starts at tomorrow and can be changed
 * through a date picker that offers no earlier days; the checked radio button sets the schedule
 * index. Signing up hands the club, the day in the server's date form and the schedule key to the
 * listener, which works only once setClub and setListener have been called.
 */
package com.nornetia.ui.author.club.presentation;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.club.Club;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.MultiClicksFilter;

import org.joda.time.DateTime;

/**
 * Last page of a club's discovery presentation: the prospect picks a day and a time of day for a
 * discovery session, then signs up.
 */
public class ClubDiscoverySignupView extends LinearLayout {

    /**
     * Schedules the server knows, in display order.
     */
    private static final String[] SCHEDULES = {"morning", "afternoon", "evening"};
    /**
     * The labels line up with SCHEDULES by index, since one index picks both, so the two arrays
     * must keep the same length and order.
     */
    private static final int[] SCHEDULE_LABELS = {R.string.discovery_schedule_morning,
            R.string.discovery_schedule_afternoon, R.string.discovery_schedule_evening};

    public interface ClubDiscoverySignupListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        /**
         * @param date     day of the session, as the server writes dates
         * @param schedule time of day of the session
         */
        void signupDiscovery(Club club, String date, String schedule);
    }

    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    private Club mClub;
    private ClubDiscoverySignupListener mListener;
    /**
     * Midnight of the chosen day: set to tomorrow at build time and to the picked day afterwards.
     */
    private DateTime mDate;
    /**
     * Starts at 0, so the morning button starts checked.
     */
    private int mScheduleIndex;

    private TextView mDateTextView;
    private Button mSignupButton;

    public ClubDiscoverySignupView(Context context) {
        super(context);
        init();
    }

    public ClubDiscoverySignupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClubDiscoverySignupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Tomorrow is the first day offered.
        mDate = DateTime.now().withTimeAtStartOfDay().plusDays(1);

        TextView titleTextView = new TextView(getContext());
        titleTextView.setText(getContext().getString(R.string.discovery_signup_title));
        addView(titleTextView);

        mDateTextView = new TextView(getContext());
        mDateTextView.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                pickDate();
            }
        });
        addView(mDateTextView);
        // Called only after mDateTextView exists, since refreshDate writes into it.
        refreshDate();

        RadioGroup schedulesGroup = new RadioGroup(getContext());
        for (int i = 0; i < SCHEDULES.length; i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // RadioGroup keeps one button checked by id, so each button needs its own id.
            radioButton.setId(generateViewId());
            radioButton.setText(getContext().getString(SCHEDULE_LABELS[i]));
            radioButton.setChecked(i == mScheduleIndex);
            // A copy of i for the listener, which runs after the loop has ended.
            final int index = i;
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only the newly checked button updates the index; the button being unchecked also
                // fires, with false, and is ignored.
                if (isChecked) {
                    mScheduleIndex = index;
                }
            });
            schedulesGroup.addView(radioButton);
        }
        addView(schedulesGroup);

        mSignupButton = new Button(getContext());
        mSignupButton.setText(getContext().getString(R.string.discovery_signup_button));
        mSignupButton.setOnClickListener(v -> {
            // Without a club or a listener the tap does nothing.
            if (mMultiClicksFilter.isClickEnable() && mListener != null && mClub != null) {
                mListener.signupDiscovery(mClub, TimeUnits.dateTimeToDateServer(mDate), SCHEDULES[mScheduleIndex]);
            }
        });
        addView(mSignupButton);
    }

    public void setClub(Club club) {
        mClub = club;
    }

    public void setListener(ClubDiscoverySignupListener listener) {
        mListener = listener;
    }

    private void pickDate() {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            // The picker's month is 0-based.
            mDate = new DateTime(year, month + 1, dayOfMonth, 0, 0);
            refreshDate();
        }, mDate.getYear(), mDate.getMonthOfYear() - 1, mDate.getDayOfMonth());
        // The minimum is recomputed each time the picker opens, so days before tomorrow can't be
        // picked.
        dialog.getDatePicker().setMinDate(DateTime.now().withTimeAtStartOfDay().plusDays(1).getMillis());
        dialog.show();
    }

    private void refreshDate() {
        // Shows the full weekday name, the day of the month, the full month name and a four-digit
        // year, in the default locale.
        mDateTextView.setText(mDate.toString("EEEE d MMMM yyyy"));
    }
}
