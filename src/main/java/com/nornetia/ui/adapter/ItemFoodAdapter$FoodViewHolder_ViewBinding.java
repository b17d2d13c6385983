/*
 * Attaches the twelve view fields of a FoodViewHolder to children of its row view by resource id,
 * and nulls them again on unbind. Both the simple subtitle and the full subtitle layout with its
 * four nutrient texts are bound on every row, so the layout must contain both even though only one
 * of them is shown at a time. Unbind clears the target first, so it may be called only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class ItemFoodAdapter$FoodViewHolder_ViewBinding implements Unbinder {
  private ItemFoodAdapter.FoodViewHolder target;

  public ItemFoodAdapter$FoodViewHolder_ViewBinding(ItemFoodAdapter.FoodViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, and the first id missing from source throws, so the holder is
    // never left half-filled without an error. The plain findRequiredView results stay as View,
    // while the typed results must match their declared classes.
    target.mRootLayout = Utils.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mBrandTextView = Utils.findRequiredViewAsType(source, R.id.brand, "field 'mBrandTextView'", AppCompatTextView.class);
    target.mSimpleSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.simple_subtitle, "field 'mSimpleSubtitleTextView'", AppCompatTextView.class);
    target.mFullSubtitleLayout = Utils.findRequiredView(source, R.id.full_subtitle, "field 'mFullSubtitleLayout'");
    target.mEnergyTextView = Utils.findRequiredViewAsType(source, R.id.energy, "field 'mEnergyTextView'", AppCompatTextView.class);
    target.mCarbohydratesTextView = Utils.findRequiredViewAsType(source, R.id.carbohydrates, "field 'mCarbohydratesTextView'", AppCompatTextView.class);
    target.mProteinsTextView = Utils.findRequiredViewAsType(source, R.id.proteins, "field 'mProteinsTextView'", AppCompatTextView.class);
    target.mFatsTextView = Utils.findRequiredViewAsType(source, R.id.fats, "field 'mFatsTextView'", AppCompatTextView.class);
    // The field name is spelled mCertfiedIconView, and it must stay identical to the field in
    // FoodViewHolder or the assignment stops compiling.
    target.mCertfiedIconView = Utils.findRequiredViewAsType(source, R.id.certified, "field 'mCertfiedIconView'", IconView.class);
    target.mActionButton = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton'");
    target.mActionButtonIconView = Utils.findRequiredViewAsType(source, R.id.action_button_icon, "field 'mActionButtonIconView'", IconView.class);
  }

  @Override
  public void unbind() {
    ItemFoodAdapter.FoodViewHolder target = this.target;
    // The guard is tied to this binding instance, so unbinding twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTitleTextView = null;
    target.mBrandTextView = null;
    target.mSimpleSubtitleTextView = null;
    target.mFullSubtitleLayout = null;
    target.mEnergyTextView = null;
    target.mCarbohydratesTextView = null;
    target.mProteinsTextView = null;
    target.mFatsTextView = null;
    target.mCertfiedIconView = null;
    target.mActionButton = null;
    target.mActionButtonIconView = null;
  }
}
