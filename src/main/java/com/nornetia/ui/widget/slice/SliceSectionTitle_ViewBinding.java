/*
 * Wires a SliceSectionTitle's title, subtitle and action TextViews from its layout through
 * ButterKnife lookups, and clears them again on unbind. The constructor must run after the layout
 * holding those three ids is inflated, since each lookup throws when its id is absent or the view
 * is not a TextView.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SliceSectionTitle_ViewBinding implements Unbinder {
    private SliceSectionTitle target;

    public SliceSectionTitle_ViewBinding(SliceSectionTitle target) {
        this(target, target);
    }

    public SliceSectionTitle_ViewBinding(SliceSectionTitle target, View source) {
        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
        target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", TextView.class);
        target.mActionTextView = Utils.findRequiredViewAsType(source, R.id.action, "field 'mActionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SliceSectionTitle target = this.target;
        // A second unbind throws instead of passing silently, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mSubTitleTextView = null;
        target.mActionTextView = null;
    }
}
