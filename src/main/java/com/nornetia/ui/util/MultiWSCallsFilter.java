package com.nornetia.ui.util;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Lets each kind of web-service call through once per time window, keyed by the caller's call id,
 * so a screen does not fire the same request again while the first is still fresh.
 */
public class MultiWSCallsFilter {

    private static final long DEFAULT_DELAY_MS = 1000;

    private final long mDelayMs;

    private final SparseArray<Long> mLastCallTimes = new SparseArray<>();

    public MultiWSCallsFilter() {
        this(DEFAULT_DELAY_MS);
    }

    public MultiWSCallsFilter(long delayMs) {
        mDelayMs = delayMs;
    }

    /**
     * True when no call with this id went through within the window; an accepted call starts a
     * new window for its id only.
     */
    public boolean isCallEnable(int callId) {
        long now = SystemClock.elapsedRealtime();
        Long last = mLastCallTimes.get(callId);
        if (last == null || now - last >= mDelayMs) {
            mLastCallTimes.put(callId, now);
            return true;
        }
        return false;
    }
}
