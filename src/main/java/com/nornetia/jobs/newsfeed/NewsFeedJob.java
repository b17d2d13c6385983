/*
 * Each factory sets one action and the ids, text, emoji or photos it needs; onRunTreatment makes
 * the matching RestApiNewsFeed call and posts the answer on EventBus. Publishing is the only
 * action with a lifecycle. onAdded counts the post in DataHolder when it is queued. endPublishing,
 * reached from a result or from onCancel, removes it from the count, queues the photo clean-up and
 * posts the result. Failed calls go through treatFailedException, and onCancel posts a failed
 * event for each action except the likes.
 */
package com.nornetia.jobs.newsfeed;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.jobs.BaseJob;
import com.nornetia.jobs.photo.PhotoProcessingJob;
import com.nornetia.model.PhotoEditor;
import com.nornetia.model.newsfeed.Emoji;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNewsFeed;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.DeleteNewsFeedEvent;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * News feed writing: publish the post of a finished training, edit a post or a comment, comment a
 * post, delete a post or a comment, like a post or a comment. While a post is being published
 * DataHolder counts it in progress, so the screens can show it.
 */
public class NewsFeedJob extends BaseJob {

    /**
     * Both log tag and queue tag, so the JobManager can pick out every NewsFeedJob by it.
     */
    public static final String TAG = LogUtils.makeLogTag(NewsFeedJob.class);

    private static final int PRIORITY = 1000;

    /**
     * PUBLISH_TRAINING_POST also covers club and user posts built by publishPost, so those are
     * counted in progress as well.
     */
    private enum Action {
        PUBLISH_TRAINING_POST,
        UPDATE_POST,
        UPDATE_COMMENT,
        POST_COMMENT,
        DELETE_POST,
        DELETE_COMMENT,
        LIKE_POST,
        LIKE_COMMENT
    }

    private final Action mAction;
    /**
     * The post every action works on; null only for publishing, which creates one.
     */
    private String mNewsFeedId;
    /**
     * Set only by the comment actions; null for a post like, and the like log then shows "comment
     * #null".
     */
    private String mCommentId;
    /**
     * Text of a new post, an edited post or a comment, depending on the action.
     */
    private String mMessage;
    private String mLanguage;
    /**
     * Null is sent as emoji id -1.
     */
    private Emoji mEmoji;
    /**
     * The job holds the list until endPublishing queues its clean-up; only the output file paths
     * are sent.
     */
    private ArrayList<PhotoEditor> mPhotos;
    /**
     * Null for posts built by publishPost, and then also null in both publishing events.
     */
    private String mTrainingId;
    /**
     * Stays -1 unless publishPost set a club; it is sent only with a publication.
     */
    private long mClubId = -1;
    /**
     * Read only by the two like actions: true likes, false takes the like back.
     */
    private boolean mLike;

    //==============================================================================================
    // Factories
    //==============================================================================================

    /**
     * The photos must already have their output files (PhotoProcessingJob); they are cleaned once
     * sent.
     */
    public static NewsFeedJob publishTrainingPost(String message, Emoji emoji, ArrayList<PhotoEditor> photos,
            String trainingId) {
        NewsFeedJob job = new NewsFeedJob(Action.PUBLISH_TRAINING_POST);
        job.mMessage = message;
        job.mEmoji = emoji;
        job.mPhotos = photos;
        job.mTrainingId = trainingId;
        return job;
    }

    /**
     * A post signed by the club of that id, -1 for one of the logged user.
     */
    public static NewsFeedJob publishPost(String message, Emoji emoji, ArrayList<PhotoEditor> photos, long clubId) {
        // Goes through the training factory with no training, so it runs as PUBLISH_TRAINING_POST:
        // counted in progress, photos cleaned, the same events posted.
        NewsFeedJob job = publishTrainingPost(message, emoji, photos, null);
        job.mClubId = clubId;
        return job;
    }

    /**
     * language is the post's language for the posts written in several; null keeps it.
     */
    public static NewsFeedJob updatePost(String newsFeedId, String message, String language) {
        NewsFeedJob job = new NewsFeedJob(Action.UPDATE_POST);
        job.mNewsFeedId = newsFeedId;
        job.mMessage = message;
        job.mLanguage = language;
        return job;
    }

    /**
     * Unlike updatePost, this carries no language.
     */
    public static NewsFeedJob updateComment(String newsFeedId, String commentId, String message) {
        NewsFeedJob job = new NewsFeedJob(Action.UPDATE_COMMENT);
        job.mNewsFeedId = newsFeedId;
        job.mCommentId = commentId;
        job.mMessage = message;
        return job;
    }

    /**
     * The new comment comes back in PostNewsFeedCommentEvent, null if the server returned nothing.
     */
    public static NewsFeedJob postComment(String newsFeedId, String message) {
        NewsFeedJob job = new NewsFeedJob(Action.POST_COMMENT);
        job.mNewsFeedId = newsFeedId;
        job.mMessage = message;
        return job;
    }

    public static NewsFeedJob deletePost(String newsFeedId) {
        NewsFeedJob job = new NewsFeedJob(Action.DELETE_POST);
        job.mNewsFeedId = newsFeedId;
        return job;
    }

    /**
     * The screen drops the comment at once; UpdateNewsFeedCommentEvent tells when the post changed.
     */
    public static NewsFeedJob deleteComment(String newsFeedId, String commentId) {
        NewsFeedJob job = new NewsFeedJob(Action.DELETE_COMMENT);
        job.mNewsFeedId = newsFeedId;
        job.mCommentId = commentId;
        return job;
    }

    /**
     * like false takes the like back. The screen shows the like at once, whatever the answer.
     */
    public static NewsFeedJob likePost(String newsFeedId, boolean like) {
        NewsFeedJob job = new NewsFeedJob(Action.LIKE_POST);
        job.mNewsFeedId = newsFeedId;
        job.mLike = like;
        return job;
    }

    /**
     * like false takes the like back. The screen shows the like at once, whatever the answer.
     */
    public static NewsFeedJob likeComment(String newsFeedId, String commentId, boolean like) {
        NewsFeedJob job = new NewsFeedJob(Action.LIKE_COMMENT);
        job.mNewsFeedId = newsFeedId;
        job.mCommentId = commentId;
        job.mLike = like;
        return job;
    }

    private NewsFeedJob(Action action) {
        // None of these actions is local, so BaseJob allows three runs and reruns only calls that
        // got no answer at all.
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mAction = action;
    }

    //==============================================================================================
    // Events
    //==============================================================================================

    public class PostNewsFeedEvent extends EventJob {
        /**
         * mNewsFeed is the published post, null on failure or an empty answer.
         */
        public final NewsFeed mNewsFeed;
        public final String mTrainingId;

        PostNewsFeedEvent(boolean isSuccessful, NewsFeed newsFeed, String trainingId) {
            super(isSuccessful);
            mNewsFeed = newsFeed;
            mTrainingId = trainingId;
        }
    }

    /**
     * A post started or stopped being published; DataHolder holds the count.
     */
    public class PostNewsFeedInProgressEvent extends EventJob {
        /**
         * Posted from onAdded and again from endPublishing, each time as successful; subscribers
         * take the count from DataHolder, and the training id is null for publishPost posts.
         */
        public final String mTrainingId;

        PostNewsFeedInProgressEvent(String trainingId) {
            super(true);
            mTrainingId = trainingId;
        }
    }

    public class UpdateNewsFeedEvent extends EventJob {
        public final NewsFeed mNewsFeed;

        UpdateNewsFeedEvent(boolean isSuccessful, NewsFeed newsFeed) {
            super(isSuccessful);
            mNewsFeed = newsFeed;
        }
    }

    /**
     * mNewsFeedId is set in every case; mComment is null after a comment delete and after any
     * failure.
     */
    public class UpdateNewsFeedCommentEvent extends EventJob {
        public final String mNewsFeedId;
        public final NewsFeedComment mComment;

        UpdateNewsFeedCommentEvent(boolean isSuccessful, String newsFeedId, NewsFeedComment comment) {
            super(isSuccessful);
            mNewsFeedId = newsFeedId;
            mComment = comment;
        }
    }

    public class PostNewsFeedCommentEvent extends EventJob {
        public final String mNewsFeedId;
        public final NewsFeedComment mComment;

        PostNewsFeedCommentEvent(boolean isSuccessful, String newsFeedId, NewsFeedComment comment) {
            super(isSuccessful);
            mNewsFeedId = newsFeedId;
            mComment = comment;
        }
    }

    //==============================================================================================
    // Job
    //==============================================================================================

    @Override
    public void onAdded() {
        // Called once when the job enters the queue, not on each run, so a retried publication is
        // counted once; the success path and onCancel both lead to endPublishing, which removes
        // it.
        if (mAction == Action.PUBLISH_TRAINING_POST) {
            MyApplication.getInstance().getDataHolder().addPostInProgress();
            EventBus.getDefault().post(new PostNewsFeedInProgressEvent(mTrainingId));
        }
    }

    @Override
    protected void onRunTreatment() {
        final RestApiNewsFeed restApiNewsFeed = getWebServicesModule().provideRestApiNewsFeed();
        switch (mAction) {
            case PUBLISH_TRAINING_POST:
                // Photos without an output file are skipped: three photos of which one was never
                // processed send two paths, and a null list sends an empty one.
                ArrayList<String> photoPaths = new ArrayList<>();
                if (mPhotos != null) {
                    for (PhotoEditor photo : mPhotos) {
                        if (!TextUtils.isEmpty(photo.outputFilePath)) {
                            photoPaths.add(photo.outputFilePath);
                        }
                    }
                }
                restApiNewsFeed.postTrainingNewsFeed(new RestApiNewsFeed.OnPostNewsFeedListener() {
                    @Override
                    public void onResult(NewsFeed data) {
                        LogUtils.LOGD(TAG, "Successful to postTrainingNewsFeed() #" + mTrainingId);
                        // A null answer still ends publishing, as a failure, so the in-progress
                        // count drops either way.
                        endPublishing(data != null, data);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to postTrainingNewsFeed() #" + mTrainingId, exception);
                        treatFailedException(exception);
                    }
                }, mMessage, mEmoji != null ? mEmoji.id : -1L, photoPaths, mTrainingId, mClubId);
                break;

            case UPDATE_POST:
                restApiNewsFeed.updateNewsFeed(new RestApiNewsFeed.OnUpdateNewsFeedListener() {
                    @Override
                    public void onResult(NewsFeed data) {
                        LogUtils.LOGD(TAG, "Successful to updateNewsFeed() #" + mNewsFeedId);
                        // A null post is reported as a failed update.
                        EventBus.getDefault().post(new UpdateNewsFeedEvent(data != null, data));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to updateNewsFeed() #" + mNewsFeedId, exception);
                        treatFailedException(exception);
                    }
                }, mNewsFeedId, mMessage, mLanguage);
                break;

            case UPDATE_COMMENT:
                restApiNewsFeed.updateNewsFeedComment(new RestApiNewsFeed.OnUpdateNewsFeedCommentListener() {
                    @Override
                    public void onResult(NewsFeedComment data) {
                        LogUtils.LOGD(TAG, "Successful to updateNewsFeedComment() #" + mCommentId);
                        // mNewsFeedId comes from the job, so the event names the post even when
                        // the server returns no comment.
                        EventBus.getDefault().post(new UpdateNewsFeedCommentEvent(data != null, mNewsFeedId, data));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to updateNewsFeedComment() #" + mCommentId, exception);
                        treatFailedException(exception);
                    }
                }, mNewsFeedId, mCommentId, mMessage);
                break;

            case POST_COMMENT:
                restApiNewsFeed.postNewsFeedComment(new RestApiNewsFeed.OnPostNewsFeedCommentListener() {
                    @Override
                    public void onResult(NewsFeedComment data) {
                        LogUtils.LOGD(TAG, "Successful to postNewsFeedComment() #" + mNewsFeedId);
                        // As for edits, a null comment from the server is reported as a failure.
                        EventBus.getDefault().post(new PostNewsFeedCommentEvent(data != null, mNewsFeedId, data));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to postNewsFeedComment() #" + mNewsFeedId, exception);
                        treatFailedException(exception);
                    }
                }, mNewsFeedId, mMessage);
                break;

            case DELETE_POST:
                restApiNewsFeed.deleteNewsFeed(new RestApiNewsFeed.OnDeleteNewsFeedListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "deleteNewsFeed() answered " + code + " #" + mNewsFeedId);
                        // Carries no status code here; onCancel posts the form of this event that
                        // includes the HTTP status.
                        EventBus.getDefault().post(new DeleteNewsFeedEvent(code == RestApiBase.ResultCode.SUCCESS, mNewsFeedId));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to deleteNewsFeed() #" + mNewsFeedId, exception);
                        treatFailedException(exception);
                    }
                }, mNewsFeedId);
                break;

            case DELETE_COMMENT:
                restApiNewsFeed.deleteNewsFeedComment(new RestApiNewsFeed.OnDeleteNewsFeedListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "deleteNewsFeedComment() answered " + code + " #" + mCommentId);
                        // A deleted comment is reported as a comment update with no comment, the
                        // same event a comment edit posts.
                        EventBus.getDefault().post(new UpdateNewsFeedCommentEvent(code == RestApiBase.ResultCode.SUCCESS, mNewsFeedId, null));
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to deleteNewsFeedComment() #" + mCommentId, exception);
                        treatFailedException(exception);
                    }
                }, mNewsFeedId, mCommentId);
                break;

            case LIKE_POST:
            case LIKE_COMMENT:
                // One listener serves both like calls; a result of any code is only logged and
                // posts no event.
                RestApiNewsFeed.OnLikeNewsFeedListener listener = new RestApiNewsFeed.OnLikeNewsFeedListener() {
                    @Override
                    public void onResult(RestApiBase.ResultCode code) {
                        LogUtils.LOGD(TAG, "like " + mLike + " answered " + code + " #" + mNewsFeedId + " comment #" + mCommentId);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        LogUtils.LOGE(TAG, "Failed to like " + mLike + " #" + mNewsFeedId + " comment #" + mCommentId, exception);
                        treatFailedException(exception);
                    }
                };
                // Only the comment like sends mCommentId; for LIKE_POST it stays null.
                if (mAction == Action.LIKE_POST) {
                    restApiNewsFeed.likeNewsFeed(listener, mNewsFeedId, mLike);
                } else {
                    restApiNewsFeed.likeNewsFeedComment(listener, mNewsFeedId, mCommentId, mLike);
                }
                break;
        }
    }

    private void endPublishing(boolean isSuccessful, NewsFeed newsFeed) {
        // Lowered before the in-progress event is posted, so its subscribers read the new count.
        MyApplication.getInstance().getDataHolder().removePostInProgress();
        if (mPhotos != null) {
            // Clean-up is queued on success and on failure alike, as a separate background job, so
            // this job does not wait for it.
            MyApplication.getInstance().getJobManager().addJobInBackground(PhotoProcessingJob.clean(mPhotos));
        }
        EventBus.getDefault().post(new PostNewsFeedInProgressEvent(mTrainingId));
        // The result event follows the in-progress event.
        EventBus.getDefault().post(new PostNewsFeedEvent(isSuccessful, newsFeed, mTrainingId));
    }

    @Override
    protected String getOnCancelMessage() {
        // Holds no id, because the actions differ in which ids they set.
        return TAG + " action=" + mAction;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        switch (mAction) {
            case PUBLISH_TRAINING_POST:
                endPublishing(false, null);
                break;
            case UPDATE_POST:
                EventBus.getDefault().post(new UpdateNewsFeedEvent(false, null));
                break;
            case UPDATE_COMMENT:
            case DELETE_COMMENT:
                // A failed delete and a failed edit post the same event, so a screen cannot tell
                // them apart from it.
                EventBus.getDefault().post(new UpdateNewsFeedCommentEvent(false, mNewsFeedId, null));
                break;
            case POST_COMMENT:
                EventBus.getDefault().post(new PostNewsFeedCommentEvent(false, mNewsFeedId, null));
                break;
            case DELETE_POST:
                // The only failed event here that carries statusCode; the others report only that
                // the call failed.
                EventBus.getDefault().post(new DeleteNewsFeedEvent(false, mNewsFeedId, statusCode));
                break;
            case LIKE_POST:
            case LIKE_COMMENT:
                // The like stays as the screen shows it; no screen waits for the answer.
                break;
        }
    }
}
