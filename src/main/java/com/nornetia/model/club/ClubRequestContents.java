package com.nornetia.model.club;

import com.google.gson.annotations.SerializedName;

/**
 * A member's request for new contents to a club: the kind of content, where and what for, and a
 * free text.
 */
public class ClubRequestContents {

    @SerializedName("type")
    public String type;
    @SerializedName("without_equipment")
    public boolean withoutEquipment;
    @SerializedName("at_home")
    public boolean atHome;
    @SerializedName("at_gym")
    public boolean atGym;
    @SerializedName("outdoor")
    public boolean outdoor;
    @SerializedName("lose_fat")
    public boolean loseFat;
    @SerializedName("build_muscle")
    public boolean buildMuscle;
    @SerializedName("transform")
    public boolean transform;
    @SerializedName("better_health")
    public boolean betterHealth;
    @SerializedName("info")
    public String info;
}
