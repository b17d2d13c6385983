/*
 * Declares the note requests: marking a note as favorite or not by its numeric id, fetching one
 * note, and paging the notes list. Favorite calls report only a ResultCode. getNote delivers a
 * Note, and the list listener gets a NotesList together with a Pagination.
 */
package com.nornetia.network;

import androidx.annotation.NonNull;
import com.nornetia.model.note.Note;
import com.nornetia.model.note.NotesList;
import com.nornetia.network.error.GenericException;

/**
 * Notes of the user.
 */
public interface RestApiNote extends RestApiBase {

    /**
     * Adding and removing a favorite use two listener types, even though both only receive a
     * ResultCode.
     */
    Object addFavoriteNote(OnAddFavoriteNoteListener listener, long noteId);

    Object removeFavoriteNote(OnRemoveFavoriteNoteListener listener, long noteId);

    Object getNote(OnGetNoteListener listener, long noteId);

    /**
     * An empty url asks for the first page; filterId and favorite only filter a first page.
     */
    Object getNotesList(OnGetNotesListListener listener, String url, String filterId, boolean favorite);

    interface OnGetNoteListener {

        void onResult(Note data);

        void onFailure(GenericException exception);

    }

    /**
     * Pagination is annotated non-null, so each page result comes with one. The NotesList carries
     * no such mark.
     */
    interface OnGetNotesListListener {

        void onResult(@NonNull Pagination pagination, NotesList data);

        void onFailure(GenericException exception);

    }

    interface OnAddFavoriteNoteListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnRemoveFavoriteNoteListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

}
