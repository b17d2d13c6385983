package com.nornetia.model.user;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.nornetia.MyApplication;
import com.nornetia.model.Badge;
import com.nornetia.model.Contacts;
import com.nornetia.model.Permission;
import com.nornetia.model.PermissionData;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.club.ClubsList;
import com.nornetia.model.generic.Section;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.statistic.ActivityTrend;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A full user profile. The logged user is kept here for the whole app: in memory, and as JSON in
 * the app's files dir so that it survives the process (see refreshUserLogged).
 */
public class User extends UserPreview {

    private static final String TAG = LogUtils.makeLogTag(User.class);

    public final static String TYPE = "user";

    private static final String LOGGED_USER_FILE_NAME = "logged_user.json";

    /**
     * Used when the server gives no avatar colour, picked by id so a user keeps the same one.
     */
    private static final int[] AVATAR_COLORS = {
            0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC
    };

    private static User sLoggedUser;

    @SerializedName("email")
    public String email;
    @SerializedName("email_validated")
    public boolean emailValidated;
    @SerializedName("setup_done")
    public boolean iSetupDone;
    @SerializedName("about")
    public String about;
    @SerializedName("quotes")
    public String quotes;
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
    @SerializedName("avatar_color")
    public String avatarColor;
    @SerializedName("contacts")
    public Contacts contacts;
    @SerializedName("can_contact")
    public boolean canContact;
    @SerializedName("appointment_url")
    public String appointmentUrl;
    @SerializedName("booking_url")
    public String bookingUrl;
    @SerializedName("invoices_link")
    public String invoicesLink;
    @SerializedName("premium_label")
    public String premiumLabel;
    @SerializedName("disabled_premium")
    public boolean disabledPremium;
    @SerializedName("subscription")
    public Subscription subscription;
    @SerializedName("chat_enabled")
    public boolean chatEnabled;
    @SerializedName("has_team")
    public boolean hasTeam;
    @SerializedName("coachs_ids")
    public ArrayList<Long> coachsIds;
    @SerializedName("training_permission")
    public Permission trainingPermission;
    @SerializedName("diet_permission")
    public Permission dietPermission;
    @SerializedName("nb_feeds")
    public int nbFeeds;
    @SerializedName("nb_followers")
    public int nbFollowers;
    // Notifications of the user not read yet, counted on the main screen's badge.
    @SerializedName("count_notif")
    public int countNotif;
    @SerializedName("badges")
    public ArrayList<Badge> badges;
    @SerializedName("activities_trend")
    public ArrayList<ActivityTrend> activitiesTrend;
    @SerializedName("contents")
    public ArrayList<Section> contents;
    @SerializedName("programs")
    public ArrayList<ProgramPreview> programs;
    @SerializedName("setup")
    public Setup setup;
    @SerializedName("booking_clubs")
    public ArrayList<ClubPreview> bookingClubs;

    // Feature rights given by the server for the logged user
    @SerializedName("can_set_favorite")
    public boolean canSetFavorite;
    @SerializedName("can_log_activity")
    public boolean canLogActivity;
    @SerializedName("can_filter_by_equipment")
    public boolean canFilterByEquipment;
    @SerializedName("can_create_free_training")
    public boolean canCreateFreeTraining;
    @SerializedName("can_show_customers")
    public boolean canShowCustomers;
    @SerializedName("can_automatically_update_next_training")
    public boolean canAutomaticallyUpdateNextTraining;

    public User() {
    }

    /**
     * What the onboarding still has to ask: a club id (through the geographic area) and a password
     * for accounts created without one.
     */
    public static class Setup {
        @SerializedName("club_id")
        public boolean clubId;
        @SerializedName("password")
        public boolean password;
    }

    public User(UserCompact user) {
        super(user);
    }

    //region logged user

    /**
     * Never null: when no one is logged in, a blank user is returned (and not kept).
     */
    public static User getLoggedUser() {
        return getLoggedUser(true);
    }

    /**
     * The logged user, read back from its file the first time after a restart. With
     * blankIfNone false, null means no one is logged in.
     */
    public static synchronized User getLoggedUser(boolean blankIfNone) {
        if (sLoggedUser == null && MyApplication.getInstance() != null
                && MyApplication.getInstance().getDataHolder().isUserLogged()) {
            sLoggedUser = readLoggedUser();
        }
        if (sLoggedUser == null && blankIfNone) {
            return new User();
        }
        return sLoggedUser;
    }

    public static boolean isUserLogged() {
        return getLoggedUser(false) != null;
    }

    /**
     * Gender used to pick gender-specific pictures; UNKNOWN when it is not known or no one is
     * logged in.
     */
    public static Gender getLoggedUserGender() {
        return getLoggedUser().getGender();
    }

    /**
     * Makes user the logged user, marks the session as logged and stores the user on disk. Only
     * the User fields are written, so a login result's access token is not kept in the file.
     */
    public static synchronized void refreshUserLogged(User user) {
        sLoggedUser = user;
        MyApplication.getInstance().getDataHolder().setUserLogged(user != null);
        if (user != null) {
            keepBodyMeasures(user.weight, user.height);
        }
        writeLoggedUser(user);
    }

    /**
     * The nutrition diary's actions need the user's weight and height: those given (not empty)
     * are kept.
     */
    public static void keepBodyMeasures(String weight, String height) {
        if (!TextUtils.isEmpty(weight)) {
            MyApplication.getInstance().getDataHolder().setUserBodyWeight(weight);
        }
        if (!TextUtils.isEmpty(height)) {
            MyApplication.getInstance().getDataHolder().setUserBodyHeight(height);
        }
    }

    /**
     * Forgets the logged user, in memory and on disk.
     */
    public static synchronized void clearLoggedUser() {
        sLoggedUser = null;
        File file = getLoggedUserFile();
        if (file.exists() && !file.delete()) {
            LogUtils.LOGE(TAG, "clearLoggedUser(): the file could not be deleted");
        }
    }

    private static File getLoggedUserFile() {
        return new File(MyApplication.getInstance().getFilesDir(), LOGGED_USER_FILE_NAME);
    }

    private static User readLoggedUser() {
        File file = getLoggedUserFile();
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GsonUtils.createGsonBuilder().create().fromJson(reader, User.class);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "readLoggedUser(): " + e.toString(), e);
            return null;
        }
    }

    private static void writeLoggedUser(User user) {
        if (user == null) {
            clearLoggedUser();
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(getLoggedUserFile()), StandardCharsets.UTF_8)) {
            GsonUtils.createGsonBuilder().create().toJson(user, User.class, writer);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "writeLoggedUser(): " + e.toString(), e);
        }
    }

    //endregion logged user

    public boolean isValidEmail() {
        return !TextUtils.isEmpty(email) && emailValidated;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean hasTeamAttachment() {
        return hasTeam;
    }

    /**
     * Coaches and club staff (managers, club coaches, personal trainers).
     */
    public boolean isProfessional() {
        return accountType == UserAccountType.COACH || accountTypeClub != null;
    }

    /**
     * A free account; no account type at all counts as free.
     */
    public boolean isFreemium() {
        return isFreemium(true);
    }

    /**
     * A free account. Without includeProfessionals, coaches and club staff are never counted as
     * free, so premium-only features stay open to them.
     */
    public boolean isFreemium(boolean includeProfessionals) {
        if (!includeProfessionals && isProfessional()) {
            return false;
        }
        return accountType == null || accountType == UserAccountType.FREEMIUM;
    }

    /**
     * Whether this user is an athlete of the given coach.
     */
    public boolean isAttachedCoach(long coachId) {
        return coachsIds != null && coachsIds.contains(coachId);
    }

    public String getBookingUrl() {
        return bookingUrl;
    }

    public boolean isValideInvoicesLink() {
        return !TextUtils.isEmpty(invoicesLink) && (invoicesLink.startsWith("http://") || invoicesLink.startsWith("https://"));
    }

    /**
     * The server's colour ("#RRGGBB") when it is valid, else one of AVATAR_COLORS chosen by id.
     */
    @ColorInt
    public int getAvatarColorId() {
        if (!TextUtils.isEmpty(avatarColor)) {
            try {
                return Color.parseColor(avatarColor);
            } catch (IllegalArgumentException e) {
                LogUtils.LOGE(TAG, "getAvatarColorId(): bad colour " + avatarColor);
            }
        }
        return AVATAR_COLORS[(int) (Math.abs(id) % AVATAR_COLORS.length)];
    }

    /**
     * Keeps the clubs where the user can book. A club the server sends without booking types keeps
     * the types (and so the user's selection) stored for it before.
     */
    public void consolidate(ClubsList clubsList) {
        ArrayList<ClubPreview> previousClubs = bookingClubs;
        bookingClubs = clubsList != null && clubsList.items != null ? new ArrayList<>(clubsList.items) : null;
        if (bookingClubs != null && previousClubs != null) {
            for (ClubPreview club : bookingClubs) {
                if (club.bookingTypes != null) {
                    continue;
                }
                for (ClubPreview previous : previousClubs) {
                    if (previous.id == club.id) {
                        club.bookingTypes = previous.bookingTypes;
                        break;
                    }
                }
            }
        }
    }

    /**
     * The chat SDK knows users by their app id as text.
     */
    public com.beldetro.pro.models.User toUserChat() {
        com.beldetro.pro.models.User chatUser = new com.beldetro.pro.models.User(String.valueOf(id), getAuthorFullName());
        chatUser.setAvatar(UIUtils.getSmallImageUrl(picture));
        return chatUser;
    }

    public User(Parcel in) {
        super(in);
        email = in.readString();
        emailValidated = in.readByte() == 1;
        iSetupDone = in.readByte() == 1;
        about = in.readString();
        quotes = in.readString();
        countryCode = in.readString();
        height = in.readString();
        weight = in.readString();
        avatarColor = in.readString();
        appointmentUrl = in.readString();
        bookingUrl = in.readString();
        invoicesLink = in.readString();
        premiumLabel = in.readString();
        chatEnabled = in.readByte() == 1;
        nbFeeds = in.readInt();
        nbFollowers = in.readInt();
        contacts = in.readParcelable(Contacts.class.getClassLoader());
    }

    /**
     * Only the scalar profile fields and the contacts travel in a Parcel; lists stay behind.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
        dest.writeByte((byte) (emailValidated ? 1 : 0));
        dest.writeByte((byte) (iSetupDone ? 1 : 0));
        dest.writeString(about);
        dest.writeString(quotes);
        dest.writeString(countryCode);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(avatarColor);
        dest.writeString(appointmentUrl);
        dest.writeString(bookingUrl);
        dest.writeString(invoicesLink);
        dest.writeString(premiumLabel);
        dest.writeByte((byte) (chatEnabled ? 1 : 0));
        dest.writeInt(nbFeeds);
        dest.writeInt(nbFollowers);
        dest.writeParcelable(contacts, flags);
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
