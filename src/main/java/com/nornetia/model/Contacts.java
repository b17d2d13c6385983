/*
 * Holds a set of contact links decoded by Gson from JSON keys such as phone or google_plus, and
 * passes it between Android components as a Parcelable. The copy constructor and the parcel
 * constructor fill the same eleven fields. writeToParcel writes them in the order the parcel
 * constructor reads them, so both lists must change together. CREATOR is the hook Android uses to
 * rebuild an instance from a parcel.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Contact links of a club, coach or user. Any of them may be null or empty.
 */
public class Contacts implements Parcelable {

    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("website")
    public String website;
    @SerializedName("facebook")
    public String facebook;
    @SerializedName("google_plus")
    public String googlePlus;
    @SerializedName("twitter")
    public String twitter;
    @SerializedName("instagram")
    public String instagram;
    @SerializedName("snapchat")
    public String snapchat;
    @SerializedName("youtube")
    public String youtube;
    @SerializedName("pinterest")
    public String pinterest;
    @SerializedName("tiktok")
    public String tiktok;

    public Contacts() {
    }

    /**
     * Copies each field from the source. Strings are immutable, so the copy shares no mutable
     * state with it. A null argument throws NullPointerException.
     */
    public Contacts(Contacts contacts) {
        phone = contacts.phone;
        email = contacts.email;
        website = contacts.website;
        facebook = contacts.facebook;
        googlePlus = contacts.googlePlus;
        twitter = contacts.twitter;
        instagram = contacts.instagram;
        snapchat = contacts.snapchat;
        youtube = contacts.youtube;
        pinterest = contacts.pinterest;
        tiktok = contacts.tiktok;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added in one place
     * but not the other would shift every later value into the wrong field, for example putting
     * the twitter link into instagram.
     */
    protected Contacts(Parcel in) {
        phone = in.readString();
        email = in.readString();
        website = in.readString();
        facebook = in.readString();
        googlePlus = in.readString();
        twitter = in.readString();
        instagram = in.readString();
        snapchat = in.readString();
        youtube = in.readString();
        pinterest = in.readString();
        tiktok = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(website);
        dest.writeString(facebook);
        dest.writeString(googlePlus);
        dest.writeString(twitter);
        dest.writeString(instagram);
        dest.writeString(snapchat);
        dest.writeString(youtube);
        dest.writeString(pinterest);
        dest.writeString(tiktok);
    }

    /**
     * Returns zero because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Contacts> CREATOR = new Parcelable.Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel in) {
            return new Contacts(in);
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };
}
