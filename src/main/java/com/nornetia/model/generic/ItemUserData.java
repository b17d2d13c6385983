/*
 * Holds a user-statistics block: an object key naming the statistic, its ItemUserDataLog values
 * and a title, parsed by Gson and carried in a Parcel. contains tells whether an object key is one
 * of the keys listed here.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemUserData implements Parcelable, Serializable, GenericItem {

	/**
	 * Recognised values of object; contains tests against every one of these constants.
	 */
	public static final String WEIGHT = "weight";
	public static final String CALORIES = "energy";
	public static final String ACTIVITY = "activity";
	public static final String GOAL = "goal";
	public static final String LEVEL = "level";
	public static final String MONTH_STEPS = "month_steps";
	public static final String MONTH_WEIGHT = "month_weight";
	public static final String MONTH_DURATION = "month_duration";
	public static final String MONTH_DISTANCE = "month_distance";
	public static final String MONTH_CALORIES_BURNED = "month_calories_burned";
	public static final String MONTH_TRAINING_COUNT = "month_training_count";

	@SerializedName("object") public String object;
	@SerializedName("data") public ItemUserDataLog data;
	@SerializedName("title") public String title;

	public ItemUserData() {}

	/**
	 * Reads in the same order writeToParcel writes: object, data, title.
	 */
	public ItemUserData(Parcel in) {

		object = in.readString();
		// Uses ItemUserDataLog's class loader to rebuild the nested value; a null data written by
		// writeParcelable comes back as null.
		data = in.readParcelable(ItemUserDataLog.class.getClassLoader());
		title = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(object);
		dest.writeParcelable(data, flags);
		dest.writeString(title);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ItemUserData> CREATOR = new Parcelable.Creator<ItemUserData>() {

		public ItemUserData createFromParcel(Parcel in) {
			return new ItemUserData(in);
		}

		public ItemUserData[] newArray(int size) {
			return new ItemUserData[size];
		}
	};

	/**
	 * Statics
	 */

	public static boolean contains(String object) {

		// True only when object equals one of the eleven constants above, for example "energy" for
		// CALORIES; any other key, such as "steps", gives false.
		return StringUtils.equals(object, WEIGHT) ||
		StringUtils.equals(object, CALORIES) ||
		StringUtils.equals(object, ACTIVITY) ||
		StringUtils.equals(object, GOAL) ||
		StringUtils.equals(object, LEVEL) ||
		StringUtils.equals(object, MONTH_STEPS) ||
		StringUtils.equals(object, MONTH_WEIGHT) ||
		StringUtils.equals(object, MONTH_DURATION) ||
		StringUtils.equals(object, MONTH_DISTANCE) ||
		StringUtils.equals(object, MONTH_CALORIES_BURNED) ||
		StringUtils.equals(object, MONTH_TRAINING_COUNT);
	}
}
