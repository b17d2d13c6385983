/*
 * Fills the four view fields of WizardBaseStepView from a source view and clears them again in
 * unbind.
 */
package com.nornetia.ui.widget.wizard.step;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class WizardBaseStepView_ViewBinding implements Unbinder {
    private WizardBaseStepView target;

    @UiThread
    public WizardBaseStepView_ViewBinding(WizardBaseStepView target) {
        // The view itself serves as the search root.
        this(target, target);
    }

    @UiThread
    public WizardBaseStepView_ViewBinding(WizardBaseStepView target, View source) {
        this.target = target;

        // root is required, so a layout without it fails here; scroll and container are optional
        // and type-checked, and dropshadow is null when it is absent.
        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
        target.mScrollView = Utils.findOptionalViewAsType(source, R.id.scroll, "field 'mScrollView'", NestedScrollView.class);
        target.mContentView = Utils.findOptionalViewAsType(source, R.id.container, "field 'mContentView'", FrameLayout.class);
        target.mDropShadowView = source.findViewById(R.id.dropshadow);
    }

    @CallSuper
    @Override
    public void unbind() {
        WizardBaseStepView target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mScrollView = null;
        target.mContentView = null;
        target.mDropShadowView = null;
    }
}
