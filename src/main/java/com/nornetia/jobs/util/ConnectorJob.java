/*
 * Runs one of six connector REST calls as a persistent background job that needs the network, and
 * reports the outcome on the default EventBus. Each static factory calls a private constructor
 * that sets only the fields its action reads and fixes mAction. onRunTreatment switches on mAction
 * to call the matching RestApiConnector method, and the listener posts a success or failure event
 * from onResult. Transport failures go to treatFailedException. onCancel posts the same event type
 * with success false plus the error code and message, so a subscriber listens for one event type
 * per action and matches it to its request by mUniqueId.
 */
package com.nornetia.jobs.util;

import com.nornetia.jobs.BaseJob;
import com.nornetia.model.connector.LastUpdate;
import com.nornetia.model.connector.RawDataParams;
import com.nornetia.model.connector.SetDataParams;
import com.nornetia.model.generic.ConnectorType;
import com.nornetia.network.RestApiBase.ResultCode;
import com.nornetia.network.RestApiConnector.OnAddConnectorListener;
import com.nornetia.network.RestApiConnector.OnGetAccuniqReportListener;
import com.nornetia.network.RestApiConnector.OnGetLastUpdateListener;
import com.nornetia.network.RestApiConnector.OnRemoveConnectorListener;
import com.nornetia.network.RestApiConnector.OnSetGoogleFitDataListener;
import com.nornetia.network.RestApiConnector.OnSetLastUpdateListener;
import com.nornetia.network.error.GenericException;
import com.birbit.android.jobqueue.Params;

import org.greenrobot.eventbus.EventBus;

import static com.nornetia.util.HelpUtils.toLong;
import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.makeLogTag;

public class ConnectorJob extends BaseJob {

    //==============================================================================================
    // Public methods
    //==============================================================================================

    public static ConnectorJob connect(long uniqueId, long id, ConnectorType type) {
        // The token stays null, and addConnector receives that null as its token argument.
        return new ConnectorJob(uniqueId, id, type, null, Action.CONNECT);
    }

    /**
     * The token is passed, together with mId, as the trailing arguments of addConnector.
     */
    public static ConnectorJob connect(long uniqueId, long id, ConnectorType type, String token) {
        return new ConnectorJob(uniqueId, id, type, token, Action.CONNECT);
    }

    /**
     * targetType is not sent to the server; it is stored in mType only so DisconnectResultEvent
     * can echo it back to the caller.
     */
    public static ConnectorJob disconnect(long uniqueId, long id, ConnectorType targetType) {
        return new ConnectorJob(uniqueId, id, targetType, null, Action.DISCONNECT);
    }

    /**
     * Both strings go unchanged to getAccuniqReport; the parsed RawDataParams comes back in
     * GetAccuniqReportEvent.
     */
    public static ConnectorJob getAccuniqReport(long uniqueId, String data, String connectorId) {
        return new ConnectorJob(uniqueId, data, connectorId);
    }

    /**
     * Only the request id is needed; the server value arrives later in
     * GetLastUpdateTimeEvent.mLastUpdate.
     */
    public static ConnectorJob getLastGoogleFitUpdate(long uniqueId) {
        return new ConnectorJob(uniqueId);
    }

    /**
     * The timestamp is kept in mLastUpdate and is the only payload sent to setLastGoogleFitUpdate.
     */
    public static ConnectorJob setLastGoogleFitUpdate(long uniqueId, long timestamp) {
        return new ConnectorJob(uniqueId, timestamp);
    }

    /**
     * params is held as-is and passed to setGoogleFitData when the job runs.
     */
    public static ConnectorJob setGoogleFitData(long uniqueId, SetDataParams params) {
        return new ConnectorJob(uniqueId, params);
    }

    //==============================================================================================
    // Private constructors
    //==============================================================================================

    private ConnectorJob(long uniqueId, long id, ConnectorType type, String token, Action action) {
        // Every constructor builds the same Params: priority 1000, run only with connectivity,
        // persisted by the queue so the job and its fields are stored with it, and tagged with TAG
        // so jobs of this class can be found by tag.
        super(new Params(1000)
                .requireNetwork()
                .persist()
                .addTags(TAG));
        // Only the fields CONNECT and DISCONNECT read are set here; mLastUpdate keeps its -1
        // default.
        mUniqueId = uniqueId;
        mToken = token;
        mId = id;
        mType = type;
        mAction = action;
    }

    /**
     * mId stays 0 and mType null here; SET_GOOGLE_FIT_DATA never reads them.
     */
    private ConnectorJob(long uniqueId, SetDataParams params) {
        super(new Params(1000)
                .requireNetwork()
                .persist()
                .addTags(TAG));
        mUniqueId = uniqueId;
        mAction = Action.SET_GOOGLE_FIT_DATA;
        mSetGoogleFitDataParams = params;
    }

    /**
     * The long argument is a timestamp, which is what separates this constructor from the
     * SetDataParams one.
     */
    private ConnectorJob(long uniqueId, long lastUpdate) {
        super(new Params(1000)
                .requireNetwork()
                .persist()
                .addTags(TAG));
        mUniqueId = uniqueId;
        mAction = Action.SET_LAST_GOOGLE_FIT_UPDATE_TIME;
        mLastUpdate = lastUpdate;
    }

    /**
     * mLastUpdate is left at -1, and onCancel reports that -1 as the timestamp if this request is
     * cancelled.
     */
    private ConnectorJob(long uniqueId) {
        super(new Params(1000)
                .requireNetwork()
                .persist()
                .addTags(TAG));
        mUniqueId = uniqueId;
        mAction = Action.GET_LAST_GOOGLE_FIT_UPDATE_TIME;
    }

    /**
     * Only mData and mConnectorId are filled, for getAccuniqReport's two trailing arguments.
     */
    private ConnectorJob(long uniqueId, String data, String connectorId) {
        super(new Params(1000)
                .requireNetwork()
                .persist()
                .addTags(TAG));
        mUniqueId = uniqueId;
        mAction = Action.GET_ACCUNIQ_REPORT;
        mData = data;
        mConnectorId = connectorId;
    }

    //==============================================================================================
    // Public Event Jobs
    //==============================================================================================

    public class ConnectResultEvent extends EventJob {
        /**
         * The event classes are inner (non-static) classes, so each instance is created through
         * the job and keeps a reference to it.
         */
        public long mUniqueId;
        public long mId;

        /**
         * The constructor is package-private; on onResult paths the job passes errorCode -1 and a
         * null message, and real error details only come from onCancel.
         */
        ConnectResultEvent(boolean success, long uniqueId, long id, int errorCode, String errorMessage) {
            super(success, errorCode, errorMessage);
            mUniqueId = uniqueId;
            mId = id;
        }
    }

    public class DisconnectResultEvent extends EventJob {
        public long mUniqueId;
        public long mId;
        public ConnectorType mType;

        /**
         * mType is the targetType given to disconnect(), returned unchanged.
         */
        DisconnectResultEvent(boolean success, long uniqueId, long id, ConnectorType type, int errorCode, String errorMessage) {
            super(success, errorCode, errorMessage);
            mUniqueId = uniqueId;
            mId = id;
            mType = type;
        }
    }

    public class GetLastUpdateTimeEvent extends EventJob {
        public long mUniqueId;
        /**
         * Holds the converted server value on success; on cancel it carries the job's -1 default.
         */
        public long mLastUpdate;

        GetLastUpdateTimeEvent(boolean success, long uniqueId, long lastUpdate, int errorCode, String errorMessage) {
            super(success, errorCode, errorMessage);
            mUniqueId = uniqueId;
            mLastUpdate = lastUpdate;
        }
    }

    public class SetLastUpdateEvent extends EventJob {
        public long mUniqueId;

        SetLastUpdateEvent(boolean success, long uniqueId, int errorCode, String errorMessage) {
            super(success, errorCode, errorMessage);
            mUniqueId = uniqueId;
        }
    }

    public class SetGoogleFitDataEvent extends EventJob {
        public long mUniqueId;

        SetGoogleFitDataEvent(boolean success, long uniqueId, int errorCode, String errorMessage) {
            super(success, errorCode, errorMessage);
            mUniqueId = uniqueId;
        }
    }

    public class GetAccuniqReportEvent extends EventJob {
        public long mUniqueId;
        /**
         * Null whenever success is false, both on a non-SUCCESS code and on cancel.
         */
        public RawDataParams mResponse;

        GetAccuniqReportEvent(boolean success, long uniqueId, RawDataParams response, int errorCode, String errorMessage) {
            super(success, errorCode, errorMessage);
            mUniqueId = uniqueId;
            mResponse = response;
        }
    }

    //==============================================================================================
    // Overridden Methods
    //==============================================================================================

    @Override
    public void onAdded() {
    }

    /**
     * Each case only starts an asynchronous call and returns; the anonymous listeners later read
     * the job's fields. A non-SUCCESS ResultCode posts a failure event without calling
     * treatFailedException, while onFailure only calls treatFailedException and posts nothing
     * itself.
     */
    @Override
    protected void onRunTreatment() {
        switch (mAction) {
            case CONNECT:
                // The listener is the first argument; the request values (mId, mToken) follow it.
                getWebServicesModule().provideRestApiConnector().addConnector(new OnAddConnectorListener() {
                    @Override
                    public void onResult(ResultCode resultCode) {
                        if (resultCode == ResultCode.SUCCESS) {
                            LOGD(TAG, "Successful to addConnector()");
                            // Error code -1 with a null message means no error detail, since the
                            // server answered.
                            EventBus.getDefault().post(new ConnectResultEvent(true, mUniqueId, mId, -1, null));
                        } else {
                            LOGE(TAG, "Failed to addConnector()");
                            EventBus.getDefault().post(new ConnectResultEvent(false, mUniqueId, mId, -1, null));
                        }
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LOGE(TAG, "Failed to addConnector() " + e.toString(), e);
                        // The exception is passed to BaseJob's handling; any event for this action
                        // then comes from onCancel.
                        treatFailedException(e);
                    }
                }, mId, mToken);
                break;

            case DISCONNECT:
                getWebServicesModule().provideRestApiConnector().removeConnector(new OnRemoveConnectorListener() {
                    @Override
                    public void onResult(ResultCode resultCode) {
                        if (resultCode == ResultCode.SUCCESS) {
                            LOGD(TAG, "Successful to removeConnector()");
                            // mType is echoed so subscribers know which connector type was
                            // removed.
                            EventBus.getDefault().post(new DisconnectResultEvent(true, mUniqueId, mId, mType, -1, null));
                        } else {
                            LOGE(TAG, "Failed to removeConnector()");
                            EventBus.getDefault().post(new DisconnectResultEvent(false, mUniqueId, mId, mType, -1, null));
                        }
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LOGE(TAG, "Failed to removeConnector() " + e.toString(), e);
                        treatFailedException(e);
                    }
                }, mId);
                break;

            case GET_LAST_GOOGLE_FIT_UPDATE_TIME:
                // This listener's onResult has no ResultCode, so reaching it is treated as
                // success.
                getWebServicesModule().provideRestApiConnector().getLastGoogleFitUpdate(new OnGetLastUpdateListener() {
                    @Override
                    public void onResult(LastUpdate lastUpdate) {
                        LOGD(TAG, "Successful to getLastUpdate()");
                        // lastUpdate.value is converted with HelpUtils.toLong before posting; a
                        // null lastUpdate here would throw before any event is posted.
                        EventBus.getDefault().post(new GetLastUpdateTimeEvent(true, mUniqueId, toLong(lastUpdate.value), -1, null));
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LOGE(TAG, "Failed to getLastUpdate() " + e.toString(), e);
                        treatFailedException(e);
                    }
                });
                break;

            case SET_LAST_GOOGLE_FIT_UPDATE_TIME:
                getWebServicesModule().provideRestApiConnector().setLastGoogleFitUpdate(new OnSetLastUpdateListener() {
                    @Override
                    public void onResult(ResultCode resultCode) {
                        if (resultCode == ResultCode.SUCCESS) {
                            LOGD(TAG, "Successful to setLastUpdate()");
                            EventBus.getDefault().post(new SetLastUpdateEvent(true, mUniqueId, -1, null));
                        } else {
                            LOGE(TAG, "Failed to setLastUpdate()");
                            EventBus.getDefault().post(new SetLastUpdateEvent(false, mUniqueId, -1, null));
                        }
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LOGE(TAG, "Failed to setLastUpdate() " + e.toString(), e);
                        treatFailedException(e);
                    }
                }, mLastUpdate);
                break;

            case SET_GOOGLE_FIT_DATA:
                getWebServicesModule().provideRestApiConnector().setGoogleFitData(new OnSetGoogleFitDataListener() {
                    @Override
                    public void onResult(ResultCode resultCode) {
                        if (resultCode == ResultCode.SUCCESS) {
                            LOGD(TAG, "Successful to setGoogleFitData()");
                            EventBus.getDefault().post(new SetGoogleFitDataEvent(true, mUniqueId, -1, null));
                        } else {
                            LOGE(TAG, "Failed to setGoogleFitData()");
                            EventBus.getDefault().post(new SetGoogleFitDataEvent(false, mUniqueId, -1, null));
                        }
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LOGE(TAG, "Failed to setGoogleFitData() " + e.toString(), e);
                        treatFailedException(e);
                    }
                }, mSetGoogleFitDataParams);
                break;

            case GET_ACCUNIQ_REPORT:
                getWebServicesModule().provideRestApiConnector().getAccuniqReport(new OnGetAccuniqReportListener() {
                    @Override
                    public void onResult(ResultCode resultCode, RawDataParams response) {
                        if (resultCode == ResultCode.SUCCESS) {
                            LOGD(TAG, "Successful to getAccuniqReport()");
                            EventBus.getDefault().post(new GetAccuniqReportEvent(true, mUniqueId, response, -1, null));
                        } else {
                            LOGE(TAG, "Failed to getAccuniqReport()");
                            // The response argument is discarded on non-SUCCESS, so subscribers
                            // never see a partial body.
                            EventBus.getDefault().post(new GetAccuniqReportEvent(false, mUniqueId, null, -1, null));
                        }
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        LOGE(TAG, "Failed to getAccuniqReport() " + e.toString(), e);
                        treatFailedException(e);
                    }
                }, mData, mConnectorId);
                break;
        }
    }

    @Override
    protected String getOnCancelMessage() {
        // The action name is appended, e.g. the tag followed by " action=DISCONNECT".
        return TAG + " action=" + mAction;
    }

    /**
     * Maps every action to its normal result event with success false, forwarding errorCode and
     * errorMessage from the cancellation.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable, int errorCode, String errorMessage) {
        switch (mAction) {
            case CONNECT:
                EventBus.getDefault().post(new ConnectResultEvent(false, mUniqueId, mId, errorCode, errorMessage));
                break;

            case DISCONNECT:
                EventBus.getDefault().post(new DisconnectResultEvent(false, mUniqueId, mId, mType, errorCode, errorMessage));
                break;

            case GET_LAST_GOOGLE_FIT_UPDATE_TIME:
                // For this action mLastUpdate was never set, so the event carries -1.
                EventBus.getDefault().post(new GetLastUpdateTimeEvent(false, mUniqueId, mLastUpdate, errorCode, errorMessage));
                break;

            case SET_LAST_GOOGLE_FIT_UPDATE_TIME:
                EventBus.getDefault().post(new SetLastUpdateEvent(false, mUniqueId, errorCode, errorMessage));
                break;

            case SET_GOOGLE_FIT_DATA:
                EventBus.getDefault().post(new SetGoogleFitDataEvent(false, mUniqueId, errorCode, errorMessage));
                break;

            case GET_ACCUNIQ_REPORT:
                EventBus.getDefault().post(new GetAccuniqReportEvent(false, mUniqueId, null, errorCode, errorMessage));
                break;
        }
    }

    @Override
    protected int getRealRetryLimit() {
        // Every ConnectorJob action uses the same retry limit of 10.
        return DEFAULT_RETRY_LIMIT;
    }

    //==============================================================================================
    // Private classes
    //==============================================================================================

    private enum Action {
        /**
         * Chosen once by the constructor and stored in the final mAction; both switches cover all
         * six constants.
         */
        CONNECT,
        DISCONNECT,
        GET_LAST_GOOGLE_FIT_UPDATE_TIME,
        SET_LAST_GOOGLE_FIT_UPDATE_TIME,
        SET_GOOGLE_FIT_DATA,
        GET_ACCUNIQ_REPORT,
    }

    //==============================================================================================
    // Private attributes
    //==============================================================================================

    private static final String TAG = makeLogTag(ConnectorJob.class);
    /**
     * Returned by getRealRetryLimit.
     */
    private static final int DEFAULT_RETRY_LIMIT = 10;
    private String mToken;
    private long mId;
    private ConnectorType mType;
    /**
     * Copied into every event so callers can pair results with the job they queued.
     */
    private final long mUniqueId;
    private final Action mAction;
    private SetDataParams mSetGoogleFitDataParams;
    private String mData;
    private String mConnectorId;
    /**
     * -1 marks no timestamp; only the set-timestamp constructor overwrites it.
     */
    private long mLastUpdate = -1;
}
