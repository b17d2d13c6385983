/*
 * Binds the footer row's single bar view into its view holder and clears it on unbind. The
 * constructor must run first, and unbind may be called only once, since it nulls the stored holder
 * and throws on any repeat call.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemTrainingPartDetailsAdapter$TrainingPartFooterViewHolder_ViewBinding implements Unbinder {
  private ItemTrainingPartDetailsAdapter.TrainingPartFooterViewHolder target;

  public ItemTrainingPartDetailsAdapter$TrainingPartFooterViewHolder_ViewBinding(
      ItemTrainingPartDetailsAdapter.TrainingPartFooterViewHolder target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredView(source, R.id.bar, "field 'mBarView'");
  }

  @Override
  public void unbind() {
    ItemTrainingPartDetailsAdapter.TrainingPartFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
  }
}
