/*
 * Summary model of a nutrition plan, filled from JSON through Gson field names and passed between
 * Android components as a Parcelable. An instance may wrap two nested previews. Catalog data such
 * as name, counts, images, tags, purchase and premium flag comes from source, and the user's
 * progress state and start and end times come from userNutritionPlan. Most getters prefer the
 * nested object and fall back to the instance's own field, so callers should read through getters
 * rather than fields. Copying and parcelling cover the plan's fields in a fixed order, and
 * parcelling also carries both nested previews.
 */
package com.nornetia.model.nutritionplan;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nornetia.model.Author;
import com.nornetia.model.ContentState;
import com.nornetia.model.Image;
import com.nornetia.model.Tag;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.nutrition.DietPreviewItem;
import com.nornetia.model.purchase.Purchase;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.util.UIUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NutritionPlanPreview extends DietPreviewItem implements GenericItem {

  public final static String                                   TYPE                = "nutrition_plan_simplified";
  public final static String                                   TYPE_2              = "user_nutrition_plan_simplified";

  @SerializedName("author")
  public Author                                                author;
  @SerializedName("name")
  public String                                                name;
  @SerializedName("description")
  public String                                                description;
  @SerializedName("state")
  public ContentState                                          state;
  @SerializedName("total_weeks")
  public int                                                   nbWeeks;
  @SerializedName("total_days")
  public int                                                   nbDays;
  @SerializedName("total_recipes")
  public int                                                   nbRecipes;
  @SerializedName("can_show_note")
  public boolean canShowNote;
  @SerializedName("can_edit_note")
  public boolean canEditNote;
  @SerializedName("need_subscription")
  public boolean                                               needSubscription;
  @SerializedName("subscriptions_info")
  public String                                                subscriptionsInfo;
  @SerializedName("subscription_url")
  public String                                                subscriptionsUrl;
  @SerializedName("images")
  public ArrayList<Image>                                      images;
  @SerializedName("tags")
  public ArrayList<Tag>                                        tags;
  @SerializedName("purchase_v2")
  public Purchase                                              purchase;
  @SerializedName("started_at")
  public String                                                startedAt;
  @SerializedName("ended_at")
  public String                                                endedAt;
  @SerializedName("achievement")
  public String                                                achievement;
  @SerializedName("is_premium")
  public boolean                                               isPremium;

  /**
   * Catalog plan this item refers to; when present, the getters for descriptive data read from it
   * instead of from this object's fields.
   */
  @SerializedName("nutrition_plan")
  public NutritionPlanPreview                                  source;
  /**
   * User-specific plan record; when present, getState, getStartedAt and getEndedAt read from it.
   */
  @SerializedName("user_nutrition_plan")
  public NutritionPlanPreview                                  userNutritionPlan;

  public String getDescription() {
    return source != null ? source.description : description;
  }

  public ContentState getState() {
    return userNutritionPlan != null ? userNutritionPlan.state : state;
  }

  public String getStartedAt() {
    return userNutritionPlan != null ? userNutritionPlan.startedAt : startedAt;
  }

  public String getEndedAt() {
    return userNutritionPlan != null ? userNutritionPlan.endedAt : endedAt;
  }

  /**
   * Example: with source holding nbRecipes 12 and this object holding 0, returns 12; with source
   * null, returns 0. getNbDays and getNbWeeks follow the same rule.
   */
  public int getNbRecipes() {
    return source != null ? source.nbRecipes : nbRecipes;
  }

  public int getNbDays() {
    return source != null ? source.nbDays : nbDays;
  }

  public int getNbWeeks() {
    return source != null ? source.nbWeeks : nbWeeks;
  }

  /**
   * Unlike the other getters, this one prefers this object's own author and only falls back to
   * source's author, returning null when both are absent.
   */
  public Author getAuthor() {
    return author != null ? author : (source != null ? source.author : null);
  }

  public String getSubscriptionsInfo() {
    return source != null ? source.subscriptionsInfo : subscriptionsInfo;
  }

  /**
   * Identifier of the catalog plan: source's id when wrapped, otherwise this object's own
   * inherited id.
   */
  public long getSourceId() {
    return source != null ? source.id : id;
  }

  public String getName() {
    return source != null ? source.name : name;
  }

  public Purchase getPurchase() {
    return source != null ? source.purchase : purchase;
  }

  /**
   * needSubscription is read from this object even when the purchase comes from source. Example:
   * needSubscription false and a purchase with urlTitle set returns that title; needSubscription
   * true, a null purchase or an empty or null title returns defaultLabel.
   */
  public String getPurchaseLabel(String defaultLabel) {
    if (!needSubscription && getPurchase() != null && !TextUtils.isEmpty(getPurchase().urlTitle)) {
      return getPurchase().urlTitle;
    } else {
      return defaultLabel;
    }
  }

  public boolean isPremium() {
    return source != null ? source.isPremium : isPremium;
  }

  /**
   * Acts on this object's own purchase field, creating an empty Purchase when it is null, then
   * flags it purchased.
   */
  public void setPurchaseSuccessful() {
    if (purchase == null) {
      purchase = new Purchase();
    }
    purchase.isPurchased = true;
  }

  public ArrayList<Image> getImages() {
    return source != null ? source.images : images;
  }

  public Serializable getImageUri() {
    return getImageUri(User.getLoggedUser());
  }

  /**
   * Walks down the source chain to the first item without a source, then builds the URL from that
   * item's images; user is only passed along and is not used by the final lookup.
   */
  public Serializable getImageUri(UserPreview user) {
    return source != null ? source.getImageUri(user) : UIUtils.getLargeWideImageUrl(images);
  }

  /**
   * Always returns a new, non-null list, empty when the chosen tag list is null; model Tag objects
   * are added as they are, which compiles because they are assignable to the widget Tag type.
   */
  public ArrayList<com.nornetia.ui.widget.chip.Tag> getTags() {
    ArrayList<com.nornetia.ui.widget.chip.Tag> allTags = new ArrayList<>();
    ArrayList<Tag> tags = source != null ? source.tags : this.tags;
    if (tags != null) {
      allTags.addAll(tags);
    }
    return allTags;
  }

  /**
   * Any NutritionPlanPreview, including a subclass, passes the type check; the result then rests
   * entirely on the parent's equality.
   */
  @Override
  public boolean equals(Object obj) {
    NutritionPlanPreview d = obj instanceof NutritionPlanPreview ? (NutritionPlanPreview)obj : null;
    if (d == null) {
      return false;
    }

    if (super.equals(obj) == false) return false;

    return true;
  }

  /**
   * A null author fails the instanceof test and gives false; otherwise the author's id is compared
   * with the logged-in user's id.
   */
  public boolean isMine() {
    return author instanceof UserPreview && author.id == User.getLoggedUser().id;
  }

  public NutritionPlanPreview() {
    super();
  }

  /**
   * Builds a light preview from an id, a name and images; each Image is copied, and a null image
   * list leaves images null.
   */
  public NutritionPlanPreview(long id, String name, ArrayList<Image> imagesSrc) {
    super();

    this.id = id;
    this.name = name;
    if (imagesSrc != null) {
      images = new ArrayList<>();
      for (Image image : imagesSrc) {
        images.add(new Image(image));
      }
    }
  }

  /**
   * Copies the plan's own fields. author is cloned, the purchase and each image are rebuilt, and
   * tags go into a new list that shares the same Tag objects. source and userNutritionPlan stay
   * null, so getters on the copy read only its own fields.
   */
  public NutritionPlanPreview(NutritionPlanPreview nutritionPlanPreview) {
    super(nutritionPlanPreview);

    if (nutritionPlanPreview.author != null) {
      author = nutritionPlanPreview.author.clone();
    }
    name = nutritionPlanPreview.name;
    description = nutritionPlanPreview.description;
    state = nutritionPlanPreview.state;
    canShowNote = nutritionPlanPreview.canShowNote;
    canEditNote = nutritionPlanPreview.canEditNote;

    nbWeeks = nutritionPlanPreview.nbWeeks;
    nbDays = nutritionPlanPreview.nbDays;
    nbRecipes = nutritionPlanPreview.nbRecipes;
    isPremium = nutritionPlanPreview.isPremium;

    needSubscription = nutritionPlanPreview.needSubscription;
    subscriptionsInfo = nutritionPlanPreview.subscriptionsInfo;
    subscriptionsUrl = nutritionPlanPreview.subscriptionsUrl;
    achievement = nutritionPlanPreview.achievement;

    if (nutritionPlanPreview.purchase != null) {
      purchase = new Purchase(nutritionPlanPreview.purchase);
    }

    if (nutritionPlanPreview.tags != null) {
      tags = new ArrayList<>();
      tags.addAll(nutritionPlanPreview.tags);
    }

    if (nutritionPlanPreview.images != null) {
      images = new ArrayList<>();
      for (Image image : nutritionPlanPreview.images) {
        images.add(new Image(image));
      }
    }

    startedAt = nutritionPlanPreview.startedAt;
    endedAt = nutritionPlanPreview.endedAt;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Must read fields in exactly the order writeToParcel writes them; any change to one side needs
   * the same change to the other.
   */
  public NutritionPlanPreview(Parcel in) {
    super(in);
    author = in.readParcelable(Author.class.getClassLoader());
    name = in.readString();
    description = in.readString();
    // A flag byte of 1 means a state value follows; with 0, state stays null.
    if (in.readByte() == 1) {
      state = ContentState.fromInteger(in.readInt());
    }
    nbWeeks = in.readInt();
    nbDays = in.readInt();
    nbRecipes = in.readInt();
    // Booleans travel as single bytes, 1 for true and 0 for false.
    isPremium = in.readByte() == 1;
    canShowNote = in.readByte() == 1;
    canEditNote = in.readByte() == 1;
    needSubscription = in.readByte() == 1;
    subscriptionsInfo = in.readString();
    subscriptionsUrl = in.readString();
    achievement = in.readString();
    // tags and images are always fresh lists after unparcelling, never null.
    tags = new ArrayList<>();
    in.readList(tags, Tag.class.getClassLoader());
    images = new ArrayList<>();
    in.readList(images, Image.class.getClassLoader());
    purchase = in.readParcelable(Purchase.class.getClassLoader());
    startedAt = in.readString();
    endedAt = in.readString();
    // Nested previews are rebuilt through the CREATOR of whichever class was written, and either
    // one may come back null.
    source = in.readParcelable(NutritionPlanPreview.class.getClassLoader());
    userNutritionPlan = in.readParcelable(NutritionPlanPreview.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(author, flags);
    dest.writeString(name);
    dest.writeString(description);
    // state is written as a presence byte plus its integer value, so a null state survives the
    // round trip.
    if (state != null) {
      dest.writeByte((byte)1);
      dest.writeInt(state.getValue());
    } else {
      dest.writeByte((byte)0);
    }
    dest.writeInt(nbWeeks);
    dest.writeInt(nbDays);
    dest.writeInt(nbRecipes);
    dest.writeByte((byte)(isPremium ? 1 : 0));
    dest.writeByte((byte)(canShowNote ? 1 : 0));
    dest.writeByte((byte)(canEditNote ? 1 : 0));
    dest.writeByte((byte)(needSubscription ? 1 : 0));
    dest.writeString(subscriptionsInfo);
    dest.writeString(subscriptionsUrl);
    dest.writeString(achievement);
    dest.writeList(tags);
    dest.writeList(images);
    dest.writeParcelable(purchase, flags);
    dest.writeString(startedAt);
    dest.writeString(endedAt);
    dest.writeParcelable(source, flags);
    dest.writeParcelable(userNutritionPlan, flags);
  }

  public static final Parcelable.Creator<NutritionPlanPreview> CREATOR = new Parcelable.Creator<NutritionPlanPreview>() {
    @Override
    public NutritionPlanPreview createFromParcel(Parcel in) {
      return new NutritionPlanPreview(in);
    }

    @Override
    public NutritionPlanPreview[] newArray(int size) {
      return new NutritionPlanPreview[size];
    }
  };
}
