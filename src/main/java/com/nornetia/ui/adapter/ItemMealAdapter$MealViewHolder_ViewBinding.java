/*
 * Binds the views of one meal list row to the public fields of ItemMealAdapter.MealViewHolder, and
 * later detaches them. The constructor looks up each view by id under the given source view and
 * stores it in the holder. unbind drops its own holder reference first and then nulls every bound
 * field.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;

public class ItemMealAdapter$MealViewHolder_ViewBinding implements Unbinder {
  private ItemMealAdapter.MealViewHolder target;

  public ItemMealAdapter$MealViewHolder_ViewBinding(ItemMealAdapter.MealViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the inflated layout, and the quoted field
    // name goes into that error message.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    // The AsType variant also casts to the given class, so a layout that has a different view type
    // under this id fails here instead of at first use.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mEnergyTextView = Utils.findRequiredViewAsType(source, R.id.energy, "field 'mEnergyTextView'", AppCompatTextView.class);
    target.mCarbohydratesTextView = Utils.findRequiredViewAsType(source, R.id.carbohydrates, "field 'mCarbohydratesTextView'", AppCompatTextView.class);
    target.mProteinsTextView = Utils.findRequiredViewAsType(source, R.id.proteins, "field 'mProteinsTextView'", AppCompatTextView.class);
    target.mFatsTextView = Utils.findRequiredViewAsType(source, R.id.fats, "field 'mFatsTextView'", AppCompatTextView.class);
    target.mActionButtonLayout = Utils.findRequiredView(source, R.id.action_button_layout, "field 'mActionButtonLayout'");
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", ToggleButtonView.class);
  }

  @Override
  public void unbind() {
    ItemMealAdapter.MealViewHolder target = this.target;
    // A null target means unbind already ran, so a second call is rejected here rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleTextView = null;
    target.mEnergyTextView = null;
    target.mCarbohydratesTextView = null;
    target.mProteinsTextView = null;
    target.mFatsTextView = null;
    target.mActionButtonLayout = null;
    target.mActionButton = null;
  }
}
