/*
 * Binds and unbinds the lost-password button of SignupConnectByEmailView, on top of the parent
 * form view's bindings.
 */
package com.nornetia.ui.intro.signup;

import android.view.View;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.intro.BaseGlobalFormView_ViewBinding;

public class SignupConnectByEmailView_ViewBinding extends BaseGlobalFormView_ViewBinding {
  private SignupConnectByEmailView target;

  public SignupConnectByEmailView_ViewBinding(SignupConnectByEmailView target) {
    // Uses the view itself as the source to search.
    this(target, target);
  }

  public SignupConnectByEmailView_ViewBinding(SignupConnectByEmailView target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails when the id is absent.
    target.mLostPasswordButton = Utils.findRequiredView(source, R.id.step_lost_password_button, "field 'mLostPasswordButton'");
  }

  @Override
  public void unbind() {
    SignupConnectByEmailView target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLostPasswordButton = null;

    super.unbind();
  }
}
