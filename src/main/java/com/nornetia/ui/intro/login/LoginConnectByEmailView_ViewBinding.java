/*
 * Adds the two lost-password views on top of the base form bindings. Binding and release follow
 * the base pattern, with unbind clearing its own fields before delegating to the base class.
 */
package com.nornetia.ui.intro.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.intro.BaseGlobalFormView_ViewBinding;

public class LoginConnectByEmailView_ViewBinding extends BaseGlobalFormView_ViewBinding {
  private LoginConnectByEmailView target;

  public LoginConnectByEmailView_ViewBinding(LoginConnectByEmailView target) {
    this(target, target);
  }

  public LoginConnectByEmailView_ViewBinding(LoginConnectByEmailView target, View source) {
    // The base constructor binds the shared form fields first.
    super(target, source);

    this.target = target;

    target.mLostPasswordButton = Utils.findRequiredView(source, R.id.step_lost_password_button, "field 'mLostPasswordButton'");
    target.mLostPasswordTextView = Utils.findRequiredViewAsType(source, R.id.step_lost_password, "field 'mLostPasswordTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginConnectByEmailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLostPasswordButton = null;
    target.mLostPasswordTextView = null;

    // Runs last, after this class's own fields are cleared; it throws if the base binding was
    // already released.
    super.unbind();
  }
}
