/*
 * Lists how a user's training spreads over the muscles, using the shared statistics base with the
 * key "muscles" and the Gson type of its pages. Rows are drawn by ItemStatsMuscleAdapter with the
 * logged user's gender. newInstance and getDefaultUserId both fall back to the logged user's id.
 */
package com.nornetia.ui.statistics.muscle;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.nornetia.model.DataList;
import com.nornetia.model.statistic.MuscleStats;
import com.nornetia.model.user.User;
import com.nornetia.ui.adapter.ItemStatsMuscleAdapter;
import com.nornetia.ui.statistics.BaseUserStatisticsListFragment;

/**
 * How a user's training is spread over the muscles; the logged user's unless the arguments name another.
 */
public class StatisticMusclesListFragment extends BaseUserStatisticsListFragment<MuscleStats> {

    public static final String NAME = "StatisticMusclesListFragment";

    public StatisticMusclesListFragment() {
        super("muscles", new TypeToken<DataList<MuscleStats>>() { }.getType());
    }

    public static StatisticMusclesListFragment newInstance(Bundle args) {
        StatisticMusclesListFragment fragment = new StatisticMusclesListFragment();
        // Null arguments become a bundle for the logged user's id, so a logged user must exist
        // when it is called that way.
        fragment.setArguments(args != null ? args : createBundle(User.getLoggedUser().id));
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new ItemStatsMuscleAdapter(mUniqueId, getContext(), mDataList, User.getLoggedUserGender());
    }

    @Override
    protected long getDefaultUserId() {
        return User.getLoggedUser().id;
    }
}
