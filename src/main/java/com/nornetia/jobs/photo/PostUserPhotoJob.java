/*
 * Uploads one edited photo's output file to the user REST API, either as the user's avatar or as
 * an extra user photo, and posts the outcome as an event. The factories choose the mode and mark
 * an upload as in progress in the shared data holder while the job is built. That mark is undone,
 * and the photo's context cleared, in the result callback or in onCancel. Jobs are persisted, need
 * a network, and share one group, so uploads run one after another.
 */
package com.nornetia.jobs.photo;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.model.Photo;
import com.nornetia.model.PhotoEditor;
import com.nornetia.model.Picture;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

public class PostUserPhotoJob extends BaseJob {

    public static final String TAG = LogUtils.makeLogTag(PostUserPhotoJob.class);

    /**
     * Payload is null whenever the upload did not succeed.
     */
    public class PostUserPhotoEvent extends EventJob {
        public final Photo mPhoto;
        PostUserPhotoEvent(boolean pResult, Photo pPhoto) {
            super(pResult);
            mPhoto = pPhoto;
        }
    }

    /**
     * Same contract as PostUserPhotoEvent but for the avatar upload; mPicture is null on failure.
     */
    public class PostUserAvatarEvent extends EventJob {
        public final Picture mPicture;
        PostUserAvatarEvent(boolean pResult, Picture pPicture) {
            super(pResult);
            mPicture = pPicture;
        }
    }

    /**
     * Registers a photo upload in progress before the job is queued; removeUserPhotoInProgress in
     * onResult or onCancel balances it.
     */
    public static PostUserPhotoJob postPhoto(PhotoEditor pPhoto) {
        PostUserPhotoJob result = new PostUserPhotoJob(pPhoto, false);
        MyApplication.getInstance().getDataHolder().addUserPhotoInProgress();
        return result;
    }

    /**
     * Sets the avatar flag to true; onResult or onCancel sets it back to false.
     */
    public static PostUserPhotoJob postAvatar(PhotoEditor pPhoto) {
        PostUserPhotoJob result = new PostUserPhotoJob(pPhoto, true);
        MyApplication.getInstance().getDataHolder().setUserAvatarInProgress(true);
        return result;
    }

    private final boolean mIsAvatar;
    private final PhotoEditor mPhoto;

    private PostUserPhotoJob(PhotoEditor pPhoto, boolean pIsAvatar) {
        // Priority 1000, runs only with network, survives restarts by being persisted, and the
        // shared group makes these jobs run one at a time.
        super(new Params(1000).requireNetwork().persist().groupBy(TAG).addTags(TAG));
        mIsAvatar = pIsAvatar;
        mPhoto = pPhoto;
    }

    @Override
    protected void onRunTreatment() {

        if (mIsAvatar) {
            // Sends outputFilePath, the path the photo generation job fills in, so that file must
            // be in place before this job runs.
            getWebServicesModule().provideRestApiUser().addUserPicture(new RestApiUser.OnAddUserPictureListener() {

                @Override
                public void onResult(RestApiBase.ResultCode pResultCode, Picture pPicture) {
                    MyApplication.getInstance().getDataHolder().setUserAvatarInProgress(false);
                    if (pResultCode == RestApiBase.ResultCode.SUCCESS) {
                        LOGD(TAG, "Successful to addUserPicture()");
                        EventBus.getDefault().post(new PostUserAvatarEvent(true, pPicture));
                    } else {
                        LOGE(TAG, "Failed to addUserPicture()");
                        EventBus.getDefault().post(new PostUserAvatarEvent(false, null));
                    }
                    mPhoto.clearContext(true);
                }

                @Override
                public void onFailure(GenericException pException) {
                    LOGE(TAG, "Failed to addUserPicture()", pException);
                    treatFailedException(pException);
                }
            }, mPhoto.outputFilePath, true);
        } else {
            getWebServicesModule().provideRestApiUser().addUserPhoto(new RestApiUser.OnAddUserPhotoListener() {

                @Override
                public void onResult(RestApiBase.ResultCode pResultCode, Photo pPhoto) {
                    MyApplication.getInstance().getDataHolder().removeUserPhotoInProgress();
                    if (pResultCode == RestApiBase.ResultCode.SUCCESS) {
                        LOGD(TAG, "Successful to addUserPhoto()");
                        EventBus.getDefault().post(new PostUserPhotoEvent(true, pPhoto));
                    } else {
                        LOGE(TAG, "Failed to addUserPhoto()");
                        EventBus.getDefault().post(new PostUserPhotoEvent(false, null));
                    }
                    mPhoto.clearContext(true);
                }

                @Override
                public void onFailure(GenericException pException) {
                    LOGE(TAG, "Failed to addUserPhoto()", pException);
                    treatFailedException(pException);
                }
            }, mPhoto.outputFilePath, true);
        }
    }

    /**
     * Mirrors the failed-result path of each mode, so listeners and the in-progress state are
     * reset when the queue gives up on the job.
     */
    @Override
    protected void onCancel(int pCancelReason, Throwable pThrowable, int pRunCount, String pReason) {
        if (mIsAvatar) {
            MyApplication.getInstance().getDataHolder().setUserAvatarInProgress(false);
            EventBus.getDefault().post(new PostUserAvatarEvent(false, null));
            mPhoto.clearContext(true);
        } else {
            MyApplication.getInstance().getDataHolder().removeUserPhotoInProgress();
            EventBus.getDefault().post(new PostUserPhotoEvent(false, null));
            mPhoto.clearContext(true);
        }
        mPhoto.clearContext(true);
    }

    @Override
    public void onAdded() {

    }
}
