/*
 * Binds the set header row: the bar, the section name text and the delete button are found in the
 * source view and stored on the holder, and unbind nulls them again. unbind is single-use: target
 * is cleared first, so a repeated call hits the null check and throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemTrainingPartDetailsAdapter$TrainingSetHeaderViewHolder_ViewBinding implements Unbinder {
  private ItemTrainingPartDetailsAdapter.TrainingSetHeaderViewHolder target;

  public ItemTrainingPartDetailsAdapter$TrainingSetHeaderViewHolder_ViewBinding(
      ItemTrainingPartDetailsAdapter.TrainingSetHeaderViewHolder target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredView(source, R.id.bar, "field 'mBarView'");
    target.mSectionNameTextView = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'mSectionNameTextView'", AppCompatTextView.class);
    target.mDeleteButton = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton'");
  }

  @Override
  public void unbind() {
    ItemTrainingPartDetailsAdapter.TrainingSetHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
    target.mSectionNameTextView = null;
    target.mDeleteButton = null;
  }
}
