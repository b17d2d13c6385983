package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Size variants the server renders for a picture, with their pixel size. The *_WIDE variants are
 * 16:9, the others square.
 */
public enum ImageLabel {
    @SerializedName("thumbnail")
    THUMBNAIL("thumbnail", 150, 150),
    @SerializedName("small")
    SMALL("small", 300, 300),
    @SerializedName("small_wide")
    SMALL_WIDE("small_wide", 480, 270),
    @SerializedName("medium")
    MEDIUM("medium", 600, 600),
    @SerializedName("medium_wide")
    MEDIUM_WIDE("medium_wide", 960, 540),
    @SerializedName("large")
    LARGE("large", 1200, 1200),
    @SerializedName("large_wide")
    LARGE_WIDE("large_wide", 1920, 1080);

    private final String mDefaultStringValue;
    private final int mWidth;
    private final int mHeight;

    ImageLabel(String value, int width, int height) {
        mDefaultStringValue = value;
        mWidth = width;
        mHeight = height;
    }

    public String getDefaultStringValue() {
        return mDefaultStringValue;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Stored by ordinal in parcels; an unknown ordinal gives null.
     */
    public static ImageLabel fromInteger(int ordinal) {
        for (ImageLabel value : values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        return null;
    }
}
