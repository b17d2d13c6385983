/*
 * Binds the fragment's six annotated view fields after the base bindings are made, and nulls them
 * again on unbind.
 */
package com.nornetia.ui.settings;

import android.view.View;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EmailPasswordPreferenceFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private EmailPasswordPreferenceFragment target;

  /**
   * Each lookup is required, so ButterKnife throws if the view with that id is missing or not of
   * the given type. The quoted field name appears in that error.
   */
  public EmailPasswordPreferenceFragment_ViewBinding(EmailPasswordPreferenceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCurrentPasswordLayout = Utils.findRequiredViewAsType(source, R.id.current_password_layout, "field 'mCurrentPasswordLayout'", TextInputLayout.class);
    target.mCurrentPasswordEditText = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'mCurrentPasswordEditText'", TextInputEditText.class);
    target.mNewPasswordLayout = Utils.findRequiredViewAsType(source, R.id.new_password_layout, "field 'mNewPasswordLayout'", TextInputLayout.class);
    target.mNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPasswordEditText'", TextInputEditText.class);
    target.mNewEmailLayout = Utils.findRequiredViewAsType(source, R.id.new_email_layout, "field 'mNewEmailLayout'", TextInputLayout.class);
    target.mNewEmailEditText = Utils.findRequiredViewAsType(source, R.id.new_email, "field 'mNewEmailEditText'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    EmailPasswordPreferenceFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPasswordLayout = null;
    target.mCurrentPasswordEditText = null;
    target.mNewPasswordLayout = null;
    target.mNewPasswordEditText = null;
    target.mNewEmailLayout = null;
    target.mNewEmailEditText = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
