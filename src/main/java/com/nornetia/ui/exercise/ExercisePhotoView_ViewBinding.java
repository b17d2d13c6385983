/*
 * Binds the four child views of ExercisePhotoView by id onto its fields and clears them again in
 * unbind. The one-argument constructor searches the target itself as the root. findRequired* fails
 * with an error naming the field if an id is absent or of the wrong type.
 */
package com.nornetia.ui.exercise;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.FramePhotoView;

public class ExercisePhotoView_ViewBinding implements Unbinder {
    private ExercisePhotoView target;

    public ExercisePhotoView_ViewBinding(ExercisePhotoView target) {
        this(target, target);
    }

    public ExercisePhotoView_ViewBinding(ExercisePhotoView target, View source) {
        this.target = target;

        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.exercise_photo, "field 'mPhotoView'", FramePhotoView.class);
        target.mStepNumTextView = Utils.findRequiredViewAsType(source, R.id.exercise_step_num, "field 'mStepNumTextView'", AppCompatTextView.class);
        target.mDescriptionLayout = Utils.findRequiredView(source, R.id.exercise_step_description_layout, "field 'mDescriptionLayout'");
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.exercise_step_description, "field 'mDescriptionTextView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ExercisePhotoView target = this.target;
        // unbind may run only once; a second call throws, because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;
        target.mStepNumTextView = null;
        target.mDescriptionLayout = null;
        target.mDescriptionTextView = null;
    }
}
