/*
 * Connects the fragment's view fields to views found by id in its layout, and releases them on
 * unbind. The constructor runs the base binding first and then fills each field; unbind clears the
 * fields before delegating to the base unbind.
 */
package com.nornetia.ui.training;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.ButtonSettingGoal;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class ExerciseRequirementsEditorFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ExerciseRequirementsEditorFragment target;

  @UiThread
  public ExerciseRequirementsEditorFragment_ViewBinding(
      ExerciseRequirementsEditorFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail at bind time when an id is missing or the view has the wrong type, and
    // the error names the quoted field.
    target.mApplyAllLayout = Utils.findRequiredView(source, R.id.apply_all_layout, "field 'mApplyAllLayout'");
    target.mApplyAllButton = Utils.findRequiredViewAsType(source, R.id.apply_all, "field 'mApplyAllButton'", CheckBox.class);
    target.mFormatButton = Utils.findRequiredViewAsType(source, R.id.format, "field 'mFormatButton'", ButtonSettingGoal.class);
    target.mSetTypeButton = Utils.findRequiredViewAsType(source, R.id.settype, "field 'mSetTypeButton'", ButtonSettingGoal.class);
    target.mUnilateralButton = Utils.findRequiredViewAsType(source, R.id.unilateral, "field 'mUnilateralButton'", ButtonSettingGoal.class);
    target.mMovementDelayButton = Utils.findRequiredViewAsType(source, R.id.movment_delay, "field 'mMovementDelayButton'", ButtonSettingGoal.class);
    target.mFeetPositionButton = Utils.findRequiredViewAsType(source, R.id.feet_position, "field 'mFeetPositionButton'", ButtonSettingGoal.class);
    target.mBenchInclinationButton = Utils.findRequiredViewAsType(source, R.id.bench_inclination, "field 'mBenchInclinationButton'", ButtonSettingGoal.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
  }

  @Override
  public void unbind() {
    ExerciseRequirementsEditorFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are gone.
    target.mApplyAllLayout = null;
    target.mApplyAllButton = null;
    target.mFormatButton = null;
    target.mSetTypeButton = null;
    target.mUnilateralButton = null;
    target.mMovementDelayButton = null;
    target.mFeetPositionButton = null;
    target.mBenchInclinationButton = null;
    target.mBottomBarButtonsView = null;

    super.unbind();
  }
}
