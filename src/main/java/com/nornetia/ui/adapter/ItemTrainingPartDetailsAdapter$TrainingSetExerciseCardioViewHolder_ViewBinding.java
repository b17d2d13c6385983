/*
 * Binds the cardio exercise row: the bar view, plus an input view that must be a
 * FakeEditItemDurationEnergyDistance. unbind nulls both fields and the stored holder, and a second
 * call throws IllegalStateException.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.training.FakeEditItemDurationEnergyDistance;

public class ItemTrainingPartDetailsAdapter$TrainingSetExerciseCardioViewHolder_ViewBinding implements Unbinder {
  private ItemTrainingPartDetailsAdapter.TrainingSetExerciseCardioViewHolder target;

  public ItemTrainingPartDetailsAdapter$TrainingSetExerciseCardioViewHolder_ViewBinding(
      ItemTrainingPartDetailsAdapter.TrainingSetExerciseCardioViewHolder target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredView(source, R.id.bar, "field 'mBarView'");
    // The type check during lookup means a layout that places another view class at R.id.input
    // fails at bind time instead of at first use.
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInputView'", FakeEditItemDurationEnergyDistance.class);
  }

  @Override
  public void unbind() {
    ItemTrainingPartDetailsAdapter.TrainingSetExerciseCardioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
    target.mInputView = null;
  }
}
