/*
 * Maps the form requests as Retrofit methods, with form ids passed as strings; reading takes any
 * user's id, while replying and deleting always act under users/me.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.form.Form;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Call management of the form API through retrofit.
 */
/* package */ interface RestApiFormMapping {

    @GET("users/{user_id}/forms/{id}")
    Call<Form> getForm(@Path("user_id") long userId, @Path("id") String formId);

    /**
     * The whole Form is posted as the body to the replies path of its own id.
     */
    @POST("users/me/forms/{id}/replies")
    Call<Void> replyForm(@Path("id") String formId, @Body Form form);

    @DELETE("users/me/forms/{id}")
    Call<Void> deleteForm(@Path("id") String formId);

}
