package com.nornetia.model.club;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.generic.GenericItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A club profile: opening hours, ads and how members sign in to its booking system.
 */
public class Club extends ClubPreview implements GenericItem {

    public final static String TYPE = "club_profile";

    @SerializedName("opening_hours")
    public OpeningHours openingHours;
    @SerializedName("business_status")
    public BusinessStatus businessStatus;
    @SerializedName("ads")
    public ArrayList<ClubAds> ads;
    /**
     * Members join with a code rather than a password.
     */
    @SerializedName("is_code")
    public boolean isCode;
    /**
     * Name of the booking system the club's members sign in to.
     */
    @SerializedName("connector_type")
    public String connectorType;
    @SerializedName("discovery")
    public Discovery discovery;

    /**
     * Today's state and one line per day, Monday first.
     */
    public static class OpeningHours {
        @SerializedName("open_now")
        public String openNow;
        @SerializedName("is_closed_now")
        public boolean isClosedNow;
        @SerializedName("weekdays")
        public ArrayList<String> weekdays;
    }

    /**
     * Texts of the club's discovery pages.
     */
    public static class Discovery {
        @SerializedName("content_prospect")
        public String contentProspect;
    }

    public Club() {
    }

    public String getConnectorType() {
        return connectorType != null ? connectorType : "";
    }

    public Discovery getDiscovery() {
        return discovery != null ? discovery : new Discovery();
    }

    /**
     * The index-th DISCOUNT ad of the club (other ads are skipped); null past the last one.
     */
    public ClubAds getDiscount(int index) {
        if (ads != null) {
            int count = 0;
            for (ClubAds ad : ads) {
                if (ad.type == ClubAdsType.DISCOUNT) {
                    if (count == index) {
                        return ad;
                    }
                    count++;
                }
            }
        }
        return null;
    }

    /**
     * Only the preview fields, the code flag and the connector travel in a Parcel.
     */
    public Club(Parcel in) {
        super(in);
        isCode = in.readByte() == 1;
        connectorType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isCode ? 1 : 0));
        dest.writeString(connectorType);
    }

    public static final Parcelable.Creator<Club> CREATOR = new Parcelable.Creator<Club>() {
        @Override
        public Club createFromParcel(Parcel in) {
            return new Club(in);
        }

        @Override
        public Club[] newArray(int size) {
            return new Club[size];
        }
    };
}
