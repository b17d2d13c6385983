/*
 * Holds one parsed mention tag and converts it both ways: from() builds it from a TAG_PATTERN
 * match, toTag() writes any Mentionable back as tag text, and toContent() turns it into the
 * preview model a screen opens. It also serves the Spyglass mention library as a Mentionable,
 * giving display text, delete style and id. As a Parcelable, writeToParcel and CREATOR must write
 * and read type, id and name in the same order.
 */
package com.nornetia.ui.widget.mention;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.user.UserPreview;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A mention read from a tagged text, "&lt;@Tid|name&gt;" where T is the kind: E an exercise, U a
 * user, C a club.
 */
public class TagMention implements Mentionable {

    public static final char TYPE_EXERCISE = 'E';
    public static final char TYPE_USER = 'U';
    public static final char TYPE_CLUB = 'C';

    /**
     * Group 1 the kind, 2 the id, 3 the name.
     */
    public static final Pattern TAG_PATTERN = Pattern.compile("<@([A-Z])(\\d+)\\|(.+?)>");

    public final char mType;
    public final long mId;
    public final String mName;

    public TagMention(char type, long id, String name) {
        mType = type;
        mId = id;
        mName = name;
    }

    static TagMention from(Matcher matcher) {
        long id;
        try {
            // Group 2 matches only digits, so parsing fails only on a run beyond the long range,
            // such as twenty digits; the mention then keeps id -1 instead of throwing.
            id = Long.parseLong(matcher.group(2));
        } catch (NumberFormatException e) {
            id = -1;
        }
        // Group 1 is a single uppercase letter, so charAt(0) is the whole kind; any letter is
        // accepted here, not only E, U or C.
        return new TagMention(matcher.group(1).charAt(0), id, matcher.group(3));
    }

    /**
     * The tag written for a mention: its own for app content, a user or club tag otherwise.
     */
    static String toTag(Mentionable mention) {
        if (mention instanceof TagMention) {
            TagMention tag = (TagMention) mention;
            // Writes the same form TAG_PATTERN reads, so from() on this text gives back type, id
            // and name; a name holding '>' would be read back only up to that character, because
            // the name group stops at the first '>'.
            return "<@" + tag.mType + tag.mId + "|" + tag.mName + ">";
        }
        if (mention instanceof CustomMentionable) {
            return ((CustomMentionable) mention).getMention();
        }
        // Any other Mentionable is written as a user tag from its suggestible id and primary text.
        return "<@" + TYPE_USER + mention.getSuggestibleId() + "|" + mention.getSuggestiblePrimaryText() + ">";
    }

    /**
     * The content the mention stands for, as the screens open it.
     */
    public Object toContent() {
        switch (mType) {
            case TYPE_EXERCISE: {
                ExercisePreview exercise = new ExercisePreview();
                exercise.id = mId;
                exercise.name = mName;
                return exercise;
            }
            case TYPE_CLUB: {
                ClubPreview club = new ClubPreview();
                club.id = mId;
                club.name = mName;
                return club;
            }
            // Any kind other than E or C, unknown letters included, opens as a user; the whole
            // name goes in firstname and lastname is left empty.
            default: {
                UserPreview user = new UserPreview();
                user.id = mId;
                user.firstname = mName;
                user.lastname = "";
                return user;
            }
        }
    }

    @NonNull
    @Override
    public String getTextForDisplayMode(@NonNull MentionDisplayMode mode) {
        // Only the NONE mode hides the mention; every other mode shows the name.
        return mode == MentionDisplayMode.NONE ? "" : mName;
    }

    @NonNull
    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        // The cast keeps only the low 32 bits, so an id beyond int range wraps: 4294967297 becomes
        // 1, while -1 stays -1.
        return (int) mId;
    }

    @NonNull
    @Override
    public String getSuggestiblePrimaryText() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The char is written as an int and cast back to char in createFromParcel.
        dest.writeInt(mType);
        dest.writeLong(mId);
        dest.writeString(mName);
    }

    public static final Parcelable.Creator<TagMention> CREATOR = new Parcelable.Creator<TagMention>() {
        @Override
        public TagMention createFromParcel(Parcel in) {
            return new TagMention((char) in.readInt(), in.readLong(), in.readString());
        }

        @Override
        public TagMention[] newArray(int size) {
            return new TagMention[size];
        }
    };
}
