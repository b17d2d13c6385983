/*
 * Nutritive values that Gson decodes from JSON and that travel between components as a Parcelable.
 * Display code asks getNutrient for a proximate by type and always gets an object back. The Parcel
 * constructor reads the summary and the three lists in the order writeToParcel writes them. It
 * allocates each list first, so none is null after unparceling.
 */
package com.nornetia.model.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Nutritive values of a food, recipe or meal: the four main values as texts, then every detailed
 * nutrient, minerals and vitamins.
 */
public class Nutrients implements Parcelable {

    @SerializedName("proximates_simplified")
    public ProximatesSimplified proximatesSimplified;
    @SerializedName("proximates")
    public ArrayList<BasicNutrient> proximates;
    @SerializedName("minerals")
    public ArrayList<BasicNutrient> minerals;
    @SerializedName("vitamins")
    public ArrayList<BasicNutrient> vitamins;

    public Nutrients() {
    }

    /**
     * The detailed nutrient of that type; an empty one (no label, no value) when absent, so
     * display code can show it without checks.
     */
    public BasicNutrient getNutrient(NutrientType type) {
        // Only proximates are searched. The first non-null entry with a matching type wins, so a
        // duplicate later in the list is ignored.
        if (proximates != null) {
            for (BasicNutrient nutrient : proximates) {
                if (nutrient != null && nutrient.type == type) {
                    return nutrient;
                }
            }
        }
        // A fresh placeholder is made on each call and never stored in proximates. Asking for CHOL
        // when it is absent returns a new object with type CHOL and empty name and computed
        // strings.
        BasicNutrient empty = new BasicNutrient();
        empty.type = type;
        empty.name = "";
        empty.computed = "";
        return empty;
    }

    public Nutrients(Parcel in) {
        proximatesSimplified = in.readParcelable(ProximatesSimplified.class.getClassLoader());
        proximates = new ArrayList<>();
        in.readList(proximates, BasicNutrient.class.getClassLoader());
        minerals = new ArrayList<>();
        in.readList(minerals, BasicNutrient.class.getClassLoader());
        vitamins = new ArrayList<>();
        in.readList(vitamins, BasicNutrient.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(proximatesSimplified, flags);
        dest.writeList(proximates);
        dest.writeList(minerals);
        dest.writeList(vitamins);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Nutrients> CREATOR = new Parcelable.Creator<Nutrients>() {
        @Override
        public Nutrients createFromParcel(Parcel in) {
            return new Nutrients(in);
        }

        @Override
        public Nutrients[] newArray(int size) {
            return new Nutrients[size];
        }
    };
}
