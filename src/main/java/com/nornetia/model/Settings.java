package com.nornetia.model;

import com.nornetia.provider.dao.DaoSettings;
import com.google.gson.annotations.SerializedName;

/**
 * The user's settings: units, notification switches, privacy and audio. The server holds them;
 * DaoSettings keeps a copy on file and hands every saved copy to refreshSettings, which makes it
 * the one getSettings returns.
 */
public class Settings {

    private static Settings sSettings;

    // Units
    @SerializedName("weight_units")
    public WeightUnits weightUnits = WeightUnits.KILOGRAMS;
    @SerializedName("height_units")
    public HeightUnits heightUnits = HeightUnits.CENTIMETERS;
    @SerializedName("distance_units")
    public DistanceUnits distanceUnits = DistanceUnits.KILOMETERS;
    @SerializedName("energy_units")
    public EnergyUnits energyUnits = EnergyUnits.KILOCALORIES;
    @SerializedName("volume_units")
    public VolumeUnits volumeUnits = VolumeUnits.MILLILITERS;

    // Notifications
    @SerializedName("training_notif")
    public boolean trainingNotif = true;
    @SerializedName("new_training_notif")
    public boolean newTrainingNotif = true;
    @SerializedName("body_notif")
    public boolean bodyNotif = true;
    @SerializedName("new_post_nornetia_notif")
    public boolean newPostNornetiaNotif = true;
    @SerializedName("new_post_notif")
    public boolean newPostNotif = true;
    @SerializedName("like_notif")
    public boolean likeNotif = true;
    @SerializedName("comment_notif")
    public boolean commentNotif = true;
    @SerializedName("like_comment_notif")
    public boolean likeCommentNotif = true;
    @SerializedName("mention_notif")
    public boolean mentionNotif = true;
    @SerializedName("mention_comment_notif")
    public boolean mentionCommentNotif = true;
    @SerializedName("new_club_post_notif")
    public boolean newClubPostNotif = true;
    @SerializedName("club_message_notif")
    public boolean clubMessageNotif = true;
    @SerializedName("follower_notif")
    public boolean followerNotif = true;
    @SerializedName("facebook_friend_notif")
    public boolean facebookFriendNotif = true;

    // Confidentiality and club
    @SerializedName("training_permission")
    public Permission trainingPermission = Permission.PRIVATE;
    @SerializedName("body_permission")
    public Permission bodyPermission = Permission.PRIVATE;
    @SerializedName("booking_visibility")
    public Permission bookingVisibility = Permission.PRIVATE;
    @SerializedName("partner_authorization")
    public boolean partnerAuthorization;

    // Audio
    @SerializedName("audio_sound")
    public boolean audioSound = true;
    @SerializedName("audio_vibration")
    public boolean audioVibration = true;
    @SerializedName("barcode_beep")
    public boolean barcodeBeep = true;

    /**
     * The current settings: the last saved copy (read from its file on first use), or defaults
     * (metric units, everything on, private data) when none was ever saved.
     */
    public static synchronized Settings getSettings() {
        if (sSettings == null) {
            Settings saved = new DaoSettings().read();
            sSettings = saved != null ? saved : new Settings();
        }
        return sSettings;
    }

    /**
     * Makes these settings the current ones. Null keeps the current ones.
     */
    public static synchronized void refreshSettings(Settings settings) {
        if (settings != null) {
            sSettings = settings;
        }
    }
}
