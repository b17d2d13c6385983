package com.nornetia.ui.util;

import android.os.SystemClock;

/**
 * Lets one click through per time window, so a quick double tap does not open a screen or send a
 * request twice.
 */
public class MultiClicksFilter {

    private static final long DEFAULT_DELAY_MS = 600;

    private final long mDelayMs;

    private long mLastClickTime;

    public MultiClicksFilter() {
        this(DEFAULT_DELAY_MS);
    }

    public MultiClicksFilter(long delayMs) {
        mDelayMs = delayMs;
        // Starts far enough in the past for the first click to pass.
        mLastClickTime = -delayMs;
    }

    /**
     * True when the previous accepted click is older than the window; an accepted click starts a
     * new window.
     */
    public boolean isClickEnable() {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= mDelayMs) {
            mLastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Lets the next click through at once.
     */
    public void reset() {
        mLastClickTime = -mDelayMs;
    }

    /**
     * Restarts the window from now, whether the last click was accepted or not.
     */
    public void refresh() {
        mLastClickTime = SystemClock.elapsedRealtime();
    }
}
