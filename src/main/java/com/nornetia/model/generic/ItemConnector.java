/*
 * Describes a connector item from JSON and round-trips it through a Parcel, with the BaseModel
 * part written and read first. The ebiody, accuniq, gfit and scaleChipSea checks let callers test
 * the connector kind without comparing type themselves.
 */
package com.nornetia.model.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.BaseModel;
import com.nornetia.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemConnector extends BaseModel implements GenericItem {

	public static final String TYPE = "connector";

	@SerializedName("type") public ConnectorType type;
	@SerializedName("name") public String name;
	@SerializedName("description") public String description;
	@SerializedName("logos") public ArrayList<Image> logos;
	@SerializedName("images") public ArrayList<Image> images;
	@SerializedName("url") public String url;
	@SerializedName("last_report") public String lastReportUrl;
	@SerializedName("is_external_link") public boolean isExternalLink;
	@SerializedName("connected") public boolean connected;

	public ItemConnector() {}

	public ItemConnector(Parcel in) {
		// Must stay first, matching super.writeToParcel at the start of writeToParcel, so both
		// sides handle the BaseModel fields before this class's own.
		super(in);

		// A presence byte precedes the type; a 0 leaves type null, and an ordinal that no
		// ConnectorType has also gives null.
		if (in.readByte() == 1)
			type = ConnectorType.fromInteger(in.readByte());

		name = in.readString();
		description = in.readString();
		
		logos = new ArrayList<>();
		in.readList(logos, Image.class.getClassLoader());
		
		images = new ArrayList<>();
		in.readList(images, Image.class.getClassLoader());
		
		url = in.readString();
		lastReportUrl = in.readString();
		isExternalLink = in.readByte() == 1;
		connected = in.readByte() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		if (type != null) {
			dest.writeByte((byte)1);
			// Stored as one byte holding the ordinal and read back with readByte, so the field
			// order here must match the constructor.
			dest.writeByte((byte)type.ordinal());
		}
		else dest.writeByte((byte)0);

		dest.writeString(name);
		dest.writeString(description);
		dest.writeList(logos);
		dest.writeList(images);
		dest.writeString(url);
		dest.writeString(lastReportUrl);
		dest.writeByte((byte)(isExternalLink ? 1 : 0));
		dest.writeByte((byte)(connected ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ItemConnector> CREATOR = new Parcelable.Creator<ItemConnector>() {

		public ItemConnector createFromParcel(Parcel in) {
			return new ItemConnector(in);
		}

		public ItemConnector[] newArray(int size) {
			return new ItemConnector[size];
		}
	};

	/**
	 * Each of these checks returns false when type is null.
	 */
	public boolean ebiody() {
		return type != null && type == ConnectorType.EBIODY;
	}

	public boolean accuniq() {
		return type != null && type == ConnectorType.ACCUNIQ;
	}

	public boolean gfit() {
		return type != null && type == ConnectorType.GFIT;
	}

	public boolean scaleChipSea() {
		return type != null && type == ConnectorType.SCALE_CHIPSEA;
	}
}
