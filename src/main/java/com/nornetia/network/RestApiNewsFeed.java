package com.nornetia.network;

import androidx.annotation.NonNull;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.newsfeed.HashTagsList;
import com.nornetia.model.newsfeed.NewsFeedsList;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.model.newsfeed.NewsFeedCommentsList;
import com.nornetia.network.error.GenericException;

import java.util.ArrayList;

/**
 * News feed services.
 */
public interface RestApiNewsFeed extends RestApiBase {

    /**
     * Publishes the post of a finished training: text, mood (emojiId, -1 for none) and the photo
     * files at photoPaths; clubId names the club that signs it, -1 for the logged user.
     */
    Object postTrainingNewsFeed(OnPostNewsFeedListener listener, String message, long emojiId,
            ArrayList<String> photoPaths, String trainingId, long clubId);

    /**
     * language is set only for posts written in several languages; null keeps it.
     */
    Object updateNewsFeed(OnUpdateNewsFeedListener listener, String newsFeedId, String message, String language);

    Object updateNewsFeedComment(OnUpdateNewsFeedCommentListener listener, String newsFeedId, String commentId,
            String message);

    Object postNewsFeedComment(OnPostNewsFeedCommentListener listener, String newsFeedId, String message);

    Object deleteNewsFeed(OnDeleteNewsFeedListener listener, String newsFeedId);

    Object deleteNewsFeedComment(OnDeleteNewsFeedListener listener, String newsFeedId, String commentId);

    /**
     * The logged user reports the post for the reason.
     */
    Object reportNewsFeed(OnReportNewsFeedListener listener, String newsFeedId, ContentReportReason reason);

    /**
     * The logged user reports a comment of the post for the reason.
     */
    Object reportNewsFeedComment(OnReportNewsFeedListener listener, String newsFeedId, String commentId, ContentReportReason reason);

    /**
     * One post with its latest comments, as the details screen shows it.
     */
    Object getNewsFeed(OnGetNewsFeedListener listener, String newsFeedId);

    /**
     * A page of the comments of a post, the latest first; an empty url asks for the first page.
     */
    Object getNewsFeedCommentsList(OnGetNewsFeedCommentsListListener listener, String newsFeedId, String url);

    /**
     * Trending hashtags; an empty url asks for the first page.
     */
    Object getHashTagsList(OnGetHashTagsListListener listener, String url);

    /**
     * Hashtags matching query; an empty url asks for the first page.
     */
    Object getHashTagsList(OnGetHashTagsListListener listener, String url, String query);

    /**
     * A page of posts at url: the default feed, an author's or a hashtag's, or a next page.
     */
    Object getNewsFeedsList(OnGetNewsFeedsListListener listener, String url);

    /**
     * The logged user likes the post, or takes the like back when like is false.
     */
    Object likeNewsFeed(OnLikeNewsFeedListener listener, String newsFeedId, boolean like);

    /**
     * The logged user likes a comment of the post, or takes the like back when like is false.
     */
    Object likeNewsFeedComment(OnLikeNewsFeedListener listener, String newsFeedId, String commentId, boolean like);

    interface OnGetNewsFeedsListListener {

        void onResult(@NonNull Pagination pagination, NewsFeedsList data);

        void onFailure(GenericException exception);

    }

    interface OnGetHashTagsListListener {

        void onResult(@NonNull Pagination pagination, HashTagsList data);

        void onFailure(GenericException exception);

    }

    interface OnPostNewsFeedListener {

        void onResult(NewsFeed data);

        void onFailure(GenericException exception);

    }

    interface OnUpdateNewsFeedListener {

        void onResult(NewsFeed data);

        void onFailure(GenericException exception);

    }

    interface OnUpdateNewsFeedCommentListener {

        void onResult(NewsFeedComment data);

        void onFailure(GenericException exception);

    }

    interface OnGetNewsFeedCommentsListListener {

        void onResult(@NonNull Pagination pagination, NewsFeedCommentsList data);

        void onFailure(GenericException exception);

    }

    interface OnPostNewsFeedCommentListener {

        void onResult(NewsFeedComment data);

        void onFailure(GenericException exception);

    }

    interface OnGetNewsFeedListener {

        void onResult(NewsFeed data);

        void onFailure(GenericException exception);
    }

    interface OnLikeNewsFeedListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnReportNewsFeedListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnDeleteNewsFeedListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

}
