/*
 * Fills the base exercise row holder with five views: bar, bullet, exercise name, the requirements
 * container and the requirements text. The constructor binds them all from the given source view.
 * unbind resets the same five fields to null and forgets the holder, throwing if it is called
 * twice.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemTrainingPartDetailsAdapter$TrainingSetExerciseBaseViewHolder_ViewBinding implements Unbinder {
  private ItemTrainingPartDetailsAdapter.TrainingSetExerciseBaseViewHolder target;

  public ItemTrainingPartDetailsAdapter$TrainingSetExerciseBaseViewHolder_ViewBinding(
      ItemTrainingPartDetailsAdapter.TrainingSetExerciseBaseViewHolder target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredView(source, R.id.bar, "field 'mBarView'");
    target.mBulletView = Utils.findRequiredView(source, R.id.bullet, "field 'mBulletView'");
    target.mExerciseNameTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'mExerciseNameTextView'", AppCompatTextView.class);
    // The requirements layout and the requirements text are kept as separate fields. The layout is
    // a plain View, while the text is an AppCompatTextView whose type is checked at lookup.
    target.mExerciseRequirementsLayout = Utils.findRequiredView(source, R.id.exercise_requirements_layout, "field 'mExerciseRequirementsLayout'");
    target.mExerciseRequirementsTextView = Utils.findRequiredViewAsType(source, R.id.exercise_requirements, "field 'mExerciseRequirementsTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemTrainingPartDetailsAdapter.TrainingSetExerciseBaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
    target.mBulletView = null;
    target.mExerciseNameTextView = null;
    target.mExerciseRequirementsLayout = null;
    target.mExerciseRequirementsTextView = null;
  }
}
