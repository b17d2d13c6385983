/*
 * Holds one club card as Gson reads it from JSON, and carries it between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them:
 * images, title, subtitle, an optional type, then the nested Popup. type is stored as its enum
 * ordinal behind a presence byte, so reordering ActionType changes what existing parcels decode
 * to.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A card of a club item (left or right): picture, title, subtitle and what a tap opens.
 */
public class Action implements Parcelable {

    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("type")
    public ActionType type;
    @SerializedName("popup")
    public Popup popup;

    public Action() {
    }

    protected Action(Parcel in) {
        // Starts from a fresh list, so images is never null after unparcelling.
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        title = in.readString();
        subtitle = in.readString();
        // The presence byte decides the type. 0 leaves type null; 1 is followed by the ordinal,
        // which fromInteger maps back, returning null when it is out of range.
        if (in.readByte() == 1) {
            type = ActionType.fromInteger(in.readInt());
        }
        popup = in.readParcelable(Popup.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(images);
        dest.writeString(title);
        dest.writeString(subtitle);
        if (type != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(type.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        // Popup parcels itself, and a null popup comes back null from readParcelable.
        dest.writeParcelable(popup, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel in) {
            return new Action(in);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    /**
     * Popup a POPUP action shows: title, content, button label and the url the button opens
     * (none when empty).
     */
    public static class Popup implements Parcelable {

        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("button")
        public String button;
        @SerializedName("url")
        public String url;

        public Popup() {
        }

        /**
         * Reads the four strings in the order writeToParcel writes them, and null strings survive
         * the round trip.
         */
        protected Popup(Parcel in) {
            title = in.readString();
            content = in.readString();
            button = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(button);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Popup> CREATOR = new Parcelable.Creator<Popup>() {
            @Override
            public Popup createFromParcel(Parcel in) {
                return new Popup(in);
            }

            @Override
            public Popup[] newArray(int size) {
                return new Popup[size];
            }
        };
    }
}
