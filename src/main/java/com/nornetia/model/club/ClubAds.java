/*
 * Holds one club advertisement read from JSON (its kind, images and link); getImageUrl picks the
 * medium wide image URL from the images through UIUtils.
 */
package com.nornetia.model.club;

import com.nornetia.model.BaseModel;
import com.nornetia.model.Image;
import com.nornetia.util.UIUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An advertisement a club shows on the dashboard.
 */
public class ClubAds extends BaseModel {

    @SerializedName("type")
    public ClubAdsType type;

    @SerializedName("images")
    public ArrayList<Image> images;

    @SerializedName("url")
    public String url;

    public String getImageUrl() {
        return UIUtils.getMediumWideImageUrl(images);
    }
}
