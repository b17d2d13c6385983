package com.nornetia.network.retrofit;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.nornetia.MyApplication;
import com.nornetia.model.StatusError;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestCore;
import com.nornetia.util.LogUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Shared plumbing of the Retrofit services: runs calls synchronously (from jobs) or
 * asynchronously (from screens) and turns responses into ResponseInterface callbacks.
 */
public abstract class RestApiBaseRetrofit implements RestApiBase {

    private static final String TAG = LogUtils.makeLogTag(RestApiBaseRetrofit.class);

    /**
     * Query parameter that the server puts in the next-page links of a list.
     */
    private static final String PAGE_PARAMETER = "page";

    /**
     * Outcome of one Retrofit call, as delivered by onSyncResponse and onAsyncResponse.
     */
    protected interface ResponseInterface<T> {

        /**
         * A 2xx answer; body is null for empty answers (204).
         */
        void onSuccessful(int code, Pagination pagination, T body);

        /**
         * An HTTP error status, with the error body the server sent when it could be read.
         */
        void onFailure(int code, StatusError error);

        /**
         * No HTTP answer (network failure, cancelled call, unreadable body).
         */
        void onFailure(Throwable throwable);
    }

    protected final RestCoreRetrofit mRestCore;

    protected RestApiBaseRetrofit(RestCore restCore) {
        mRestCore = (RestCoreRetrofit) restCore;
    }

    /**
     * Runs the call on the current thread; the callbacks are made before this method returns.
     */
    protected <T> void onSyncResponse(Call<T> call, ResponseInterface<T> responseInterface) {
        try {
            Response<T> response = call.execute();
            handleResponse(response, mRestCore.getClient(), responseInterface);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Request failed: " + call.request().url(), e);
            responseInterface.onFailure(e);
        }
    }

    /**
     * Queues the call; the callbacks are made on the main thread when the answer arrives, as the
     * screens that start these calls expect.
     */
    protected <T> void onAsyncResponse(Call<T> call, final Retrofit retrofit, final ResponseInterface<T> responseInterface) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                runOnMainThread(() -> handleResponse(response, retrofit, responseInterface));
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                LogUtils.LOGE(TAG, "Request failed: " + call.request().url(), t);
                runOnMainThread(() -> responseInterface.onFailure(t));
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private <T> void handleResponse(Response<T> response, Retrofit retrofit, ResponseInterface<T> responseInterface) {
        if (response.isSuccessful()) {
            responseInterface.onSuccessful(response.code(), Pagination.fromLinkHeader(response.headers().get("Link")), response.body());
        } else {
            responseInterface.onFailure(response.code(), readStatusError(response.errorBody(), retrofit));
        }
    }

    /**
     * Reads the server's error body; null when there is none or it is not JSON.
     */
    private static StatusError readStatusError(ResponseBody errorBody, Retrofit retrofit) {
        if (errorBody == null) {
            return null;
        }
        try {
            Converter<ResponseBody, StatusError> converter =
                    retrofit.responseBodyConverter(StatusError.class, new Annotation[0]);
            return converter.convert(errorBody);
        } catch (IOException | RuntimeException e) {
            LogUtils.LOGW(TAG, "Unreadable error body: " + e);
            return null;
        } finally {
            errorBody.close();
        }
    }

    /**
     * Keeps the call so it can be cancelled when the user leaves the screen.
     */
    protected void saveNetworkGetRequest(Call<?> call) {
        MyApplication.getInstance().getDataHolder().saveNetworkPendingGetRequest(call);
    }

    protected boolean isFirstPage(String url) {
        return isFirstPage(url, true);
    }

    /**
     * A url is a first page unless it already carries a page parameter (a next-page link from
     * Pagination, which is requested as is).
     *
     * @param emptyIsFirstPage the answer for an empty url.
     */
    protected boolean isFirstPage(String url, boolean emptyIsFirstPage) {
        if (TextUtils.isEmpty(url)) {
            return emptyIsFirstPage;
        }
        return Uri.parse(url).getQueryParameter(PAGE_PARAMETER) == null;
    }
}
