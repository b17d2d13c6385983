package com.nornetia.ui.exercise;

import android.os.Bundle;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.jobs.training.TrainingPartExerciseJob;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.ExercisesContext;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.ui.adapter.ItemBrowseExerciseAdapter;
import com.nornetia.ui.event.AddTrainingPartExercisesEvent;
import com.nornetia.ui.event.RefreshUserAccountTypeEvent;
import com.nornetia.ui.event.ReplaceTrainingPartExerciseEvent;
import com.nornetia.ui.event.SelectExerciseEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.widget.youtube.PlayYoutubeVideoEvent;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the exercises explorer. Without an exercises context the rows only open the
 * exercise; with one, they add the exercise to the training part of the context (several at a
 * time in multi-selection) or replace the context's exercise.
 */
public abstract class BaseBrowseExercisesListFragment extends BaseListFragment<ExercisePreview>
        implements ItemBrowseExerciseAdapter.ItemBrowseExerciseListener {

    private static final String TAG = LogUtils.makeLogTag(BaseBrowseExercisesListFragment.class);

    protected ExercisesContext mExerciseContext;
    protected ItemBrowseExerciseAdapter mItemBrowseExerciseAdapter;

    /**
     * Gives f its arguments: its tab position and the explorer's context, then returns it.
     */
    public static BaseBrowseExercisesListFragment newInstance(BaseBrowseExercisesListFragment f, int position, ExercisesContext exercisesContext) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_PAGE_INDEX, position);
        if (exercisesContext != null) {
            bundle.putByteArray("exercise_ctx", ParcelableUtils.marshall(exercisesContext));
        }
        f.setArguments(createBundle(bundle, false));
        return f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && args.containsKey("exercise_ctx")) {
            mExerciseContext = ParcelableUtils.unmarshall(args.getByteArray("exercise_ctx"), ExercisesContext.CREATOR);
        }
        super.onViewCreated(view, savedInstanceState);

        mItemBrowseExerciseAdapter = new ItemBrowseExerciseAdapter(mUniqueId, getContext(), mDataList, this, getAction());
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mItemBrowseExerciseAdapter);
    }

    private ItemBrowseExerciseAdapter.Action getAction() {
        if (mExerciseContext == null) {
            return ItemBrowseExerciseAdapter.Action.NONE;
        }
        if (mExerciseContext.isToReplace()) {
            return ItemBrowseExerciseAdapter.Action.REPLACE;
        }
        return mExerciseContext.multiSelection ? ItemBrowseExerciseAdapter.Action.ADD_MULTIPLE : ItemBrowseExerciseAdapter.Action.ADD;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected void notifyAdapter() {
        if (mItemBrowseExerciseAdapter != null) {
            mItemBrowseExerciseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    /**
     * A new query may bring pages again, whatever the last one said.
     */
    protected void updateHasMoreItems() {
        if (mListView != null) {
            mListView.setHasMoreItems(true, false);
        }
    }

    /**
     * Shows the empty state at once when there is nothing to ask the server.
     */
    protected void refreshIfNoDataAvailable(boolean fromNetwork) {
        if (mDataList.isEmpty()) {
            stopSwipeAnimation();
            mDefaultView.showInfosView(getNoResultTitle(), getNoResultSubTitle(), getNoDataAvailableActionTitle(), getNoDataAvailableActionListener());
        }
    }

    /**
     * Icon of the empty state, -1 for none.
     */
    protected int getNoDataAvailableIconResId() {
        return -1;
    }

    protected void addPersistentButton(int id, String title, View.OnClickListener listener) {
        mBottomBarButtonsView.setButton(id, title, null, listener);
    }

    protected void animatePersistentBar(boolean enable) {
        UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, enable);
    }

    // MARKS - ROWS

    @Override
    public void showExercise(ExercisePreview exercise) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.EXERCISE,
                    ExerciseForm.createBundle(exercise, mExerciseContext, null)));
        }
    }

    @Override
    public void playExerciseVideo(ExercisePreview exercise) {
        if (mMultiClicksFilter.isClickEnable()) {
            EventBus.getDefault().post(new PlayYoutubeVideoEvent(getUniqueIdFromActivity(), exercise));
        }
    }

    /**
     * In multi-selection a row toggles the exercise in the explorer's selection (the row has
     * already set the exercise's selected state); otherwise the exercise goes to the training
     * part at once.
     */
    @Override
    public void addExercise(ExercisePreview exercise) {
        if (mExerciseContext == null) {
            return;
        }
        if (mExerciseContext.multiSelection) {
            EventBus.getDefault().post(new SelectExerciseEvent(mUniqueId, exercise));
        } else if (mMultiClicksFilter.isClickEnable()) {
            mExerciseContext.newExercises.clear();
            mExerciseContext.newExercises.add(exercise);
            EventBus.getDefault().post(new AddTrainingPartExercisesEvent(mExerciseContext));
        }
    }

    @Override
    public void replaceExercise(ExercisePreview exercise) {
        if (mExerciseContext == null || !mMultiClicksFilter.isClickEnable()) {
            return;
        }
        TrainingPartsList parts = MyApplication.getInstance().getDataHolder().getTrainingHolder().getTrainingParts();
        TrainingPart part = parts != null ? parts.getTrainingPart(mExerciseContext.trainingPartId) : null;
        if (part != null && mExerciseContext.originalExercise != null) {
            MyApplication.getInstance().getJobManager().addJobInBackground(TrainingPartExerciseJob.replaceExercise(
                    mExerciseContext.trainingId, part, mExerciseContext.originalExercise.id, exercise));
        }
        EventBus.getDefault().post(new ReplaceTrainingPartExerciseEvent());
    }

    // MARKS - EVENTS

    /**
     * A selection changed elsewhere (the explorer's header or another tab) is shown on this row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectExerciseEvent event) {
        if (event.mUniqueId == mUniqueId || mItemBrowseExerciseAdapter == null) {
            return;
        }
        for (ExercisePreview exercise : mDataList) {
            if (exercise.id == event.mExercise.id) {
                exercise.setSelected(event.mExercise.isSelected());
            }
        }
        notifyAdapter();
    }

    /**
     * A new exercise was created in the wizard: the lists show it on their next load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.CreateExerciseEvent event) {
        if (event.mIsSuccessful) {
            loadDataList();
        }
    }

    /**
     * One's own exercise was renamed or deleted elsewhere (its page, the wizard): the lists load it again, or without it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.RefreshExerciseEvent event) {
        if (event.mIsSuccessful) {
            loadDataList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.DeleteExerciseEvent event) {
        if (event.mIsSuccessful) {
            loadDataList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserAccountTypeEvent event) {
        notifyAdapter();
    }
}
