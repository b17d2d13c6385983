package com.nornetia.util;

/**
 * A posted task whose current round can be told to stop. A new run starts unstopped, so the task
 * can be stopped, unposted and posted again.
 */
public abstract class StoppableRunnable implements Runnable {

    private volatile boolean mStopped;

    @Override
    public final void run() {
        mStopped = false;
        stoppableRun();
    }

    public abstract void stoppableRun();

    public void stop() {
        mStopped = true;
    }

    protected boolean isStopped() {
        return mStopped;
    }
}
