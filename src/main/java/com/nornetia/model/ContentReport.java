package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a content report request.
 */
public class ContentReport {

    @SerializedName("reason")
    public ContentReportReason reason;

    public ContentReport(ContentReportReason reason) {
        this.reason = reason;
    }
}
