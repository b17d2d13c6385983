/*
 * Binds the @BindView fields of a TrainingPartResumeView: the constructor looks up each required
 * view in the source by id and stores it in the target's fields, and unbind clears them again.
 * Unbinding is allowed once.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.MaxHeightRecyclerView;

public class TrainingPartResumeView_ViewBinding implements Unbinder {
    private TrainingPartResumeView target;

    /**
     * Uses the target view itself as the source to search.
     */
    public TrainingPartResumeView_ViewBinding(TrainingPartResumeView target) {
        this(target, target);
    }

    public TrainingPartResumeView_ViewBinding(TrainingPartResumeView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // the wrong type.
        target.mViewRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mViewRoot'", LinearLayoutCompat.class);
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerLayout'", LinearLayoutCompat.class);
        target.mExpandActionButton = Utils.findRequiredViewAsType(source, R.id.expand_action_button, "field 'mExpandActionButton'", LinearLayoutCompat.class);
        target.mIconExpandLessButton = Utils.findRequiredViewAsType(source, R.id.icon_expand_less, "field 'mIconExpandLessButton'", IconView.class);
        target.mIconExpandMoreButton = Utils.findRequiredViewAsType(source, R.id.icon_expand_more, "field 'mIconExpandMoreButton'", IconView.class);
        // The plain View field needs no type check, so only presence is required.
        target.mActionButtonView = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButtonView'");
        target.mNoScoresInfoTextView = Utils.findRequiredViewAsType(source, R.id.no_scores_info, "field 'mNoScoresInfoTextView'", AppCompatTextView.class);
        target.mScoreHistoricListView = Utils.findRequiredViewAsType(source, R.id.scores, "field 'mScoreHistoricListView'", MaxHeightRecyclerView.class);
    }

    @Override
    public void unbind() {
        TrainingPartResumeView target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewRoot = null;

        target.mContainerLayout = null;
        target.mExpandActionButton = null;
        target.mIconExpandLessButton = null;
        target.mIconExpandMoreButton = null;
        target.mActionButtonView = null;
        target.mNoScoresInfoTextView = null;
        target.mScoreHistoricListView = null;
    }
}
