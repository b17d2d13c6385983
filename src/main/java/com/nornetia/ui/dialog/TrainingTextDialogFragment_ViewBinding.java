/*
 * Extends the base text dialog's binding with the three views this subclass adds. The constructor
 * lets the superclass bind its own fields first, then looks up the training-type container and
 * both radio buttons. unbind clears these three before handing off to the superclass.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.internal.Utils;

import com.nornetia.R;

public class TrainingTextDialogFragment_ViewBinding extends TextDialogFragment_ViewBinding {
  private TrainingTextDialogFragment target;

  @UiThread
  public TrainingTextDialogFragment_ViewBinding(TrainingTextDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when its id is absent from the layout.
    target.mTrainingTypesView = Utils.findRequiredView(source, R.id.training_types, "field 'mTrainingTypesView'");
    target.mBodybuildingButton = Utils.findRequiredViewAsType(source, R.id.bodybuiding, "field 'mBodybuildingButton'", AppCompatRadioButton.class);
    target.mCrossTrainingButton = Utils.findRequiredViewAsType(source, R.id.crosstraining, "field 'mCrossTrainingButton'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    TrainingTextDialogFragment target = this.target;
    // A second unbind throws here before reaching the superclass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrainingTypesView = null;
    target.mBodybuildingButton = null;
    target.mCrossTrainingButton = null;

    // Called last, so the base fields are cleared after this subclass's own fields.
    super.unbind();
  }
}
