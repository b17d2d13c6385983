/*
 * Wires the four views of a training-part "add set" row onto its view holder and releases them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each view inside the
 * source view and stores it in a field of the holder. unbind later nulls those same fields so the
 * holder stops referencing the views.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemTrainingPartDetailsAdapter$TrainingPartAddSetViewHolder_ViewBinding implements Unbinder {
  private ItemTrainingPartDetailsAdapter.TrainingPartAddSetViewHolder target;

  public ItemTrainingPartDetailsAdapter$TrainingPartAddSetViewHolder_ViewBinding(
      ItemTrainingPartDetailsAdapter.TrainingPartAddSetViewHolder target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredView(source, R.id.bar, "field 'mBarView'");
    target.mAddActionButton = Utils.findRequiredView(source, R.id.root, "field 'mAddActionButton'");
    target.mAddNextSetTextView = Utils.findRequiredViewAsType(source, R.id.add_next_set_text, "field 'mAddNextSetTextView'", AppCompatTextView.class);
    target.mAddNextSetIconView = Utils.findRequiredView(source, R.id.add_next_set_icon, "field 'mAddNextSetIconView'");
  }

  @Override
  public void unbind() {
    ItemTrainingPartDetailsAdapter.TrainingPartAddSetViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
    target.mAddActionButton = null;
    target.mAddNextSetTextView = null;
    target.mAddNextSetIconView = null;
  }
}
