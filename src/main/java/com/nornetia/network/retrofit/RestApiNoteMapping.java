/*
 * Declares the note endpoints as Retrofit request methods, each returning an unexecuted Call, with
 * a favorite added by PUT and removed by DELETE on the same path.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.note.Note;
import com.nornetia.model.note.NotesList;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Call management of the note API through retrofit.
 */
/* package */ interface RestApiNoteMapping {

    @PUT("users/me/favorites/notes/{id}")
    Call<Void> addFavoriteNote(@Path("id") long noteId);

    @DELETE("users/me/favorites/notes/{id}")
    Call<Void> removeFavoriteNote(@Path("id") long noteId);

    @GET("users/me/notes/{id}")
    Call<Note> getNote(@Path("id") long noteId);

    @GET
    Call<NotesList> getNotesList(@Url String url);

}
