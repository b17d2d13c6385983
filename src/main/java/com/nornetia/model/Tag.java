/*
 * Models a chip tag, built by Gson from a content's tags or from a chosen filter entry. The filter
 * constructor also stores the entry's section. The chip widget reads its label through getText and
 * its picture through getImageUrl. The parcel methods write every field, including the section,
 * which Gson does not serialize. The copy constructor copies the images and shares the other
 * references.
 */
package com.nornetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.exercise.TagType;
import com.nornetia.model.filter.Filter;
import com.nornetia.model.filter.FilterSection;
import com.nornetia.util.UIUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A tag shown as a chip: a content's tag from the server (muscle, category...) or an active
 * filter choice, which then remembers its section.
 */
public class Tag implements Parcelable, com.nornetia.ui.widget.chip.Tag {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public TagType type;
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("is_selected")
    public boolean isSelected;

    /**
     * Section of the filter choice this tag stands for; null for content tags.
     */
    public transient FilterSection section;

    public Tag() {
    }

    /**
     * Images are copied one by one, so editing the copy's images leaves the source alone. The
     * section reference is shared, and images stays null when the source has none.
     */
    public Tag(Tag tag) {
        id = tag.id;
        name = tag.name;
        type = tag.type;
        isSelected = tag.isSelected;
        section = tag.section;
        if (tag.images != null) {
            images = new ArrayList<>();
            for (Image image : tag.images) {
                images.add(new Image(image));
            }
        }
    }

    /**
     * The chip of a selected filter choice.
     */
    public Tag(Filter filter, FilterSection section) {
        // type stays null here. isSelected comes from the filter's default flag, so default
        // choices start out selected.
        id = filter.id;
        name = filter.getText();
        isSelected = filter.isDefault;
        this.section = section;
        // A lone image URL is wrapped as one THUMBNAIL image, so getImageUrl finds it the same way
        // as for server tags.
        if (filter.image != null) {
            Image image = new Image();
            image.label = ImageLabel.THUMBNAIL;
            image.url = filter.image;
            images = new ArrayList<>();
            images.add(image);
        }
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public String getImageUrl() {
        // UIUtils picks the thumbnail URL from the images list.
        return UIUtils.getThumbnailImageUrl(images);
    }

    protected Tag(Parcel in) {
        id = in.readString();
        name = in.readString();
        // A presence byte comes before the ordinal, so a null type survives the round trip.
        // Reordering TagType changes which type a stored ordinal means.
        if (in.readByte() == 1) {
            type = TagType.values()[in.readInt()];
        }
        images = new ArrayList<>();
        in.readList(images, Image.class.getClassLoader());
        isSelected = in.readByte() == 1;
        // The section is transient only for Gson. It still travels in the parcel, so a filter chip
        // keeps its section across screens.
        section = in.readParcelable(FilterSection.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Each write here must mirror a read in the parcel constructor, in the same order.
        if (type != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(type.ordinal());
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeList(images);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeParcelable(section, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
