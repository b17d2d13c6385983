package com.nornetia.model.newsfeed;

import com.nornetia.model.DataList;

/**
 * One page of the comments of a news feed post, the latest first.
 */
public class NewsFeedCommentsList extends DataList<NewsFeedComment> {
}
