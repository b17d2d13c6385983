/*
 * Connects the fragment's five view fields to views found by id in the inflated layout, failing
 * with the named field if a view is missing or of the wrong type. unbind nulls those fields, then
 * the base bindings, and throws if it is called a second time.
 */
package com.nornetia.ui.workout.template;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;

public class WorkoutDescriptionEditorFragment_ViewBinding extends BaseFragment_ViewBinding {
    private WorkoutDescriptionEditorFragment target;

    public WorkoutDescriptionEditorFragment_ViewBinding(WorkoutDescriptionEditorFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
        target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionEditText'", ExtendMentionsEditText.class);
        target.mActionBarLayout = Utils.findRequiredView(source, R.id.action_bar_layout, "field 'mActionBarLayout'");
        target.mAddExerciseButton = Utils.findRequiredView(source, R.id.add_exercise_button, "field 'mAddExerciseButton'");
        target.mMentionsContainer = Utils.findRequiredViewAsType(source, R.id.mentions_container, "field 'mMentionsContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WorkoutDescriptionEditorFragment target = this.target;
        // target is cleared just below, so a second unbind finds null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mDescriptionEditText = null;
        target.mActionBarLayout = null;
        target.mAddExerciseButton = null;
        target.mMentionsContainer = null;

        super.unbind();
    }
}
