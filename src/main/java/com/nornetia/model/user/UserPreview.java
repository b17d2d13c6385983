/*
 * Extends the compact user with account kind, club role, coach link state, social flags and
 * ranking figures. The same object serves as a ranking row, a generic item and a mention
 * suggestion, and every mention method reads only the id and full name from UserCompact.
 * Parcelling continues UserCompact's layout: three optional enums, each written by writeEnum, then
 * three flag bytes, two ints, three strings and the score. The Parcel constructor must read in
 * exactly that order.
 */
package com.nornetia.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.DataRanking;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.training.TrainingPartScore;
import com.nornetia.ui.widget.mention.CustomMentionable;
import com.nornetia.ui.widget.mention.TagMention;
import com.google.gson.annotations.SerializedName;
import com.linkedin.android.spyglass.mentions.Mentionable;

/**
 * A user as lists show it: the compact fields plus the relation with the logged user (following,
 * blocked, coach link) and the ranking figures. A user can be mentioned in a post ("<@Uid|name>").
 */
public class UserPreview extends UserCompact implements DataRanking, GenericItem, CustomMentionable, Mentionable {

    public final static String TYPE = "user_simplified";

    @SerializedName("account_type")
    public UserAccountType accountType;

    @SerializedName("account_type_club")
    public UserAccountTypeClub accountTypeClub;

    @SerializedName("coach_attachment_state")
    public CoachMembership coachAttachmentState;

    @SerializedName("is_public_coach")
    public boolean isPublicCoach;

    @SerializedName("following")
    public boolean following;

    @SerializedName("blocked")
    public boolean blocked;

    @SerializedName("nb_badges")
    public int nbBadges;

    @SerializedName("nb_points")
    public int nbPoints;

    @SerializedName("rank")
    public String rank;

    @SerializedName("age")
    public String age;

    @SerializedName("country_flag")
    public String countryFlag;

    // the athlete's score, on a row of a WOD board
    @SerializedName("score")
    public TrainingPartScore score;

    /**
     * Local selection state of list rows; never sent by the server.
     */
    public transient boolean isSelected;

    public UserPreview() {
    }

    public UserPreview(UserCompact user) {
        super(user);
        // Copying from a plain UserCompact leaves the preview fields at their defaults (null,
        // false, 0); only a UserPreview source fills them.
        if (user instanceof UserPreview) {
            copyPreviewFields((UserPreview) user);
        }
    }

    /**
     * Copies references only: score, like the strings and enums, is shared with the source rather
     * than duplicated.
     */
    private void copyPreviewFields(UserPreview user) {
        accountType = user.accountType;
        accountTypeClub = user.accountTypeClub;
        coachAttachmentState = user.coachAttachmentState;
        isPublicCoach = user.isPublicCoach;
        following = user.following;
        blocked = user.blocked;
        nbBadges = user.nbBadges;
        nbPoints = user.nbPoints;
        rank = user.rank;
        age = user.age;
        countryFlag = user.countryFlag;
        score = user.score;
    }

    /**
     * Ranking rows wrap their payload; a user is its own payload.
     */
    @Override
    public UserPreview getData() {
        return this;
    }

    /**
     * The app's own editorial account, which cannot be followed.
     */
    @Override
    public boolean isNornetia() {
        return accountType == UserAccountType.NORNETIA;
    }

    /**
     * An account the server does not disclose (deleted or anonymous): only its name and avatar
     * are shown.
     */
    @Override
    public boolean isUnknown() {
        return accountType == UserAccountType.UNKNOWN;
    }

    @Override
    public String getMention() {
        // Builds the token from TagMention.TYPE_USER, the id and the full name. For example, id 42
        // named Ann Lee gives "<@" + TYPE_USER + "42|Ann Lee>".
        return "<@" + TagMention.TYPE_USER + id + "|" + getAuthorFullName() + ">";
    }

    @Override
    public String getOriginalFullName() {
        return getAuthorFullName();
    }

    @Override
    public boolean isClosable() {
        return true;
    }

    @Override
    public String getTextForDisplayMode(MentionDisplayMode mode) {
        // NONE shows no text; every other mode shows the full name.
        return mode == MentionDisplayMode.NONE ? "" : getAuthorFullName();
    }

    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        // The cast keeps the low 32 bits of the long id. For example, id 4294967338 (2^32 + 42)
        // gives 42.
        return (int) id;
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return getAuthorFullName();
    }

    @Override
    public UserPreview clone() {
        // Goes through the copy constructor, so the result is a UserPreview with the compact and
        // preview fields, even when called on a subclass.
        return new UserPreview(this);
    }

    /**
     * Reads follow writeToParcel; each enum is a presence byte then its ordinal.
     */
    public UserPreview(Parcel in) {
        super(in);
        // Each enum is read only when its byte is 1. UserAccountType and UserAccountTypeClub
        // return null from fromInteger for an ordinal that matches no constant.
        if (in.readByte() == 1) {
            accountType = UserAccountType.fromInteger(in.readInt());
        }
        if (in.readByte() == 1) {
            accountTypeClub = UserAccountTypeClub.fromInteger(in.readInt());
        }
        if (in.readByte() == 1) {
            coachAttachmentState = CoachMembership.fromInteger(in.readInt());
        }
        isPublicCoach = in.readByte() == 1;
        following = in.readByte() == 1;
        blocked = in.readByte() == 1;
        nbBadges = in.readInt();
        nbPoints = in.readInt();
        rank = in.readString();
        age = in.readString();
        countryFlag = in.readString();
        // The score's creator is found through TrainingPartScore's class loader. A score written
        // as null reads back as null.
        score = in.readParcelable(TrainingPartScore.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Parcel data carries no field names, so these writes must match the constructor's reads
        // one for one.
        writeEnum(dest, accountType);
        writeEnum(dest, accountTypeClub);
        writeEnum(dest, coachAttachmentState);
        dest.writeByte((byte) (isPublicCoach ? 1 : 0));
        dest.writeByte((byte) (following ? 1 : 0));
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeInt(nbBadges);
        dest.writeInt(nbPoints);
        dest.writeString(rank);
        dest.writeString(age);
        dest.writeString(countryFlag);
        dest.writeParcelable(score, flags);
    }

    /**
     * Writes byte 1 then the ordinal, or byte 0 alone for null. For example, accountType COACH
     * writes 1 then 2, since FREEMIUM is 0 and PREMIUM is 1.
     */
    static void writeEnum(Parcel dest, Enum<?> value) {
        if (value != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(value.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
    }

    /**
     * A UserPreview parcel must be read with this CREATOR rather than UserCompact's, because the
     * preview fields follow the compact ones.
     */
    public static final Parcelable.Creator<UserPreview> CREATOR = new Parcelable.Creator<UserPreview>() {
        @Override
        public UserPreview createFromParcel(Parcel in) {
            return new UserPreview(in);
        }

        @Override
        public UserPreview[] newArray(int size) {
            return new UserPreview[size];
        }
    };
}
