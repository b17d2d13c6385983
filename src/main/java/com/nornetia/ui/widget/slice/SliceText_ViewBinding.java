/*
 * Binds SliceText's SliceSectionTitle header and AppCompatTextView body from the inflated layout
 * and drops both references on unbind.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SliceText_ViewBinding implements Unbinder {
    private SliceText target;

    public SliceText_ViewBinding(SliceText target) {
        this(target, target);
    }

    /**
     * Each lookup throws if the id is missing or the view has another type, so the layout must
     * contain both ids.
     */
    public SliceText_ViewBinding(SliceText target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", SliceSectionTitle.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SliceText target = this.target;
        // A second unbind throws since target is nulled right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mTextView = null;
    }
}
