/*
 * ButterKnife binding for CustomSwitchPreference: the constructor assigns the switchWidget view to
 * mWidget, and unbind clears that field.
 */
package com.nornetia.ui.settings;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class CustomSwitchPreference_ViewBinding implements Unbinder {

    private CustomSwitchPreference target;

    public CustomSwitchPreference_ViewBinding(CustomSwitchPreference target, View source) {

        this.target = target;

        // Find required view by id
        target.mWidget = Utils.findRequiredViewAsType(
                source,
                R.id.switchWidget,
                "field 'mWidget'",
                CompoundButton.class
        );
    }

    @Override
    public void unbind() {

        CustomSwitchPreference target = this.target;
        // unbind may run only once per binding; a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The binding's reference is cleared before the field, so this object no longer holds the
        // preference.
        this.target = null;
        target.mWidget = null;
    }
}
