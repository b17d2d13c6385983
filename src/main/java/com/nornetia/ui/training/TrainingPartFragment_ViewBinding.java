/*
 * Binds the views of a TrainingPartFragment's layout into the fragment's fields, on top of
 * whatever the base fragment binder already binds. The base constructor runs first on the same
 * target and source. Unbind clears this class's fields before handing over to the base unbind, so
 * the two layers are released in reverse order of binding.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;

public class TrainingPartFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * This class's own reference to the fragment, kept apart from any the base binder holds; its
   * null value marks this layer as unbound.
   */
  private TrainingPartFragment target;

  @UiThread
  public TrainingPartFragment_ViewBinding(TrainingPartFragment target, View source) {
    super(target, source);
    this.target = target;

    // Every lookup is required, and the typed ones are checked against the given class, so a
    // layout that lacks any of these ids or holds a different class makes construction throw with
    // the quoted field name.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mPartResumeView = Utils.findRequiredViewAsType(source, R.id.resume, "field 'mPartResumeView'", TrainingPartResumeView.class);
    target.mTrainingPartStateTextView = Utils.findRequiredViewAsType(source, R.id.state, "field 'mTrainingPartStateTextView'", AppCompatTextView.class);
    target.mBodybuildingExercisesListView = Utils.findRequiredViewAsType(source, R.id.bodybuilding_exercises_list, "field 'mBodybuildingExercisesListView'", RecyclerView.class);
    target.mDetailsListView = Utils.findRequiredViewAsType(source, R.id.details_list, "field 'mDetailsListView'", RecyclerView.class);
    target.mGlobalOpacityFilterView = Utils.findRequiredView(source, R.id.global_opacity_filter, "field 'mGlobalOpacityFilterView'");
    target.mDetailsListOpacityFilterView = Utils.findRequiredView(source, R.id.details_list_opacity_filter, "field 'mDetailsListOpacityFilterView'");
    target.mDropShadowView = Utils.findRequiredView(source, R.id.dropshadow, "field 'mDropShadowView'");
    target.mCrossTrainingView = Utils.findRequiredView(source, R.id.crosstraining_view, "field 'mCrossTrainingView'");
    target.mBodybuildingView = Utils.findRequiredView(source, R.id.bodybuilding_view, "field 'mBodybuildingView'");
    target.mAddFromLibraryButton = Utils.findRequiredView(source, R.id.add_from_library_button, "field 'mAddFromLibraryButton'");
    target.mAddNextExerciseButton = Utils.findRequiredView(source, R.id.add_next_exercise_button, "field 'mAddNextExerciseButton'");
    target.mCrossTrainingFieldsView = Utils.findRequiredViewAsType(source, R.id.crosstraining_fields, "field 'mCrossTrainingFieldsView'", CrossTrainingFieldsView.class);
  }

  @Override
  public void unbind() {
    TrainingPartFragment target = this.target;
    // A second unbind fails here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mPartResumeView = null;
    target.mTrainingPartStateTextView = null;
    target.mBodybuildingExercisesListView = null;
    target.mDetailsListView = null;
    target.mGlobalOpacityFilterView = null;
    target.mDetailsListOpacityFilterView = null;
    target.mDropShadowView = null;
    target.mCrossTrainingView = null;
    target.mBodybuildingView = null;
    target.mAddFromLibraryButton = null;
    target.mAddNextExerciseButton = null;
    target.mCrossTrainingFieldsView = null;

    // The base binder is unbound last, after this layer has dropped its fields.
    super.unbind();
  }
}
