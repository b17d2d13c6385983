package com.nornetia.ui.event;

/**
 * A news feed post was deleted, or the attempt failed with the HTTP status mHttpCodeStatus (-1
 * when there was no answer).
 */
public class DeleteNewsFeedEvent extends BaseEvent {
    public final boolean mSuccessful;
    public final String mNewsFeedId;
    public final int mHttpCodeStatus;

    public DeleteNewsFeedEvent(boolean successful, String newsFeedId) {
        this(successful, newsFeedId, -1);
    }

    public DeleteNewsFeedEvent(boolean successful, String newsFeedId, int httpCodeStatus) {
        super(successful);
        mSuccessful = successful;
        mNewsFeedId = newsFeedId;
        mHttpCodeStatus = httpCodeStatus;
    }
}
