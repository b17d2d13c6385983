/*
 * Lists the reasons a user can give when reporting content; Gson serializes each one to a
 * lowercase key, and each has a localized label and description taken from app resources. toArray
 * builds the reason codes a report dialog offers for a given report type, and fromInteger turns
 * such a code back into a reason. Both use the ordinal, so reordering the constants changes the
 * codes. The labels are read through MyApplication.getInstance(), so toString and toDescString
 * need the application instance to exist.
 */
package com.nornetia.model;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.dialog.ContentReportDialogFragment;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Why a content (training, workout, photo, video class, ad) is reported. The value is the
 * ordinal, which the report dialog passes back to fromInteger.
 */
public enum ContentReportReason {
    @SerializedName("inappropriate")
    INAPPROPRIATE,
    @SerializedName("spam")
    SPAM,
    @SerializedName("copyright")
    COPYRIGHT,
    @SerializedName("wrong_information")
    WRONG_INFORMATION,
    @SerializedName("video_not_working")
    VIDEO_NOT_WORKING,
    @SerializedName("other")
    OTHER;

    /**
     * The code depends on declaration order: INAPPROPRIATE is 0 and OTHER is 5.
     */
    public int getValue() {
        return ordinal();
    }

    @Override
    public String toString() {
        // OTHER shares the default branch, so a constant added without its own case gets the
        // generic label.
        switch (this) {
            case INAPPROPRIATE:
                return MyApplication.getInstance().getString(R.string.content_report_inappropriate);
            case SPAM:
                return MyApplication.getInstance().getString(R.string.content_report_spam);
            case COPYRIGHT:
                return MyApplication.getInstance().getString(R.string.content_report_copyright);
            case WRONG_INFORMATION:
                return MyApplication.getInstance().getString(R.string.content_report_wrong_information);
            case VIDEO_NOT_WORKING:
                return MyApplication.getInstance().getString(R.string.content_report_video_not_working);
            case OTHER:
            default:
                return MyApplication.getInstance().getString(R.string.content_report_other);
        }
    }

    public String toDescString() {
        switch (this) {
            case INAPPROPRIATE:
                return MyApplication.getInstance().getString(R.string.content_report_inappropriate_desc);
            case SPAM:
                return MyApplication.getInstance().getString(R.string.content_report_spam_desc);
            case COPYRIGHT:
                return MyApplication.getInstance().getString(R.string.content_report_copyright_desc);
            case WRONG_INFORMATION:
                return MyApplication.getInstance().getString(R.string.content_report_wrong_information_desc);
            case VIDEO_NOT_WORKING:
                return MyApplication.getInstance().getString(R.string.content_report_video_not_working_desc);
            case OTHER:
            default:
                return MyApplication.getInstance().getString(R.string.content_report_other_desc);
        }
    }

    /**
     * The reasons offered for a report type: a video that does not play only makes sense for
     * video classes, wrong information not for ads.
     */
    public static int[] toArray(ContentReportDialogFragment.ReportType type) {
        // Walks the constants in declaration order and skips the ones the type excludes. For
        // ReportType.ADS both VIDEO_NOT_WORKING and WRONG_INFORMATION are skipped, giving codes 0,
        // 1, 2 and 5. For VIDEO_CLASS all six codes from 0 to 5 are kept.
        ArrayList<ContentReportReason> reasons = new ArrayList<>();
        for (ContentReportReason reason : values()) {
            if (reason == VIDEO_NOT_WORKING && type != ContentReportDialogFragment.ReportType.VIDEO_CLASS) {
                continue;
            }
            if (reason == WRONG_INFORMATION && type == ContentReportDialogFragment.ReportType.ADS) {
                continue;
            }
            reasons.add(reason);
        }
        // Copies the codes into a primitive array, keeping the same order, which is the form the
        // dialog receives.
        int[] array = new int[reasons.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = reasons.get(i).getValue();
        }
        return array;
    }

    /**
     * Linear search over the constants. A code outside 0 to 5 returns null rather than throwing,
     * so callers get no reason for a stale or corrupt code.
     */
    public static ContentReportReason fromInteger(int value) {
        for (ContentReportReason reason : values()) {
            if (reason.getValue() == value) {
                return reason;
            }
        }
        return null;
    }
}
