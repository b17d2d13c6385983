/*
 * Maps the user API onto listener callbacks: profile, settings, body data, account actions,
 * follows, blocks, coach links, reports, photo and picture uploads, and paged user lists. Each
 * method creates its call from the RestApiUserMapping proxy and passes it, wrapped in a
 * ResponseInterface, to onSyncResponse or onAsyncResponse. joinCoach, leaveCoach and the two
 * uploads let the caller choose through a synchronous flag. Callbacks drop every answer once the
 * call is cancelled. Errors become GenericException, and signup wraps that in SignupException.
 * Most list loaders build a default URL when given none and pass Pagination on.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import com.nornetia.model.BadgesList;
import com.nornetia.model.ContentReport;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.Photo;
import com.nornetia.model.Picture;
import com.nornetia.model.Settings;
import com.nornetia.model.StatusError;
import com.nornetia.model.body.BodyDataElementsList;
import com.nornetia.model.body.UserBodyElementsToSetList;
import com.nornetia.model.user.CustomersList;
import com.nornetia.model.user.DeleteAccountReasons;
import com.nornetia.model.user.ResponseStringMessage;
import com.nornetia.model.user.SetEmailPasswordRequestParams;
import com.nornetia.model.user.SetEmailRequestParams;
import com.nornetia.model.user.SetSettingsRequestParams;
import com.nornetia.model.user.SetUserForgotPasswordParams;
import com.nornetia.model.user.SetUserRequestParams;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserConnectionResult;
import com.nornetia.model.user.UserContentReport;
import com.nornetia.model.user.UserContentReportReason;
import com.nornetia.model.user.UserLogin;
import com.nornetia.model.user.UserSignup;
import com.nornetia.model.user.UsersList;
import com.nornetia.model.user.UsersRankingList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.NetworkUtils;
import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Retrofit implementation of RestApiUser. Each operation keeps its listener in a field that the
 * callbacks read when the answer arrives, so a repeated request reports to the last listener
 * given.
 */
public class RestApiUserRetrofit extends RestApiBaseRetrofit implements RestApiUser {

    /**
     * getUser and getCurrentUser share this slot, so a getUser answer still in flight reports to
     * whichever listener getCurrentUser stored last, and the reverse. Every field stays null until
     * its operation first runs.
     */
    private OnGetUserListener mOnGetUserListener;
    private OnSetUserListener mOnSetUserListener;
    private OnDeleteUserListener mOnDeleteUserListener;
    private OnSignupUserListener mOnSignupUserListener;
    private OnLoginUserListener mOnLoginUserListener;
    private OnLogoutUserListener mOnLogoutUserListener;
    private OnForgotUserPasswordListener mOnForgotUserPasswordListener;
    private OnSetPasswordListener mOnSetPasswordListener;
    private OnSetUserEmailListener mOnSetUserEmailListener;
    private OnGetSettingsListener mOnGetSettingsListener;
    private OnSetSettingsListener mOnSetSettingsListener;
    private OnGetUserBodyListener mOnGetUserBodyListener;
    private OnSetUserBodyListener mOnSetUserBodyListener;
    private OnFollowUserListener mOnFollowUserListener;
    private OnUnfollowUserListener mOnUnfollowUserListener;
    private OnBlockUserListener mOnBlockUserListener;
    private OnUnblockUserListener mOnUnblockUserListener;
    private OnJoinCoachListener mOnJoinCoachListener;
    private OnLeaveCoachListener mOnLeaveCoachListener;
    private OnInvitCustomerListener mOnInvitCustomerListener;
    private OnReportUserListener mOnReportUserListener;
    private OnReportUserPhotoListener mOnReportUserPhotoListener;
    private OnReportUserPictureListener mOnReportUserPictureListener;
    private OnAddUserPhotoListener mOnAddUserPhotoListener;
    private OnDeleteUserPhotoListener mOnDeleteUserPhotoListener;
    private OnAddUserPictureListener mOnAddUserPictureListener;
    private OnDeleteUserPictureListener mOnDeleteUserPictureListener;
    /**
     * Shared by six loaders: getUsersList, getUserFollowing, getUserFollowers,
     * getBlockedUsersList, getUsersSuggestion and getCoachsList. A followers page still in flight
     * when a following page is requested therefore reports to the following page's listener.
     */
    private OnGetUsersListListener mOnGetUsersListListener;
    /**
     * Coach customers have their own field and list type, so they do not share the users-list
     * slot.
     */
    private OnGetCoachCustomersListListener mOnGetCoachCustomersListListener;
    private OnGetUserBadgesListener mOnGetUserBadgesListener;
    private OnGetUsersPointRankingListListener mOnGetUsersPointRankingListListener;

    public RestApiUserRetrofit(RestCore restCore) {
        super(restCore);
    }

    /**
     * Loads any user by id through onAsyncResponse and hands the listener the User alone. Unlike
     * getCurrentUser, the call is not passed to saveNetworkGetRequest.
     */
    @Override
    public Call getUser(OnGetUserListener listener, long userId) {
        mOnGetUserListener = listener;

        final Call<User> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getUser(userId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<User>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, User data) {
                // Cancelling the returned call silences all three callbacks, so nothing reaches
                // the listener after cancel().
                if (!call.isCanceled()) {
                    mOnGetUserListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The Throwable overload has no status code, so the GenericException is built from
                // the Throwable alone.
                if (!call.isCanceled()) {
                    mOnGetUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Loads a user through the mapping's no-argument getUser. The call is handed to
     * saveNetworkGetRequest before onSyncResponse runs it, the same pairing that getSettings and
     * getUserBody use.
     */
    @Override
    public Call getCurrentUser(OnGetUserListener listener) {
        mOnGetUserListener = listener;

        final Call<User> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getUser();

        saveNetworkGetRequest(call);
        onSyncResponse(call, new ResponseInterface<User>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, User data) {
                if (!call.isCanceled()) {
                    mOnGetUserListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Sends the changes and passes the User returned by the server, not the request params, to the
     * listener.
     */
    @Override
    public Call setUser(OnSetUserListener listener, SetUserRequestParams params) {
        mOnSetUserListener = listener;

        final Call<User> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .setUser(params);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<User>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, User data) {
                if (!call.isCanceled()) {
                    mOnSetUserListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnSetUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSetUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The reasons object goes to the mapping's deleteUser call. The answer has no body, so success
     * carries only SUCCESS.
     */
    @Override
    public Call deleteUser(OnDeleteUserListener listener, DeleteAccountReasons reasons) {
        mOnDeleteUserListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .deleteUser(reasons);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnDeleteUserListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnDeleteUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnDeleteUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Success passes the UserConnectionResult to the listener.
     */
    @Override
    public Call signupUser(OnSignupUserListener listener, UserSignup userSignup) {
        mOnSignupUserListener = listener;

        final Call<UserConnectionResult> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .signupUser(userSignup);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<UserConnectionResult>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UserConnectionResult data) {
                if (!call.isCanceled()) {
                    mOnSignupUserListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    // Signup failures alone are wrapped twice: the listener receives a
                    // SignupException built around the GenericException, for server errors and
                    // thrown failures alike.
                    mOnSignupUserListener.onFailure(new SignupException(new GenericException(code, error)));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSignupUserListener.onFailure(new SignupException(new GenericException(t)));
                }
            }
        });

        return call;
    }

    /**
     * Returns the same UserConnectionResult type as signup, but failures arrive as a plain
     * GenericException without the SignupException wrapper.
     */
    @Override
    public Call loginUser(OnLoginUserListener listener, UserLogin userLogin) {
        mOnLoginUserListener = listener;

        final Call<UserConnectionResult> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .loginUser(userLogin);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<UserConnectionResult>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UserConnectionResult data) {
                if (!call.isCanceled()) {
                    mOnLoginUserListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnLoginUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnLoginUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The mapping call takes no arguments and its answer has no body, so success is reported as
     * SUCCESS.
     */
    @Override
    public Call logoutUser(OnLogoutUserListener listener) {
        mOnLogoutUserListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .logoutUser();

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnLogoutUserListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnLogoutUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnLogoutUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * On success the listener receives the server's ResponseStringMessage, as with setUserEmail,
     * rather than a bare SUCCESS.
     */
    @Override
    public Call forgotUserPassword(OnForgotUserPasswordListener listener, SetUserForgotPasswordParams params) {
        mOnForgotUserPasswordListener = listener;

        final Call<ResponseStringMessage> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .forgotUserPassword(params);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<ResponseStringMessage>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ResponseStringMessage data) {
                if (!call.isCanceled()) {
                    mOnForgotUserPasswordListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnForgotUserPasswordListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnForgotUserPasswordListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Takes SetEmailPasswordRequestParams and reports only SUCCESS, whereas setUserEmail returns
     * the server's message.
     */
    @Override
    public Call setPassword(OnSetPasswordListener listener, SetEmailPasswordRequestParams params) {
        mOnSetPasswordListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .setPassword(params);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnSetPasswordListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnSetPasswordListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSetPasswordListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The listener receives the ResponseStringMessage answer. A cancelled call delivers nothing,
     * including errors.
     */
    @Override
    public Call setUserEmail(OnSetUserEmailListener listener, SetEmailRequestParams params) {
        mOnSetUserEmailListener = listener;

        final Call<ResponseStringMessage> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .setUserEmail(params);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<ResponseStringMessage>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ResponseStringMessage data) {
                if (!call.isCanceled()) {
                    mOnSetUserEmailListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnSetUserEmailListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSetUserEmailListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Reads the settings. The call is registered with saveNetworkGetRequest before the synchronous
     * run, and Pagination is ignored.
     */
    @Override
    public Call getSettings(OnGetSettingsListener listener) {
        mOnGetSettingsListener = listener;

        final Call<Settings> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getSettings();

        saveNetworkGetRequest(call);
        onSyncResponse(call, new ResponseInterface<Settings>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Settings data) {
                if (!call.isCanceled()) {
                    mOnGetSettingsListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetSettingsListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetSettingsListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The two public overloads differ only in the body they send, SetSettingsRequestParams here
     * and a whole Settings object below. Each builds its Call and defers to the private helper, so
     * the callback code exists once.
     */
    @Override
    public Call setSettings(OnSetSettingsListener listener, SetSettingsRequestParams params) {
        return setSettings(listener, mRestCore.getClient().create(RestApiUserMapping.class).setSettings(params));
    }

    @Override
    public Call setSettings(OnSetSettingsListener listener, Settings settings) {
        return setSettings(listener, mRestCore.getClient().create(RestApiUserMapping.class).setSettings(settings));
    }

    /**
     * Stores the listener and runs the given call. It accepts any Call<Settings>, and the listener
     * gets the Settings returned by the server. Because the call is final, the callbacks can check
     * it for cancellation.
     */
    private Call setSettings(OnSetSettingsListener listener, final Call<Settings> call) {
        mOnSetSettingsListener = listener;

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Settings>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Settings data) {
                if (!call.isCanceled()) {
                    mOnSetSettingsListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnSetSettingsListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSetSettingsListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Reads the body data of any user for one category. The category string goes to the mapping
     * unchanged, and the call is registered with saveNetworkGetRequest before it runs
     * synchronously.
     */
    @Override
    public Call getUserBody(OnGetUserBodyListener listener, long userId, String category) {
        mOnGetUserBodyListener = listener;

        final Call<BodyDataElementsList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getUserBody(userId, category);

        saveNetworkGetRequest(call);
        onSyncResponse(call, new ResponseInterface<BodyDataElementsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, BodyDataElementsList data) {
                if (!call.isCanceled()) {
                    mOnGetUserBodyListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUserBodyListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetUserBodyListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Sends the elements to set and passes the resulting BodyDataElementsList, the same type that
     * getUserBody returns, to the listener. No saveNetworkGetRequest is done, unlike for the
     * reads.
     */
    @Override
    public Call setUserBody(OnSetUserBodyListener listener, UserBodyElementsToSetList body) {
        mOnSetUserBodyListener = listener;

        final Call<BodyDataElementsList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .setUserBody(body);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<BodyDataElementsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, BodyDataElementsList data) {
                if (!call.isCanceled()) {
                    mOnSetUserBodyListener.onResult(data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnSetUserBodyListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnSetUserBodyListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Follow and unfollow run through onAsyncResponse and report only SUCCESS, whereas block and
     * unblock below take the synchronous path.
     */
    @Override
    public Call followUser(OnFollowUserListener listener, long userId) {
        mOnFollowUserListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .followUser(userId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnFollowUserListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnFollowUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnFollowUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Counterpart of followUser, with the same asynchronous path and SUCCESS-only result.
     */
    @Override
    public Call unfollowUser(OnUnfollowUserListener listener, long userId) {
        mOnUnfollowUserListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .unfollowUser(userId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnUnfollowUserListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnUnfollowUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnUnfollowUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Runs through onSyncResponse, unlike followUser, and reports only SUCCESS.
     */
    @Override
    public Call blockUser(OnBlockUserListener listener, long userId) {
        mOnBlockUserListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .blockUser(userId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnBlockUserListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnBlockUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnBlockUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Counterpart of blockUser on the same synchronous path.
     */
    @Override
    public Call unblockUser(OnUnblockUserListener listener, long userId) {
        mOnUnblockUserListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .unblockUser(userId);

        // Runs on the job's thread.
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnUnblockUserListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnUnblockUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnUnblockUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The synchronous flag only chooses between onSyncResponse and onAsyncResponse. Both branches
     * wrap identical callbacks, so the listener sees the same results and errors either way. Only
     * the asynchronous branch is also given the client.
     */
    @Override
    public Call joinCoach(OnJoinCoachListener listener, long coachId, boolean synchronous) {
        mOnJoinCoachListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .joinCoach(coachId);

        if (synchronous) {
            onSyncResponse(call, new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    if (!call.isCanceled()) {
                        mOnJoinCoachListener.onResult(RestApiBase.ResultCode.SUCCESS);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnJoinCoachListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnJoinCoachListener.onFailure(new GenericException(t));
                    }
                }
            });
        } else {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    if (!call.isCanceled()) {
                        mOnJoinCoachListener.onResult(RestApiBase.ResultCode.SUCCESS);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnJoinCoachListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnJoinCoachListener.onFailure(new GenericException(t));
                    }
                }
            });
        }

        return call;
    }

    /**
     * Uses the same flag-driven choice as joinCoach, for leaving the coach with coachId. Success
     * carries only SUCCESS.
     */
    @Override
    public Call leaveCoach(OnLeaveCoachListener listener, long coachId, boolean synchronous) {
        mOnLeaveCoachListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .leaveCoach(coachId);

        if (synchronous) {
            onSyncResponse(call, new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    if (!call.isCanceled()) {
                        mOnLeaveCoachListener.onResult(RestApiBase.ResultCode.SUCCESS);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnLeaveCoachListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnLeaveCoachListener.onFailure(new GenericException(t));
                    }
                }
            });
        } else {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    if (!call.isCanceled()) {
                        mOnLeaveCoachListener.onResult(RestApiBase.ResultCode.SUCCESS);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnLeaveCoachListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnLeaveCoachListener.onFailure(new GenericException(t));
                    }
                }
            });
        }

        return call;
    }

    /**
     * Goes through the mapping's invitUser with the customer id, runs asynchronously and reports
     * only SUCCESS.
     */
    @Override
    public Call invitCustomer(OnInvitCustomerListener listener, long customerId) {
        mOnInvitCustomerListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .invitUser(customerId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnInvitCustomerListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnInvitCustomerListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnInvitCustomerListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The reason is wrapped in a new UserContentReport before sending, whereas photo and picture
     * reports use the plain ContentReport.
     */
    @Override
    public Call reportUser(OnReportUserListener listener, long userId, UserContentReportReason reason) {
        mOnReportUserListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .report(userId, new UserContentReport(reason));

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnReportUserListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnReportUserListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnReportUserListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Wraps the reason in a ContentReport for the photo with photoId. The call is asynchronous and
     * reports only SUCCESS.
     */
    @Override
    public Call reportUserPhoto(OnReportUserPhotoListener listener, long photoId, ContentReportReason reason) {
        mOnReportUserPhotoListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .reportUserPhoto(photoId, new ContentReport(reason));

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnReportUserPhotoListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnReportUserPhotoListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnReportUserPhotoListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Same scheme as reportUserPhoto, aimed at the picture with pictureId.
     */
    @Override
    public Call reportUserPicture(OnReportUserPictureListener listener, long pictureId, ContentReportReason reason) {
        mOnReportUserPictureListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .reportUserPicture(pictureId, new ContentReport(reason));

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnReportUserPictureListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnReportUserPictureListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnReportUserPictureListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Uploads the file at filePath as a multipart part named photo. The synchronous flag works as
     * in joinCoach, and success hands the listener SUCCESS together with the Photo from the
     * answer.
     */
    @Override
    public Call addUserPhoto(OnAddUserPhotoListener listener, String filePath, boolean synchronous) {
        mOnAddUserPhotoListener = listener;

        // A null filePath makes new File throw a NullPointerException here, before any listener is
        // called.
        File file = new File(filePath);
        // The media type is always image/jpeg, whatever the file holds. OkHttp reads a File body
        // only when the request is written, so a missing or unreadable file is not detected at
        // this point.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The part carries the file name as well as its bytes.
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);

        final Call<Photo> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .addUserPhoto(part);

        if (synchronous) {
            onSyncResponse(call, new ResponseInterface<Photo>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Photo data) {
                    if (!call.isCanceled()) {
                        mOnAddUserPhotoListener.onResult(RestApiBase.ResultCode.SUCCESS, data);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnAddUserPhotoListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnAddUserPhotoListener.onFailure(new GenericException(t));
                    }
                }
            });
        } else {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Photo>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Photo data) {
                    if (!call.isCanceled()) {
                        mOnAddUserPhotoListener.onResult(RestApiBase.ResultCode.SUCCESS, data);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnAddUserPhotoListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnAddUserPhotoListener.onFailure(new GenericException(t));
                    }
                }
            });
        }

        return call;
    }

    /**
     * Deletes one photo by id through onAsyncResponse, with SUCCESS as the only result.
     */
    @Override
    public Call deleteUserPhoto(OnDeleteUserPhotoListener listener, long photoId) {
        mOnDeleteUserPhotoListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .deleteUserPhoto(photoId);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnDeleteUserPhotoListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnDeleteUserPhotoListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnDeleteUserPhotoListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Same upload scheme as addUserPhoto, but the part is named picture and the answer is a
     * Picture. The file and media type rules of addUserPhoto hold here too.
     */
    @Override
    public Call addUserPicture(OnAddUserPictureListener listener, String filePath, boolean synchronous) {
        mOnAddUserPictureListener = listener;

        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The part carries the file name as well as its bytes.
        MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);

        final Call<Picture> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .addUserPicture(part);

        if (synchronous) {
            onSyncResponse(call, new ResponseInterface<Picture>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Picture data) {
                    if (!call.isCanceled()) {
                        mOnAddUserPictureListener.onResult(RestApiBase.ResultCode.SUCCESS, data);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnAddUserPictureListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnAddUserPictureListener.onFailure(new GenericException(t));
                    }
                }
            });
        } else {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Picture>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Picture data) {
                    if (!call.isCanceled()) {
                        mOnAddUserPictureListener.onResult(RestApiBase.ResultCode.SUCCESS, data);
                    }
                }

                @Override
                public void onFailure(int code, StatusError error) {
                    if (!call.isCanceled()) {
                        mOnAddUserPictureListener.onFailure(new GenericException(code, error));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (!call.isCanceled()) {
                        mOnAddUserPictureListener.onFailure(new GenericException(t));
                    }
                }
            });
        }

        return call;
    }

    /**
     * Takes no id, because the mapping's deleteUserPicture has no arguments. Success carries only
     * SUCCESS.
     */
    @Override
    public Call deleteUserPicture(OnDeleteUserPictureListener listener) {
        mOnDeleteUserPictureListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .deleteUserPicture();

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                if (!call.isCanceled()) {
                    mOnDeleteUserPictureListener.onResult(RestApiBase.ResultCode.SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnDeleteUserPictureListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnDeleteUserPictureListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Unlike the other list loaders, no default URL is built. The url is sent as given, so an
     * empty or null value is passed straight to the mapping.
     */
    @Override
    public Call getUsersList(OnGetUsersListListener listener, String url) {
        mOnGetUsersListListener = listener;

        final Call<UsersList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getUsersList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<UsersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UsersList data) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * An empty url starts from the segments users, userId and following. A given url is sent as it
     * is, and userId is then not used.
     */
    @Override
    public Call getUserFollowing(OnGetUsersListListener listener, long userId, String url) {
        mOnGetUsersListListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("users", userId, new String[]{"following"});
        }

        final Call<UsersList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getUserFollowing(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<UsersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UsersList data) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Same scheme as getUserFollowing with the followers segment. For userId 5, the default is
     * built from users, 5 and followers.
     */
    @Override
    public Call getUserFollowers(OnGetUsersListListener listener, long userId, String url) {
        mOnGetUsersListListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("users", userId, new String[]{"followers"});
        }

        final Call<UsersList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getUserFollowers(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<UsersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UsersList data) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Takes no user id. The default path is built from the segments users, me and blocks.
     */
    @Override
    public Call getBlockedUsersList(OnGetUsersListListener listener, String url) {
        mOnGetUsersListListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("users", new String[]{"me", "blocks"});
        }

        final Call<UsersList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getBlockedUsersList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<UsersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UsersList data) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Builds its default URL from the users and suggestion segments. The listener gets Pagination
     * along with each page of users.
     */
    @Override
    public Call getUsersSuggestion(OnGetUsersListListener listener, String url) {
        mOnGetUsersListListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("users", "suggestion");
        }

        final Call<UsersList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getUsersSuggestion(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<UsersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UsersList data) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * The keyword is added only while the default URL is being built. With a non-empty url, such
     * as a later page, the keyword argument is ignored. For example, an empty url with keyword
     * "yoga" gives the coachs base with a keyword parameter, while an empty url with an empty
     * keyword gives the bare base.
     */
    @Override
    public Call getCoachsList(OnGetUsersListListener listener, String url, String keyword) {
        mOnGetUsersListListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("coachs");
            if (!TextUtils.isEmpty(keyword)) {
                url = NetworkUtils.formatUrlParameters(url, "keyword", keyword);
            }
        }

        final Call<UsersList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getCoachsList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<UsersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UsersList data) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetUsersListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Same keyword rule as getCoachsList, on the coachs/customers base, but results go to the
     * separate customers listener as a CustomersList.
     */
    @Override
    public Call getCoachCustomersList(OnGetCoachCustomersListListener listener, String url, String keyword) {
        mOnGetCoachCustomersListListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("coachs", "customers");
            if (!TextUtils.isEmpty(keyword)) {
                url = NetworkUtils.formatUrlParameters(url, "keyword", keyword);
            }
        }

        final Call<CustomersList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getCoachCustomersList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<CustomersList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, CustomersList data) {
                if (!call.isCanceled()) {
                    mOnGetCoachCustomersListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetCoachCustomersListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetCoachCustomersListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * Badges are paged like the user lists. When no url is given, the default is built from the
     * segments users, userId and badges.
     */
    @Override
    public Call getUserBadges(OnGetUserBadgesListener listener, long userId, String url) {
        mOnGetUserBadgesListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("users", userId, new String[]{"badges"});
        }

        final Call<BadgesList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getUserBadges(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<BadgesList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, BadgesList data) {
                if (!call.isCanceled()) {
                    mOnGetUserBadgesListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUserBadgesListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetUserBadgesListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

    /**
     * When no url is given, ranking pages start from the users and ranking segments. They arrive
     * as a UsersRankingList together with Pagination.
     */
    @Override
    public Call getUsersPointRankingList(OnGetUsersPointRankingListListener listener, String url) {
        mOnGetUsersPointRankingListListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("users", "ranking");
        }

        final Call<UsersRankingList> call = mRestCore.getClient().create(RestApiUserMapping.class)
                .getUsersPointRankingList(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<UsersRankingList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, UsersRankingList data) {
                if (!call.isCanceled()) {
                    mOnGetUsersPointRankingListListener.onResult(pagination, data);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                if (!call.isCanceled()) {
                    mOnGetUsersPointRankingListListener.onFailure(new GenericException(code, error));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!call.isCanceled()) {
                    mOnGetUsersPointRankingListListener.onFailure(new GenericException(t));
                }
            }
        });

        return call;
    }

}
