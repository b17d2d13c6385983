/*
 * Lists the contact kinds and maps each one to a drawable. Callers pass the ordinal through choice
 * lists and read it back with fromInteger, so the order of the constants is part of that exchange.
 */
package com.nornetia.model;

import androidx.annotation.DrawableRes;

import com.nornetia.R;

/**
 * Kinds of contact a club or coach shows. Choice lists pass the ordinal, read back with
 * fromInteger.
 */
public enum ContactType {
    ADDRESS,
    PHONE,
    EMAIL,
    WEB,
    FACEBOOK,
    GOOGLEPLUS,
    TWITTER,
    INSTAGRAM,
    SNAPCHAT,
    YOUTUBE,
    PINTEREST,
    TIKTOK;

    @DrawableRes
    public int getIconResId() {
        switch (this) {
            case ADDRESS:
                return R.drawable.ic_location;
            case PHONE:
                return R.drawable.ic_phone;
            case EMAIL:
                return R.drawable.ic_email;
            case FACEBOOK:
                return R.drawable.ic_social_facebook;
            case TWITTER:
                return R.drawable.ic_social_twitter;
            case INSTAGRAM:
                return R.drawable.ic_social_instagram;
            case SNAPCHAT:
                return R.drawable.ic_social_snapchat;
            case YOUTUBE:
                return R.drawable.ic_social_youtube;
            // WEB, GOOGLEPLUS, PINTEREST and TIKTOK have no icon of their own and share the world
            // icon with default.
            case WEB:
            case GOOGLEPLUS:
            case PINTEREST:
            case TIKTOK:
            default:
                return R.drawable.ic_world;
        }
    }

    /**
     * Linear search by ordinal. Anything outside 0 to 11, such as 12 or -1, returns null.
     */
    public static ContactType fromInteger(int ordinal) {
        for (ContactType value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}
