/*
 * ButterKnife's binding for CrossTrainingFieldsView: the constructor finds each bound id in the
 * source view and assigns the typed view to the target's field, and unbind clears those fields.
 * ButterKnife.bind(this, this) in the view's init reaches this class by its name. The one-argument
 * constructor uses the target itself as the source.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.mention.MentionsEllipsizeTextView;

public class CrossTrainingFieldsView_ViewBinding implements Unbinder {
  private CrossTrainingFieldsView target;

  @UiThread
  public CrossTrainingFieldsView_ViewBinding(CrossTrainingFieldsView target) {
    this(target, target);
  }

  @UiThread
  public CrossTrainingFieldsView_ViewBinding(CrossTrainingFieldsView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view isn't of the given type;
    // the quoted field name is used in that error message.
    target.mNameButton = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameButton'", TrainingPartButtonView.class);
    target.mLevelButton = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevelButton'", TrainingPartButtonView.class);
    target.mTimerButton = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimerButton'", TrainingPartButtonView.class);
    target.mScoreTypeButton = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScoreTypeButton'", TrainingPartButtonView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", MentionsEllipsizeTextView.class);
    target.mEquipmentsListButton = Utils.findRequiredViewAsType(source, R.id.equipments_button, "field 'mEquipmentsListButton'", TrainingPartButtonView.class);
    target.mEquipmentsLayout = Utils.findRequiredViewAsType(source, R.id.equipments, "field 'mEquipmentsLayout'", LinearLayoutCompat.class);
    // mTipsLayout is a plain View, so no type check is needed.
    target.mTipsLayout = Utils.findRequiredView(source, R.id.tips_layout, "field 'mTipsLayout'");
    target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsTextView'", AppCompatTextView.class);
    target.mMovementsListView = Utils.findRequiredViewAsType(source, R.id.movements_list, "field 'mMovementsListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrossTrainingFieldsView target = this.target;
    // A second unbind throws; the target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the view holding no references to its children through them.
    target.mNameButton = null;
    target.mLevelButton = null;
    target.mTimerButton = null;
    target.mScoreTypeButton = null;
    target.mDescriptionTextView = null;
    target.mEquipmentsListButton = null;
    target.mEquipmentsLayout = null;
    target.mTipsLayout = null;
    target.mTipsTextView = null;
    target.mMovementsListView = null;
  }
}
