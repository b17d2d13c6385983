/*
 * Turns each note request into a Retrofit call built from RestApiNoteMapping, passes it to a
 * base-class response handler and returns that same call to the caller. The favorite add and
 * remove go through onSyncResponse, while the single note and the list go through onAsyncResponse,
 * which is also given the client. Every handler reports success, a failure with a status code and
 * StatusError, or a throwable, and both failure kinds reach the listener as GenericException. Only
 * the list fetch edits its URL, adding filters when the address is a first page.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import com.nornetia.model.StatusError;
import com.nornetia.model.note.Note;
import com.nornetia.model.note.NotesList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiNote;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiNote. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiNoteRetrofit extends RestApiBaseRetrofit implements RestApiNote {

    /**
     * Add and remove keep separate fields, so a pending add and a pending remove each answer to
     * their own listener.
     */
    private OnAddFavoriteNoteListener mOnAddFavoriteNoteListener;
    private OnRemoveFavoriteNoteListener mOnRemoveFavoriteNoteListener;
    private OnGetNoteListener mOnGetNoteListener;
    private OnGetNotesListListener mOnGetNotesListListener;

    public RestApiNoteRetrofit(RestCore restCore) {
        super(restCore);
    }

    /**
     * The listener is stored first because the callbacks read the field, not the argument; a
     * success carries no body and is reported as ResultCode.SUCCESS.
     */
    @Override
    public Call addFavoriteNote(OnAddFavoriteNoteListener listener, long noteId) {
        mOnAddFavoriteNoteListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiNoteMapping.class)
                .addFavoriteNote(noteId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                // Once the returned call is cancelled, the listener hears nothing at all, neither
                // result nor failure, so a caller that cancels must not wait for an answer.
                if (!call.isCanceled()) {
                    mOnAddFavoriteNoteListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            // A failure carrying a status code and StatusError keeps both inside the
            // GenericException, while a throwable is wrapped alone; the listener gets one
            // onFailure for both kinds.
            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnAddFavoriteNoteListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnAddFavoriteNoteListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Same flow as addFavoriteNote but over DELETE, reporting through
     * mOnRemoveFavoriteNoteListener.
     */
    @Override
    public Call removeFavoriteNote(OnRemoveFavoriteNoteListener listener, long noteId) {
        mOnRemoveFavoriteNoteListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiNoteMapping.class)
                .removeFavoriteNote(noteId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnRemoveFavoriteNoteListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnRemoveFavoriteNoteListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnRemoveFavoriteNoteListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The decoded Note is passed to the listener as it is, and the pagination argument is ignored.
     */
    @Override
    public Call getNote(OnGetNoteListener listener, long noteId) {
        mOnGetNoteListener = listener;

        final Call<Note> call = mRestCore.getClient().create(RestApiNoteMapping.class)
                .getNote(noteId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Note>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Note data) {
                if (!call.isCanceled()) {
                    mOnGetNoteListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetNoteListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetNoteListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Builds the request URL in up to three steps, then fetches one page and forwards both the
     * pagination and the list to the listener.
     */
    @Override
    public Call getNotesList(OnGetNotesListListener listener, String url, String filterId, boolean favorite) {
        mOnGetNotesListListener = listener;

        // A null or empty url means starting from the default address, which
        // NetworkUtils.getBaseServerUrl builds from the users, me and notes parts.
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("users", new String[]{"me", "notes"});
        }
        // Filters are appended only when isFirstPage accepts the url; any other url is sent
        // unchanged and filterId and favorite are ignored. For example, a first-page url with
        // filterId "7" and favorite true gains a filter_id parameter of 7 and then a favorite
        // parameter of 1; with filterId null and favorite false it is sent bare.
        if (isFirstPage(url)) {
            if (!TextUtils.isEmpty(filterId)) {
                url = NetworkUtils.formatUrlParameters(url, "filter_id", filterId);
            }
            if (favorite) {
                url = NetworkUtils.formatUrlParameters(url, "favorite", "1");
            }
        }

        final Call<NotesList> call = mRestCore.getClient().create(RestApiNoteMapping.class)
                .getNotesList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<NotesList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, NotesList data) {
                if (!call.isCanceled()) {
                    mOnGetNotesListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetNotesListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetNotesListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

}
