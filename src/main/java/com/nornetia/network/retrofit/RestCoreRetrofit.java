/*
 * Builds one cached Retrofit client and hands it to every caller through a lazily created
 * singleton. All getClient overloads end in getClient(long, boolean), which rebuilds the client
 * only when none exists yet or when the versioned flag differs from the last build. The requestId
 * and versioned values are captured by the interceptor when the client is built, so a later call
 * with a new requestId but the same flag gets the cached client and its earlier headers. The
 * interceptor adds client headers to each request and reads server headers on successful
 * responses, which it turns into EventBus events.
 */
package com.nornetia.network.retrofit;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.nornetia.MyApplication;
import com.nornetia.network.NetworkLogWrapper;
import com.nornetia.network.RestCore;
import com.nornetia.ui.event.ClubAthleteValidationEvent;
import com.nornetia.ui.event.EmailValidationEvent;
import com.nornetia.ui.event.PolicyValidationEvent;
import com.nornetia.ui.event.UpgradeAppEvent;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestCoreRetrofit implements RestCore {

    private static final String TAG = LogUtils.makeLogTag(RestCoreRetrofit.class);

    // Variables
    private static RestCoreRetrofit sInstance;
    /**
     * Built on the first getClient call and reused until a call asks for the other versioned
     * setting. cancelPendingRequests does nothing while it is still null.
     */
    private Retrofit mRetrofit;
    /**
     * Holds the versioned flag the cached client was built with; getClient compares against it to
     * decide whether to rebuild.
     */
    private boolean mRetrofitVersioned;

    // Constants
    private final static int CACHE_SIZE_BYTES = 1024 * 1024 * 2;
    public static final String FILTER_BY_FILTER_ID = "filter_id";
    /**
     * Only "must" is ever compared; any other non-empty header value counts as the optional case.
     */
    private static final String HEADER_DATA_MUST = "must";
    private static final String HEADER_DATA_SHOULD = "should";

    private static final String HEADER_UPDATE_APP = "x-update-app";
    private static final String HEADER_EMAIL_VALIDATION = "x-email-validation";
    private static final String HEADER_POLICY_VALIDATION = "x-policy-validation";
    private static final String HEADER_CLUB_ATHLETE_VALIDATION = "x-club-athlete-validation";


    private RestCoreRetrofit() {
    }

    public static RestCoreRetrofit getInstance() {
        if (sInstance == null) {
            sInstance = new RestCoreRetrofit();
        }
        return sInstance;
    }

    /**
     * All four timeouts are one minute; callTimeout bounds the whole call, connect through read.
     */
    public static OkHttpClient.Builder getInitialOkHttpClientBuilder() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(1, TimeUnit.MINUTES);
        okHttpClientBuilder.readTimeout(1, TimeUnit.MINUTES);
        okHttpClientBuilder.writeTimeout(1, TimeUnit.MINUTES);
        okHttpClientBuilder.callTimeout(1, TimeUnit.MINUTES);
        return okHttpClientBuilder;
    }

    public Retrofit getClient() {
        // Uses requestId -1, which is not positive, so no X-Request-ID header is added, and uses
        // the versioned API.
        return getClient(-1L);
    }

    public Retrofit getClient(boolean versioned) {
        return getClient(-1L, versioned);
    }

    public Retrofit getClient(long requestId) {
        return getClient(requestId, true);
    }

    public Retrofit getClient(long requestId, boolean versioned) {

        // A rebuild replaces mRetrofit, so calls already made on the old client keep running on
        // it.
        if (mRetrofit == null || mRetrofitVersioned != versioned) {
            OkHttpClient.Builder okHttpClientBuilder = getInitialOkHttpClientBuilder();

            okHttpClientBuilder.addInterceptor(chain -> {
                Request originalRequest = chain.request();

                Request.Builder builder = originalRequest.newBuilder();

                if (versioned) {
                    // Only versioned clients ask the server for version 1 of the JSON format.
                    builder.addHeader("Accept", "application/json;versions=1");
                }

                builder.addHeader("User-Agent", NetworkUtils.getUserAgent());

                // Zero and negative ids, such as the -1 default, leave the header out.
                if (requestId > 0) {
                    builder.addHeader("X-Request-ID", Long.toString(requestId));
                }

                TimeZone tz = TimeZone.getDefault();
                if (tz != null) {
                    builder.addHeader("Time-Zone", tz.getID());
                }

                // Turns a form such as "fr_FR" into "fr-FR" for the Accept-Language header.
                String locale = CompatUtils.getLocaleToString();
                if (locale.contains("_"))
                    locale = locale.replace('_', '-');
                builder.addHeader("Accept-Language", locale);

                // Follows the device's 12/24-hour setting at request time.
                builder.addHeader("Time-Format", DateFormat.is24HourFormat(MyApplication.getInstance()) ? "24h" : "12h");

                // The token is read on every request, so login and logout take effect without a
                // rebuild; an empty token sends no Authorization header.
                String token = MyApplication.getInstance().getDataHolder().getUserAccessToken();
                if (!TextUtils.isEmpty(token)) {
                    builder.addHeader("Authorization", "Bearer " + token);
                }

                builder.addHeader("Device-Id", HelpUtils.getDeviceID());

                Response response = chain.proceed(builder.build());

                // Only 2xx responses that actually went to the network are inspected; a response
                // served purely from cache has no networkResponse.
                if (response.isSuccessful() && response.networkResponse() != null) {
                    HttpUrl requestUrl = response.networkResponse().request().url();

                    // Path matching is by substring, so logout, FCM registration and any path
                    // containing "emails" never trigger validation events.
                    if (!requestUrl.encodedPath().contains(RestApiUserMapping.LOGOUT_URL) && !requestUrl.encodedPath().contains("fcm/register") && !requestUrl.encodedPath().contains("emails")) {

                        // Check if club athlete validation is required
                        if (HelpUtils.toBoolean(response.networkResponse().headers().get(HEADER_CLUB_ATHLETE_VALIDATION))) {
                            // Club athlete validation wins outright: it sets the stored flag,
                            // posts its event and skips every other header check.
                            MyApplication.getInstance().getDataHolder().setClubAthleteValidation(true);
                            EventBus.getDefault().post(new ClubAthleteValidationEvent());
                        }
                        // Otherwise check app update, email and policy validation
                        else {
                            // Priority order is forced upgrade, email validation, policy
                            // validation, then optional upgrade. For example, x-update-app
                            // "should" with x-email-validation "must" posts
                            // EmailValidationEvent(true) and no upgrade event.
                            if (MyApplication.getInstance().getDataHolder().isAppOnNominalMode()) {
                                String app = response.networkResponse().headers().get(HEADER_UPDATE_APP);
                                if (!TextUtils.isEmpty(app) && app.equalsIgnoreCase(HEADER_DATA_MUST)) {
                                    EventBus.getDefault().post(new UpgradeAppEvent(true));
                                } else {
                                    String emailvalidation = response.networkResponse().headers().get(HEADER_EMAIL_VALIDATION);
                                    if (!TextUtils.isEmpty(emailvalidation)) {
                                        EventBus.getDefault().post(new EmailValidationEvent(emailvalidation.equalsIgnoreCase(HEADER_DATA_MUST)));
                                    } else {
                                        String policyValidation = response.networkResponse().headers().get(HEADER_POLICY_VALIDATION);
                                        if (!TextUtils.isEmpty(policyValidation)) {
                                            EventBus.getDefault().post(new PolicyValidationEvent(policyValidation.equalsIgnoreCase(HEADER_DATA_MUST)));
                                        } else if (!TextUtils.isEmpty(response.networkResponse().headers().get(HEADER_UPDATE_APP))) {
                                            EventBus.getDefault().post(new UpgradeAppEvent(false));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return response;
            });

            // Added after the header interceptor, so the logged requests include the headers added
            // above.
            NetworkLogWrapper.addNetworkInterceptor(okHttpClientBuilder);

            // The trailing "/" lets relative paths such as "users/me" resolve under the server
            // URL; the scalars converter is listed before Gson so it is tried first for String and
            // primitive bodies.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(NetworkUtils.getServerUrl() + "/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.createGsonBuilder(true)))
                    .client(okHttpClientBuilder.build())
                    .build();
            mRetrofitVersioned = versioned;
        }

        return mRetrofit;
    }

    @Override
    public void cancelAllPendingGetRequests() {
    }

    @Override
    public void cancelPendingRequests(Object requestTag) {
        if (requestTag != null && mRetrofit != null) {
            // The tag must be a Retrofit Call, or the cast throws ClassCastException; calls that
            // are already cancelled are left alone.
            Call call = (Call) requestTag;
            if (!call.isCanceled()) {
                LogUtils.LOGD(TAG, "Cancel Retrofit request=" + requestTag.toString());
                call.cancel();
            }
        }
    }
}
