/*
 * Assigns the annotated views of a LoginConnectViewAppart from their ids in a source view, and
 * clears them again on unbind. The one-argument constructor uses the target itself as the source.
 * The base binding runs first for inherited fields, and each lookup throws if a required id is
 * missing or has the wrong type.
 */
package com.nornetia.ui.intro.login;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.intro.BaseGlobalFormView_ViewBinding;
import com.facebook.login.widget.LoginButton;

public class LoginConnectViewAppart_ViewBinding extends BaseGlobalFormView_ViewBinding {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private LoginConnectViewAppart target;

    public LoginConnectViewAppart_ViewBinding(LoginConnectViewAppart target) {
        this(target, target);
    }

    public LoginConnectViewAppart_ViewBinding(LoginConnectViewAppart target, View source) {
        super(target, source);

        this.target = target;

        target.mSsoButton = Utils.findRequiredViewAsType(source, R.id.step_sso_button, "field 'mSsoButton'", AppCompatButton.class);
        target.mFacebookButton = Utils.findRequiredViewAsType(source, R.id.step_facebook, "field 'mFacebookButton'", LoginButton.class);
        target.mLostPasswordButton = Utils.findRequiredView(source, R.id.step_lost_password_button, "field 'mLostPasswordButton'");
        target.mLostPasswordTextView = Utils.findRequiredViewAsType(source, R.id.step_lost_password, "field 'mLostPasswordTextView'", TextView.class);
        target.mOrContainer = Utils.findRequiredView(source, R.id.step_or_container, "field 'mOrContainer'");
        target.mOrTextView = Utils.findRequiredView(source, R.id.step_or, "field 'mOrTextView'");
    }

    @Override
    public void unbind() {
        LoginConnectViewAppart target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSsoButton = null;
            target.mFacebookButton = null;
            target.mLostPasswordButton = null;
            target.mLostPasswordTextView = null;
            target.mOrContainer = null;
            target.mOrTextView = null;

            // This class's fields are nulled before the base binding clears its own.
            super.unbind();
        }
    }
}
