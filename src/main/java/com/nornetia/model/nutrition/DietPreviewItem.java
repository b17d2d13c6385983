package com.nornetia.model.nutrition;

import android.os.Parcel;

import com.nornetia.model.BaseModel;

/**
 * Anything a diet list shows (foods, recipes, meals, nutrition plans).
 */
public class DietPreviewItem extends BaseModel {

    public DietPreviewItem() {
    }

    public DietPreviewItem(DietPreviewItem item) {
        super(item);
    }

    public DietPreviewItem(Parcel in) {
        super(in);
    }
}
