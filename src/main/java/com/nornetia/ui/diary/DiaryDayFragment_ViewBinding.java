/*
 * Fills DiaryDayFragment's dietetic and training container fields from the given view when
 * constructed, and nulls them again on unbind before the parent binding clears its own fields.
 */
package com.nornetia.ui.diary;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;

public class DiaryDayFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DiaryDayFragment target;

  public DiaryDayFragment_ViewBinding(DiaryDayFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a FrameLayout; the
    // quoted field name is used in that error.
    target.mDieteticContainerView = Utils.findRequiredViewAsType(source, R.id.dietetic_fragment_container, "field 'mDieteticContainerView'", FrameLayout.class);
    target.mTrainingContainerView = Utils.findRequiredViewAsType(source, R.id.training_fragment_container, "field 'mTrainingContainerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DiaryDayFragment target = this.target;
    // target is nulled on the first unbind, so a second call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDieteticContainerView = null;
    target.mTrainingContainerView = null;

    super.unbind();
  }
}
