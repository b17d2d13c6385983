package com.nornetia.model.user;

import com.nornetia.model.Contacts;
import com.nornetia.model.Goal;
import com.nornetia.model.PermissionData;
import com.nornetia.model.PhysicalLevel;
import com.google.gson.annotations.SerializedName;

/**
 * Profile changes sent with PATCH users/me. Null fields are left out of the JSON, so only what is
 * set changes.
 */
public class SetUserRequestParams {

    @SerializedName("firstname")
    public String firstname;
    @SerializedName("lastname")
    public String lastname;
    @SerializedName("gender")
    public Gender gender;
    @SerializedName("birthday")
    public PermissionData<String> birthday;
    @SerializedName("city")
    public PermissionData<String> city;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("height")
    public String height;
    @SerializedName("weight")
    public String weight;
    @SerializedName("physical_level")
    public PhysicalLevel physicalLevel;
    @SerializedName("goal")
    public PermissionData<Goal> goal;
    @SerializedName("club_id")
    public String clubId;
    @SerializedName("password")
    public String password;
    @SerializedName("about")
    public String about;
    @SerializedName("contacts")
    public Contacts contacts;
    // true once the onboarding's answers are all given; left out of the other saves
    @SerializedName("setup_done")
    public Boolean setupDone;
}
