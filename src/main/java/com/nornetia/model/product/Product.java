/*
 * Full product model that adds a description, a link title, a share setting, alternative products
 * and content sections to the preview. Purchase marking and parcelling build on the parent's.
 * Parcel data holds the parent's fields first, then description, urlTitle, alternatives, items and
 * a flagged share value.
 */
package com.nornetia.model.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.ContentShareType;
import com.nornetia.model.generic.Section;
import com.nornetia.model.purchase.Purchase;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Product extends ProductPreview {
  public final static String TYPE        = "product";
  @SerializedName("description")
  public String              description;
  @SerializedName("url_title")
  public String              urlTitle;
  @SerializedName("share__")
  public ContentShareType    share;
  @SerializedName("alternatives")
  public ArrayList<ProductPreview> alternatives;
  @SerializedName("items")
  public ArrayList<Section>        items;

  public boolean showDescription() {
    return !TextUtils.isEmpty(description);
  }

  /**
   * True only for a SUBSCRIPTION product whose purchase is marked purchased; a PRODUCT type or a
   * null purchase gives false.
   */
  public boolean isActiveSubscription() {
    return type == ProductType.SUBSCRIPTION && purchase != null && purchase.isPurchased;
  }

  /**
   * Returns true only for a Product that the parent type also considers equal.
   */
  @Override
  public boolean equals(Object aObj) {
    if (!(aObj instanceof Product)) {
      return false;
    }

    return super.equals(aObj);
  }

  /**
   * Creates an empty Purchase when none exists, then flags it purchased, so isActiveSubscription
   * becomes true for a subscription.
   */
  public void setPurchaseSuccessful() {
    if (purchase == null) {
      purchase = new Purchase();
    }
    purchase.isPurchased = true;
  }

  /**
   * Only the preview fields are copied; description, urlTitle, share, alternatives and items start
   * null.
   */
  public Product(ProductPreview productPreview) {
    super(productPreview);
  }

  public Product() {
    super();
  }

  public boolean canBeLiked() {
    return false;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public Product(Parcel in) {
    super(in);
    description = in.readString();
    urlTitle = in.readString();
    // alternatives and items are always non-null lists after reading, even when empty.
    alternatives = new ArrayList<>();
    in.readList(alternatives, ProductPreview.class.getClassLoader());
    items = new ArrayList<>();
    in.readList(items, Section.class.getClassLoader());
    // Flag byte 1 means a share value follows; with 0, share stays null.
    if (in.readByte() == 1) {
      share = ContentShareType.fromInteger(in.readInt());
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(description);
    dest.writeString(urlTitle);
    dest.writeList(alternatives);
    dest.writeList(items);
    if (share != null) {
      dest.writeByte((byte)1);
      dest.writeInt(share.getValue());
    } else {
      dest.writeByte((byte)0);
    }
  }

  public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
    @Override
    public Product createFromParcel(Parcel in) {
      return new Product(in);
    }

    @Override
    public Product[] newArray(int size) {
      return new Product[size];
    }
  };
}
