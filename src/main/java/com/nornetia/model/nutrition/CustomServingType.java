package com.nornetia.model.nutrition;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.google.gson.annotations.SerializedName;

/**
 * Unit of a custom serving a user defines for a food: its value is given in grams or
 * millilitres.
 */
public enum CustomServingType {
    @SerializedName("g")
    GRAM,
    @SerializedName("ml")
    MILLILITER;

    @Override
    public String toString() {
        return MyApplication.getInstance().getString(this == GRAM ? R.string.serving_type_gram : R.string.serving_type_milliliter);
    }

    public String toAbbrString() {
        return MyApplication.getInstance().getString(this == GRAM ? R.string.metrics_weight_abbr_g : R.string.metrics_volume_abbr_ml);
    }
}
