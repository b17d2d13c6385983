/*
 * Spreads a training's new state and favorite flag from the screen mUniqueId to other views of the
 * same training, matched by mTrainingId.
 */
package com.nornetia.ui.event;

import com.nornetia.model.ContentState;

/**
 * A training changed on the screen mUniqueId (mIsModified when its content was edited).
 */
public class RefreshTrainingEvent extends BaseEvent {
    public final long mUniqueId;
    public final boolean mIsModified;
    public final String mTrainingId;
    public final ContentState mState;
    public final boolean mIsFavorite;
    /**
     * Asks the receiver to enter edit mode; it is distinct from mIsModified, which only reports
     * that content changed.
     */
    public final boolean mIsForceEditMode;

    public RefreshTrainingEvent(long uniqueId, boolean isModified, String trainingId, ContentState state,
            boolean isFavorite, boolean isForceEditMode) {
        mUniqueId = uniqueId;
        mIsModified = isModified;
        mTrainingId = trainingId;
        mState = state;
        mIsFavorite = isFavorite;
        mIsForceEditMode = isForceEditMode;
    }
}
