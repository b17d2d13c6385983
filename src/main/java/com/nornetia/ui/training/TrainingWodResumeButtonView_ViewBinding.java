/*
 * Finds the four child views of a TrainingWodResumeButtonView by id and assigns them to its
 * package-visible fields, then nulls them on unbind. The view must already have inflated its
 * layout, since every lookup here is required and throws when an id is absent.
 */
package com.nornetia.ui.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class TrainingWodResumeButtonView_ViewBinding implements Unbinder {
    private TrainingWodResumeButtonView target;

    public TrainingWodResumeButtonView_ViewBinding(TrainingWodResumeButtonView target) {
        // The view itself is the search root, because its children live inside it.
        this(target, target);
    }

    public TrainingWodResumeButtonView_ViewBinding(TrainingWodResumeButtonView target, View source) {
        this.target = target;

        // The typed lookup also checks the view's class, and the quoted field name appears in the
        // error raised when the id is missing.
        target.mNameButton = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameButton'", TrainingResumeButtonView.class);
        target.mDescriptionButton = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionButton'", TrainingResumeButtonView.class);
        target.mScoreButton = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScoreButton'", TrainingResumeButtonView.class);
        target.mRankingButton = Utils.findRequiredView(source, R.id.ranking, "field 'mRankingButton'");
    }

    @Override
    public void unbind() {
        TrainingWodResumeButtonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind hit the check above.
        this.target = null;

        target.mNameButton = null;
        target.mDescriptionButton = null;
        target.mScoreButton = null;
        target.mRankingButton = null;
    }
}
