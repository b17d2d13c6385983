/*
 * Rebuilds its rows from scratch on each setNutrients call, removing every view and then appending
 * one NutrientView per row in a fixed order. A Nutrients with no detailed proximates but a
 * simplified set gets just four rows: energy, carbohydrates, proteins and fats. Otherwise it shows
 * carbohydrate, protein and fat groups with their parts, an "others" group, then mineral and
 * vitamin sections when those lists exist. addSubTitle and addText skip missing nutrients, while
 * headings go straight through addRow.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nornetia.R;
import com.nornetia.model.nutrition.BasicNutrient;
import com.nornetia.model.nutrition.NutrientType;
import com.nornetia.model.nutrition.Nutrients;

/**
 * Nutrient table of a food, meal or diet: proximates grouped under carbohydrates, proteins, fats
 * and others, then minerals and vitamins; one row per nutrient with its value.
 */
public class SliceNutrientsList extends LinearLayoutCompat {

    public SliceNutrientsList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SliceNutrientsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SliceNutrientsList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setNutrients(Nutrients nutrients) {
        // Clearing first keeps repeated calls from stacking rows; a null argument leaves the list
        // empty.
        removeAllViews();
        if (nutrients == null) {
            return;
        }
        // Foods of lists carry only the four main values: no detailed headings to show empty.
        if ((nutrients.proximates == null || nutrients.proximates.isEmpty()) && nutrients.proximatesSimplified != null) {
            // All four simplified rows use the subtitle style, since there are no sub-rows under
            // them.
            addRow(getContext().getString(R.string.energy), nutrients.proximatesSimplified.energy, R.style.SliceNutrientsSubTitle);
            addRow(getContext().getString(R.string.carbohydrates), nutrients.proximatesSimplified.carbohydrates, R.style.SliceNutrientsSubTitle);
            addRow(getContext().getString(R.string.proteins), nutrients.proximatesSimplified.proteins, R.style.SliceNutrientsSubTitle);
            addRow(getContext().getString(R.string.fats), nutrients.proximatesSimplified.fats, R.style.SliceNutrientsSubTitle);
            return;
        }
        // Also reached when both proximates and proximatesSimplified are absent; the rows then
        // come only from whatever getNutrient returns.
        addSubTitle(nutrients.getNutrient(NutrientType.CARB));
        addText(nutrients.getNutrient(NutrientType.TDF));
        addText(nutrients.getNutrient(NutrientType.TSUG));

        addSubTitle(nutrients.getNutrient(NutrientType.PROT));

        addSubTitle(nutrients.getNutrient(NutrientType.FAT));
        addText(nutrients.getNutrient(NutrientType.TSAT));
        addText(nutrients.getNutrient(NutrientType.MUFA));
        addText(nutrients.getNutrient(NutrientType.PUFA));

        // This heading has no value and is added even when none of cholesterol, salt or sodium is
        // found.
        addRow(getContext().getString(R.string.others), null, R.style.SliceNutrientsSubTitle);
        addText(nutrients.getNutrient(NutrientType.CHOL));
        addText(nutrients.getNutrient(NutrientType.NACL));
        addText(nutrients.getNutrient(NutrientType.NA));

        if (nutrients.minerals != null) {
            // A present but empty list still gets its title row.
            addRow(getContext().getString(R.string.food_minerals), null, R.style.SliceNutrientsTitle);
            for (BasicNutrient nutrient : nutrients.minerals) {
                addText(nutrient);
            }
        }
        if (nutrients.vitamins != null) {
            addRow(getContext().getString(R.string.food_vitamins), null, R.style.SliceNutrientsTitle);
            for (BasicNutrient nutrient : nutrients.vitamins) {
                addText(nutrient);
            }
        }
    }

    private void addSubTitle(BasicNutrient nutrient) {
        if (nutrient != null) {
            // The group row shows the nutrient's computed value next to its name.
            addRow(nutrient.name, nutrient.computed, R.style.SliceNutrientsSubTitle);
        }
    }

    private void addText(BasicNutrient nutrient) {
        if (nutrient != null) {
            addRow(nutrient.name, nutrient.computed, R.style.SliceNutrientsText);
        }
    }

    /**
     * Each call appends exactly one full-width row, so the order of calls is the order on screen.
     */
    private void addRow(String name, String value, @StyleRes int style) {
        NutrientView row = new NutrientView(getContext());
        row.setInfos(name, value, style);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
