/*
 * Wraps a single report reason so that Gson serializes it as the request body's reason field.
 */
package com.nornetia.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a user report.
 */
public class UserContentReport {

    @SerializedName("reason")
    public UserContentReportReason reason;

    public UserContentReport(UserContentReportReason reason) {
        this.reason = reason;
    }
}
