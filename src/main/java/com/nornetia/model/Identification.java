package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A member's identification card at a club: who it identifies and the QR code image to show.
 */
public class Identification extends BaseModel {

    @SerializedName("title")
    public String title;

    @SerializedName("caption")
    public String caption;

    @SerializedName("qr_code")
    public ArrayList<Image> qrCode;
}
