/*
 * Wires a HeaderListExerciseFiltersView's four child-view fields to views found by id under a
 * source view, and clears them again on unbind. Each lookup throws if its id is absent, and the
 * three filter buttons must also be HeaderListStdButtonView instances.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderListExerciseFiltersView_ViewBinding implements Unbinder {
  private HeaderListExerciseFiltersView target;

  public HeaderListExerciseFiltersView_ViewBinding(HeaderListExerciseFiltersView target) {
    // Uses the target itself as the root to search, for a view whose children were inflated into
    // it.
    this(target, target);
  }

  public HeaderListExerciseFiltersView_ViewBinding(HeaderListExerciseFiltersView target,
      View source) {
    this.target = target;

    target.mButtonView = Utils.findRequiredView(source, R.id.button, "field 'mButtonView'");
    target.mFiltersButton = Utils.findRequiredViewAsType(source, R.id.filters_button, "field 'mFiltersButton'", HeaderListStdButtonView.class);
    target.mEquipmentsButton = Utils.findRequiredViewAsType(source, R.id.equipments_button, "field 'mEquipmentsButton'", HeaderListStdButtonView.class);
    target.mMusclesButton = Utils.findRequiredViewAsType(source, R.id.muscles_button, "field 'mMusclesButton'", HeaderListStdButtonView.class);
  }

  @Override
  public void unbind() {
    HeaderListExerciseFiltersView target = this.target;
    // A second unbind call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonView = null;
    target.mFiltersButton = null;
    target.mEquipmentsButton = null;
    target.mMusclesButton = null;
  }
}
