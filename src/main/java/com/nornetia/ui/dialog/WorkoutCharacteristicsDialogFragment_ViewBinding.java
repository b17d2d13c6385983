/*
 * Connects the dialog's five view fields to views found by ID in the layout that ButterKnife.bind
 * receives in onCreateView, and sets them back to null on unbind.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class WorkoutCharacteristicsDialogFragment_ViewBinding implements Unbinder
{
    private WorkoutCharacteristicsDialogFragment target;

    public WorkoutCharacteristicsDialogFragment_ViewBinding(WorkoutCharacteristicsDialogFragment target, View source)
    {
        this.target = target;

        // Each lookup is required: a missing ID or a view of another type makes
        // findRequiredViewAsType throw, with the field named in the message.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
        target.mGoalListView = Utils.findRequiredViewAsType(source, R.id.goal_list, "field 'mGoalListView'", LinearLayoutCompat.class);
        target.mPhysicalLevelListView = Utils.findRequiredViewAsType(source, R.id.physical_level_list, "field 'mPhysicalLevelListView'", LinearLayoutCompat.class);
        target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
        target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    }

    @Override
    public void unbind()
    {
        WorkoutCharacteristicsDialogFragment target = this.target;
        // Clearing target below makes any second unbind call fail here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mGoalListView = null;
        target.mPhysicalLevelListView = null;
        target.mPositiveButton = null;
        target.mNegativeButton = null;
    }
}
