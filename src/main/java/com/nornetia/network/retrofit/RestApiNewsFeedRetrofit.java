/*
 * Sends the newsfeed requests through Retrofit and reports each answer to a listener. Each public
 * method builds a Call from a freshly created RestApiNewsFeedMapping, then passes it with a
 * callback to onAsyncResponse for listings, single posts and reports, or to onSyncResponse for
 * posting, editing, deleting and liking. Deletions, reports and likes of posts and of comments go
 * through the private helpers sendDelete, sendReport and sendLike, which differ only in the Call
 * they receive. Every callback checks isCanceled before touching a listener, and failures are
 * wrapped in GenericException.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import com.nornetia.model.ContentReport;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.StatusError;
import com.nornetia.model.newsfeed.HashTagsList;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.model.newsfeed.NewsFeedCommentsList;
import com.nornetia.model.newsfeed.NewsFeedsList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNewsFeed;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiNewsFeed. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiNewsFeedRetrofit extends RestApiBaseRetrofit implements RestApiNewsFeed {

    /**
     * Listener fields, one per kind of operation; the post and comment variants of delete and of
     * like each share one field, as do both hashtag overloads, so the latest call of either
     * variant sets the listener all their callbacks read. Reports keep no field.
     */
    private OnGetHashTagsListListener mOnGetHashTagsListListener;
    private OnGetNewsFeedsListListener mOnGetNewsFeedsListListener;
    private OnPostNewsFeedListener mOnPostNewsFeedListener;
    private OnUpdateNewsFeedListener mOnUpdateNewsFeedListener;
    private OnUpdateNewsFeedCommentListener mOnUpdateNewsFeedCommentListener;
    private OnDeleteNewsFeedListener mOnDeleteNewsFeedListener;
    private OnGetNewsFeedListener mOnGetNewsFeedListener;
    private OnGetNewsFeedCommentsListListener mOnGetNewsFeedCommentsListListener;
    private OnPostNewsFeedCommentListener mOnPostNewsFeedCommentListener;
    private OnLikeNewsFeedListener mOnLikeNewsFeedListener;

    public RestApiNewsFeedRetrofit(RestCore restCore) {
        super(restCore);
    }

    @Override
    public Call getNewsFeedsList(OnGetNewsFeedsListListener listener, String url) {
        mOnGetNewsFeedsListListener = listener;

        // A null or empty url means the default feed url; a non-empty url is sent unchanged.
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("newsfeed");
        }

        final Call<NewsFeedsList> call = mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .getNewsFeedsList(url);

        // The answer's Pagination goes to the listener together with the list.
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<NewsFeedsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, NewsFeedsList data) {
                // Guard against a canceled Call: the caller gets nothing once it has canceled.
                if (!call.isCanceled()) {
                    mOnGetNewsFeedsListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    // An error answer keeps its HTTP code and StatusError inside the
                    // GenericException.
                    mOnGetNewsFeedsListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    // A failure without an error answer wraps the Throwable instead.
                    mOnGetNewsFeedsListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call getHashTagsList(OnGetHashTagsListListener listener, String url) {
        // Shares mOnGetHashTagsListListener with the keyword overload below, so the two overloads
        // report to whichever listener was set last.
        mOnGetHashTagsListListener = listener;

        if (TextUtils.isEmpty(url)) {
            // The default url is built by NetworkUtils.getBaseServerUrl from newsfeed and an array
            // holding hashtags and trends.
            url = NetworkUtils.getBaseServerUrl("newsfeed", new String[]{"hashtags", "trends"});
        }

        final Call<HashTagsList> call = mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .getHashTagsList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<HashTagsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, HashTagsList data) {
                if (!call.isCanceled()) {
                    mOnGetHashTagsListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetHashTagsListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetHashTagsListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call getHashTagsList(OnGetHashTagsListListener listener, String url, String query) {
        mOnGetHashTagsListListener = listener;

        // The query only shapes the default url: with a non-empty url the query is ignored, and
        // with an empty query the plain hashtags listing is asked. E.g. url null and query "run"
        // gives the hashtags url with run passed under keyword by
        // NetworkUtils.formatUrlParameters.
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("newsfeed", "hashtags");
            if (!TextUtils.isEmpty(query)) {
                url = NetworkUtils.formatUrlParameters(url, "keyword", query);
            }
        }

        final Call<HashTagsList> call = mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .getHashTagsList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<HashTagsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, HashTagsList data) {
                if (!call.isCanceled()) {
                    // Same listener field as the trends overload above.
                    mOnGetHashTagsListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetHashTagsListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetHashTagsListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Creates a training post as a multipart form carrying the message, the optional emoji and
     * club, the training id and any photos, and reports the created NewsFeed.
     */
    @Override
    public Call postTrainingNewsFeed(OnPostNewsFeedListener listener, String message, long emojiId, ArrayList<String> photoPaths, String trainingId, long clubId) {
        mOnPostNewsFeedListener = listener;

        // Each photo goes as one "photos[]" part with its file name.
        List<MultipartBody.Part> photos = new ArrayList<>();
        // A null list sends no photo parts; each path is read as a File when the body is written,
        // and every photo is labelled image/jpeg whatever the file holds.
        if (photoPaths != null) {
            for (String path : photoPaths) {
                File file = new File(path);
                photos.add(MultipartBody.Part.createFormData("photos[]", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file)));
            }
        }

        // Parts left null are omitted from the form: emojiId and clubId are sent only when above
        // zero, and a null message or trainingId gives no field. E.g. emojiId 0 and clubId 12 send
        // club_id "12" and no emoji_id.
        final Call<NewsFeed> call = mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .postNewsFeed(text(message), emojiId > 0 ? text(Long.toString(emojiId)) : null, text(trainingId),
                        clubId > 0 ? text(Long.toString(clubId)) : null, photos);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<NewsFeed>() {
            // Receives the post as the server returned it after creation.
            @Override
            public void onSuccessful(int code, Pagination pagination, NewsFeed data) {
                if (!call.isCanceled()) {
                    mOnPostNewsFeedListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnPostNewsFeedListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnPostNewsFeedListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call updateNewsFeed(OnUpdateNewsFeedListener listener, String newsFeedId, String message, String language) {
        mOnUpdateNewsFeedListener = listener;

        // message is always put, even when null; language is added only when non-null, so a null
        // language sends a body with message alone.
        Map<String, Object> body = new HashMap<>();
        body.put("message", message);
        if (language != null) {
            body.put("language", language);
        }

        // newsFeedId fills {id} in the path, e.g. p1 gives newsfeed/p1.
        final Call<NewsFeed> call = mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .updateNewsFeed(newsFeedId, body);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<NewsFeed>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, NewsFeed data) {
                if (!call.isCanceled()) {
                    mOnUpdateNewsFeedListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnUpdateNewsFeedListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnUpdateNewsFeedListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call getNewsFeed(OnGetNewsFeedListener listener, String newsFeedId) {
        mOnGetNewsFeedListener = listener;

        // newsFeedId fills {id}, e.g. p1 asks GET newsfeed/p1.
        final Call<NewsFeed> call = mRestCore.getClient().create(RestApiNewsFeedMapping.class).getNewsFeed(newsFeedId);

        // Asked by a screen, so answered on the main thread.
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<NewsFeed>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, NewsFeed data) {
                // The single post is passed as it came, with no pagination.
                if (!call.isCanceled()) {
                    mOnGetNewsFeedListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetNewsFeedListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetNewsFeedListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Lists the comments of one post; a url, when given, takes precedence over the id.
     */
    @Override
    public Call getNewsFeedCommentsList(OnGetNewsFeedCommentsListListener listener, String newsFeedId, String url) {
        mOnGetNewsFeedCommentsListListener = listener;

        // newsFeedId is used only to build the default url; a non-empty url is sent as it is and
        // newsFeedId is then ignored.
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("newsfeed", newsFeedId, "comments");
        }

        final Call<NewsFeedCommentsList> call = mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .getNewsFeedCommentsList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<NewsFeedCommentsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, NewsFeedCommentsList data) {
                if (!call.isCanceled()) {
                    // The comments' Pagination reaches the listener beside the list.
                    mOnGetNewsFeedCommentsListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetNewsFeedCommentsListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetNewsFeedCommentsListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call postNewsFeedComment(OnPostNewsFeedCommentListener listener, String newsFeedId, String message) {
        mOnPostNewsFeedCommentListener = listener;

        // Body with a single message entry; the post is chosen by newsFeedId in the path.
        Map<String, Object> body = new HashMap<>();
        body.put("message", message);

        final Call<NewsFeedComment> call = mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .postNewsFeedComment(newsFeedId, body);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<NewsFeedComment>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, NewsFeedComment data) {
                if (!call.isCanceled()) {
                    // The listener gets the created comment as the server returned it.
                    mOnPostNewsFeedCommentListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnPostNewsFeedCommentListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnPostNewsFeedCommentListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call updateNewsFeedComment(OnUpdateNewsFeedCommentListener listener, String newsFeedId, String commentId, String message) {
        mOnUpdateNewsFeedCommentListener = listener;

        // Only message goes in the body; the post and comment ids go into the path, e.g. post p1
        // and comment c2 give newsfeed/p1/comments/c2.
        Map<String, Object> body = new HashMap<>();
        body.put("message", message);

        final Call<NewsFeedComment> call = mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .updateNewsFeedComment(newsFeedId, commentId, body);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<NewsFeedComment>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, NewsFeedComment data) {
                if (!call.isCanceled()) {
                    // The updated comment returned by the server goes to the listener.
                    mOnUpdateNewsFeedCommentListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnUpdateNewsFeedCommentListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnUpdateNewsFeedCommentListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call deleteNewsFeed(OnDeleteNewsFeedListener listener, String newsFeedId) {
        // The mapping call only builds the Call; nothing is sent until sendDelete hands it to
        // onSyncResponse.
        return sendDelete(listener, mRestCore.getClient().create(RestApiNewsFeedMapping.class).deleteNewsFeed(newsFeedId));
    }

    @Override
    public Call deleteNewsFeedComment(OnDeleteNewsFeedListener listener, String newsFeedId, String commentId) {
        // Same listener field and helper as a post deletion; only the path differs, with both ids
        // filled in.
        return sendDelete(listener, mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .deleteNewsFeedComment(newsFeedId, commentId));
    }

    /**
     * A post's or a comment's removal: the answer has no content.
     */
    private Call sendDelete(OnDeleteNewsFeedListener listener, final Call<Void> call) {
        // Set before sending, so the callbacks below read this listener unless another deletion of
        // a post or comment replaces it first.
        mOnDeleteNewsFeedListener = listener;

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    // No content comes back, so success is reported as ResultCode.SUCCESS.
                    mOnDeleteNewsFeedListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    // Error answers of either deletion arrive here with their code and
                    // StatusError.
                    mOnDeleteNewsFeedListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnDeleteNewsFeedListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call reportNewsFeed(final OnReportNewsFeedListener listener, String newsFeedId, ContentReportReason reason) {
        // new ContentReport(reason) wraps the reason as the request body.
        return sendReport(listener, mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .reportNewsFeed(newsFeedId, new ContentReport(reason)));
    }

    @Override
    public Call reportNewsFeedComment(OnReportNewsFeedListener listener, String newsFeedId, String commentId, ContentReportReason reason) {
        // Comment reports go through the same helper, with both ids in the path.
        return sendReport(listener, mRestCore.getClient().create(RestApiNewsFeedMapping.class)
                .reportNewsFeedComment(newsFeedId, commentId, new ContentReport(reason)));
    }

    /**
     * A report of a post or of a comment, answered on the main thread: the answer has no content.
     */
    private Call sendReport(final OnReportNewsFeedListener listener, final Call<Void> call) {
        // Uses the final listener parameter instead of a field, so concurrent reports each answer
        // their own listener.
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    listener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    // The report's error answer reaches the same listener that asked.
                    listener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    listener.onFailure(new GenericException(t));
                }
            }
        });
        // Returned so the caller can cancel; after a cancel the isCanceled checks keep the
        // listener silent.
        return call;
    }

    /**
     * Likes a post when like is true and removes the like otherwise, reporting ResultCode.SUCCESS
     * or a GenericException.
     */
    @Override
    public Call likeNewsFeed(OnLikeNewsFeedListener listener, String newsFeedId, boolean like) {
        // One mapping instance serves both branches; like picks the method, e.g. like false on
        // post p1 sends DELETE newsfeed/p1/likes.
        RestApiNewsFeedMapping mapping = mRestCore.getClient().create(RestApiNewsFeedMapping.class);
        return sendLike(listener, like ? mapping.likeNewsFeed(newsFeedId) : mapping.unlikeNewsFeed(newsFeedId));
    }

    @Override
    public Call likeNewsFeedComment(OnLikeNewsFeedListener listener, String newsFeedId, String commentId, boolean like) {
        RestApiNewsFeedMapping mapping = mRestCore.getClient().create(RestApiNewsFeedMapping.class);
        // Comment like or unlike: both ids fill the path, e.g. like true on p1 and c2 posts to
        // newsfeed/p1/comments/c2/likes.
        return sendLike(listener, like ? mapping.likeNewsFeedComment(newsFeedId, commentId)
                : mapping.unlikeNewsFeedComment(newsFeedId, commentId));
    }

    /**
     * A like or its removal, of a post or a comment: the answer has no content.
     */
    private Call sendLike(OnLikeNewsFeedListener listener, final Call<Void> call) {
        // Set before sending, so the callbacks below find this listener when the answer arrives.
        mOnLikeNewsFeedListener = listener;

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    // The answer has no content, so success is ResultCode.SUCCESS whichever way
                    // like was set.
                    mOnLikeNewsFeedListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnLikeNewsFeedListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnLikeNewsFeedListener.onFailure(new GenericException(t));
                }
            }
        });

        // Returning the Call lets a caller cancel; the guards then drop any later answer.
        return call;
    }

    /**
     * A text part of a multipart request; null when there is no text.
     */
    private static RequestBody text(String value) {
        // Every text part is labelled text/plain; an empty string still gives a part, and only
        // null is left out of the form.
        return value != null ? RequestBody.create(MediaType.parse("text/plain"), value) : null;
    }
}
