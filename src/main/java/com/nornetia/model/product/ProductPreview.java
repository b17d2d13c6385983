/*
 * Summary model of a product or subscription, filled from JSON through Gson field names and passed
 * as a Parcelable. Getters read the object's own fields directly, getTags adapts the model tags to
 * the widget tag type, and getPurchaseLabel picks the label text. Copying builds new author,
 * purchase, subscription, image and tag objects. Parcelling writes the fields in a fixed order
 * that the Parcel constructor must read back.
 */
package com.nornetia.model.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.Author;
import com.nornetia.model.BaseModel;
import com.nornetia.model.Image;
import com.nornetia.model.ImagesList;
import com.nornetia.model.Tag;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.purchase.Purchase;
import com.nornetia.model.user.Subscription;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductPreview extends BaseModel implements GenericItem {
  public final static String TYPE   = "product_simplified";
  /**
   * Images are grouped into ImagesList collections, each of which holds Image entries.
   */
  @SerializedName("images")
  public ArrayList<ImagesList>   images;
  @SerializedName("tags")
  public ArrayList<Tag>          tags;
  @SerializedName("purchase")
  public Purchase                purchase;
  @SerializedName("subscription")
  public Subscription            subscription;
  /**
   * Defaults to PRODUCT; this default also remains when a parcel carries no type.
   */
  @SerializedName("type")
  public ProductType             type = ProductType.PRODUCT;
  @SerializedName("author")
  public Author                  author;
  @SerializedName("name")
  public String                  name;
  @SerializedName("url")
  public String                  url;

  /**
   * A null type gives false.
   */
  public boolean isSubscription() {
    return type != null && type == ProductType.SUBSCRIPTION;
  }

  public Author getAuthor() {
    return author;
  }

  public String getName() {
    return name;
  }

  public Purchase getPurchase() {
    return purchase;
  }

  /**
   * Example: a purchase whose urlTitle is set returns that title; a null purchase or an empty or
   * null urlTitle returns defaultLabel.
   */
  public String getPurchaseLabel(String defaultLabel) {
    if (getPurchase() != null && !TextUtils.isEmpty(getPurchase().urlTitle)) {
      return getPurchase().urlTitle;
    } else {
      return defaultLabel;
    }
  }

  /**
   * Always returns a new list, empty when tags is null.
   */
  public ArrayList<com.nornetia.ui.widget.chip.Tag> getTags() {
    ArrayList<com.nornetia.ui.widget.chip.Tag> allTags = new ArrayList<>();
    if (tags != null) {
      allTags.addAll(tags);
    }
    return allTags;
  }

  public boolean canBeShared() {
    return false;
  }

  public ProductPreview() {
    super();
  }

  /**
   * Deep copy: each ImagesList is rebuilt with copied Images and each Tag is copied, so the copy's
   * lists and their entries are objects separate from the original's.
   */
  public ProductPreview(ProductPreview productPreview) {
    super(productPreview);
    if (productPreview.author != null) {
      author = productPreview.author.clone();
    }
    url = productPreview.url;
    type = productPreview.type;
    name = productPreview.name;
    if (productPreview.purchase != null) {
      purchase = new Purchase(productPreview.purchase);
    }
    if (productPreview.subscription != null) {
      subscription = new Subscription(productPreview.subscription);
    }
    if (productPreview.images != null) {
      images = new ArrayList<>();
      for (ImagesList imagesList : productPreview.images) {
        ImagesList newImagesList = new ImagesList();
        for (Image image : imagesList) {
          newImagesList.add(new Image(image));
        }
        images.add(newImagesList);
      }
    }
    if (productPreview.tags != null) {
      tags = new ArrayList<>();
      for (Tag tag : productPreview.tags) {
        tags.add(new Tag(tag));
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads in the same order writeToParcel writes; images and tags are always non-null lists
   * afterwards.
   */
  public ProductPreview(Parcel in) {
    super(in);
    author = in.readParcelable(Author.class.getClassLoader());
    subscription = in.readParcelable(Subscription.class.getClassLoader());
    url = in.readString();
    // With flag 0 nothing follows, and type keeps its PRODUCT default from the field initializer.
    if (in.readByte() == 1) {
      type = ProductType.fromInteger(in.readInt());
    }
    name = in.readString();
    purchase = in.readParcelable(Purchase.class.getClassLoader());
    images = new ArrayList<>();
    in.readList(images, ImagesList.class.getClassLoader());
    tags = new ArrayList<>();
    in.readList(tags, Tag.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(author, flags);
    dest.writeParcelable(subscription, flags);
    dest.writeString(url);
    // A null type is written as flag 0 alone, so it reads back as PRODUCT rather than null.
    if (type != null) {
      dest.writeByte((byte)1);
      dest.writeInt(type.ordinal());
    } else {
      dest.writeByte((byte)0);
    }
    dest.writeString(name);
    dest.writeParcelable(purchase, flags);
    dest.writeList(images);
    dest.writeList(tags);
  }

  public static final Parcelable.Creator<ProductPreview> CREATOR = new Parcelable.Creator<ProductPreview>() {
    @Override
    public ProductPreview createFromParcel(Parcel in) {
      return new ProductPreview(in);
    }

    @Override
    public ProductPreview[] newArray(int size) {
      return new ProductPreview[size];
    }
  };
}
