/*
 * Builds each form request on the RestCore client and routes its outcome to the operation's
 * listener. getForm goes through onAsyncResponse, while replyForm and deleteForm always go through
 * onSyncResponse. Success hands the decoded Form or ResultCode.SUCCESS to the listener, and both
 * failure paths, an HTTP code with a StatusError or a Throwable, become a GenericException. Every
 * callback is skipped once the returned Call has been cancelled.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.StatusError;
import com.nornetia.model.form.Form;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiForm;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiForm. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiFormRetrofit extends RestApiBaseRetrofit implements RestApiForm {

    /**
     * Each of these fields is set only by its own method and read only by that method's callbacks,
     * so the three operations never share a listener.
     */
    private OnGetFormListener mOnGetFormListener;
    private OnReplyFormListener mOnReplyFormListener;
    private OnDeleteFormListener mOnDeleteFormListener;

    public RestApiFormRetrofit(RestCore restCore) {
        super(restCore);
    }

    /**
     * The arguments reach the mapping in swapped order, userId then formId, to match the
     * users/{user_id}/forms/{id} path.
     */
    @Override
    public Call getForm(OnGetFormListener listener, String formId, long userId) {
        mOnGetFormListener = listener;

        final Call<Form> call = mRestCore.getClient().create(RestApiFormMapping.class)
                .getForm(userId, formId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Form>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Form data) {
                if (!call.isCanceled()) {
                    // The decoded Form is passed on as is, with the response Pagination left
                    // unused.
                    mOnGetFormListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetFormListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetFormListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Posts the form to its own replies path: the id is turned into a string with String.valueOf,
     * so a form with id 7 goes to users/me/forms/7/replies. Reading form.id means a null form
     * throws before any request is built.
     */
    @Override
    public Call replyForm(OnReplyFormListener listener, Form form) {
        mOnReplyFormListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiFormMapping.class)
                .replyForm(String.valueOf(form.id), form);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    // A reply returns no data, so only SUCCESS is reported.
                    mOnReplyFormListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnReplyFormListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnReplyFormListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Deletes a form under users/me only; no user id is taken, unlike getForm.
     */
    @Override
    public Call deleteForm(OnDeleteFormListener listener, String formId) {
        mOnDeleteFormListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiFormMapping.class)
                .deleteForm(formId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnDeleteFormListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    // As elsewhere, the HTTP status code and StatusError travel inside the
                    // GenericException.
                    mOnDeleteFormListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnDeleteFormListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

}
