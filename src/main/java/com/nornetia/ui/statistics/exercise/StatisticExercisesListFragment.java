/*
 * Lists a user's statistics per exercise on top of the shared user-statistics list fragment, which
 * gets the key "exercises" and the Gson type of its pages from the constructor.
 * ItemStatsExerciseAdapter draws the rows from the base's mDataList and calls back here. Both
 * callbacks open the exercise's screen in a GenericActivity.
 */
package com.nornetia.ui.statistics.exercise;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.nornetia.model.DataList;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.statistic.ExerciseStats;
import com.nornetia.ui.adapter.ItemStatsExerciseAdapter;
import com.nornetia.ui.exercise.ExerciseForm;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.statistics.BaseUserStatisticsListFragment;
import com.nornetia.util.UIUtils;

/**
 * The exercises a user did, with how much and how often: the user's statistics by exercise.
 */
public class StatisticExercisesListFragment extends BaseUserStatisticsListFragment<ExerciseStats> implements ItemStatsExerciseAdapter.ItemStatsExerciseListener {

    public static final String NAME = "StatisticExercisesListFragment";

    public StatisticExercisesListFragment() {
        // The empty anonymous TypeToken subclass keeps the full generic type
        // DataList<ExerciseStats> at runtime, which erasure would otherwise drop, so Gson can
        // parse into it.
        super("exercises", new TypeToken<DataList<ExerciseStats>>() { }.getType());
    }

    public static StatisticExercisesListFragment newInstance(Bundle args) {
        StatisticExercisesListFragment fragment = new StatisticExercisesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter reads mDataList, the base's list, and gets this fragment as its item
        // listener.
        return new ItemStatsExerciseAdapter(mUniqueId, getContext(), mDataList, this);
    }

    @Override
    public void onShowExercise(ExercisePreview exercisePreview) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE, ExerciseForm.createBundle(exercisePreview)));
        }
    }

    /**
     * The records of the exercise are on its screen.
     */
    @Override
    public void onShowStatsClick(ExerciseStats exerciseStats) {
        // An ExerciseStats can be passed where an ExercisePreview is expected because it is one,
        // so the same screen and click filter apply.
        onShowExercise(exerciseStats);
    }
}
