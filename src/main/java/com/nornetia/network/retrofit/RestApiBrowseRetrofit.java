/*
 * Implements the browse side of the REST API with Retrofit. Each public method builds a URL or
 * request body, creates a RestApiBrowseMapping service from the shared client, and hands the
 * resulting Call to onAsyncResponse or onSyncResponse from the base class. Listeners are kept in
 * per-operation fields, and the anonymous ResponseInterface callbacks read those fields when they
 * fire; getDataList alone keeps its listener inside the callback. The callbacks turn outcomes into
 * onResult, or into a GenericException passed to onFailure. List and read calls add query filters
 * only on a first page and stay silent once their Call is cancelled, while operations with no body
 * report SUCCESS only for status 204.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;

import com.nornetia.model.ContentReport;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.ContentState;
import com.nornetia.model.DataList;
import com.nornetia.model.Location;
import com.nornetia.model.PhotoEditor;
import com.nornetia.model.StatusError;
import com.nornetia.model.exercise.Exercise;
import com.nornetia.model.exercise.ExercisesAutoCompleteList;
import com.nornetia.model.exercise.ExercisesList;
import com.nornetia.model.exercise.SetExerciseRequestParams;
import com.nornetia.model.generic.GenericItemsList;
import com.nornetia.model.product.Product;
import com.nornetia.model.program.AddProgramRequestParams;
import com.nornetia.model.program.Program;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.program.SetProgramRequestParams;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.workout.UpdateWorkoutRequestParams;
import com.nornetia.model.workout.Workout;
import com.nornetia.model.workout.WorkoutCode;
import com.nornetia.model.workout.WorkoutPartsList;
import com.nornetia.model.workout.WorkoutTemplate;
import com.nornetia.model.workout.WorkoutTemplateRequestParams;
import com.nornetia.model.workout.WorkoutTemplatesList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.RestCore;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class RestApiBrowseRetrofit extends RestApiBaseRetrofit implements RestApiBrowse {

    /**
     * Log tag used only by the debug line that prints the generic list URL before the request
     * starts.
     */
    private static final String TAG = LogUtils.makeLogTag(RestApiBrowseRetrofit.class);

    /**
     * Creates new instance of RestApiBrowseRetrofit.
     *
     * @param restCore Instance of RestCore.
     */
    public RestApiBrowseRetrofit(RestCore restCore) {
        // mRestCore is inherited from RestApiBaseRetrofit. Every method here calls its
        // getClient(), both to create the mapping service and, on the asynchronous path, to pass
        // the client to onAsyncResponse.
        super(restCore);
    }

    /***********************************************************************************************
     * Interfaces Implementation                                                                   *
     **********************************************************************************************/

    // ----------------------------------------------------------------------
    // GENERIC API
    // ----------------------------------------------------------------------

    private OnGetGenericItemsListListener mOnGetGenericItemsListListener;

    /**
     * Delegates with no suffix, no caller URL parameters and no filter_type, so on a first page
     * only filter_id, location and the preview flag can be added.
     */
    @Override
    public Call getGenericItemsList(OnGetGenericItemsListListener listener, String endpoint,
                                    Location location, String id, boolean shortenedVersion) {
        return getGenericItemsList(listener, endpoint, null, null, id, null, location, shortenedVersion);
    }

    /**
     * Same as the previous overload, but also passes type, which becomes a filter_type parameter
     * when it is non-empty.
     */
    @Override
    public Call getGenericItemsList(OnGetGenericItemsListListener listener, String endpoint,
                                    Location location, String id, String type, boolean shortenedVersion) {
        return getGenericItemsList(listener, endpoint, null, null, id, type, location, shortenedVersion);
    }

    /**
     * Delegates with suffixEndpoint and the caller's parameters, while type, location and the
     * preview flag are fixed to null, null and false, so those three parameters are never added
     * through this entry point.
     */
    @Override
    public Call getGenericItemsList(OnGetGenericItemsListListener listener, String url, List<UrlParameter> urlParameters, String suffixEndpoint, String id) {
        return getGenericItemsList(listener, url, urlParameters, suffixEndpoint, id, null, null, false);
    }

    /**
     * Shared implementation for the three overloads. When isFirstPage(url, false) holds, the URL
     * is extended in a fixed order: raw suffix concatenation, then filter_id, filter_type,
     * location, type=preview and finally the caller's urlParameters. Any other URL is sent
     * untouched. Example: with suffix /feed, id 7, no type, no location and shortenedVersion true,
     * the request goes to url followed by /feed, carrying filter_id 7 and type preview.
     */
    private Call getGenericItemsList(OnGetGenericItemsListListener listener,
                                     String url,
                                     List<UrlParameter> urlParameters,
                                     String suffixEndpoint,
                                     String id,
                                     String type,
                                     Location location,
                                     boolean shortenedVersion) {
        // Stored before the request starts, because the callbacks below read this field rather
        // than the parameter and must find it set.
        mOnGetGenericItemsListListener = listener;

        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);

        // Prepare the call in Retrofit
        if (isFirstPage(url, false)) {
            // The suffix is joined by plain string concatenation, so it has to come before any
            // query parameter is appended; added later, it would land after those parameters
            // instead of on the path.
            if (false == TextUtils.isEmpty(suffixEndpoint)) {
                url += suffixEndpoint;
            }
            if (false == TextUtils.isEmpty(id)) {
                url = NetworkUtils.formatUrlParameters(url, "filter_id", id);
            }
            if (false == TextUtils.isEmpty(type)) {
                url = NetworkUtils.formatUrlParameters(url, "filter_type", type);
            }

            // Sent as a two-element array, latitude first and longitude second.
            if (null != location) {
                url = NetworkUtils.formatUrlParameters(url, "location",
                        new double[]{location.lat, location.lng});
            }

            // Only a true flag adds the parameter; false sends nothing at all rather than an
            // explicit non-preview value.
            if (shortenedVersion) {
                url = NetworkUtils.formatUrlParameters(url, "type", "preview");
            }

            url = NetworkUtils.formatUrlParameters(url, urlParameters);
        }

        final Call<GenericItemsList> call = service.getGenericItemsList(url);

        // Asynchronous mode
        LogUtils.LOGD(TAG, "Generic list url=" + url);
        // Each callback checks for cancellation before touching the listener, so a cancelled
        // request produces neither a result nor a failure.
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<GenericItemsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, GenericItemsList data) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        // A non-null body without a listType is marked SIMPLE, so a list handed to
                        // the listener never has a null listType. A null body is passed on
                        // unchanged as null.
                        if (null != data && null == data.listType) {
                            data.listType = DataList.ListType.SIMPLE;
                        }
                        mOnGetGenericItemsListListener.onResult(pagination, data);
                    }
                }
            }

            // HTTP error responses keep their status code and StatusError inside the
            // GenericException; transport errors arrive through the Throwable overload below
            // instead.
            @Override
            public void onFailure(int code, StatusError status) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetGenericItemsListListener.onFailure(new GenericException(code, status));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetGenericItemsListListener.onFailure(new GenericException(t));
                    }
                }
            }
        });
        return call;
    }

    /**
     * Listener for unlockWorkout, read by both the asynchronous and the synchronous callbacks.
     */
    private OnUnlockWorkoutListener mOnUnlockWorkoutListener;

    /**
     * The code string travels in a WorkoutCode request body for the given workout id.
     * ifDependentResourceNotChanged picks the mode: false goes through onAsyncResponse, true
     * through onSyncResponse with identical callbacks. These callbacks do not consult isCanceled
     * themselves.
     */
    @Override
    public Call unlockWorkout(OnUnlockWorkoutListener listener, long id, String code,
                              boolean ifDependentResourceNotChanged) {
        mOnUnlockWorkoutListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.unlockWorkout(id, new WorkoutCode(code));

        // Asynchronous mode
        if (!ifDependentResourceNotChanged) {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    // Any successful response other than 204, for example 200, is reported as
                    // ERROR rather than SUCCESS.
                    mOnUnlockWorkoutListener.onResult(
                            (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnUnlockWorkoutListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnUnlockWorkoutListener.onFailure(new GenericException(t));
                }
            });
        }

        // Synchronous mode
        else {
            onSyncResponse(call, new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    mOnUnlockWorkoutListener.onResult(
                            (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnUnlockWorkoutListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnUnlockWorkoutListener.onFailure(new GenericException(t));
                }
            });
        }

        return call;
    }

    /**
     * Listener shared by the four template kinds; the private helper's callbacks read it, so the
     * public method must assign it before building the call.
     */
    private OnGetWorkoutTemplatesListListener mOnGetWorkoutTemplatesListener;

    /**
     * An empty url makes the method build the templates URL from the type's service, and the
     * switch below dereferences type either way, so type must not be null. On a first page, isMine
     * adds type=mine and isRecent adds type=recent; when both are true, both are added, mine
     * first. Then the keyword and the caller's parameters follow. WOD, WARMUP, COOLDOWN and
     * STRENGTH each have their own mapping method; any other TrainingPartType returns null without
     * sending anything.
     */
    @Override
    public Call getWorkoutTemplatesList(OnGetWorkoutTemplatesListListener listener, String url,
                                        boolean isMine, boolean isRecent, TrainingPartType type, List<UrlParameter> urlParameters, String keyword) {
        mOnGetWorkoutTemplatesListener = listener;

        // An empty url starts from the base templates URL for this type; a non-empty url is taken
        // as given and only touched if it is a first page.
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("workouts",
                    new String[]{"templates", type.getService()});
        }

        // Here isFirstPage gets only the url, unlike the generic list call, which passes a second
        // argument of false.
        if (isFirstPage(url)) {
            if (isMine) {
                url = NetworkUtils.formatUrlParameters(url, "type", "mine");
            }
            if (isRecent) {
                url = NetworkUtils.formatUrlParameters(url, "type", "recent");
            }
            if (false == TextUtils.isEmpty(keyword)) {
                url = NetworkUtils.formatUrlParameters(url, "keyword", keyword);
            }
            url = NetworkUtils.formatUrlParameters(url, urlParameters);
        }

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);

        // Asynchronous mode
        switch (type) {
            // Each template kind needs a case here, because a kind without a case falls through to
            // the null return and no request is made.
            case WOD:
                return getWorkoutTemplatesList(service.getWorkoutTemplatesWodList(url));
            case WARMUP:
                return getWorkoutTemplatesList(service.getWorkoutTemplatesWarmupList(url));
            case COOLDOWN:
                return getWorkoutTemplatesList(service.getWorkoutTemplatesCoolDownList(url));
            case STRENGTH:
                return getWorkoutTemplatesList(service.getWorkoutTemplatesStrengthList(url));
        }
        return null;
    }

    /**
     * Takes a raw Call built for any template kind and registers the common asynchronous handling.
     * The callbacks treat the body as WorkoutTemplatesList and stay silent once the call is
     * cancelled. Returns the same Call it received.
     */
    private Call getWorkoutTemplatesList(final Call call) {
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<WorkoutTemplatesList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, WorkoutTemplatesList data) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetWorkoutTemplatesListener.onResult(pagination, data);
                    }
                }
            }

            @Override
            public void onFailure(int code, StatusError status) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetWorkoutTemplatesListener.onFailure(new GenericException(code, status));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetWorkoutTemplatesListener.onFailure(new GenericException(t));
                    }
                }
            }
        });
        return call;
    }

    /**
     * Listener for addWorkoutTemplate; its callbacks do not check cancellation.
     */
    private OnAddWorkoutTemplateListener mOnAddWorkoutTemplateListener;

    /**
     * Sends to the same templates URL that the list call builds by default, with the template
     * wrapped in WorkoutTemplateRequestParams. One body is built and handed to whichever of the
     * four mapping methods matches type; an unmatched type returns null and nothing is sent. type
     * must be non-null, because getService() is called before the switch.
     */
    @Override
    public Call addWorkoutTemplate(OnAddWorkoutTemplateListener listener, WorkoutTemplate workoutTemplate, TrainingPartType type) {
        mOnAddWorkoutTemplateListener = listener;

        String apiUrl = NetworkUtils.getBaseServerUrl("workouts",
                new String[]{"templates", type.getService()});

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        WorkoutTemplateRequestParams data = new WorkoutTemplateRequestParams(workoutTemplate);

        // Asynchronous mode
        switch (type) {
            case WOD:
                return addWorkoutTemplate(service.addWorkoutTemplateWod(apiUrl, data));
            case WARMUP:
                return addWorkoutTemplate(service.addWorkoutTemplateWarmup(apiUrl, data));
            case COOLDOWN:
                return addWorkoutTemplate(service.addWorkoutTemplateCoolDown(apiUrl, data));
            case STRENGTH:
                return addWorkoutTemplate(service.addWorkoutTemplateStrength(apiUrl, data));
        }
        return null;
    }

    /**
     * Registers asynchronous handling for an add call of any template kind and returns that same
     * Call; the template returned by the server arrives in onResult.
     */
    private Call addWorkoutTemplate(final Call call) {
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<WorkoutTemplate>() {

            @Override
            public void onSuccessful(int code, Pagination pagination, WorkoutTemplate data) {
                mOnAddWorkoutTemplateListener.onResult(data);
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnAddWorkoutTemplateListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnAddWorkoutTemplateListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    /**
     * Listener for updateWorkoutTemplate, read by the private helper's callbacks.
     */
    private OnUpdateWorkoutTemplateListener mOnUpdateWorkoutTemplateListener;

    /**
     * Same shape as addWorkoutTemplate, except that the id is added as a third path segment. For
     * example, id 42 yields workouts with templates, the type's service and 42. An unmatched type
     * returns null and sends nothing.
     */
    @Override
    public Call updateWorkoutTemplate(OnUpdateWorkoutTemplateListener listener, long id, WorkoutTemplate workoutTemplate, TrainingPartType type) {
        mOnUpdateWorkoutTemplateListener = listener;

        String apiUrl = NetworkUtils.getBaseServerUrl("workouts",
                new String[]{"templates", type.getService(), Long.toString(id)});

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        WorkoutTemplateRequestParams data = new WorkoutTemplateRequestParams(workoutTemplate);

        // Asynchronous mode
        switch (type) {
            case WOD:
                return updateWorkoutTemplate(service.updateWorkoutTemplateWod(apiUrl, data));
            case WARMUP:
                return updateWorkoutTemplate(service.updateWorkoutTemplateWarmup(apiUrl, data));
            case COOLDOWN:
                return updateWorkoutTemplate(service.updateWorkoutTemplateCoolDown(apiUrl, data));
            case STRENGTH:
                return updateWorkoutTemplate(service.updateWorkoutTemplateStrength(apiUrl, data));
        }
        return null;
    }

    /**
     * Asynchronous handler shared by the four update variants. It returns the Call passed in and
     * gives the returned template to onResult without checking cancellation.
     */
    private Call updateWorkoutTemplate(final Call call) {
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<WorkoutTemplate>() {

            @Override
            public void onSuccessful(int code, Pagination pagination, WorkoutTemplate data) {
                mOnUpdateWorkoutTemplateListener.onResult(data);
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnUpdateWorkoutTemplateListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnUpdateWorkoutTemplateListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    /**
     * Listener for deleteWorkoutTemplate.
     */
    private OnDeleteWorkoutTemplateListener mOnDeleteWorkoutTemplateListener;

    /**
     * Unlike add and update, a single mapping method serves every template kind: type only changes
     * the URL. There is therefore no switch and no null return, though type must still be non-null
     * for getService(). Only 204 counts as SUCCESS.
     */
    @Override
    public Call deleteWorkoutTemplate(OnDeleteWorkoutTemplateListener listener, long id, TrainingPartType type) {
        mOnDeleteWorkoutTemplateListener = listener;

        String apiUrl = NetworkUtils.getBaseServerUrl("workouts",
                new String[]{"templates", type.getService(), Long.toString(id)});

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.deleteWorkoutTemplate(apiUrl);

        // Asynchronous mode
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                mOnDeleteWorkoutTemplateListener.onResult(
                        (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnDeleteWorkoutTemplateListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnDeleteWorkoutTemplateListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    // ----------------------------------------------------------------------
    // EXERCISES API
    // ----------------------------------------------------------------------

    private OnGetExerciseListener mOnGetExerciseListener;

    /**
     * admin selects getExerciseAdmin over getExercise for the same id.
     * ifDependentResourceNotChanged false runs onAsyncResponse and true runs onSyncResponse. In
     * both paths the listener is called without a cancellation check, unlike the overload that
     * also takes a url.
     */
    @Override
    public Call getExercise(OnGetExerciseListener listener, long id, boolean admin, boolean ifDependentResourceNotChanged) {
        mOnGetExerciseListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Exercise> call = admin ? service.getExerciseAdmin(id) : service.getExercise(id);

        // Asynchronous mode
        if (!ifDependentResourceNotChanged) {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Exercise>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Exercise data) {
                    mOnGetExerciseListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnGetExerciseListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnGetExerciseListener.onFailure(new GenericException(t));
                }
            });
        }

        // Synchronous mode
        else {
            onSyncResponse(call, new ResponseInterface<Exercise>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Exercise data) {
                    mOnGetExerciseListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnGetExerciseListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnGetExerciseListener.onFailure(new GenericException(t));
                }
            });
        }
        return call;
    }

    /**
     * Listener for createExercise; addFile also reports a missing picture here when isUpdate is
     * false.
     */
    private OnCreateExerciseListener mOnCreateExerciseListener;

    /**
     * Sends params as the request body; the Exercise returned by the server goes to onResult. The
     * mode follows ifDependentResourceNotChanged, as in getExercise.
     */
    @Override
    public Call createExercise(OnCreateExerciseListener listener, SetExerciseRequestParams params, boolean ifDependentResourceNotChanged) {
        mOnCreateExerciseListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Exercise> call = service.createExercise(params);

        // Asynchronous mode
        if (!ifDependentResourceNotChanged) {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Exercise>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Exercise data) {
                    mOnCreateExerciseListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnCreateExerciseListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnCreateExerciseListener.onFailure(new GenericException(t));
                }
            });
        }

        // Synchronous mode
        else {
            onSyncResponse(call, new ResponseInterface<Exercise>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Exercise data) {
                    mOnCreateExerciseListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnCreateExerciseListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnCreateExerciseListener.onFailure(new GenericException(t));
                }
            });
        }
        return call;
    }

    /**
     * Listener for deleteExercise.
     */
    private OnDeleteExerciseListener mOnDeleteExerciseListener;

    /**
     * Deletes by id. A success code other than 204 is reported as ERROR, and the mode follows
     * ifDependentResourceNotChanged.
     */
    @Override
    public Call deleteExercise(OnDeleteExerciseListener listener, long id, boolean ifDependentResourceNotChanged) {
        mOnDeleteExerciseListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.deleteExercise(id);

        // Asynchronous mode
        if (!ifDependentResourceNotChanged) {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    mOnDeleteExerciseListener.onResult(
                            (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnDeleteExerciseListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnDeleteExerciseListener.onFailure(new GenericException(t));
                }
            });
        }

        // Synchronous mode
        else {
            onSyncResponse(call, new ResponseInterface<Void>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    mOnDeleteExerciseListener.onResult(
                            (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnDeleteExerciseListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnDeleteExerciseListener.onFailure(new GenericException(t));
                }
            });
        }
        return call;
    }

    /**
     * Listener for updateExercise; addFile reports a missing picture here when isUpdate is true.
     */
    private OnUpdateExerciseListener mOnUpdateExerciseListener;

    /**
     * Sends params for the given id and hands the Exercise returned by the server to onResult. The
     * asynchronous and synchronous branches use identical callbacks.
     */
    @Override
    public Call updateExercise(OnUpdateExerciseListener listener, long id, SetExerciseRequestParams params, boolean ifDependentResourceNotChanged) {
        mOnUpdateExerciseListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Exercise> call = service.updateExercise(id, params);

        // Asynchronous mode
        if (!ifDependentResourceNotChanged) {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Exercise>() {

                @Override
                public void onSuccessful(int code, Pagination pagination, Exercise data) {
                    mOnUpdateExerciseListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnUpdateExerciseListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnUpdateExerciseListener.onFailure(new GenericException(t));
                }
            });
        }

        // Synchronous mode
        else {
            onSyncResponse(call, new ResponseInterface<Exercise>() {

                @Override
                public void onSuccessful(int code, Pagination pagination, Exercise data) {
                    mOnUpdateExerciseListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnUpdateExerciseListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnUpdateExerciseListener.onFailure(new GenericException(t));
                }
            });
        }
        return call;
    }

    /**
     * Builds a multipart form part named key from photoEditor.outputFilePath, with media type
     * image/jpeg and the file's own name; photoEditor must be non-null. There are three outcomes:
     * an empty path returns null silently, an existing file returns the part, and a missing file
     * reports a failure and returns null. The failure goes to the update listener when isUpdate is
     * true, otherwise to the create listener. That field must already be set by updateExercise or
     * createExercise, because this method reads it.
     */
    private MultipartBody.Part addFile(PhotoEditor photoEditor, String key, boolean isUpdate) {
        // Add file
        if (false == TextUtils.isEmpty(photoEditor.outputFilePath)) {
            File file = new File(photoEditor.outputFilePath);
            if (file.exists()) {
                // create RequestBody instance from file
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/jpeg"), file);
                // MultipartBody.Part is used to send also the actual file name
                return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
            } else {
                // The failure carries a fixed code together with an exception whose message names
                // the missing path.
                if (isUpdate) {
                    mOnUpdateExerciseListener.onFailure(
                            new GenericException(65535,
                                    new Exception("Picture not found: " + photoEditor.outputFilePath)));
                } else {
                    mOnCreateExerciseListener.onFailure(
                            new GenericException(65535,
                                    new Exception("Picture not found: " + photoEditor.outputFilePath)));
                }
            }
        }
        return null;
    }

    /**
     * Listener for cloneExercise.
     */
    private OnCloneExerciseListener mOnCloneExerciseListener;

    /**
     * Requests cloneExercise for id and hands the returned Exercise to onResult. The mode follows
     * ifDependentResourceNotChanged, and no cancellation check is made.
     */
    @Override
    public Call cloneExercise(OnCloneExerciseListener listener, long id, boolean ifDependentResourceNotChanged) {
        mOnCloneExerciseListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Exercise> call = service.cloneExercise(id);

        // Asynchronous mode
        if (!ifDependentResourceNotChanged) {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Exercise>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Exercise data) {
                    mOnCloneExerciseListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnCloneExerciseListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnCloneExerciseListener.onFailure(new GenericException(t));
                }
            });
        }

        // Synchronous mode
        else {
            onSyncResponse(call, new ResponseInterface<Exercise>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Exercise data) {
                    mOnCloneExerciseListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnCloneExerciseListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnCloneExerciseListener.onFailure(new GenericException(t));
                }
            });
        }
        return call;
    }


    /**
     * Listener for the exercise autocomplete list.
     */
    private OnGetExercisessAutoCompleteListListener mOnGetExercisessAutoCompleteListListener;

    /**
     * An empty url builds the base URL from exercises and mentions and adds input. A non-empty url
     * is used exactly as given, and input is then ignored. Cancelled calls stay silent.
     */
    @Override
    public Call getExercisesAutoCompleteList(OnGetExercisessAutoCompleteListListener listener, String url, String input) {
        mOnGetExercisessAutoCompleteListListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("exercises", "mentions");
            url = NetworkUtils.formatUrlParameters(url, "input", input);
        }

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<ExercisesAutoCompleteList> call = service.getExercisesAutoCompleteList(url);

        // Asynchronous mode
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ExercisesAutoCompleteList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ExercisesAutoCompleteList data) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetExercisessAutoCompleteListListener.onResult(pagination, data);
                    }
                }
            }

            @Override
            public void onFailure(int code, StatusError status) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetExercisessAutoCompleteListListener.onFailure(new GenericException(code, status));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetExercisessAutoCompleteListListener.onFailure(new GenericException(t));
                    }
                }
            }
        });
        return call;
    }

    /**
     * Shared by the plain, favorite, mine, recent and alternative exercise lists.
     * getExercisesList(String) reads it without taking a listener, so every entry point must set
     * it first.
     */
    private OnGetExercisesListListener mOnGetExercisesListListener;

    /**
     * Plain list: passes no type, so no type parameter is added.
     */
    @Override
    public Call getExercisesList(OnGetExercisesListListener listener, String endpoint,
                                 List<UrlParameter> urlParameters, String filter) {
        return getExercisesList(listener, endpoint, urlParameters, filter, null);
    }

    /**
     * Adds type=favorite on a first page.
     */
    @Override
    public Call getFavoriteExercisesList(OnGetExercisesListListener listener, String endpoint, List<UrlParameter> urlParameters, String filter) {
        return getExercisesList(listener, endpoint, urlParameters, filter, "favorite");
    }

    /**
     * Adds type=mine on a first page.
     */
    @Override
    public Call getMineExercisesList(OnGetExercisesListListener listener, String endpoint,
                                     List<UrlParameter> urlParameters, String filter) {
        return getExercisesList(listener, endpoint, urlParameters, filter, "mine");
    }

    /**
     * Adds type=recent on a first page.
     */
    @Override
    public Call getRecentExercisesList(OnGetExercisesListListener listener, String endpoint,
                                       List<UrlParameter> urlParameters, String filter) {
        return getExercisesList(listener, endpoint, urlParameters, filter, "recent");
    }

    /**
     * Fills in the exercises base URL when endpoint is empty. On a first page it appends the
     * caller's parameters, then type, then, when filter is non-empty, a search path segment
     * followed by input=filter. Example: getMineExercisesList with filter squat extends the
     * exercises URL with the caller's parameters, type mine, the search segment and input squat,
     * in that order. Pages that are not first pages pass through unchanged.
     */
    private Call getExercisesList(OnGetExercisesListListener listener, String endpoint,
                                  List<UrlParameter> urlParameters, String filter, String type) {
        mOnGetExercisesListListener = listener;

        if (TextUtils.isEmpty(endpoint)) {
            endpoint = NetworkUtils.getBaseServerUrl("exercises");
        }

        if (isFirstPage(endpoint)) {
            endpoint = NetworkUtils.formatUrlParameters(endpoint, urlParameters);

            if (false == TextUtils.isEmpty(type)) {
                endpoint = NetworkUtils.formatUrlParameters(endpoint, "type", type);
            }
            if (false == TextUtils.isEmpty(filter)) {
                // The search segment goes in only after the type and the caller's parameters are
                // already in the URL, and input follows it.
                endpoint = NetworkUtils.formatUrlPath(endpoint, "search");
                endpoint = NetworkUtils.formatUrlParameters(endpoint, "input", filter);
            }
        }
        return getExercisesList(endpoint);
    }

    /**
     * Runs any prepared exercise list URL asynchronously and returns its Call. It has no listener
     * parameter: callers must assign mOnGetExercisesListListener beforehand, as getExercisesList
     * and getAlternativeExercisesList do.
     */
    private Call getExercisesList(String endpoint) {
        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<ExercisesList> call = service.getExercisesList(endpoint);

        // Asynchronous mode
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ExercisesList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, ExercisesList data) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetExercisesListListener.onResult(pagination, data);
                    }
                }
            }

            @Override
            public void onFailure(int code, StatusError status) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetExercisesListListener.onFailure(new GenericException(code, status));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetExercisesListListener.onFailure(new GenericException(t));
                    }
                }
            }
        });
        return call;
    }

    /**
     * Sets the shared exercise list listener first. Then, for an empty url, it builds the URL from
     * exercises, id and alternatives; a given url is used unchanged and id is ignored. No
     * first-page parameters are added here.
     */
    @Override
    public Call getAlternativeExercisesList(OnGetExercisesListListener listener, String url, long id) {
        mOnGetExercisesListListener = listener;

        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl("exercises", id, new String[]{"alternatives"});
        }
        return getExercisesList(url);
    }

    /**
     * Chooses one of four mapping calls: admin or not, and with or without a url. Unlike the other
     * getExercise overload, both modes skip the listener once the call has been cancelled.
     */
    @Override
    public Call getExercise(OnGetExerciseListener listener, long id, String url, boolean admin, boolean ifDependentResourceNotChanged) {
        mOnGetExerciseListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Exercise> call;
        if (admin) {
            // With a non-empty url, the id is still passed to the url variant of the admin mapping
            // call.
            call = !TextUtils.isEmpty(url) ?
                    service.getExerciseAdmin(id, url)
                    :
                    service.getExerciseAdmin(id);
        } else {
            // The same url-or-id choice as above, for the non-admin mapping calls.
            call = !TextUtils.isEmpty(url) ?
                    service.getExercise(id, url)
                    :
                    service.getExercise(id);
        }

        // Asynchronous mode
        if (!ifDependentResourceNotChanged) {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Exercise>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Exercise data) {
                    if (null != call) {
                        if (false == call.isCanceled()) {
                            mOnGetExerciseListener.onResult(data);
                        }
                    }
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    if (null != call) {
                        if (false == call.isCanceled()) {
                            mOnGetExerciseListener.onFailure(new GenericException(code, status));
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (null != call) {
                        if (false == call.isCanceled()) {
                            mOnGetExerciseListener.onFailure(new GenericException(t));
                        }
                    }
                }
            });
        }

        // Synchronous mode
        else {
            onSyncResponse(call, new ResponseInterface<Exercise>() {
                @Override
                public void onSuccessful(int code, Pagination pagination, Exercise data) {
                    if (null != call) {
                        if (false == call.isCanceled()) {
                            mOnGetExerciseListener.onResult(data);
                        }
                    }
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    if (null != call) {
                        if (false == call.isCanceled()) {
                            mOnGetExerciseListener.onFailure(new GenericException(code, status));
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (null != call) {
                        if (false == call.isCanceled()) {
                            mOnGetExerciseListener.onFailure(new GenericException(t));
                        }
                    }
                }
            });
        }
        return call;
    }

    /**
     * Listener for resetExerciseRecords.
     */
    private OnResetExerciseRecordsListener mOnResetExerciseRecordsListener;

    /**
     * The function string goes to the mapping call unchanged together with the exercise id. The
     * call always runs asynchronously, and only 204 counts as SUCCESS.
     */
    @Override
    public Call resetExerciseRecords(OnResetExerciseRecordsListener listener, long id, String function) {
        mOnResetExerciseRecordsListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.resetExerciseRecords(id, function);

        // Asynchronous mode
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                mOnResetExerciseRecordsListener.onResult(204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR);
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnResetExerciseRecordsListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnResetExerciseRecordsListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    /**
     * Listener for addFavoriteExercise.
     */
    private OnAddFavoriteExerciseListener mOnAddFavoriteExerciseListener;

    /**
     * Always run through onSyncResponse, with no asynchronous option; 204 means SUCCESS and any
     * other success code ERROR.
     */
    @Override
    public Call addFavoriteExercise(OnAddFavoriteExerciseListener listener, long exerciseId) {
        mOnAddFavoriteExerciseListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.addFavoriteExercise(exerciseId);

        // Synchronous mode
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                mOnAddFavoriteExerciseListener.onResult(
                        (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnAddFavoriteExerciseListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnAddFavoriteExerciseListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    /**
     * Listener for removeFavoriteExercise.
     */
    private OnRemoveFavoriteExerciseListener mOnRemoveFavoriteExerciseListener;

    /**
     * Removal counterpart of addFavoriteExercise, also always synchronous and judged by a 204
     * status.
     */
    @Override
    public Call removeFavoriteExercise(OnRemoveFavoriteExerciseListener listener, long id) {
        mOnRemoveFavoriteExerciseListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.removeFavoriteExercise(id);

        // Synchronous mode
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                mOnRemoveFavoriteExerciseListener.onResult(
                        (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnRemoveFavoriteExerciseListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnRemoveFavoriteExerciseListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    // ----------------------------------------------------------------------
    // WORKOUTS API
    // ----------------------------------------------------------------------

    private OnGetWorkoutListener mOnGetWorkoutListener;

    /**
     * An empty endpoint is replaced by the workouts URL for id. A given endpoint is used as is,
     * and id is then not used. Cancelled calls stay silent.
     */
    @Override
    public Call getWorkout(OnGetWorkoutListener listener, long id, String endpoint) {
        mOnGetWorkoutListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        if (TextUtils.isEmpty(endpoint)) {
            endpoint = NetworkUtils.getBaseServerUrl("workouts", id);
        }

        final Call<Workout> call = service.getWorkout(endpoint);

        // Asynchronous mode
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Workout>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Workout data) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetWorkoutListener.onResult(data);
                    }
                }
            }

            @Override
            public void onFailure(int code, StatusError status) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetWorkoutListener.onFailure(new GenericException(code, status));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetWorkoutListener.onFailure(new GenericException(t));
                    }
                }
            }
        });
        return call;
    }

    /**
     * Listener for getWorkoutPartsList.
     */
    private OnGetWorkoutPartsListener mOnGetWorkoutPartsListener;

    /**
     * Builds the request from workoutId and runs it through onSyncResponse. The callbacks still
     * skip the listener if the call was cancelled in the meantime.
     */
    @Override
    public Call getWorkoutPartsList(OnGetWorkoutPartsListener listener, long programId, long workoutId) {
        mOnGetWorkoutPartsListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<WorkoutPartsList> call = service.getWorkoutPartsList(workoutId);

        // Only this method hands its call to saveNetworkGetRequest, and it does so before the
        // synchronous run starts.
        saveNetworkGetRequest(call);

        // Synchronous mode
        onSyncResponse(call, new ResponseInterface<WorkoutPartsList>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, WorkoutPartsList data) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetWorkoutPartsListener.onResult(data);
                    }
                }
            }

            @Override
            public void onFailure(int code, StatusError status) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetWorkoutPartsListener.onFailure(new GenericException(code, status));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetWorkoutPartsListener.onFailure(new GenericException(t));
                    }
                }
            }
        });
        return call;
    }

    /**
     * Listener for setWorkout.
     */
    private OnSetWorkoutListener mOnSetWorkoutListener;

    /**
     * Only the name is filled into UpdateWorkoutRequestParams; its other fields keep whatever the
     * no-argument constructor gives them. The Workout returned by the server goes to onResult, and
     * the call always runs asynchronously.
     */
    @Override
    public Call setWorkout(OnSetWorkoutListener listener, long id, String name) {
        UpdateWorkoutRequestParams data = new UpdateWorkoutRequestParams();
        data.name = name;

        mOnSetWorkoutListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Workout> call = service.setWorkout(id, data);

        // Asynchronous mode
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Workout>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Workout data) {
                mOnSetWorkoutListener.onResult(data);
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnSetWorkoutListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnSetWorkoutListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    /**
     * Listener for deleteWorkout.
     */
    private OnDeleteWorkoutListener mOnDeleteWorkoutListener;

    /**
     * Deletes workout id asynchronously; only 204 counts as SUCCESS.
     */
    @Override
    public Call deleteWorkout(OnDeleteWorkoutListener listener, long id) {
        mOnDeleteWorkoutListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.deleteWorkout(id);

        // Asynchronous mode
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                mOnDeleteWorkoutListener.onResult(
                        (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnDeleteWorkoutListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnDeleteWorkoutListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    /**
     * Listener for addFavoriteWorkout.
     */
    private OnAddFavoriteWorkoutListener mOnAddFavoriteWorkoutListener;

    /**
     * Always synchronous, like the favorite calls for exercises and programs; only 204 counts as
     * SUCCESS.
     */
    @Override
    public Call addFavoriteWorkout(OnAddFavoriteWorkoutListener listener, long id) {
        mOnAddFavoriteWorkoutListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.addFavoriteWorkout(id);

        // Synchronous mode
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                mOnAddFavoriteWorkoutListener.onResult(
                        (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnAddFavoriteWorkoutListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnAddFavoriteWorkoutListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    /**
     * Listener for removeFavoriteWorkout.
     */
    private OnRemoveFavoriteWorkoutListener mOnRemoveFavoriteWorkoutListener;

    /**
     * Synchronous removal counterpart of addFavoriteWorkout.
     */
    @Override
    public Call removeFavoriteWorkout(OnRemoveFavoriteWorkoutListener listener, long id) {
        mOnRemoveFavoriteWorkoutListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.removeFavoriteWorkout(id);

        // Synchronous mode
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                mOnRemoveFavoriteWorkoutListener.onResult(
                        (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnRemoveFavoriteWorkoutListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnRemoveFavoriteWorkoutListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    /**
     * Listener for reportWorkout.
     */
    private OnReportWorkoutListener mOnReportWorkoutListener;

    /**
     * The reason is wrapped in a ContentReport request body for workout id. The call runs
     * asynchronously, and only 204 counts as SUCCESS.
     */
    @Override
    public Call reportWorkout(OnReportWorkoutListener listener, long id, ContentReportReason reason) {
        mOnReportWorkoutListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.reportWorkout(id, new ContentReport(reason));

        // Asynchronous mode
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                mOnReportWorkoutListener.onResult(
                        (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnReportWorkoutListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnReportWorkoutListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    // ----------------------------------------------------------------------
    // PROGRAMS API
    // ----------------------------------------------------------------------

    private OnAddProgramListener mOnAddProgramListener;

    /**
     * params must be non-null. An empty days list is replaced by null on the caller's own params
     * object before the request is built, so the caller sees that change afterwards; a null or
     * non-empty list is left alone. Example: days of size 0 becomes null, while days of size 3 is
     * sent as is. The returned ProgramPreview goes to onResult, and the mode follows
     * ifDependentResourceNotChanged.
     */
    @Override
    public Call addProgram(OnAddProgramListener listener, AddProgramRequestParams params, boolean ifDependentResourceNotChanged) {

        mOnAddProgramListener = listener;

        if (null != params.days && 0 == params.days.size()) {
            params.days = null;
        }

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<ProgramPreview> call = service.addProgram(params);

        // Asynchronous mode
        if (!ifDependentResourceNotChanged) {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<ProgramPreview>() {

                @Override
                public void onSuccessful(int code, Pagination pagination, ProgramPreview data) {
                    mOnAddProgramListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnAddProgramListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnAddProgramListener.onFailure(new GenericException(t));
                }
            });
        }

        // Synchronous mode
        else {
            onSyncResponse(call, new ResponseInterface<ProgramPreview>() {

                @Override
                public void onSuccessful(int code, Pagination pagination, ProgramPreview data) {
                    mOnAddProgramListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnAddProgramListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnAddProgramListener.onFailure(new GenericException(t));
                }
            });
        }
        return call;
    }

    /**
     * Listener for deleteProgram.
     */
    private OnDeleteProgramListener mOnDeleteProgramListener;

    /**
     * Deletes program id. Only 204 counts as SUCCESS, and the mode follows
     * ifDependentResourceNotChanged.
     */
    @Override
    public Call deleteProgram(OnDeleteProgramListener listener, long id, boolean ifDependentResourceNotChanged) {

        mOnDeleteProgramListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.deleteProgram(id);

        // Asynchronous mode
        if (!ifDependentResourceNotChanged) {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Void>() {

                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    mOnDeleteProgramListener.onResult(
                            (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnDeleteProgramListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnDeleteProgramListener.onFailure(new GenericException(t));
                }
            });
        }

        // Synchronous mode
        else {
            onSyncResponse(call, new ResponseInterface<Void>() {

                @Override
                public void onSuccessful(int code, Pagination pagination, Void data) {
                    mOnDeleteProgramListener.onResult(
                            (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnDeleteProgramListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnDeleteProgramListener.onFailure(new GenericException(t));
                }
            });
        }
        return call;
    }

    /**
     * Notes-only update: state stays null, and the request always goes through the asynchronous
     * path.
     */
    @Override
    public Call updateProgram(OnUpdateProgramListener listener, long id, String notes) {
        return updateProgram(listener, id, null, notes, false);
    }

    /**
     * State-only update: notes stay null, and the caller picks the mode.
     */
    @Override
    public Call updateProgram(OnUpdateProgramListener listener, long id, ContentState state, boolean ifDependentResourceNotChanged) {
        return updateProgram(listener, id, state, null, ifDependentResourceNotChanged);
    }

    /**
     * Listener for both updateProgram overloads, read by the private implementation's callbacks.
     */
    private OnUpdateProgramListener mOnUpdateProgramListener;

    /**
     * Builds one SetProgramRequestParams from state and notes, so each public overload sends one
     * field set and the other null. The updated Program returned by the server goes to onResult,
     * with no cancellation check.
     */
    private Call updateProgram(OnUpdateProgramListener listener, long id, ContentState state,
                               String notes, boolean ifDependentResourceNotChanged) {

        mOnUpdateProgramListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);

        // A fresh params object is built on each call, so nothing carries over between updates.
        SetProgramRequestParams data = new SetProgramRequestParams();
        data.state = state;
        data.notes = notes;

        final Call<Program> call = service.updateProgram(id, data);

        // Asynchronous mode
        if (!ifDependentResourceNotChanged) {
            onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Program>() {

                @Override
                public void onSuccessful(int code, Pagination pagination, Program data) {
                    mOnUpdateProgramListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnUpdateProgramListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnUpdateProgramListener.onFailure(new GenericException(t));
                }
            });
        }

        // Synchronous mode
        else {
            onSyncResponse(call, new ResponseInterface<Program>() {

                @Override
                public void onSuccessful(int code, Pagination pagination, Program data) {
                    mOnUpdateProgramListener.onResult(data);
                }

                @Override
                public void onFailure(int code, StatusError status) {
                    mOnUpdateProgramListener.onFailure(new GenericException(code, status));
                }

                @Override
                public void onFailure(Throwable t) {
                    mOnUpdateProgramListener.onFailure(new GenericException(t));
                }
            });
        }
        return call;
    }

    /**
     * Listener for getProgram.
     */
    private OnGetProgramListener mOnGetProgramListener;

    /**
     * With an empty endpoint, userId -1 selects the programs URL for id. Any other userId,
     * whatever its value, selects the URL built from users, me, programs and id, and userId itself
     * never enters the URL. A given endpoint is used unchanged. Cancelled calls stay silent.
     */
    @Override
    public Call getProgram(OnGetProgramListener listener, long id, String endpoint, long userId) {
        mOnGetProgramListener = listener;


        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        if (TextUtils.isEmpty(endpoint)) {
            if (userId == -1) {
                endpoint = NetworkUtils.getBaseServerUrl("programs",  id);
            } else {
                endpoint = NetworkUtils.getBaseServerUrl("users",
                        new String[]{"me", "programs", Long.toString(id)});
            }
        }

        final Call<Program> call = service.getProgram(endpoint);

        // Asynchronous mode
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Program>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Program data) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetProgramListener.onResult(data);
                    }
                }
            }

            @Override
            public void onFailure(int code, StatusError status) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetProgramListener.onFailure(new GenericException(code, status));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetProgramListener.onFailure(new GenericException(t));
                    }
                }
            }
        });
        return call;
    }

    /**
     * Listener for addFavoriteProgram.
     */
    private OnAddFavoriteProgramListener mOnAddFavoriteProgramListener;

    /**
     * Always synchronous; only 204 counts as SUCCESS.
     */
    @Override
    public Call addFavoriteProgram(OnAddFavoriteProgramListener listener, long programId) {

        mOnAddFavoriteProgramListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.addFavoriteProgram(programId);

        // Synchronous mode
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                mOnAddFavoriteProgramListener.onResult(
                        (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnAddFavoriteProgramListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnAddFavoriteProgramListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    /**
     * Listener for removeFavoriteProgram.
     */
    private OnRemoveFavoriteProgramListener mOnRemoveFavoriteProgramListener;

    /**
     * Synchronous removal counterpart of addFavoriteProgram, judged by a 204 status.
     */
    @Override
    public Call removeFavoriteProgram(OnRemoveFavoriteProgramListener listener, long programId) {
        mOnRemoveFavoriteProgramListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Void> call = service.removeFavoriteProgram(programId);

        // Synchronous mode
        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Void data) {
                mOnRemoveFavoriteProgramListener.onResult(
                        (204 == code ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR));
            }

            @Override
            public void onFailure(int code, StatusError status) {
                mOnRemoveFavoriteProgramListener.onFailure(new GenericException(code, status));
            }

            @Override
            public void onFailure(Throwable t) {
                mOnRemoveFavoriteProgramListener.onFailure(new GenericException(t));
            }
        });
        return call;
    }

    // ----------------------------------------------------------------------
    // PRODUCTS API
    // ----------------------------------------------------------------------

    private OnGetProductListener mOnGetProductListener;

    /**
     * The page is read as JSON and then as the asked type, so one call serves every such list.
     */
    @Override
    public <T> Call getDataList(final OnGetDataListListener<T> listener, String url, final java.lang.reflect.Type type) {
        // The listener is captured by the callback instead of being stored in a field, so
        // overlapping calls each keep their own listener. The url is sent unchanged through
        // getJson.
        final Call<com.google.gson.JsonElement> call = mRestCore.getClient().create(RestApiBrowseMapping.class).getJson(url);

        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<com.google.gson.JsonElement>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, com.google.gson.JsonElement data) {
                // A cancelled call produces no callback at all, neither result nor failure.
                if (!call.isCanceled()) {
                    DataList<T> list;
                    try {
                        // A null body gives a null list to onResult. Otherwise the Gson from
                        // GsonUtils.createGsonBuilder(true) converts the tree into type, which
                        // must describe a DataList of T. Any RuntimeException thrown while
                        // converting or assigning is sent to onFailure instead.
                        list = data != null ? com.nornetia.util.GsonUtils.createGsonBuilder(true).fromJson(data, type) : null;
                    } catch (RuntimeException e) {
                        listener.onFailure(new GenericException(e));
                        // The return keeps onResult from also firing after a conversion failure
                        // has been reported.
                        return;
                    }
                    listener.onResult(pagination, list);
                }
            }

            @Override
            public void onFailure(int code, StatusError error) {
                // HTTP errors become a GenericException with the code and StatusError, but only
                // while the call is not cancelled.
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

    /**
     * endpoint is used exactly as given for the request, with no default URL built here. Cancelled
     * calls stay silent.
     */
    @Override
    public Call getProduct(OnGetProductListener listener, String endpoint, long id) {
        mOnGetProductListener = listener;

        // Prepare the call in Retrofit
        RestApiBrowseMapping service = mRestCore.getClient().create(RestApiBrowseMapping.class);
        final Call<Product> call = service.getProduct(endpoint);

        // Asynchronous mode
        onAsyncResponse(call, mRestCore.getClient(), new ResponseInterface<Product>() {
            @Override
            public void onSuccessful(int code, Pagination pagination, Product data) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetProductListener.onResult(data);
                    }
                }
            }

            @Override
            public void onFailure(int code, StatusError status) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetProductListener.onFailure(new GenericException(code, status));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (null != call) {
                    if (false == call.isCanceled()) {
                        mOnGetProductListener.onFailure(new GenericException(t));
                    }
                }
            }
        });
        return call;
    }
}
