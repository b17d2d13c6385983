/*
 * Butter Knife binding that fills ButtonSignupGoal.mButton from the inflated view tree and sets it
 * back to null on unbind. The one-argument constructor searches the target view itself. A second
 * unbind throws.
 */
package com.nornetia.ui.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ButtonSignupGoal_ViewBinding implements Unbinder {
  private ButtonSignupGoal target;

  public ButtonSignupGoal_ViewBinding(ButtonSignupGoal target) {
    this(target, target);
  }

  public ButtonSignupGoal_ViewBinding(ButtonSignupGoal target, View source) {
    this.target = target;

    // Throws if the tree has no R.id.button view or if that view is not a Button.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    ButtonSignupGoal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
  }
}
