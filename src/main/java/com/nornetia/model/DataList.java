/*
 * Holds one page of a server list response: the items plus metadata such as total count,
 * empty-state texts, column count, posting flags, search, favourite, views and filters. Gson fills
 * it through @SerializedName, and it also writes itself to and reads itself from an Android Parcel
 * after BaseModel's own fields. getFilterClubIdSelected pulls a club id out of the default view's
 * id, and getColumnsCount supplies a one-column default for simple lists.
 */
package com.nornetia.model;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.nornetia.model.filter.Filter;
import com.nornetia.model.filter.FiltersList;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataList<T> extends BaseModel {

    @SerializedName("total_count")
    public int total;

    @SerializedName("message")
    @Nullable
    public String message;

    @SerializedName("no_result_title")
    @Nullable
    public String noResultTitle;
    @SerializedName("no_result_subtitle")
    @Nullable
    public String noResultSubtitle;
    @SerializedName("no_result_image")
    @Nullable
    public String noResultImage;

    @SerializedName("columns_count")
    public int columnsCount;

    @SerializedName("post_user_enabled")
    public boolean postUserEnabled;

    @SerializedName("post_club_enabled")
    public boolean postClubEnabled;

    @SerializedName("search")
    @Nullable
    public Search search;

    @SerializedName("favorite")
    @Nullable
    public Favorite favorite;

    @SerializedName("views")
    @Nullable
    public ArrayList<Filter> views;

    @SerializedName("filters")
    @Nullable
    public FiltersList filters;

    @SerializedName("object")
    @Nullable
    public ListType listType;

    @SerializedName("items")
    @Nullable
    public ArrayList<T> items;

    public boolean isPostClubEnabled() {
        return postClubEnabled;
    }

    public boolean isPostUserEnabled() {
        return postUserEnabled;
    }

    /**
     * The first view marked default whose id contains "club_" wins; the text after its first five
     * characters is parsed, so "club_42" gives 42. With no views or no such view the result is -1.
     */
    public long getFilterClubIdSelected() {
        if (views != null) {
            for (Filter filter : views) {
                if (filter.isDefault) {
                    if (StringUtils.contains(filter.id, "club_")) {
                        return HelpUtils.toLong(filter.id.substring(5));
                    }
                }
            }
        }
        return -1;
    }

    public int getColumnsCount() {
        // simple lists default to one column
        if(listType == ListType.SIMPLE && columnsCount == 0){
            return 1;
        }else {
            return columnsCount;
        }
    }

    public DataList() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after BaseModel's; any added
     * field must be written and read at the same position in both methods.
     */
    public DataList(Parcel in) {
        super(in);
        columnsCount = in.readInt();
        total = in.readInt();
        message = in.readString();
        noResultTitle = in.readString();
        noResultSubtitle = in.readString();
        noResultImage = in.readString();
        // Each boolean travels as one byte, 1 meaning true.
        postUserEnabled = in.readByte() == 1;
        postClubEnabled = in.readByte() == 1;
        filters = in.readParcelable(FiltersList.class.getClassLoader());
        search = in.readParcelable(Search.class.getClassLoader());
        favorite = in.readParcelable(Favorite.class.getClassLoader());
        views = new ArrayList<>();
        in.readList(views, Image.class.getClassLoader());

        // A presence byte comes before the ordinal, so a null listType stays null after the round
        // trip.
        if (in.readByte() == 1) {
            listType = ListType.fromInteger(in.readInt());
        }

    }

    /**
     * total comes from the list size, 0 for a null list, not from a server count.
     */
    public DataList(ArrayList<T> items) {
        this.items = items;
        this.total = items != null ? items.size() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(columnsCount);
        dest.writeInt(total);
        dest.writeString(message);
        dest.writeString(noResultTitle);
        dest.writeString(noResultSubtitle);
        dest.writeString(noResultImage);
        dest.writeByte((byte) (postUserEnabled ? 1 : 0));
        dest.writeByte((byte) (postClubEnabled ? 1 : 0));
        dest.writeParcelable(filters, flags);
        dest.writeParcelable(search, flags);
        dest.writeParcelable(favorite, flags);
        dest.writeList(views);

        if (listType != null) {
            dest.writeByte((byte) 1);
            // Stored by ordinal, which ListType.fromInteger maps back, so reordering the ListType
            // constants would change the decoded values.
            dest.writeInt(listType.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Values of the JSON "object" field; getColumnsCount gives SIMPLE lists a one-column default.
     */
    public enum ListType {
        @SerializedName("section")
        SECTION("section"),
        @SerializedName("simple")
        SIMPLE("simple");

        private final String mDefaultStringValue;

        ListType(String value) {
            mDefaultStringValue = value;
        }

        public String getDefaultStringValue() {
            return mDefaultStringValue;
        }

        public static ListType fromInteger(int ordinal) {
            for (ListType value : ListType.values()) {
                if (value.ordinal() == ordinal) {
                    return value;
                }
            }
            return null;
        }

        /**
         * Exact, case-sensitive match; null or unknown input returns null.
         */
        public static ListType fromString(String status) {
            for (ListType value : ListType.values()) {
                if (value.getDefaultStringValue().equals(status)) {
                    return value;
                }
            }
            return null;
        }
    }
}
