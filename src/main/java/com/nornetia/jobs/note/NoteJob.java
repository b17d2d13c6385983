/*
 * Queues one network call that sets a coach note's favorite state on the server and reports the
 * outcome on the EventBus. The factory copies the note's id and flag into final fields, then
 * onRunTreatment calls addFavoriteNote when the flag is true and removeFavoriteNote when it is
 * false. The server's answer becomes an AddFavoriteEvent or RemoveFavoriteEvent carrying the id.
 * onCancel uses the same flag to choose the event kind, so subscribers of one kind get both the
 * success and the failure for that direction.
 */
package com.nornetia.jobs.note;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.note.NotePreview;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNote;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

/**
 * Coach notes: adds a note to the favorites or removes it, as its favorite flag now says.
 */
public class NoteJob extends BaseJob {

    /**
     * Serves as the log tag and as the job-queue tag added in the constructor, which groups every
     * NoteJob under one tag in the queue.
     */
    public static final String TAG = LogUtils.makeLogTag(NoteJob.class);

    private static final int PRIORITY = 1000;

    private final long mNoteId;
    private final boolean mIsFavorite;

    /**
     * The screen flips the note's flag first; the job sends the new state.
     */
    public static NoteJob setFavoriteNote(NotePreview note) {
        // Both values are primitives copied now, so a favorite of true means "add", and later
        // changes to note don't reach the job.
        return new NoteJob(note.id, note.favorite);
    }

    private NoteJob(long noteId, boolean isFavorite) {
        // requireNetwork keeps the job waiting in the queue until a connection is available.
        super(new Params(PRIORITY).requireNetwork().addTags(TAG));
        mNoteId = noteId;
        mIsFavorite = isFavorite;
    }

    /**
     * Non-static inner class, so each event keeps a reference to the job that posted it; mNoteId
     * lets subscribers match it to their note.
     */
    public class AddFavoriteEvent extends EventJob {
        public final long mNoteId;

        AddFavoriteEvent(boolean isSuccessful, long noteId) {
            super(isSuccessful);
            mNoteId = noteId;
        }
    }

    public class RemoveFavoriteEvent extends EventJob {
        public final long mNoteId;

        RemoveFavoriteEvent(boolean isSuccessful, long noteId) {
            super(isSuccessful);
            mNoteId = noteId;
        }
    }

    @Override
    protected void onRunTreatment() {
        if (mIsFavorite) {
            getWebServicesModule().provideRestApiNote().addFavoriteNote(new RestApiNote.OnAddFavoriteNoteListener() {
                @Override
                public void onResult(RestApiBase.ResultCode code) {
                    LogUtils.LOGD(TAG, "addFavoriteNote() answered " + code + " #" + mNoteId);
                    // Any ResultCode other than SUCCESS still posts an event, marked unsuccessful,
                    // rather than going through onCancel.
                    EventBus.getDefault().post(new AddFavoriteEvent(code == RestApiBase.ResultCode.SUCCESS, mNoteId));
                }

                @Override
                public void onFailure(GenericException exception) {
                    LogUtils.LOGE(TAG, "Failed to addFavoriteNote() #" + mNoteId, exception);
                    // Posts no event itself; what follows the failure is left to
                    // treatFailedException.
                    treatFailedException(exception);
                }
            }, mNoteId);
        } else {
            getWebServicesModule().provideRestApiNote().removeFavoriteNote(new RestApiNote.OnRemoveFavoriteNoteListener() {
                @Override
                public void onResult(RestApiBase.ResultCode code) {
                    LogUtils.LOGD(TAG, "removeFavoriteNote() answered " + code + " #" + mNoteId);
                    EventBus.getDefault().post(new RemoveFavoriteEvent(code == RestApiBase.ResultCode.SUCCESS, mNoteId));
                }

                @Override
                public void onFailure(GenericException exception) {
                    LogUtils.LOGE(TAG, "Failed to removeFavoriteNote() #" + mNoteId, exception);
                    treatFailedException(exception);
                }
            }, mNoteId);
        }
    }

    @Override
    protected String getOnCancelMessage() {
        return TAG + " favorite=" + mIsFavorite + " #" + mNoteId;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int statusCode, String message) {
        // Posts the same kind of event onRunTreatment would have posted, with success false;
        // statusCode and message are dropped because these events take only a flag and an id.
        if (mIsFavorite) {
            EventBus.getDefault().post(new AddFavoriteEvent(false, mNoteId));
        } else {
            EventBus.getDefault().post(new RemoveFavoriteEvent(false, mNoteId));
        }
    }
}
