/*
 * Looks up the SSO, Facebook, email and 'or' views of a LoginConnectView by id in a source view
 * and assigns them to its fields, then releases them on unbind. Its Facebook id is
 * step_facebook_button, not the step_facebook id used by the Appart binding, so each class expects
 * its own layout.
 */
package com.nornetia.ui.intro.login;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.intro.BaseGlobalFormView_ViewBinding;
import com.facebook.login.widget.LoginButton;

public class LoginConnectView_ViewBinding extends BaseGlobalFormView_ViewBinding {
    private LoginConnectView target;

    public LoginConnectView_ViewBinding(LoginConnectView target) {
        this(target, target);
    }

    public LoginConnectView_ViewBinding(LoginConnectView target, View source) {
        super(target, source);

        this.target = target;

        target.mSsoButton = Utils.findRequiredViewAsType(source, R.id.step_sso_button, "field 'mSsoButton'", AppCompatButton.class);
        target.mFacebookButton = Utils.findRequiredViewAsType(source, R.id.step_facebook_button, "field 'mFacebookButton'", LoginButton.class);
        target.mEmailButton = Utils.findRequiredViewAsType(source, R.id.step_email_button, "field 'mEmailButton'", AppCompatButton.class);
        target.mStepOrTextView = Utils.findRequiredViewAsType(source, R.id.step_or, "field 'mStepOrTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginConnectView target = this.target;
        // Same guard as in the other binding: unbinding twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSsoButton = null;
            target.mFacebookButton = null;
            target.mEmailButton = null;
            target.mStepOrTextView = null;

            super.unbind();
        }
    }
}
