/*
 * Binds one day's training entries in the diary calendar on top of ItemCalendarDayAdapter's
 * generic binding. Workouts and forms get a state label from UIUtils.setTrainingState, and other
 * content hides it. The reschedule button only appears for a logged-in user's pending workout that
 * is neither live nor a booking.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nornetia.model.ContentState;
import com.nornetia.model.diary.DiaryDayContent;
import com.nornetia.model.diary.DiaryTrainingContentForm;
import com.nornetia.model.diary.DiaryTrainingContentWorkout;
import com.nornetia.util.UIUtils;

public class ItemDiaryTrainingCalendarDayAdapter extends ItemCalendarDayAdapter<DiaryDayContent> {

    public ItemDiaryTrainingCalendarDayAdapter(long id, ItemCalendarDayListener listener, boolean isMyCalendar, Context context) {
        super(id, listener, isMyCalendar, context);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        // The superclass binds first, so the title and state set below override whatever it put in
        // those views.
        super.onBindDataItemViewHolder(holder, position);

        final DiaryDayContent item = getData().get(position);

        holder.mTitleTextView.setText(item.getTitle());

        if (item instanceof DiaryTrainingContentWorkout) {
            final DiaryTrainingContentWorkout workoutItem = (DiaryTrainingContentWorkout) item;

            UIUtils.setTrainingState(getContext(), workoutItem.state, workoutItem.datetime, holder.mStateTextView, false);
        } else if (item instanceof DiaryTrainingContentForm) {
            final DiaryTrainingContentForm formItem = (DiaryTrainingContentForm) item;

            // Forms carry no date, so setTrainingState gets null where workouts pass their
            // datetime.
            UIUtils.setTrainingState(getContext(), formItem.state, null, holder.mStateTextView, false);
        } else {
            holder.mStateTextView.setVisibility(View.GONE);
        }

        holder.mUpdateDateButton.setVisibility(mIsUserLogged && item instanceof DiaryTrainingContentWorkout
                && (((DiaryTrainingContentWorkout) item).state == ContentState.TODO)
                && !((DiaryTrainingContentWorkout) item).isLive()
                && !((DiaryTrainingContentWorkout) item).isBooking() ? View.VISIBLE : View.GONE);
    }

}
