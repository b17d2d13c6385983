/*
 * Fills the three view fields of a ToggleButtonView with views found under the given view, and
 * clears them again on unbind.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ToggleButtonView_ViewBinding implements Unbinder {
    private ToggleButtonView target;

    @UiThread
    public ToggleButtonView_ViewBinding(ToggleButtonView target) {
        this(target, target);
    }

    @UiThread
    public ToggleButtonView_ViewBinding(ToggleButtonView target, View view) {
        this.target = target;

        // The root view is required, so a layout without it fails here; the text and icon views
        // are optional and stay null when absent.
        target.mRootView = Utils.findRequiredView(view, R.id.root_button, "field 'mRootView'");
        target.mTextView = Utils.findOptionalViewAsType(view, R.id.text, "field 'mTextView'", AppCompatTextView.class);
        target.mIconView = Utils.findOptionalViewAsType(view, R.id.icon, "field 'mIconView'", IconView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToggleButtonView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mTextView = null;
        target.mIconView = null;
    }
}
