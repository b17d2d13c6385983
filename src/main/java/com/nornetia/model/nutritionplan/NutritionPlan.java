/*
 * Full nutrition plan model: extends the preview with attached files and free-text notes, and adds
 * them to the parent's copy, purchase and parcel paths. Each of these paths calls the parent first
 * and then handles the two extra fields, so parcel data holds the parent's fields, then notes,
 * then the files list.
 */
package com.nornetia.model.nutritionplan;

import android.os.Parcel;
import android.os.Parcelable;

import com.nornetia.model.note.File;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NutritionPlan extends NutritionPlanPreview {

  /**
   * Type strings for the full plan; when referenced through this class they hide the preview's
   * TYPE and TYPE_2.
   */
  public final static String TYPE = "nutrition_plan";
  public final static String TYPE_2 = "user_nutrition_plan";
  @SerializedName("files")
  public ArrayList<File> files;
  @SerializedName("notes")
  public String          notes;

  @Override
  public boolean equals(Object obj) {
    NutritionPlan d = obj instanceof NutritionPlan ? (NutritionPlan)obj : null;
    if (d == null) {
      return false;
    }

    return super.equals(obj);
  }

  public NutritionPlan() {
    super();
  }

  /**
   * Deep copy: each File is rebuilt through its copy constructor, and a null files list stays null
   * on the copy.
   */
  public NutritionPlan(final NutritionPlan nutritionPlan) {
    super(nutritionPlan);

    notes = nutritionPlan.notes;
    if (nutritionPlan.files != null) {
      files = new ArrayList<>();
      for (File file : nutritionPlan.files) {
        files.add(new File(file));
      }
    }
  }

  public NutritionPlan(final NutritionPlanPreview nutritionPlanPreview) {
    super(nutritionPlanPreview);
  }

  @Override
  public void setPurchaseSuccessful() {
    super.setPurchaseSuccessful();
    if (files != null) {
      for (File file : files) {
        file.openDisabled = false;
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads in the exact order writeToParcel writes; files is always a fresh list after this, never
   * null.
   */
  public NutritionPlan(Parcel in) {
    super(in);
    notes = in.readString();
    files = new ArrayList<>();
    in.readList(files, File.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    dest.writeString(notes);
    dest.writeList(files);
  }

  public static final Parcelable.Creator<NutritionPlan> CREATOR = new Parcelable.Creator<NutritionPlan>() {
    @Override
    public NutritionPlan createFromParcel(Parcel in) {
      return new NutritionPlan(in);
    }

    @Override
    public NutritionPlan[] newArray(int size) {
      return new NutritionPlan[size];
    }
  };
}
