package com.nornetia.model.notification;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Activity on a news feed post (like, mention...); data points at the post.
 */
public class NotificationContentPost extends NotificationContent {

    public final static String TYPE = "post";

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("news_feed_id")
        public String newsFeedId;

        /**
         * Set for comment notifications only.
         */
        @SerializedName("comment_id")
        public String commentId;

        @SerializedName("image")
        public ArrayList<Image> image;
    }
}
