package com.nornetia.model.newsfeed;

import com.nornetia.model.DataList;

import java.util.ArrayList;

/**
 * Trending hashtags, as the server sends them: a plain JSON array.
 */
public class HashTagsList extends ArrayList<HashTag> {

    /**
     * The hashtags as a one-page list.
     */
    public DataList<HashTag> toDataList() {
        return new DataList<>(new ArrayList<>(this));
    }
}
