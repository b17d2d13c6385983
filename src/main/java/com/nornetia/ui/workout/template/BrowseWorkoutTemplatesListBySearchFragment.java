/*
 * A workout-template list screen that reuses BrowseTemplatesFragment and only supplies its
 * arguments, its default title and its starting icon; callers build the Bundle with createBundle
 * and hand it to newInstance.
 */
package com.nornetia.ui.workout.template;

import android.os.Bundle;

import com.nornetia.R;
import com.nornetia.model.training.TrainingPartType;

/**
 * Workout templates found by the name typed in SearchActivity.
 */
public class BrowseWorkoutTemplatesListBySearchFragment extends BrowseTemplatesFragment {

    public static final String NAME = "BrowseWorkoutTemplatesListBySearchFragment";

    public static Bundle createBundle(String trainingId, String trainingPartId, TrainingPartType trainingPartType) {
        // Forwards to the base class's four-argument createBundle, with the last argument fixed to
        // true.
        return createBundle(trainingId, trainingPartId, trainingPartType, true);
    }

    public static BrowseWorkoutTemplatesListBySearchFragment newInstance(Bundle args) {
        BrowseWorkoutTemplatesListBySearchFragment fragment = new BrowseWorkoutTemplatesListBySearchFragment();
        // The arguments go through setArguments so the system can restore them when it recreates
        // the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.no_result_currently);
    }

    @Override
    protected int getInitIcon() {
        return R.drawable.ic_big_search;
    }
}
