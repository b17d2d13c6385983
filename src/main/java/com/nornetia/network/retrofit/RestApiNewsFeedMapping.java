/*
 * Declares the Retrofit requests of the newsfeed: listings fetched by a full url, post creation as
 * a multipart form, and edits, reports, deletions and likes of posts and their comments addressed
 * by ids in the path. Listings take the whole url so the caller decides the address; the other
 * requests use fixed relative paths.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.ContentReport;
import com.nornetia.model.newsfeed.HashTagsList;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.model.newsfeed.NewsFeedCommentsList;
import com.nornetia.model.newsfeed.NewsFeedsList;
import java.util.List;
import java.util.Map;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Call management of the newsfeed API through retrofit.
 */
/* package */ interface RestApiNewsFeedMapping {

    @GET
    Call<HashTagsList> getHashTagsList(@Url String url);

    @GET
    Call<NewsFeedsList> getNewsFeedsList(@Url String url);

    /**
     * Multipart form: each RequestBody becomes a field of the given name, and Retrofit leaves out
     * a field whose value is null; the photos list adds its prebuilt parts as they are, and none
     * when it is empty.
     */
    @Multipart
    @POST("newsfeed")
    Call<NewsFeed> postNewsFeed(@Part("message") RequestBody message, @Part("emoji_id") RequestBody emojiId,
    @Part("training_id") RequestBody trainingId, @Part("club_id") RequestBody clubId, @Part List<MultipartBody.Part> photos);

    /**
     * The map is written by the client's converter as the request body, while the id fills {id} in
     * the path.
     */
    @PATCH("newsfeed/{id}")
    Call<NewsFeed> updateNewsFeed(@Path("id") String newsFeedId, @Body Map<String, Object> body);

    @PATCH("newsfeed/{id}/comments/{comment_id}")
    Call<NewsFeedComment> updateNewsFeedComment(@Path("id") String newsFeedId, @Path("comment_id") String commentId, @Body Map<String, Object> body);

    @GET
    Call<NewsFeedCommentsList> getNewsFeedCommentsList(@Url String url);

    @POST("newsfeed/{id}/comments")
    Call<NewsFeedComment> postNewsFeedComment(@Path("id") String newsFeedId, @Body Map<String, Object> body);

    @GET("newsfeed/{id}")
    Call<NewsFeed> getNewsFeed(@Path("id") String newsFeedId);

    /**
     * Reports send a ContentReport as the body and expect no content back.
     */
    @POST("newsfeed/{id}/reports")
    Call<Void> reportNewsFeed(@Path("id") String newsFeedId, @Body ContentReport report);

    @DELETE("newsfeed/{id}")
    Call<Void> deleteNewsFeed(@Path("id") String newsFeedId);

    @POST("newsfeed/{id}/comments/{comment_id}/reports")
    Call<Void> reportNewsFeedComment(@Path("id") String newsFeedId, @Path("comment_id") String commentId, @Body ContentReport report);

    @DELETE("newsfeed/{id}/comments/{comment_id}")
    Call<Void> deleteNewsFeedComment(@Path("id") String newsFeedId, @Path("comment_id") String commentId);

    /**
     * Like and unlike share one path and differ only by method: POST adds the like, DELETE removes
     * it; the comment variants below work the same way.
     */
    @POST("newsfeed/{id}/likes")
    Call<Void> likeNewsFeed(@Path("id") String newsFeedId);

    @DELETE("newsfeed/{id}/likes")
    Call<Void> unlikeNewsFeed(@Path("id") String newsFeedId);

    @POST("newsfeed/{id}/comments/{comment_id}/likes")
    Call<Void> likeNewsFeedComment(@Path("id") String newsFeedId, @Path("comment_id") String commentId);

    @DELETE("newsfeed/{id}/comments/{comment_id}/likes")
    Call<Void> unlikeNewsFeedComment(@Path("id") String newsFeedId, @Path("comment_id") String commentId);

}
