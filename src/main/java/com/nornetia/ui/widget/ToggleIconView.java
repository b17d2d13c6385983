package com.nornetia.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

/**
 * Icon with an on/off state, shown through the view's selected state (the layout gives it a
 * selector drawable). A tap flips the state and reports the new one.
 */
public class ToggleIconView extends IconView {

    public interface OnClickToggleListener {
        void onClick(ToggleIconView view, boolean newState);
    }

    private boolean mState;
    private long mThresholdDelay;
    private long mLastToggleTime;
    private OnClickToggleListener mOnClickToggleListener;

    public ToggleIconView(Context context) {
        super(context);
        init();
    }

    public ToggleIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToggleIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnClickListener(v -> {
            // Taps closer than the threshold are dropped, so a double tap does not send two
            // opposite changes.
            long now = SystemClock.elapsedRealtime();
            if (mThresholdDelay > 0 && now - mLastToggleTime < mThresholdDelay) {
                return;
            }
            mLastToggleTime = now;
            setState(!mState);
            if (mOnClickToggleListener != null) {
                mOnClickToggleListener.onClick(this, mState);
            }
        });
    }

    public boolean getState() {
        return mState;
    }

    public void setState(boolean state) {
        mState = state;
        setSelected(state);
    }

    /**
     * Minimum time in ms between two accepted taps.
     */
    public void setThresholdDelay(long thresholdDelay) {
        mThresholdDelay = thresholdDelay;
    }

    public void setOnClickToggleListener(OnClickToggleListener onClickToggleListener) {
        mOnClickToggleListener = onClickToggleListener;
    }

    /**
     * A plain click listener replaces the toggling: the caller decides the new state.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }
}
