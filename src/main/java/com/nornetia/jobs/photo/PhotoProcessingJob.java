/*
 * Writes each edited photo's in-memory bitmap to a new temporary image file, or releases the
 * photos' held context, as a background job. The two static factories decide which of the two
 * actions a job performs, and onRunTreatment switches on that choice. Generation first checks free
 * space, then walks the list in order; the first failure queues a CLEAN job over the same list and
 * stops the walk. Each generation run then posts one GenerateOutputFilesEvent, which carries the
 * list only when every photo succeeded. The only generation factory passes false for external
 * storage, so its files go to internal storage.
 */
package com.nornetia.jobs.photo;

import android.graphics.Bitmap;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.BaseJob;
import com.nornetia.model.PhotoEditor;
import com.nornetia.util.BitmapUtils;
import com.nornetia.util.FileUtils;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.LOGW;

public class PhotoProcessingJob extends BaseJob {

    private static final String TAG = LogUtils.makeLogTag(PhotoProcessingJob.class);

    /**
     * Returned by getRealRetryLimit to BaseJob.
     */
    private static final int DEFAULT_RETRY_LIMIT = 1;

    /**
     * Result of one generation run: the caller's id and action type are passed back unchanged, and
     * mFiles is null whenever the run failed.
     */
    public class GenerateOutputFilesEvent extends EventJob {
        public final long mUniqueId;
        public final ArrayList<PhotoEditor> mFiles;
        public final int mActionType;

        GenerateOutputFilesEvent(long pUniqueId, boolean pResult, ArrayList<PhotoEditor> pFiles, String pErrorMessage,
                                      int pActionType) {
            super(pResult);
            mUniqueId = pUniqueId;
            mFiles = pFiles;
            mErrorMessage = pErrorMessage;
            mActionType = pActionType;
        }
    }

    /**
     * The fixed prefix goes to the temp-file creator, and false selects internal storage for both
     * the space check and the files.
     */
    public static PhotoProcessingJob generateOutputFiles(long pUniqueId, ArrayList<PhotoEditor> pPictures, int pActionType) {
        return new PhotoProcessingJob(pUniqueId, pPictures, false, "_nornetia_img_src_", pActionType);
    }

    /**
     * Also queued by the generation branch itself after a failure, to release the whole list.
     */
    public static PhotoProcessingJob clean(ArrayList<PhotoEditor> pPictures) {
        return new PhotoProcessingJob(pPictures);
    }

    protected enum Action {
        GENERATE_OUTPUT_FILES,
        CLEAN,
    }

    /**
     * Set by the constructor and never changed; it selects the branch in onRunTreatment.
     */
    private final Action mAction;
    private boolean mIsStoreOnExternalStorage;
    private ArrayList<PhotoEditor> mInputFiles;
    private long mUniqueId;
    private String mPrefixFile;
    private int mActionType;

    /**
     * Sets only the generation fields; mPicturesList stays null in this kind of job.
     */
    private PhotoProcessingJob(long pUniqueId, ArrayList<PhotoEditor> pInputFiles, boolean pIsStoreOnExternalStorage, String pPrefixFile,
                               int pActionType) {
        super(new Params(1000));
        mAction = Action.GENERATE_OUTPUT_FILES;
        mIsStoreOnExternalStorage = pIsStoreOnExternalStorage;
        mInputFiles = pInputFiles;
        mUniqueId = pUniqueId;
        mPrefixFile = pPrefixFile;
        mActionType = pActionType;
    }

    /**
     * Read only by the CLEAN branch; the generation constructor leaves it null.
     */
    private ArrayList<PhotoEditor> mPicturesList;

    /**
     * Sets only mPicturesList, so the generation fields keep their defaults in a CLEAN job.
     */
    private PhotoProcessingJob(ArrayList<PhotoEditor> pPictures) {
        super(new Params(1000));
        mAction = Action.CLEAN;
        mPicturesList = pPictures;
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onRunTreatment() {
        ArrayList<PhotoEditor> result = null;
        String errorMessage = null;
        boolean isError = false;
        switch (mAction) {
            case GENERATE_OUTPUT_FILES:
                // The threshold of 5 is checked against the storage that will receive the files;
                // if it fails, no picture is touched and the run reports failure.
                if ((mIsStoreOnExternalStorage && FileUtils.getExternalStorageFreeSpace() >= 5L)
                        || (!mIsStoreOnExternalStorage && FileUtils.getInternalStorageFreeSpace() >= 5L)) {
                    // With a null list no loop runs and isError stays false, so the event reports
                    // success with a null file list.
                    if (mInputFiles != null) {
                        int index = 0;
                        int listSize = mInputFiles.size();
                        while (index < listSize) {
                            PhotoEditor currentPicture = mInputFiles.get(index);
                            // Each picture falls into one of three cases: it has a bitmap to
                            // write, it has no bitmap but its outputFilePath already exists and is
                            // kept, or it has neither and counts as an error.
                            Bitmap bitmap = currentPicture.getBitmap();
                            if (bitmap != null) {
                                File outputFile = null;
                                if (mIsStoreOnExternalStorage) {
                                    outputFile = FileUtils.createExternalTempImageFile(mPrefixFile);
                                } else {
                                    outputFile = FileUtils.createInternalTempImageFile(mPrefixFile);
                                }
                                // The temp file must be created and exist before the save;
                                // otherwise the picture counts as an error.
                                if (outputFile != null && outputFile.exists()) {
                                    boolean success = BitmapUtils.saveBitmap(bitmap, outputFile);
                                    if (success) {
                                        currentPicture.outputFilePath = outputFile.getAbsolutePath();
                                    } else {
                                        LOGE(TAG, "Impossible to generate file=" + outputFile);
                                        isError = true;
                                    }
                                } else {
                                    LOGE(TAG, "Impossible to create temporary file=" + outputFile);
                                    isError = true;
                                }
                                // The bitmap is recycled whether or not the save worked, so it
                                // cannot be drawn or saved again after this run.
                                bitmap.recycle();
                            } else if (FileUtils.isFileExists(currentPicture.outputFilePath)) {
                                //do nothing the output file is already available
                                LOGW(TAG, "Generate output files: the output file is already available at position=" + index);
                            } else {
                                //dafuq the absolute path is unknown and the bitmap is NULL, something is wrong
                                LOGE(TAG, "Generate output files: the bitmap associated is null at position=" + index);
                                isError = true;
                            }

                            // The first error ends the walk. For example, with three pictures
                            // where the second save fails, the first keeps its new outputFilePath,
                            // the third is never processed, a CLEAN job is queued for all three,
                            // and the event reports false with a null list.
                            if (isError) {
                                errorMessage = MyApplication
                                        .getInstance().getString(R.string.processing_treatment_error);
                                MyApplication.getInstance().getJobManager().addJobInBackground(PhotoProcessingJob.clean(mInputFiles));
                                break;
                            }

                            index++;
                        }
                        // The list is returned only if no picture failed, so a listener never gets
                        // a partly processed list.
                        if (!isError) {
                            result = mInputFiles;
                        }
                    }
                } else {
                    errorMessage = MyApplication
                            .getInstance().getString(R.string.internal_space_full, "5Mo");
                    isError = true;
                }
                // Posted after every generation run, including the free-space failure.
                EventBus.getDefault().post(new GenerateOutputFilesEvent(mUniqueId, !isError,
                        result, errorMessage, mActionType));
                break;
            // Clearing posts no event; a null list does nothing.
            case CLEAN:
                if (mPicturesList != null) {
                    Iterator<PhotoEditor> it = mPicturesList.iterator();
                    while (it.hasNext()) {
                        PhotoEditor picture = it.next();
                        picture.clearContext(true);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int runCount, String reason) {

    }

    /**
     * Any throwable cancels the job instead of retrying it.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    protected int getRealRetryLimit() {
        return DEFAULT_RETRY_LIMIT;
    }
}
