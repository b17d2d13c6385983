/*
 * Describes a screen section from JSON: its images, text, layout type, an image-only flag and
 * nested GenericItem entries, and carries it in a Parcel.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Section implements Parcelable, Serializable, GenericItem {

	public static final String TYPE = "type";

	@SerializedName("images") public ArrayList<Image> images;
	@SerializedName("url") public String url;
	@SerializedName("name") public String name;
	@SerializedName("caption") public String caption;
	@SerializedName("type") public SectionType type;
	@SerializedName("only_image") public boolean onlyImage;
	@SerializedName("items") public ArrayList<GenericItem> items;

	public Section() {}

	public Section(Parcel in) {

		images = new ArrayList<>();
		in.readList(images, Image.class.getClassLoader());

		url = in.readString();
		name = in.readString();
		caption = in.readString();
		// A null type is written as -1, which fromInteger matches to no constant, so it reads back
		// as null.
		type = SectionType.fromInteger(in.readInt());
		onlyImage = in.readByte() == 1;

		items = new ArrayList<>();
		// Items are read with GenericItem's class loader; each element must be something writeList
		// can write, such as a Parcelable.
		in.readList(items, GenericItem.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeList(images);
		dest.writeString(url);
		dest.writeString(name);
		dest.writeString(caption);
		// Stores the ordinal, so the parcel value depends on the declaration order of SectionType.
		dest.writeInt(type == null ? -1 : type.ordinal());
		dest.writeByte((byte) (onlyImage ? 1 : 0));
		dest.writeList(items);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {

		public Section createFromParcel(Parcel in) {
			return new Section(in);
		}

		public Section[] newArray(int size) {
			return new Section[size];
		}
	};
}
