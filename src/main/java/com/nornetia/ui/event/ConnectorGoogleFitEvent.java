package com.nornetia.ui.event;

/**
 * Result of the Google Fit connection flow, an Activity result code.
 */
public class ConnectorGoogleFitEvent extends BaseEvent {
    public final int mResultCode;

    public ConnectorGoogleFitEvent(int resultCode) {
        mResultCode = resultCode;
    }
}
