/*
 * Added to a RecyclerView as an item touch listener. It feeds touches on rows to a gesture
 * detector and turns the row under the touch into its adapter position before calling the
 * listener. A tap is recognised in the intercept hook from the detector's return value, and a long
 * press in the detector's callback. Neither consumes the touch.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a list's rows into row clicks with the row's adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    /**
     * The long-press callback finds rows in the list passed to the constructor, so this listener
     * must be added to that same list.
     */
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true for a tap release makes the detector's onTouchEvent return true
                // for that event, which the intercept hook takes as a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // A row with no adapter position, such as one being removed, reports nothing.
                    if (position != RecyclerView.NO_POSITION) {
                        mListener.onItemLongClick(child, position);
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only when a row is under the touch and a listener exists, so touches
        // on empty space never reach it.
        if (child != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            int position = view.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(child, position);
            }
        }
        // The touch goes on to the row, so its own buttons still work.
        return false;
    }

    /**
     * The intercept hook always returns false, so the list never routes events here.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
