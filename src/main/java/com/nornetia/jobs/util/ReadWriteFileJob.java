/*
 * Reads, writes or deletes a JSON-backed file through a DaoJsonFileBase, either directly on the
 * caller's thread or as a queued job. The static helpers that take only the DAO call it at once
 * and turn any exception into a logged null or false. The job factories instead capture the DAO,
 * the content and an action; onRunTreatment performs it and posts a ReadFileEvent or
 * WriteFileEvent carrying the caller's unique id, while a delete posts no event. Exceptions during
 * the job are logged and passed to treatFailedException, and onCancel does nothing.
 */
package com.nornetia.jobs.util;

import androidx.annotation.Nullable;

import com.nornetia.jobs.BaseJob;
import com.nornetia.provider.dao.DaoJsonFileBase;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

public class ReadWriteFileJob extends BaseJob {

    private static final String TAG = LogUtils.makeLogTag(ReadWriteFileJob.class);

    /**
     * Returned by getRealRetryLimit as this job's retry limit.
     */
    private static final int DEFAULT_RETRY_LIMIT = 1;

    private final DaoJsonFileBase mDaoFileBase;
    /**
     * Only used by WRITE jobs; null for read and delete.
     */
    private final Object mContentToWrite;
    private final long mUniqueId;
    private Action mAction;

    /**
     * Synchronous read: returns what the DAO reads, or null if it throws, so a null result may
     * mean either no content or an error.
     */
    public static Object readFile(DaoJsonFileBase daoFileBase) {
        try {
            return daoFileBase.read();
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Failed to read file (synchronous)", e);
            return null;
        }
    }

    /**
     * Synchronous write: the DAO's own boolean result, or false if it throws.
     */
    public static boolean writeFile(DaoJsonFileBase daoFileBase, Object contentToWrite) {
        try {
            return daoFileBase.write(contentToWrite);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Failed to write file (synchronous)", e);
            return false;
        }
    }

    public static boolean deleteFile(DaoJsonFileBase daoFileBase) {
        try {
            return daoFileBase.delete();
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Failed to delete file (synchronous)", e);
            return false;
        }
    }

    public static ReadWriteFileJob readFile(long uniqueId, DaoJsonFileBase daoFileBase) {
        return new ReadWriteFileJob(uniqueId, daoFileBase, null, Action.READ);
    }

    public static ReadWriteFileJob writeFile(long uniqueId, DaoJsonFileBase daoFileBase, Object contentToWrite) {
        return new ReadWriteFileJob(uniqueId, daoFileBase, contentToWrite, Action.WRITE);
    }

    public static ReadWriteFileJob deleteFile(long uniqueId, DaoJsonFileBase daoFileBase) {
        return new ReadWriteFileJob(uniqueId, daoFileBase, null, Action.DELETE);
    }

    private ReadWriteFileJob(long uniqueId, DaoJsonFileBase daoFileBase, Object contentToWrite, Action action) {
        // Priority 1000; unlike the network jobs, neither requireNetwork nor persist is set.
        super(new Params(1000), true);
        mDaoFileBase = daoFileBase;
        mContentToWrite = contentToWrite;
        mUniqueId = uniqueId;
        mAction = action;
    }

    @Override
    protected int getRealRetryLimit() {
        return DEFAULT_RETRY_LIMIT;
    }

    @Override
    public void onAdded() {
        //Nothing
    }

    @Override
    protected void onRunTreatment() {
        try {
            switch (mAction) {
                // The event's success flag is the DAO write's return value.
                case WRITE: EventBus.getDefault().post(new WriteFileEvent(mUniqueId, mDaoFileBase.write(mContentToWrite)));
                    break;

                // Success is simply o != null, so a read that returns null posts success false
                // with null content.
                case READ: Object o = mDaoFileBase.read();
                    EventBus.getDefault().post(new ReadFileEvent(mUniqueId, o!=null, o));
                    break;

                case DELETE: mDaoFileBase.delete();
                    break;
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Failed to treat file", e);
            // No event is posted on this path, so listeners waiting for a read or write result
            // receive nothing for this job.
            treatFailedException(e);
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable,
                            int httpStatusCode, String errorMessage) {
        //Nothing
    }

    protected enum Action {
        READ,
        WRITE,
        DELETE
    }

    public class ReadFileEvent extends EventJob {
        public final long mUniqueId;
        public final Object mReadContent;

        ReadFileEvent(long uniqueId, boolean success, final Object readContent) {
            super(success);
            mReadContent = readContent;
            mUniqueId = uniqueId;
        }
    }

    class WriteFileEvent extends EventJob {
        final long mUniqueId;

        WriteFileEvent(long uniqueId, boolean success) {
            super(success);
            mUniqueId = uniqueId;
        }
    }
}
