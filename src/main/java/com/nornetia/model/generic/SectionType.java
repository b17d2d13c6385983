/*
 * Names the section layouts the JSON can ask for, each carrying the same string Gson uses to read
 * it. fromString maps that string back to a constant, and fromInteger maps an ordinal, as Section
 * stores in a Parcel, back to one; both return null when nothing matches.
 */
package com.nornetia.model.generic;

import com.google.gson.annotations.SerializedName;

public enum SectionType {

	@SerializedName("small") SMALL_PANORAMA("small"),
	@SerializedName("small_square") SMALL_SQUARE("small_square"),

	@SerializedName("medium") MEDIUM_PANORAMA("medium"),
	@SerializedName("medium_square") MEDIUM_SQUARE("medium_square"),

	@SerializedName("normal") NORMAL_PANORAMA("normal"),
	@SerializedName("normal_square") NORMAL_SQUARE("normal_square"),

	@SerializedName("large") LARGE_PANORAMA("large"),
	@SerializedName("large_square") LARGE_SQUARE("large_square"),

	@SerializedName("list") LIST("list"),

	@SerializedName("picto") PICTO("picto"),

	@SerializedName("tips") TIPS_PANORAMA("tips"),
	@SerializedName("tips_square") TIPS_SQUARE("tips_square"),

	@SerializedName("clubs") CLUBS("clubs"),

	@SerializedName("bookings") BOOKING("bookings"),

	@SerializedName("recent_activity") RECENT_ACTIVITIES("recent_activity"),

	@SerializedName("current_month") CURRENT_MONTH_ACTIVITIES("current_month"),

	@SerializedName("user_informations") USER_DATA("user_informations"),

	@SerializedName("club_sponsorship") CLUB_SPONSORSHIP("club_sponsorship"),

	@SerializedName("request_contents") REQUEST_CONTENTS("request_contents"),

	@SerializedName("teams") TEAMS("teams"),

	@SerializedName("notes") NOTES("notes"),

	@SerializedName("whitelabel") WHITELABEL("whitelabel"),

	@SerializedName("links") LINKS("links"),

	@SerializedName("actions") CUSTOM_ACTIONS("actions"),

	@SerializedName("actions2") CUSTOM_ACTIONS2("actions2"),

	@SerializedName("free_training") FREE_TRAINING("free_training"),

	@SerializedName("code_attachment") CODE_ATTACHMENT("code_attachment"),

	@SerializedName("contact") CONTACT("contact"),

	@SerializedName("coachs") COACHES("coachs"),

	@SerializedName("partner_offers") PARTNER_OFFERS("partner_offers"),

	@SerializedName("connectors") CONNECTORS("connectors"),
	
	@SerializedName("external_products") EXTERNAL_PRODUCTS("external_products"),

	@SerializedName("ads") ADS("ads"),

	@SerializedName("identifications") IDENTIFICATIONS("identifications"),

	@SerializedName("premium") PREMIUM("premium"),
	;

	private final String defaultStringValue;

	private SectionType(String type) {
		defaultStringValue = type;
	}

	private String getDefaultStringValue() {
		return defaultStringValue;
	}

	/**
	 * Matches by position: SMALL_PANORAMA is 0, and -1 or any number past the last constant gives
	 * null. Reordering or inserting constants changes what stored ordinals decode to.
	 */
	public static SectionType fromInteger(int x) {
		for (SectionType type : values()) {
			if (type.ordinal() == x)
				return type;
		}
		return null;
	}

	public static SectionType fromString(String string) {
		for (SectionType type : values()) {
			// equals is called on the stored string, so a null argument gives null;
			// fromString("coachs") gives COACHES and unknown text gives null.
			if (type.getDefaultStringValue().equals(string))
				return type;
		}
		return null;
	}
}
