/*
 * Binds the three child views of ActivityNotesStepView after the base wizard step bindings, and
 * clears them again on unbind. Each of the three views is required, so lookup fails if any id is
 * absent or has the wrong type.
 */
package com.nornetia.ui.activity.wizard;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.wizard.step.WizardBaseStepView_ViewBinding;

public class ActivityNotesStepView_ViewBinding extends WizardBaseStepView_ViewBinding {
  private ActivityNotesStepView target;

  public ActivityNotesStepView_ViewBinding(ActivityNotesStepView target) {
    // The view itself serves as the root in which the child views are searched.
    this(target, target);
  }

  public ActivityNotesStepView_ViewBinding(ActivityNotesStepView target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class.
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mContentEditText'", AppCompatEditText.class);
    target.mNbCharactersTextView = Utils.findRequiredViewAsType(source, R.id.nb_characters, "field 'mNbCharactersTextView'", AppCompatTextView.class);
    target.mMessageTitleTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ActivityNotesStepView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEditText = null;
    target.mNbCharactersTextView = null;
    target.mMessageTitleTextView = null;

    // The base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
