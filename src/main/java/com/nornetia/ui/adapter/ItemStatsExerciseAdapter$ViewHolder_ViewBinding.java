/*
 * Binds the exercise image, name text and stats button of an ItemStatsExerciseAdapter.ViewHolder
 * to views in a source view, and nulls them in unbind. The binding keeps the target only until
 * unbind, so a second call throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ButtonProfile;

public class ItemStatsExerciseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemStatsExerciseAdapter.ViewHolder target;

  public ItemStatsExerciseAdapter$ViewHolder_ViewBinding(ItemStatsExerciseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mExerciseImageView = Utils.findRequiredViewAsType(source, R.id.exercise_image, "field 'mExerciseImageView'", AppCompatImageView.class);
    target.mExerciseNameTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'mExerciseNameTextView'", AppCompatTextView.class);
    // The stats button must be a ButtonProfile in the layout, or the typed lookup fails when the
    // holder is created.
    target.mStatsButton = Utils.findRequiredViewAsType(source, R.id.stats_button, "field 'mStatsButton'", ButtonProfile.class);
  }

  @Override
  public void unbind() {
    ItemStatsExerciseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExerciseImageView = null;
    target.mExerciseNameTextView = null;
    target.mStatsButton = null;
  }
}
