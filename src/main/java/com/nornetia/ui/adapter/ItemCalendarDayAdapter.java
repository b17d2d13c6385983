/*
 * Base list adapter for calendar-day rows holding Parcelable items. The concrete item type is
 * chosen by subclasses, which is why the class is abstract. Each row is inflated from
 * item_calendar_day_content_view. Binding attaches only the two click handlers: a root tap calls
 * showItem and an update-date tap calls updateDate, both with the bound position. Title and state
 * text are not set here.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

public abstract class ItemCalendarDayAdapter<T extends Parcelable> extends HFRecyclerViewAdapter<T, ItemCalendarDayAdapter.ViewHolder> {

    /**
     * Both callbacks receive the adapter position that was current when the row was last bound,
     * not an item object.
     */
    public interface ItemCalendarDayListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void showItem(int position);

        void updateDate(int position);
    }

    /**
     * Protected so subclasses can read it; nothing in this class reads it after construction.
     */
    protected boolean mIsUserLogged;


    /**
     * Calendar Item ViewHolder
     */

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public View mRootView;

        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;

        @BindView(R.id.state)
        public AppCompatTextView mStateTextView;

        @BindView(R.id.update_date_button)
        public View mUpdateDateButton;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }


    /**
     * The listener may be null; every click handler checks for that before calling it.
     */
    public ItemCalendarDayAdapter(long footerId, ItemCalendarDayListener listener, boolean isUserLogged, Context context) {
        super(footerId, context);
        mIsUserLogged = isUserLogged;
        setListener(listener);
    }


    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day_content_view, parent, false));
    }


    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        // The position is captured when the row is bound, so a tap reports the position the row
        // had at that moment.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    ((ItemCalendarDayListener) getListener()).showItem(position);
                }
            }
        });

        // The update-date button reports through its own callback. It is separate from the root
        // click even though it sits inside the root view.
        holder.mUpdateDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    ((ItemCalendarDayListener) getListener()).updateDate(position);
                }
            }
        });
    }
}
