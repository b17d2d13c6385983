/*
 * Binds the row holder for TrainingSetExerciseDurationRepWeightBandViewHolder: its bar view, and
 * an input view checked to be a FakeEditItemDurationRepWeightBand. unbind nulls both and detaches
 * the holder, and it may run only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.training.FakeEditItemDurationRepWeightBand;

public class ItemTrainingPartDetailsAdapter$TrainingSetExerciseDurationRepWeightBandViewHolder_ViewBinding implements Unbinder {
  private ItemTrainingPartDetailsAdapter.TrainingSetExerciseDurationRepWeightBandViewHolder target;

  public ItemTrainingPartDetailsAdapter$TrainingSetExerciseDurationRepWeightBandViewHolder_ViewBinding(
      ItemTrainingPartDetailsAdapter.TrainingSetExerciseDurationRepWeightBandViewHolder target,
      View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredView(source, R.id.bar, "field 'mBarView'");
    // Uses the same ids, R.id.bar and R.id.input, as the cardio row binding, and only the expected
    // input class differs. Each row's layout must therefore hold the matching widget type under
    // R.id.input.
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInputView'", FakeEditItemDurationRepWeightBand.class);
  }

  @Override
  public void unbind() {
    ItemTrainingPartDetailsAdapter.TrainingSetExerciseDurationRepWeightBandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
    target.mInputView = null;
  }
}
