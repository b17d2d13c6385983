package com.nornetia.model.club;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.Contacts;
import com.nornetia.model.Image;
import com.nornetia.model.booking.BookingType;
import com.nornetia.model.booking.BookingTypesList;
import com.nornetia.model.user.User;
import com.nornetia.ui.widget.mention.CustomMentionable;
import com.nornetia.ui.widget.mention.TagMention;
import com.google.gson.annotations.SerializedName;
import com.linkedin.android.spyglass.mentions.Mentionable;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * A club as lists and bundles carry it. Which kinds of classes the user picked in a club's
 * schedule are kept in the logged user's booking clubs (see selectBookingType), so the choice
 * lasts across screens and restarts. A club can be mentioned in a post ("<@Cid|name>").
 */
public class ClubPreview extends Author implements CustomMentionable, Mentionable {

    public final static String TYPE = "club_simplified";

    @SerializedName("name")
    public String name;
    @SerializedName("picture")
    public ArrayList<Image> picture;
    @SerializedName("city")
    public String city;
    @SerializedName("formatted_address")
    public String formattedAddress;
    /**
     * Already formatted by the server, e.g. "2.4 km".
     */
    @SerializedName("distance")
    public String distance;
    /**
     * The logged user's membership; null when not a member.
     */
    @SerializedName("membership")
    public ClubMembership membership;
    @SerializedName("has_manager")
    public boolean hasManager;
    @SerializedName("is_manager")
    public boolean isManager;
    @SerializedName("is_coach")
    public boolean isCoach;
    @SerializedName("booking_multiselect")
    public boolean bookingMultiselect;
    @SerializedName("booking_types")
    public ArrayList<BookingType> bookingTypes;
    @SerializedName("booking_groups")
    public ArrayList<String> bookingGroups;
    @SerializedName("sponsorship")
    public Sponsorship sponsorship;
    @SerializedName("contacts")
    public Contacts contacts;
    /**
     * The club's own booking page, when it books outside the app.
     */
    @SerializedName("booking_url")
    public String bookingUrl;

    /**
     * What the club offers for bringing friends: to the app (club) or to a class (classes).
     */
    public static class Sponsorship {
        @SerializedName("club")
        public String club;
        @SerializedName("classes")
        public String classes;
    }

    public ClubPreview() {
    }

    public ClubPreview(ClubPreview club) {
        super(club);
        name = club.name;
        city = club.city;
        formattedAddress = club.formattedAddress;
        distance = club.distance;
        membership = club.membership;
        hasManager = club.hasManager;
        isManager = club.isManager;
        isCoach = club.isCoach;
        bookingMultiselect = club.bookingMultiselect;
        sponsorship = club.sponsorship;
        contacts = club.contacts != null ? new Contacts(club.contacts) : null;
        bookingUrl = club.bookingUrl;
        if (club.picture != null) {
            picture = new ArrayList<>();
            for (Image image : club.picture) {
                picture.add(new Image(image));
            }
        }
        bookingTypes = copyBookingTypes(club.bookingTypes);
        if (club.bookingGroups != null) {
            bookingGroups = new ArrayList<>(club.bookingGroups);
        }
    }

    public boolean isBookingMultiselectEnable() {
        return bookingMultiselect;
    }

    /**
     * Whether at least one way to reach the club is known.
     */
    public boolean isContactsAvailable() {
        return contacts != null && (!TextUtils.isEmpty(contacts.phone) || !TextUtils.isEmpty(contacts.email)
                || !TextUtils.isEmpty(contacts.website) || !TextUtils.isEmpty(contacts.facebook)
                || !TextUtils.isEmpty(contacts.instagram) || !TextUtils.isEmpty(contacts.tiktok)
                || !TextUtils.isEmpty(contacts.youtube));
    }

    public String getSponsorshipClub() {
        return sponsorship != null ? sponsorship.club : null;
    }

    public String getSponsorshipClass() {
        return sponsorship != null ? sponsorship.classes : null;
    }

    @Override
    public String getAuthorFullName() {
        return name;
    }

    @Override
    public ArrayList<Image> getPictures() {
        return picture;
    }

    @Override
    @DrawableRes
    public int getThumbnailPlaceHolderResId() {
        return R.drawable.avatar_club_thumbnail;
    }

    @Override
    public String getMention() {
        return "<@" + TagMention.TYPE_CLUB + id + "|" + name + ">";
    }

    @Override
    public String getOriginalFullName() {
        return name;
    }

    @Override
    public boolean isClosable() {
        return true;
    }

    @Override
    public String getTextForDisplayMode(MentionDisplayMode mode) {
        return mode == MentionDisplayMode.NONE ? "" : name;
    }

    @Override
    public MentionDeleteStyle getDeleteStyle() {
        return MentionDeleteStyle.FULL_DELETE;
    }

    @Override
    public int getSuggestibleId() {
        return (int) id;
    }

    @Override
    public String getSuggestiblePrimaryText() {
        return name;
    }

    @Override
    public ClubPreview clone() {
        return new ClubPreview(this);
    }

    //region booking types selection

    /**
     * The logged user's copy of the club, where the selection is kept; null when the club is not
     * one of the user's booking clubs.
     */
    private static ClubPreview getStoredClub(long clubId) {
        User user = User.getLoggedUser(false);
        if (user != null && user.bookingClubs != null) {
            for (ClubPreview club : user.bookingClubs) {
                if (club != null && club.id == clubId) {
                    return club;
                }
            }
        }
        return null;
    }

    /**
     * The names of the club's selected types, comma separated; null when none is selected.
     */
    public static String getSelectedBookingTypesNames(long clubId) {
        return joinSelectedBookingTypes(clubId, type -> type.name, ", ");
    }

    /**
     * The ids of the club's booking types chosen for its schedule, separated by commas; null
     * when none is chosen.
     */
    public static String getSelectedBookingTypeIds(long clubId) {
        return joinSelectedBookingTypes(clubId, type -> type.id, ",");
    }

    private static String joinSelectedBookingTypes(long clubId, Function<BookingType, Object> part, String separator) {
        ClubPreview club = getStoredClub(clubId);
        ArrayList<Object> parts = new ArrayList<>();
        if (club != null && club.bookingTypes != null) {
            for (BookingType type : club.bookingTypes) {
                if (type.isSelected) {
                    parts.add(part.apply(type));
                }
            }
        }
        return parts.isEmpty() ? null : TextUtils.join(separator, parts);
    }

    private static ClubPreview getOrCreateStoredClub(long clubId) {
        ClubPreview club = getStoredClub(clubId);
        User user = User.getLoggedUser(false);
        if (club == null && user != null) {
            club = new ClubPreview();
            club.id = clubId;
            if (user.bookingClubs == null) {
                user.bookingClubs = new ArrayList<>();
            }
            user.bookingClubs.add(club);
        }
        return club;
    }

    /**
     * Selects or unselects a type; a club without multi-selection keeps only one type selected.
     */
    public static void selectBookingType(long clubId, BookingType bookingType, boolean isSelected) {
        ClubPreview club = getStoredClub(clubId);
        selectBookingType(clubId, bookingType, isSelected, club == null || !club.isBookingMultiselectEnable());
    }

    /**
     * Sets the type's selection, on the given object and in the stored club. With
     * unselectOthers, selecting a type unselects every other type of the club.
     */
    public static void selectBookingType(long clubId, BookingType bookingType, boolean isSelected, boolean unselectOthers) {
        bookingType.isSelected = isSelected;
        ClubPreview club = getOrCreateStoredClub(clubId);
        if (club == null) {
            return;
        }
        if (club.bookingTypes == null) {
            club.bookingTypes = new ArrayList<>();
        }
        boolean found = false;
        for (BookingType stored : club.bookingTypes) {
            if (stored.id == bookingType.id) {
                stored.isSelected = isSelected;
                found = true;
            } else if (isSelected && unselectOthers) {
                stored.isSelected = false;
            }
        }
        if (!found) {
            club.bookingTypes.add(new BookingType(bookingType));
        }
    }

    /**
     * Puts back a selection taken earlier (copies of the given types).
     */
    public static void setBookingTypes(long clubId, ArrayList<BookingType> bookingTypes) {
        ClubPreview club = getOrCreateStoredClub(clubId);
        if (club != null) {
            club.bookingTypes = copyBookingTypes(bookingTypes);
        }
    }

    /**
     * Whether the stored selection differs from the given one, type by type.
     */
    public static boolean isBookingTypesChanged(long clubId, ArrayList<BookingType> bookingTypes) {
        ClubPreview club = getStoredClub(clubId);
        ArrayList<BookingType> stored = club != null ? club.bookingTypes : null;
        if (stored == null || bookingTypes == null) {
            return stored != bookingTypes;
        }
        for (BookingType type : bookingTypes) {
            boolean storedSelected = false;
            for (BookingType storedType : stored) {
                if (storedType.id == type.id) {
                    storedSelected = storedType.isSelected;
                    break;
                }
            }
            if (storedSelected != type.isSelected) {
                return true;
            }
        }
        for (BookingType storedType : stored) {
            if (storedType.isSelected) {
                boolean listed = false;
                for (BookingType type : bookingTypes) {
                    if (type.id == storedType.id) {
                        listed = true;
                        break;
                    }
                }
                if (!listed) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks the server's types with the user's stored selection (the club's own list when nothing
     * is stored) and makes the store follow the server's list. Without multi-selection only the
     * first selected type stays selected. The club given (the one a screen shows) then lists these
     * same types, so a type picked there reads as picked on it too. Returns copies of the
     * resulting types, or null for no result.
     */
    public static ArrayList<BookingType> cleanBookingTypes(ClubPreview club, BookingTypesList result) {
        if (club == null || result == null) {
            return null;
        }
        ClubPreview stored = getStoredClub(club.id);
        ArrayList<BookingType> selection = stored != null && stored.bookingTypes != null ? stored.bookingTypes : club.bookingTypes;
        boolean oneSelected = false;
        for (BookingType type : result) {
            boolean selected = false;
            if (selection != null) {
                for (BookingType selectedType : selection) {
                    if (selectedType.id == type.id) {
                        selected = selectedType.isSelected;
                        break;
                    }
                }
            }
            if (selected && !club.isBookingMultiselectEnable()) {
                selected = !oneSelected;
                oneSelected = true;
            }
            type.isSelected = selected;
        }
        setBookingTypes(club.id, result);
        ClubPreview storedClub = getStoredClub(club.id);
        if (storedClub != null && club.isBookingMultiselectEnable()) {
            storedClub.bookingMultiselect = true;
        }
        club.bookingTypes = new ArrayList<>(result);
        return copyBookingTypes(result);
    }

    private static ArrayList<BookingType> copyBookingTypes(ArrayList<BookingType> bookingTypes) {
        if (bookingTypes == null) {
            return null;
        }
        ArrayList<BookingType> copy = new ArrayList<>();
        for (BookingType type : bookingTypes) {
            copy.add(new BookingType(type));
        }
        return copy;
    }

    //endregion booking types selection

    /**
     * Reads follow writeToParcel; membership is a presence byte then its ordinal.
     */
    public ClubPreview(Parcel in) {
        super(in);
        name = in.readString();
        picture = new ArrayList<>();
        in.readList(picture, Image.class.getClassLoader());
        city = in.readString();
        formattedAddress = in.readString();
        distance = in.readString();
        if (in.readByte() == 1) {
            membership = ClubMembership.fromInteger(in.readInt());
        }
        hasManager = in.readByte() == 1;
        isManager = in.readByte() == 1;
        isCoach = in.readByte() == 1;
        bookingMultiselect = in.readByte() == 1;
        bookingTypes = new ArrayList<>();
        in.readList(bookingTypes, BookingType.class.getClassLoader());
        bookingGroups = in.createStringArrayList();
        if (in.readByte() == 1) {
            sponsorship = new Sponsorship();
            sponsorship.club = in.readString();
            sponsorship.classes = in.readString();
        }
        contacts = in.readParcelable(Contacts.class.getClassLoader());
        bookingUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeList(picture);
        dest.writeString(city);
        dest.writeString(formattedAddress);
        dest.writeString(distance);
        if (membership != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(membership.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeByte((byte) (hasManager ? 1 : 0));
        dest.writeByte((byte) (isManager ? 1 : 0));
        dest.writeByte((byte) (isCoach ? 1 : 0));
        dest.writeByte((byte) (bookingMultiselect ? 1 : 0));
        dest.writeList(bookingTypes);
        dest.writeStringList(bookingGroups);
        if (sponsorship != null) {
            dest.writeByte((byte) 1);
            dest.writeString(sponsorship.club);
            dest.writeString(sponsorship.classes);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeParcelable(contacts, flags);
        dest.writeString(bookingUrl);
    }

    public static final Parcelable.Creator<ClubPreview> CREATOR = new Parcelable.Creator<ClubPreview>() {
        @Override
        public ClubPreview createFromParcel(Parcel in) {
            return new ClubPreview(in);
        }

        @Override
        public ClubPreview[] newArray(int size) {
            return new ClubPreview[size];
        }
    };
}
