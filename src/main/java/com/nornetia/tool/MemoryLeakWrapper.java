/*
 * In debug builds only, watch wraps an object in a weak reference registered on a shared queue,
 * adds it to a set and schedules a check ten seconds later. The check drains references the
 * collector has already queued out of the set, then logs the class name if the entry is still
 * there and its object is still reachable. Both methods lock the class, which guards the set and
 * the executor between callers and the scheduler thread.
 */
package com.nornetia.tool;

import com.nornetia.BuildConfig;
import com.nornetia.util.LogUtils;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Debug builds log the objects (destroyed fragments) still reachable a while after they should
 * have been released.
 */
public final class MemoryLeakWrapper {

    private static final String TAG = LogUtils.makeLogTag(MemoryLeakWrapper.class);
    private static final long CHECK_DELAY_SECONDS = 10;

    private static final ReferenceQueue<Object> sQueue = new ReferenceQueue<>();
    private static final Set<WatchedReference> sWatched = new HashSet<>();
    /**
     * Created on the first watch call and kept afterwards; its single thread runs every check.
     */
    private static ScheduledExecutorService sExecutor;

    private static final class WatchedReference extends WeakReference<Object> {
        final String mDescription;

        WatchedReference(Object referent) {
            super(referent, sQueue);
            // The class name is taken now, because get() returns null once the object is
            // collected.
            mDescription = referent.getClass().getName();
        }
    }

    private MemoryLeakWrapper() {
    }

    public static synchronized void watch(Object object) {
        if (!BuildConfig.DEBUG || object == null) {
            return;
        }
        final WatchedReference reference = new WatchedReference(object);
        sWatched.add(reference);
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        sExecutor.schedule(() -> check(reference), CHECK_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    private static synchronized void check(WatchedReference reference) {
        WatchedReference released;
        // Drains references the collector has queued, so their entries leave the set even before
        // their own check runs.
        while ((released = (WatchedReference) sQueue.poll()) != null) {
            sWatched.remove(released);
        }
        // remove is false when the entry was already drained, so a collected object is never
        // reported; removing it also means each watch is reported at most once.
        if (sWatched.remove(reference) && reference.get() != null) {
            LogUtils.LOGW(TAG, "Still reachable after " + CHECK_DELAY_SECONDS + " s: " + reference.mDescription);
        }
    }
}
