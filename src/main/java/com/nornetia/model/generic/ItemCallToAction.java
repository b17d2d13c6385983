/*
 * Carries a call-to-action item read from JSON by Gson and passed between Android components in a
 * Parcel.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.ActionType;
import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemCallToAction implements GenericItem {

	public static final String TYPE = "action";

	@SerializedName("type") public String type;
	@SerializedName("title") public String title;
	@SerializedName("images") public ArrayList<Image> images;
	@SerializedName("url") public String url;
	@SerializedName("is_external_link") public boolean isExternalLink;
	@SerializedName("can_access") public boolean canAccess;
	@SerializedName("action") public ActionType action;

	public ItemCallToAction() {}

	/**
	 * Reads fields in the exact order writeToParcel writes them, so a change on one side must be
	 * mirrored on the other. images is always a new list here, so it never comes back null.
	 */
	public ItemCallToAction(Parcel in) {

		type = in.readString();
		title = in.readString();
		
		images = new ArrayList<>();
		in.readList(images, Image.class.getClassLoader());
		
		url = in.readString();
		isExternalLink = in.readByte() == 1;
		canAccess = in.readByte() == 1;
		
		// A leading byte marks whether an action follows; only when it is 1 is the ordinal read
		// and passed to ActionType.fromInteger.
		if (in.readByte() == 1)
			action = ActionType.fromInteger(in.readInt());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(type);
		dest.writeString(title);
		dest.writeList(images);
		dest.writeString(url);
		dest.writeByte((byte)(isExternalLink ? 1 : 0));
		dest.writeByte((byte)(canAccess ? 1 : 0));
		
		// The stored ordinal ties the parcel to the declaration order of the ActionType constants.
		if (action != null) {
			dest.writeByte((byte)1);
			dest.writeInt(action.ordinal());
		}
		else dest.writeByte((byte)0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ItemCallToAction> CREATOR = new Parcelable.Creator<ItemCallToAction>() {

		public ItemCallToAction createFromParcel(Parcel in) {
			return new ItemCallToAction(in);
		}

		public ItemCallToAction[] newArray(int size) {
			return new ItemCallToAction[size];
		}
	};
}
