/*
 * Binds SliceServing's wrapper layout, FloatEditText value field and both FakeSpinnerView pickers
 * by id, and releases them on unbind. Three of the lookups also check the view type, so a layout
 * with the right ids but different widget classes fails at bind time instead of at first use; the
 * wrapper is taken as a plain View.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.FakeSpinnerView;
import com.nornetia.ui.widget.FloatEditText;

public class SliceServing_ViewBinding implements Unbinder {
    private SliceServing target;

    public SliceServing_ViewBinding(SliceServing target) {
        this(target, target);
    }

    public SliceServing_ViewBinding(SliceServing target, View source) {
        this.target = target;

        target.mServingLayout = Utils.findRequiredView(source, R.id.serving_layout, "field 'mServingLayout'");
        target.mValueEditText = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueEditText'", FloatEditText.class);
        target.mScaleView = Utils.findRequiredViewAsType(source, R.id.scale, "field 'mScaleView'", FakeSpinnerView.class);
        target.mMealTypeView = Utils.findRequiredViewAsType(source, R.id.meal, "field 'mMealTypeView'", FakeSpinnerView.class);
    }

    @Override
    public void unbind() {
        SliceServing target = this.target;
        // Guards against a double unbind; target is cleared next so the binding no longer holds
        // the widget.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mServingLayout = null;
        target.mValueEditText = null;
        target.mScaleView = null;
        target.mMealTypeView = null;
    }
}
