/*
 * Declares calls that read and set the last Google Fit update, push Google Fit data, fetch a
 * report with an email and password, and add or remove a connector for a user, each replying
 * through its own listener's onResult or onFailure.
 */
package com.nornetia.network;

import androidx.annotation.NonNull;

import com.nornetia.model.connector.LastUpdate;
import com.nornetia.model.connector.RawDataParams;
import com.nornetia.model.connector.SetDataParams;
import com.nornetia.network.error.GenericException;

public interface RestApiConnector extends RestApiBase {

    Object getLastGoogleFitUpdate(OnGetLastUpdateListener listener);

    /**
     * Setting takes a user id, while getLastGoogleFitUpdate takes none.
     */
    Object setLastGoogleFitUpdate(OnSetLastUpdateListener listener, long userId);

    Object setGoogleFitData(OnSetGoogleFitDataListener listener, SetDataParams setDataParams);

    Object getAccuniqReport(OnGetAccuniqReportListener listener, String email, String password);

    Object addConnector(OnAddConnectorListener listener, long userId, String connector);

    /**
     * Removal takes only the user id, with no connector string as addConnector has.
     */
    Object removeConnector(OnRemoveConnectorListener listener, long userId);

    interface OnGetLastUpdateListener {

        void onResult(LastUpdate lastGoogleFitUpdate);

        void onFailure(GenericException exception);

    }

    interface OnSetLastUpdateListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnSetGoogleFitDataListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnGetAccuniqReportListener {

        void onResult(@NonNull ResultCode code, RawDataParams activitiesData);

        void onFailure(GenericException exception);

    }

    interface OnAddConnectorListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

    interface OnRemoveConnectorListener {

        void onResult(@NonNull ResultCode code);

        void onFailure(GenericException exception);

    }

}
