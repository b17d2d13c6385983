/*
 * Looks up the bar, root and add-button text views of an "add drop" exercise row and assigns them
 * to the view holder, then clears those three fields on unbind. Required lookups make a missing id
 * fail at bind time rather than later, when the holder first uses the field.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemTrainingPartDetailsAdapter$TrainingSetExerciseAddDropViewHolder_ViewBinding implements Unbinder {
  private ItemTrainingPartDetailsAdapter.TrainingSetExerciseAddDropViewHolder target;

  public ItemTrainingPartDetailsAdapter$TrainingSetExerciseAddDropViewHolder_ViewBinding(
      ItemTrainingPartDetailsAdapter.TrainingSetExerciseAddDropViewHolder target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredView(source, R.id.bar, "field 'mBarView'");
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    // The text view is fetched with a type check, so a layout that puts a view that is not an
    // AppCompatTextView under this id fails here.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.add_button_text, "field 'mTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemTrainingPartDetailsAdapter.TrainingSetExerciseAddDropViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
    target.mRootView = null;
    target.mTextView = null;
  }
}
