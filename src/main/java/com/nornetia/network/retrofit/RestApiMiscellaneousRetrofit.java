/*
 * Sends the miscellaneous requests through Retrofit and turns each answer into a listener call.
 * Every public method creates the mapping from the client held by mRestCore, builds its Call,
 * hands it with a callback to onAsyncResponse or onSyncResponse, and returns that same Call so the
 * caller can cancel it. Each callback checks isCanceled first, so nothing reaches a listener after
 * a cancel. Failures become a GenericException, built from the status code and StatusError for an
 * error answer, or from the Throwable otherwise.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import com.nornetia.model.Policies;
import com.nornetia.model.StatusError;
import com.nornetia.model.newsfeed.EmojisList;
import com.nornetia.model.notification.NotificationsList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiMiscellaneous;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiMiscellaneous. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiMiscellaneousRetrofit extends RestApiBaseRetrofit implements RestApiMiscellaneous {

    /**
     * One field per operation except getNotifications, which passes its listener straight to its
     * callback.
     */
    private OnGetEmojisListListener mOnGetEmojisListListener;
    private OnGetPoliciesListener mOnGetPoliciesListener;
    private OnAcceptPoliciesListener mOnAcceptPoliciesListener;
    private OnReadNotificationListener mOnReadNotificationListener;
    private OnRegisterFcmListener mOnRegisterFcmListener;

    public RestApiMiscellaneousRetrofit(RestCore restCore) {
        super(restCore);
    }

    /**
     * Fetches the emoji list and hands it to the listener unchanged.
     */
    @Override
    public Call getEmojisList(OnGetEmojisListListener listener) {
        mOnGetEmojisListListener = listener;

        // The mapping is created from mRestCore's client on every call; this class keeps no
        // mapping of its own.
        final Call<EmojisList> call = mRestCore.getClient().create(RestApiMiscellaneousMapping.class)
                .getEmojisList();

        // onAsyncResponse also gets the client; because the Call passed here is the one returned,
        // canceling it turns every callback below into a no-op.
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<EmojisList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, EmojisList data) {
                if (!call.isCanceled()) {
                    mOnGetEmojisListListener.onResult(data);
                }
            }

            // Two failure paths: an error answer carries its code and StatusError, while the
            // Throwable variant wraps whatever exception was reported instead.
            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetEmojisListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetEmojisListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call getPolicies(OnGetPoliciesListener listener) {
        mOnGetPoliciesListener = listener;

        // Same flow as getEmojisList: create the Call, send it asynchronously, guard each callback
        // with isCanceled.
        final Call<Policies> call = mRestCore.getClient().create(RestApiMiscellaneousMapping.class)
                .getPolicies();

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Policies>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Policies data) {
                if (!call.isCanceled()) {
                    mOnGetPoliciesListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetPoliciesListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetPoliciesListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call acceptPolicies(OnAcceptPoliciesListener listener) {
        mOnAcceptPoliciesListener = listener;

        // The request has no body and its answer no content, so success is reported as
        // ResultCode.SUCCESS rather than as data.
        final Call<Void> call = mRestCore.getClient().create(RestApiMiscellaneousMapping.class)
                .acceptPolicies();

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnAcceptPoliciesListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnAcceptPoliciesListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnAcceptPoliciesListener.onFailure(new GenericException(t));
                }
            }
        });

        // The Call given to onSyncResponse is the one returned, so its isCanceled state drives the
        // guards above.
        return call;
    }

    @Override
    public Call getNotifications(final OnGetNotificationsListener listener, String url) {
        // TextUtils.isEmpty is true for null and for "", so either falls back to the
        // users/me/notifications url; any other value is sent unchanged.
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("users", "me", "notifications");
        }

        final Call<NotificationsList> call = mRestCore.getClient().create(RestApiMiscellaneousMapping.class)
                .getNotifications(url);

        // Unlike the other operations, the callback uses the final listener parameter, so each
        // request answers its own listener even when several overlap.
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<NotificationsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, NotificationsList data) {
                if (!call.isCanceled()) {
                    // The answer's Pagination is handed on together with the list.
                    listener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    listener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    listener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    @Override
    public Call readNotification(OnReadNotificationListener listener, long notificationId) {
        mOnReadNotificationListener = listener;

        // The id fills {id} in the path, e.g. 42 gives users/me/notifications/42/read.
        final Call<Void> call = mRestCore.getClient().create(RestApiMiscellaneousMapping.class)
                .readNotification(notificationId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnReadNotificationListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnReadNotificationListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnReadNotificationListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Registers the given token through fcm/register and reports ResultCode.SUCCESS or a
     * GenericException.
     */
    @Override
    public Call registerFcm(OnRegisterFcmListener listener, String token) {
        mOnRegisterFcmListener = listener;

        // The body map holds a single entry, e.g. token "abc" gives token=abc; a null token is
        // still stored under the key.
        Map<String, Object> body = new HashMap<>();
        body.put("token", token);

        final Call<Void> call = mRestCore.getClient().create(RestApiMiscellaneousMapping.class)
                .registerFcm(body);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnRegisterFcmListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnRegisterFcmListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnRegisterFcmListener.onFailure(new GenericException(t));
                }
            }
        });

        // Returned so the caller can cancel; after a cancel the isCanceled checks keep the
        // listener silent.
        return call;
    }

}
