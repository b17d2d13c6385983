/*
 * Wires the exercise row holder to its views by id, and clears all eight on unbind. The root,
 * image, name, requirements and tag views are required, so any layout used for this holder must
 * contain those ids. The toggle button, checkbox and action button layout are optional and stay
 * null when absent. A second unbind throws because the target is already cleared.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.CustomTagGroup;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.youtube.YoutubeImageView;

public class ItemExerciseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemExerciseAdapter.ViewHolder target;

  public ItemExerciseAdapter$ViewHolder_ViewBinding(ItemExerciseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mExerciseImageView = Utils.findRequiredViewAsType(source, R.id.youtube_image, "field 'mExerciseImageView'", YoutubeImageView.class);
    target.mExerciseNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mExerciseNameTextView'", AppCompatTextView.class);
    target.mExerciseRequirementsTextView = Utils.findRequiredViewAsType(source, R.id.requirements, "field 'mExerciseRequirementsTextView'", AppCompatTextView.class);
    target.mExerciseTagsView = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mExerciseTagsView'", CustomTagGroup.class);
    // Optional lookups return null instead of failing, but a view present under the id with
    // another type still fails the cast.
    target.mActionToggleButton = Utils.findOptionalViewAsType(source, R.id.action_toggle_button, "field 'mActionToggleButton'", ToggleButtonView.class);
    target.mCheckBoxButton = Utils.findOptionalViewAsType(source, R.id.action_checkbox, "field 'mCheckBoxButton'", CheckBox.class);
    // This is a plain findViewById, so there is no type check and no error; the field is null when
    // the layout has no such id.
    target.mActionButtonLayout = source.findViewById(R.id.action_button);
  }

  @Override
  public void unbind() {
    ItemExerciseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mExerciseImageView = null;
    target.mExerciseNameTextView = null;
    target.mExerciseRequirementsTextView = null;
    target.mExerciseTagsView = null;
    target.mActionToggleButton = null;
    target.mCheckBoxButton = null;
    target.mActionButtonLayout = null;
  }
}
