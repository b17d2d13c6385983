/*
 * Holds four display strings for one user statistic (value, caption, versus and goal), filled by
 * Gson and carried in a Parcel.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemUserDataLog implements Parcelable {

	@SerializedName("value") public String value;
	@SerializedName("caption") public String caption;
	@SerializedName("versus") public String versus;
	@SerializedName("goal") public String goal;

	public ItemUserDataLog() {}

	/**
	 * Reads the four strings in the exact order writeToParcel writes them; swapping two lines on
	 * either side would swap those fields without any error.
	 */
	public ItemUserDataLog(Parcel in) {

		value = in.readString();
		caption = in.readString();
		versus = in.readString();
		goal = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(value);
		dest.writeString(caption);
		dest.writeString(versus);
		dest.writeString(goal);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ItemUserDataLog> CREATOR = new Parcelable.Creator<ItemUserDataLog>() {

		public ItemUserDataLog createFromParcel(Parcel in) {
			return new ItemUserDataLog(in);
		}

		public ItemUserDataLog[] newArray(int size) {
			return new ItemUserDataLog[size];
		}
	};
}
