package com.nornetia.jobs;

import androidx.annotation.Nullable;

import com.nornetia.MyApplication;
import com.nornetia.network.WebServicesModule;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

/**
 * Parent of every job queued on MyApplication's JobManager. Subclasses do their work in
 * onRunTreatment and report a failed REST call through treatFailedException. A failure that
 * arrives while onRunTreatment is still on the stack goes through the queue's retry rules; one
 * that arrives later (asynchronous answer) cancels the job at once. Either way the job ends in
 * onCancel(cancelReason, throwable, statusCode, message), where it posts its failed event.
 */
public abstract class BaseJob extends Job {

    private static final String TAG = LogUtils.makeLogTag(BaseJob.class);

    /**
     * First delay of the exponential back-off between two runs of a job that had no answer.
     */
    private static final long RETRY_BACKOFF_MS = 1000;

    /**
     * A local job never talks to the server, so a failure is never worth a retry.
     */
    private final boolean mIsLocalJob;

    /**
     * Set only while onRunTreatment runs, so treatFailedException knows whether the queue can
     * still see the failure.
     */
    private transient boolean mIsRunning;
    private transient Throwable mRunFailure;

    protected BaseJob(Params params) {
        this(params, false);
    }

    protected BaseJob(Params params, boolean isLocalJob) {
        super(params);
        mIsLocalJob = isLocalJob;
    }

    /**
     * Every event a job posts is one of these, or a subclass declared inside the job. The fields
     * are public so subscribers read them directly.
     */
    public static class EventJob {
        public final boolean mIsSuccessful;
        public int mErrorCode = -1;
        public String mErrorMessage;

        public EventJob(boolean isSuccessful) {
            mIsSuccessful = isSuccessful;
        }

        public EventJob(boolean isSuccessful, int errorCode, String errorMessage) {
            mIsSuccessful = isSuccessful;
            mErrorCode = errorCode;
            mErrorMessage = errorMessage;
        }
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        mRunFailure = null;
        mIsRunning = true;
        try {
            onRunTreatment();
        } finally {
            synchronized (this) {
                mIsRunning = false;
            }
        }
        if (mRunFailure != null) {
            final Throwable failure = mRunFailure;
            mRunFailure = null;
            throw failure;
        }
    }

    protected abstract void onRunTreatment();

    /**
     * Called with the exception of a failed call. Within onRunTreatment the queue gets it and
     * retries or cancels; later, the job is cancelled directly.
     */
    protected void treatFailedException(Exception e) {
        synchronized (this) {
            if (mIsRunning) {
                mRunFailure = e;
                return;
            }
        }
        LogUtils.LOGE(TAG, getOnCancelMessage() + " failed after its run", e);
        onCancel(CancelReason.REACHED_RETRY_LIMIT, e);
    }

    /**
     * True once a call of the current run has failed, so a run making several calls can stop.
     */
    protected boolean isRunFailed() {
        return mRunFailure != null;
    }

    @Override
    protected final void onCancel(int cancelReason, @Nullable Throwable throwable) {
        int statusCode = GenericException.NO_STATUS_CODE;
        String message = null;
        if (throwable instanceof GenericException) {
            statusCode = ((GenericException) throwable).getStatusCode();
        }
        if (throwable != null) {
            message = throwable.getMessage();
        }
        LogUtils.LOGW(TAG, getOnCancelMessage() + " cancelled, reason=" + cancelReason + " status=" + statusCode);
        onCancel(cancelReason, throwable, statusCode, message);
    }

    /**
     * Where a job posts its failed event. statusCode is the HTTP status, or -1 when there was no
     * answer.
     */
    protected void onCancel(int cancelReason, @Nullable Throwable throwable, int statusCode, String message) {
    }

    /**
     * Only a call that got no answer at all (network down, timeout) is run again; an HTTP error
     * would get the same answer.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (!mIsLocalJob && throwable instanceof GenericException
                && ((GenericException) throwable).getStatusCode() == GenericException.NO_STATUS_CODE
                && runCount < maxRunCount) {
            return RetryConstraint.createExponentialBackoff(runCount, RETRY_BACKOFF_MS);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    protected final int getRetryLimit() {
        return getRealRetryLimit();
    }

    protected int getRealRetryLimit() {
        return mIsLocalJob ? 1 : 3;
    }

    protected String getOnCancelMessage() {
        return getClass().getSimpleName();
    }

    protected WebServicesModule getWebServicesModule() {
        return MyApplication.getInstance().getDataHolder().getWebServicesModule();
    }

    protected String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }

    protected String getString(int resId, Object... formatArgs) {
        return MyApplication.getInstance().getString(resId, formatArgs);
    }
}
