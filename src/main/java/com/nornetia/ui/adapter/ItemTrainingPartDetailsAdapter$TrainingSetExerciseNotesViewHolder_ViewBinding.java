/*
 * Connects the notes row of an exercise to its holder through nine views: the bar, a data
 * container, a notes button with its icon, a tips block (layout and text) and a notes block
 * (layout, title and text). Every lookup is required, so the row layout has to contain every id,
 * and typed views are cast-checked as they are bound. unbind clears all nine fields and detaches
 * the holder; it throws if the binding was already cleared.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class ItemTrainingPartDetailsAdapter$TrainingSetExerciseNotesViewHolder_ViewBinding implements Unbinder {
  private ItemTrainingPartDetailsAdapter.TrainingSetExerciseNotesViewHolder target;

  public ItemTrainingPartDetailsAdapter$TrainingSetExerciseNotesViewHolder_ViewBinding(
      ItemTrainingPartDetailsAdapter.TrainingSetExerciseNotesViewHolder target, View source) {
    this.target = target;

    target.mBarView = Utils.findRequiredView(source, R.id.bar, "field 'mBarView'");
    target.mDatasLayout = Utils.findRequiredView(source, R.id.datas_layout, "field 'mDatasLayout'");
    target.mNotesButton = Utils.findRequiredView(source, R.id.notes_button, "field 'mNotesButton'");
    // Only the icon and the three text views are type-checked. The button, the containers and the
    // bar are kept as plain View.
    target.mNotesButtonIconView = Utils.findRequiredViewAsType(source, R.id.notes_button_icon, "field 'mNotesButtonIconView'", IconView.class);
    target.mTipsLayout = Utils.findRequiredView(source, R.id.tips_layout, "field 'mTipsLayout'");
    target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsTextView'", AppCompatTextView.class);
    target.mNotesLayout = Utils.findRequiredView(source, R.id.notes_layout, "field 'mNotesLayout'");
    target.mNotesTitleTextView = Utils.findRequiredViewAsType(source, R.id.notes_title, "field 'mNotesTitleTextView'", AppCompatTextView.class);
    target.mNotesTextView = Utils.findRequiredViewAsType(source, R.id.notes, "field 'mNotesTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemTrainingPartDetailsAdapter.TrainingSetExerciseNotesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
    target.mDatasLayout = null;
    target.mNotesButton = null;
    target.mNotesButtonIconView = null;
    target.mTipsLayout = null;
    target.mTipsTextView = null;
    target.mNotesLayout = null;
    target.mNotesTitleTextView = null;
    target.mNotesTextView = null;
  }
}
