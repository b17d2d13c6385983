package com.nornetia.model.nutrition;

import com.google.gson.annotations.SerializedName;

/**
 * Nutrients a food's detailed values name: carbohydrates with fibres and sugars, proteins, fats
 * with their saturated, mono and poly-unsaturated parts, cholesterol, salt and sodium.
 */
public enum NutrientType {
    @SerializedName("carb")
    CARB,
    @SerializedName("tdf")
    TDF,
    @SerializedName("tsug")
    TSUG,
    @SerializedName("prot")
    PROT,
    @SerializedName("fat")
    FAT,
    @SerializedName("tsat")
    TSAT,
    @SerializedName("mufa")
    MUFA,
    @SerializedName("pufa")
    PUFA,
    @SerializedName("chol")
    CHOL,
    @SerializedName("nacl")
    NACL,
    @SerializedName("na")
    NA
}
