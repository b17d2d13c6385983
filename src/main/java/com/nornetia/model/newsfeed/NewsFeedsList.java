package com.nornetia.model.newsfeed;

import com.nornetia.model.DataList;

/**
 * One page of news feed posts.
 */
public class NewsFeedsList extends DataList<NewsFeed> {
}
