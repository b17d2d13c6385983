/*
 * Connects the six annotated fields of a SliceImpactedMuscles to views found by ID, and nulls them
 * again on unbind. Passing only the target uses the target as its own search root.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SliceImpactedMuscles_ViewBinding implements Unbinder {
    private SliceImpactedMuscles target;

    public SliceImpactedMuscles_ViewBinding(SliceImpactedMuscles target) {
        this(target, target);
    }

    public SliceImpactedMuscles_ViewBinding(SliceImpactedMuscles target, View source) {
        this.target = target;

        // The container is looked up as a plain View, while the other five are also checked
        // against their field types. Any missing ID or type mismatch throws with the field name,
        // so the bind fails at once.
        target.mContainerView = Utils.findRequiredView(source, R.id.container, "field 'mContainerView'");
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
        target.mPrimaryMusclesTitleTextView = Utils.findRequiredViewAsType(source, R.id.primary_muscles_title, "field 'mPrimaryMusclesTitleTextView'", TextView.class);
        target.mPrimaryMusclesTextView = Utils.findRequiredViewAsType(source, R.id.primary_muscles, "field 'mPrimaryMusclesTextView'", TextView.class);
        target.mSecondaryMusclesTitleTextView = Utils.findRequiredViewAsType(source, R.id.secondary_muscles_title, "field 'mSecondaryMusclesTitleTextView'", TextView.class);
        target.mSecondaryMusclesTextView = Utils.findRequiredViewAsType(source, R.id.secondary_muscles, "field 'mSecondaryMusclesTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SliceImpactedMuscles target = this.target;
        // unbind is one-shot: the target reference is cleared before the fields, so a repeated
        // call throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the slice's references to its inflated views.
        target.mContainerView = null;
        target.mImageView = null;
        target.mPrimaryMusclesTitleTextView = null;
        target.mPrimaryMusclesTextView = null;
        target.mSecondaryMusclesTitleTextView = null;
        target.mSecondaryMusclesTextView = null;
    }
}
