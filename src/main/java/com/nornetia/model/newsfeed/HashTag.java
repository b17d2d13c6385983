package com.nornetia.model.newsfeed;

import com.nornetia.model.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * A hashtag (name without the '#') and how many posts use it.
 */
public class HashTag extends BaseModel {

    @SerializedName("name")
    public String name;

    @SerializedName("nb_posts")
    public int nbPosts;
}
