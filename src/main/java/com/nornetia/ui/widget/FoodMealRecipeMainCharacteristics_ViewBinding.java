/*
 * Connects a FoodMealRecipeMainCharacteristics to its inflated children through ButterKnife's
 * Unbinder contract. The constructor resolves the energy text, the unit text and the three
 * nutrient wheels by id and stores them in the target's fields. unbind later clears those fields
 * once and detaches the target. The one-element content-view arrays belong to the target itself
 * and are not touched here.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class FoodMealRecipeMainCharacteristics_ViewBinding implements Unbinder
{
    private FoodMealRecipeMainCharacteristics target;
    
    public FoodMealRecipeMainCharacteristics_ViewBinding(FoodMealRecipeMainCharacteristics target)
    {
        this(target, target);
    }
    
    public FoodMealRecipeMainCharacteristics_ViewBinding(FoodMealRecipeMainCharacteristics target, View source)
    {
        this.target = target;
        
        // Each lookup raises an error naming the quoted field if the id is missing or the view is
        // not of the requested class. A layout lacking any of these five ids therefore fails
        // during construction.
        target.mEnergyTextView       = Utils.findRequiredViewAsType(source, R.id.energy, "field 'mEnergyTextView'", AppCompatTextView.class);
        target.mEnergyScaleTextView  = Utils.findRequiredViewAsType(source, R.id.energy_scale, "field 'mEnergyScaleTextView'", AppCompatTextView.class);
        target.mCarbohydratesView    = Utils.findRequiredViewAsType(source, R.id.carbohydrates, "field 'mCarbohydratesView'", GoogleWheelView.class);
        target.mProteinsView         = Utils.findRequiredViewAsType(source, R.id.proteins, "field 'mProteinsView'", GoogleWheelView.class);
        target.mFatsView             = Utils.findRequiredViewAsType(source, R.id.fats, "field 'mFatsView'", GoogleWheelView.class);
    }
    
    @Override
    public void unbind()
    {
        FoodMealRecipeMainCharacteristics target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // After this point, any target setter that reaches these fields, such as setEnergy or
        // setNutrientsDistribution, would meet null.
        target.mEnergyTextView = null;
        target.mEnergyScaleTextView = null;
        target.mCarbohydratesView = null;
        target.mProteinsView = null;
        target.mFatsView = null;
    }
}
