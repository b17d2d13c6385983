package com.nornetia.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.util.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of a server filter section, or one view of a list ("views" of a DataList). isDefault
 * is the choice's selected state; param is the url parameter it is sent under (its section id).
 */
public class Filter implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("count")
    public String count;
    @SerializedName("param")
    public String param;
    @SerializedName("is_default")
    public boolean isDefault;

    public Filter() {
    }

    public Filter(Filter filter) {
        id = filter.id;
        name = filter.name;
        image = filter.image;
        count = filter.count;
        param = filter.param;
        isDefault = filter.isDefault;
    }

    public String getText() {
        return name;
    }

    public String getImageUrl() {
        return image;
    }

    /**
     * Two filters are equal when they hold the same choice in the same state.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Filter)) {
            return false;
        }
        Filter filter = (Filter) obj;
        return isDefault == filter.isDefault && StringUtils.equals(id, filter.id)
                && StringUtils.equals(param, filter.param);
    }

    @Override
    public int hashCode() {
        return (id != null ? id.hashCode() : 0) * 31 + (isDefault ? 1 : 0);
    }

    protected Filter(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        count = in.readString();
        param = in.readString();
        isDefault = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(count);
        dest.writeString(param);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
