/*
 * Connects BaseFormView's six annotated view fields to views in a given root and releases them
 * again, layered on the parent binding. The constructor calls the parent first and then looks each
 * view up by id; unbind clears this class's fields before handing on to the parent. A binding can
 * be unbound only once.
 */
package com.nornetia.ui.intro.onboarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.nornetia.R;
import com.nornetia.ui.intro.BaseGlobalFormView_ViewBinding;

public class BaseFormView_ViewBinding extends BaseGlobalFormView_ViewBinding {
  private BaseFormView target;

  public BaseFormView_ViewBinding(BaseFormView target) {
    // With no separate root, the target view itself is searched for its child views.
    this(target, target);
  }

  public BaseFormView_ViewBinding(BaseFormView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted field name appears in that error.
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.step_progress_bar, "field 'mProgressBarView'", RoundCornerProgressBar.class);
    target.mQuestionCountTextView = Utils.findRequiredViewAsType(source, R.id.step_question_count, "field 'mQuestionCountTextView'", AppCompatTextView.class);
    target.mMandatoryTextView = Utils.findRequiredViewAsType(source, R.id.step_mandatory, "field 'mMandatoryTextView'", AppCompatTextView.class);
    target.mSkipTextView = Utils.findRequiredViewAsType(source, R.id.step_skip, "field 'mSkipTextView'", AppCompatTextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.step_description, "field 'mDescriptionTextView'", AppCompatTextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.step_info, "field 'mInfoTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BaseFormView target = this.target;
    // target is nulled right after this check, so a second unbind call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBarView = null;
    target.mQuestionCountTextView = null;
    target.mMandatoryTextView = null;
    target.mSkipTextView = null;
    target.mDescriptionTextView = null;
    target.mInfoTextView = null;

    // Parent fields are released after this class's own, reversing the constructor's order.
    super.unbind();
  }
}
