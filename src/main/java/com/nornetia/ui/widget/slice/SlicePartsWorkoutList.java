package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.model.ContentState;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.Training;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.ui.adapter.ItemPartsFormAdapter;
import com.nornetia.ui.widget.list.decoration.VSpacesItemDecoration;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

/**
 * The parts of a training or workout and their exercises, on its form.
 */
public class SlicePartsWorkoutList extends SliceList {

    /**
     * Parts are not list data of the slice's own adapter, so they have their own.
     */
    private ItemPartsFormAdapter mPartsAdapter;

    public SlicePartsWorkoutList(Context context) {
        super(context);
    }

    public SlicePartsWorkoutList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlicePartsWorkoutList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected Orientation getListOrientation() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean addOnItemTouchListenerEnabled() {
        // Part rows report their own taps.
        return false;
    }

    @Override
    protected int getMarginStartEnd() {
        return 0;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new VSpacesItemDecoration(UIUtils.getDpAsPixels(8));
    }

    /**
     * Shows the parts of the training; false when it has none to show.
     *
     * @param state           the state of the user's training, or null for a workout.
     * @param isCrossTraining a cross training shows its parts' descriptions.
     * @param isReadOnly      the form only presents the content.
     */
    public boolean setExercises(Training training, ContentState state, boolean isCrossTraining, boolean isReadOnly,
                                ItemPartsFormAdapter.ItemTrainingListener listener) {
        if (training == null || training.parts == null || training.parts.isEmpty()) {
            return false;
        }
        mPartsAdapter = new ItemPartsFormAdapter(getContext(),
                isReadOnly || isCrossTraining || state == ContentState.FINISHED, listener);
        mListView.setAdapter(mPartsAdapter);
        mPartsAdapter.setData(new ArrayList<TrainingPart>(training.parts));
        return true;
    }

    public void updateExercise(ExercisePreview exercise) {
        if (mPartsAdapter != null) {
            mPartsAdapter.updateExercise(exercise);
        }
    }
}
