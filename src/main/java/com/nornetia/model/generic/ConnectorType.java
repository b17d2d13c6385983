/*
 * Lists connector kinds read from JSON by their serialized names; fromInteger maps an ordinal back
 * to a constant, or null.
 */
package com.nornetia.model.generic;

import com.google.gson.annotations.SerializedName;

public enum ConnectorType {

	@SerializedName("ebiody") EBIODY,
	@SerializedName("googlefit") GFIT,
	@SerializedName("scale_chipsea") SCALE_CHIPSEA,
	@SerializedName("accuniq") ACCUNIQ,
	;

	public static ConnectorType fromInteger(int x) {
		for (ConnectorType type : values()) {
			if (type.ordinal() == x)
				return type;
		}
		return null;
	}

	@Override
	public String toString() {

		// Only EBIODY returns its name; others return empty text.
		switch (this) {
			case EBIODY:
				return "ebiody";

			default:
				return "";
		}
	}
}
