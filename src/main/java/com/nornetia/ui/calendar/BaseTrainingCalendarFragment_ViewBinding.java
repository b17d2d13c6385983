/*
 * Connects the training calendar's layout views to the fragment's fields, on top of the bindings
 * of the base fragment. The constructor looks up each id in the source view. The background and
 * the menu are required, and Butter Knife's findRequired calls throw if those ids are missing. The
 * five add buttons are optional and stay null when absent. unbind clears every field and can run
 * only once.
 */
package com.nornetia.ui.calendar;

import android.view.View;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.CustomFloatingActionMenu;
import com.github.clans.fab.FloatingActionButton;

public class BaseTrainingCalendarFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseTrainingCalendarFragment target;

  public BaseTrainingCalendarFragment_ViewBinding(BaseTrainingCalendarFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mActionBackgroundView = Utils.findRequiredView(source, R.id.floating_action_background, "field 'mActionBackgroundView'");
    target.mFloatingActionButtonView = Utils.findRequiredViewAsType(source, R.id.floating_action_menu, "field 'mFloatingActionButtonView'", CustomFloatingActionMenu.class);
    target.mAddActivityButton = Utils.findOptionalViewAsType(source, R.id.add_activity_button, "field 'mAddActivityButton'", FloatingActionButton.class);
    target.mAddVideoClassButton = Utils.findOptionalViewAsType(source, R.id.add_video_class_button, "field 'mAddVideoClassButton'", FloatingActionButton.class);
    target.mAddFreeWorkoutButton = Utils.findOptionalViewAsType(source, R.id.add_free_workout_button, "field 'mAddFreeWorkoutButton'", FloatingActionButton.class);
    target.mAddWorkoutButton = Utils.findOptionalViewAsType(source, R.id.add_workout_button, "field 'mAddWorkoutButton'", FloatingActionButton.class);
    target.mAddProgramButton = Utils.findOptionalViewAsType(source, R.id.add_program_button, "field 'mAddProgramButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    BaseTrainingCalendarFragment target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared only once
    // before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBackgroundView = null;
    target.mFloatingActionButtonView = null;
    target.mAddActivityButton = null;
    target.mAddVideoClassButton = null;
    target.mAddFreeWorkoutButton = null;
    target.mAddWorkoutButton = null;
    target.mAddProgramButton = null;

    super.unbind();
  }
}
