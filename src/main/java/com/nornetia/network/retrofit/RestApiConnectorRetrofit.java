/*
 * Wraps the connector endpoints of RestApiConnectorMapping. Each public method stores the caller's
 * listener in a field, builds a Retrofit Call from the client held by mRestCore, and hands that
 * Call with a ResponseInterface callback to the base class's onSyncResponse. It returns the Call
 * so the caller can cancel it. Callbacks turn the outcome into a ResultCode, a payload, or a
 * GenericException built either from a status code and StatusError or from a Throwable. The Google
 * Fit and report callbacks drop their outcome once the returned Call is cancelled; the add and
 * remove callbacks do not check this.
 */
package com.nornetia.network.retrofit;

import com.nornetia.model.StatusError;
import com.nornetia.model.connector.ConnectorContext;
import com.nornetia.model.connector.LastUpdate;
import com.nornetia.model.connector.RawDataParams;
import com.nornetia.model.connector.SetDataParams;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiConnector;
import com.nornetia.network.RestCore;
import com.nornetia.network.error.GenericException;

import retrofit2.Call;

public class RestApiConnectorRetrofit extends RestApiBaseRetrofit implements RestApiConnector {
    /**
     * Each method has one listener field and overwrites it on every call. The callbacks read the
     * field rather than the parameter, so they notify whichever listener was stored last for that
     * operation.
     */
    private OnAddConnectorListener mOnAddConnectorListener;
    private OnRemoveConnectorListener mOnRemoveConnectorListener;
    private OnGetLastUpdateListener mOnGetLastUpdateListener;
    private OnSetLastUpdateListener mOnSetLastUpdateListener;
    private OnSetGoogleFitDataListener mOnSetGoogleFitDataListener;
    private OnGetAccuniqReportListener mOnGetAccuniqReportListener;

    public RestApiConnectorRetrofit(RestCore restCore) {
        super(restCore);
    }

    @Override
    public Call addConnector(OnAddConnectorListener listener, long userId, String type) {
        mOnAddConnectorListener = listener;

        // A new mapping proxy is created from the client on every call. The ConnectorContext body
        // carries only the connector type string.
        final Call<Void> call = mRestCore.getClient().create(RestApiConnectorMapping.class)
                .addConnector(userId, new ConnectorContext(type));

        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination p, Void o) {
                // Only HTTP 200 counts as success here. Any other code that reaches onSuccessful,
                // for example 201 or 204, is reported as ERROR rather than as a failure.
                mOnAddConnectorListener.onResult(
                        code == 200 ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                // Error responses that carry a status are wrapped with their code and StatusError,
                // while thrown errors arrive through the Throwable overload below. Both go to
                // onFailure and never to onResult.
                mOnAddConnectorListener.onFailure(new GenericException(code, err));

            }

            @Override
            public void onFailure(Throwable th) {
                mOnAddConnectorListener.onFailure(new GenericException(th));
            }
        });

        return call;
    }

    @Override
    public Call removeConnector(OnRemoveConnectorListener listener, long userId) {
        mOnRemoveConnectorListener = listener;

        final Call<Void> call = mRestCore.getClient().create(RestApiConnectorMapping.class)
                .removeConnector(userId);

        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination p, Void o) {
                // Removal expects 204, so a 200 reaching this callback is reported as ERROR.
                mOnRemoveConnectorListener.onResult(
                        code == 204 ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                mOnRemoveConnectorListener.onFailure(new GenericException(code, err));

            }

            @Override
            public void onFailure(Throwable th) {
                mOnRemoveConnectorListener.onFailure(new GenericException(th));
            }
        });

        return call;
    }

    @Override
    public Call getLastGoogleFitUpdate(OnGetLastUpdateListener listener) {
        mOnGetLastUpdateListener = listener;

        final Call<LastUpdate> call = mRestCore.getClient().create(RestApiConnectorMapping.class)
                .getLastUpdate();

        onSyncResponse(call, new ResponseInterface<LastUpdate>() {
            @Override
            public void onSuccessful(int code, Pagination p, LastUpdate o) {
                // The non-null check and the isCanceled test drop the result once the caller has
                // cancelled the returned Call, so a cancelled request notifies no one. Every
                // callback after this one in the file repeats the same guard.
                if(call != null && !call.isCanceled())
                    mOnGetLastUpdateListener.onResult(o);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                if(call != null && !call.isCanceled())
                    mOnGetLastUpdateListener.onFailure(new GenericException(code, err));


            }

            @Override
            public void onFailure(Throwable th) {
                if(call != null && !call.isCanceled())
                    mOnGetLastUpdateListener.onFailure(new GenericException(th));
            }
        });


        return call;
    }

    @Override
    public Call setLastGoogleFitUpdate(OnSetLastUpdateListener listener, final long date) {
        mOnSetLastUpdateListener = listener;

        // The date is passed through unchanged inside a LastUpdate body, and nothing here converts
        // its unit.
        final Call<Void> call = mRestCore.getClient().create(RestApiConnectorMapping.class)
                .setLastUpdate(new LastUpdate(date));

        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination p, Void o) {
                // Like removal, this write counts as SUCCESS only on 204.
                if(call != null && !call.isCanceled())
                    mOnSetLastUpdateListener.onResult(
                        code == 204 ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                if(call != null && !call.isCanceled())
                    mOnSetLastUpdateListener.onFailure(new GenericException(code, err));

            }

            @Override
            public void onFailure(Throwable th) {
                if(call != null && !call.isCanceled())
                    mOnSetLastUpdateListener.onFailure(new GenericException(th));
            }
        });


        return call;
    }

    @Override
    public Call setGoogleFitData(OnSetGoogleFitDataListener listener, SetDataParams data) {
        mOnSetGoogleFitDataListener = listener;

        // The SetDataParams object is sent unchanged as the request body.
        final Call<Void> call = mRestCore.getClient().create(RestApiConnectorMapping.class)
                .setGoogleFitData(data);

        onSyncResponse(call, new ResponseInterface<Void>() {
            @Override
            public void onSuccessful(int code, Pagination p, Void o) {
                if(call != null && !call.isCanceled())
                    mOnSetGoogleFitDataListener.onResult(
                        code == 204 ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                if(call != null && !call.isCanceled())
                    mOnSetGoogleFitDataListener.onFailure(new GenericException(code, err));

            }

            @Override
            public void onFailure(Throwable th) {
                if(call != null && !call.isCanceled())
                    mOnSetGoogleFitDataListener.onFailure(new GenericException(th));
            }
        });


        return call;
    }

    @Override
    public Call getAccuniqReport(OnGetAccuniqReportListener listener, String startDate,
                                 String endDate) {

        mOnGetAccuniqReportListener = listener;

        // The start and end date strings go into the RawDataParams body without formatting.
        // RawDataParams is also the response type, so the report comes back in the same shape as
        // the request.
        final RawDataParams data = new RawDataParams(startDate, endDate);

        final Call<RawDataParams> call = mRestCore.getClient().create(RestApiConnectorMapping.class)
                .getAccuniqReport(data);

        onSyncResponse(call, new ResponseInterface<RawDataParams>() {
            @Override
            public void onSuccessful(int code, Pagination p, RawDataParams o) {
                // The listener receives both a ResultCode, which is SUCCESS only for 200, and the
                // body o. The body is delivered even when the code maps to ERROR.
                if(call != null && !call.isCanceled())
                    mOnGetAccuniqReportListener.onResult(
                        code == 200 ? RestApiBase.ResultCode.SUCCESS : RestApiBase.ResultCode.ERROR, o);
            }

            @Override
            public void onFailure(int code, StatusError err) {
                if(call != null && !call.isCanceled())
                    mOnGetAccuniqReportListener.onFailure(new GenericException(code, err));

            }

            @Override
            public void onFailure(Throwable th) {
                if(call != null && !call.isCanceled())
                    mOnGetAccuniqReportListener.onFailure(new GenericException(th));
            }
        });


        return call;
    }
}
