// Stands in for MPAndroidChart's MoveViewJob (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Pans a chart so that an x value sits at the left edge of its drawing area. Jobs are reused from
 * a small static pool: getInstance takes one and fills it, run returns it to the pool emptied of
 * its chart references.
 */
public class MoveViewJob implements Runnable {

    private static final int POOL_CAPACITY = 2;
    private static final List<MoveViewJob> sPool = new ArrayList<>();

    private ViewPortHandler mViewPortHandler;
    private float mXValue;
    private float mYValue;
    private Transformer mTransformer;
    private View mView;

    private MoveViewJob() {
    }

    public static synchronized MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue,
            Transformer transformer, View v) {
        final MoveViewJob job = sPool.isEmpty() ? new MoveViewJob() : sPool.remove(sPool.size() - 1);
        job.mViewPortHandler = viewPortHandler;
        job.mXValue = xValue;
        job.mYValue = yValue;
        job.mTransformer = transformer;
        job.mView = v;
        return job;
    }

    public static synchronized void recycleInstance(MoveViewJob job) {
        job.mViewPortHandler = null;
        job.mTransformer = null;
        job.mView = null;
        if (sPool.size() < POOL_CAPACITY) {
            sPool.add(job);
        }
    }

    @Override
    public void run() {
        if (mViewPortHandler != null && mTransformer != null && mView != null) {
            mViewPortHandler.translate(mViewPortHandler.contentLeft() - mTransformer.getPixelX(mXValue));
            mView.invalidate();
        }
        recycleInstance(this);
    }
}
