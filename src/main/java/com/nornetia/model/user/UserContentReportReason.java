/*
 * Lists why a profile may be reported. Gson sends each constant under its serialized name, while
 * toString gives the localized label shown to the user. fromInteger turns an ordinal back into a
 * constant.
 */
package com.nornetia.model.user;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

/**
 * Why a user profile is reported. The report dialog lists them in ordinal order, so the chosen
 * index maps back with fromInteger.
 */
public enum UserContentReportReason {
    @SerializedName("inappropriate_profile")
    INAPPROPRIATE_PROFILE,
    @SerializedName("inappropriate_picture")
    INAPPROPRIATE_PICTURE,
    @SerializedName("spam")
    SPAM,
    @SerializedName("fake_profile")
    FAKE_PROFILE,
    @SerializedName("other")
    OTHER;

    @Override
    public String toString() {
        // OTHER has no case of its own and takes the default branch. A constant added later
        // without a case would also show the "other" label.
        switch (this) {
            case INAPPROPRIATE_PROFILE:
                // Labels are read from the application's resources on every call rather than
                // cached.
                return MyApplication.getInstance().getString(R.string.user_report_inappropriate_profile);
            case INAPPROPRIATE_PICTURE:
                return MyApplication.getInstance().getString(R.string.user_report_inappropriate_picture);
            case SPAM:
                return MyApplication.getInstance().getString(R.string.user_report_spam);
            case FAKE_PROFILE:
                return MyApplication.getInstance().getString(R.string.user_report_fake_profile);
            default:
                return MyApplication.getInstance().getString(R.string.user_report_other);
        }
    }

    /**
     * Linear search over values(). For example, 2 gives SPAM, while -1 or 5 match no constant and
     * give null.
     */
    public static UserContentReportReason fromInteger(int ordinal) {
        for (UserContentReportReason value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}
