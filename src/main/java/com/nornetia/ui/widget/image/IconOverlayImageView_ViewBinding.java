/*
 * Butter Knife binding for IconOverlayImageView: it fills mRootView and mIconView from the view's
 * inflated layout, and unbind nulls them. Both lookups are required and type-checked.
 */
package com.nornetia.ui.widget.image;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class IconOverlayImageView_ViewBinding implements Unbinder {
    private IconOverlayImageView target;

    public IconOverlayImageView_ViewBinding(IconOverlayImageView target) {
        // Uses the view itself as the search root, so the ids must be in its own inflated
        // hierarchy.
        this(target, target);
    }

    public IconOverlayImageView_ViewBinding(IconOverlayImageView target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ConstraintLayout.class);
        target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", ColorIconView.class);
    }

    @Override
    public void unbind() {
        IconOverlayImageView target = this.target;
        // A second unbind throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mIconView = null;
    }
}
