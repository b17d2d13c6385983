/*
 * Supplies the layout and ViewHolder for a booking card. The card shows a booking's start time,
 * day, duration, name, club and state, or a placeholder message when the booking has no id. The
 * holder reads the device's 12/24-hour setting once, when it is created, and uses it both at
 * construction and when formatting hours at bind time. Because holders are recycled, each bind
 * resets the visibility of every text view before filling it in. A click on the card passes the
 * bound item to the listener.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.booking.BookingState;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

public class ItemBookingAdapter {

    public static int getLayoutResId() {
        return R.layout.item_generic_booking_view;
    }

    public static class ViewHolder extends BaseItemGenericRecyclerViewHolder {

        /**
         * Instance initializers run right after super(view), so this flag is set before the
         * constructor body shows or hides the AM/PM view. A change to the setting after creation
         * is not seen by existing holders.
         */
        final boolean mIs24H = DateFormat.is24HourFormat(MyApplication.getInstance());

        @BindView(R.id.root)
        MaterialCardView mRootView;

        @BindView(R.id.header)
        View mHeaderView;

        @BindView(R.id.root_infos)
        LinearLayoutCompat mRootInfosView;

        @BindView(R.id.startAtHours)
        AppCompatTextView mStartedAtHoursTextView;

        @BindView(R.id.startAtMinutes)
        AppCompatTextView mStartedAtMinutesTextView;

        @BindView(R.id.startAtAmPm)
        AppCompatTextView mStartedAtAmPmTextView;

        @BindView(R.id.day)
        AppCompatTextView mDayTextView;

        @BindView(R.id.duration)
        AppCompatTextView mDurationTextView;

        @BindView(R.id.name)
        AppCompatTextView mNameTextView;

        @BindView(R.id.club_name)
        AppCompatTextView mClubName;

        @BindView(R.id.default_icon)
        View mDefaultIconView;

        @BindView(R.id.default_message)
        AppCompatTextView mDefaultMessage;

        @BindView(R.id.state)
        AppCompatTextView mStateTextView;

        public ViewHolder(View view, float columnsCount, Context context) {
            super(view);
            ButterKnife.bind(this, view);

            mStartedAtAmPmTextView.setVisibility(mIs24H ? View.GONE : View.VISIBLE);
            // The day badge gets its drawable once here and keeps it across binds.
            int backgroundResourceId = R.drawable.state_small_booking_available;
            mDayTextView.setBackgroundResource(backgroundResourceId);

            setCardWidth(mRootView, columnsCount, context);
            // The height is 57% of the width set by setCardWidth, so a card 300 px wide is 171 px
            // tall.
            mRootView.getLayoutParams().height = Math.round(mRootView.getLayoutParams().width * 0.57f);
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item, int position, boolean selected, BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            // The item must be a BookingPreview, or the cast throws ClassCastException.
            BookingPreview booking = (BookingPreview) item;
            // A null id means there is no booking to show, so only the default icon and message
            // stay visible.
            if (booking.id == null) {
                ((ViewHolder) holder).mDefaultIconView.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mDefaultMessage.setVisibility(View.VISIBLE);

                ((ViewHolder) holder).mStateTextView.setVisibility(View.GONE);
                ((ViewHolder) holder).mNameTextView.setVisibility(View.GONE);
                ((ViewHolder) holder).mStartedAtHoursTextView.setVisibility(View.GONE);
                ((ViewHolder) holder).mStartedAtMinutesTextView.setVisibility(View.GONE);
                ((ViewHolder) holder).mStartedAtAmPmTextView.setVisibility(View.GONE);
                ((ViewHolder) holder).mDurationTextView.setVisibility(View.GONE);
                ((ViewHolder) holder).mDayTextView.setVisibility(View.GONE);
                ((ViewHolder) holder).mClubName.setVisibility(View.GONE);
            } else {

                ((ViewHolder) holder).mDefaultIconView.setVisibility(View.GONE);
                ((ViewHolder) holder).mDefaultMessage.setVisibility(View.GONE);

                ((ViewHolder) holder).mNameTextView.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mStartedAtHoursTextView.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mStartedAtMinutesTextView.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mStartedAtAmPmTextView.setVisibility(((ViewHolder) holder).mIs24H ? View.GONE : View.VISIBLE);
                ((ViewHolder) holder).mDurationTextView.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mDayTextView.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mClubName.setVisibility(View.VISIBLE);

                // The state context supplies the string and color resources used for the state
                // label below.
                BookingPreview.StateContext stateContext = booking.getStateContext(true);

                ((ViewHolder) holder).mNameTextView.setText(booking.getName());
                ((ViewHolder) holder).mStartedAtHoursTextView.setText(TimeUnits.dateTimeToHH(booking.startedAt, ((ViewHolder) holder).mIs24H));
                ((ViewHolder) holder).mStartedAtMinutesTextView.setText(TimeUnits.dateTimeToMM(booking.startedAt));
                // The AM/PM text is written only in 12-hour mode, where its view is visible.
                if (!((ViewHolder) holder).mIs24H) {
                    ((ViewHolder) holder).mStartedAtAmPmTextView.setText(TimeUnits.get12HourFormat(booking.startedAt));
                }
                ((ViewHolder) holder).mDurationTextView.setText(booking.getFormattedDuration(true));
                ((ViewHolder) holder).mDayTextView.setText(TimeUnits.timeTagToString(booking.startedAt, false));
                // The label shows only for a WAITING booking outside the isUjaiWhiteLabel case.
                // Its text and tint are still set when it is hidden.
                boolean visible = !HelpUtils.isUjaiWhiteLabel() && booking.state == BookingState.WAITING;
                ((ViewHolder) holder).mStateTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                ((ViewHolder) holder).mStateTextView.setText(context.getString(stateContext.mStringResId));
                // The color is applied to the drawable returned by getBackground. After this, the
                // club name gets one line when the label shows and two lines when it is hidden.
                UIUtils.setBackgroundColor(((ViewHolder) holder).mStateTextView.getBackground(), ContextCompat.getColor(context, stateContext.mColorResId));

                ((ViewHolder) holder).mClubName.setText(booking.club.name);
                ((ViewHolder) holder).mClubName.setMaxLines(visible ? 1 : 2);
            }

            ((ViewHolder) holder).mRootView.setOnClickListener(v -> {
                // The placeholder card is clickable too. The listener is checked at click time and
                // receives only the item.
                if (listener != null) {
                    getListener(listener).onClickItem(item);
                }
            });
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
