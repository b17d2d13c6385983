/*
 * Holds one filter section as the server sends it, read from JSON by field name and passed between
 * screens as a Parcelable. The copy constructor gives an independent section whose choices can be
 * checked without touching the source. equals treats two sections as the same when both their id
 * and their choices match. The parcel constructor reads the fields in the exact order
 * writeToParcel writes them.
 */
package com.nornetia.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A server filter section: its id (the url parameter), title, single or multiple choice, whether
 * a choice is required, and its choices.
 */
public class FilterSection implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public FilterType type;
    @SerializedName("required")
    public boolean required;
    @SerializedName("items")
    public ArrayList<Filter> items = new ArrayList<>();

    public FilterSection() {
    }

    /**
     * Deep copy: the choices are copied too.
     */
    public FilterSection(FilterSection section) {
        id = section.id;
        name = section.name;
        type = section.type;
        required = section.required;
        // A fresh list is made even when the source's list is null, so the copy never shares a
        // list and never lacks one.
        items = new ArrayList<>();
        if (section.items != null) {
            for (Filter filter : section.items) {
                items.add(new Filter(filter));
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterSection)) {
            return false;
        }
        FilterSection section = (FilterSection) obj;
        // Name, type and required do not count, so two sections with the same id and equal choices
        // are equal even if their titles differ.
        return StringUtils.equals(id, section.id)
                && (items == null ? section.items == null : items.equals(section.items));
    }

    @Override
    public int hashCode() {
        // Only the id is hashed; sections that are equal by equals share an id, so they also share
        // a hash.
        return id != null ? id.hashCode() : 0;
    }

    protected FilterSection(Parcel in) {
        id = in.readString();
        name = in.readString();
        // A flag byte comes first because type may be null: 1 means an ordinal follows, and 0
        // leaves type null.
        if (in.readByte() == 1) {
            type = FilterType.fromInteger(in.readInt());
        }
        required = in.readByte() == 1;
        items = in.createTypedArrayList(Filter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        if (type != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(type.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeByte((byte) (required ? 1 : 0));
        // A null items list written here comes back as null from createTypedArrayList.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FilterSection> CREATOR = new Parcelable.Creator<FilterSection>() {
        @Override
        public FilterSection createFromParcel(Parcel in) {
            return new FilterSection(in);
        }

        @Override
        public FilterSection[] newArray(int size) {
            return new FilterSection[size];
        }
    };
}
