/*
 * Lists the parts of a training form, each row with a name, an optional description and a nested
 * list of the part's exercises driven by its own adapter. The adapter keeps its own list of the
 * parts it is given through setData and redraws in full on every change. updateExercise swaps an
 * edited exercise into those parts' exercise lists and redraws, so each nested adapter gets the
 * new list on its next bind. Taps on a part go to the one listener, which each nested exercise
 * adapter also receives.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.training.TrainingLeaderBoardResume;
import com.nornetia.model.training.TrainingPart;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.util.HelpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parts of a training or workout shown on its form: each part's name and description over its
 * exercises. A tap on a part opens it; a tap on an exercise picture plays its video.
 */
public class ItemPartsFormAdapter extends RecyclerView.Adapter<ItemPartsFormAdapter.PartViewHolder> {

    public interface ItemTrainingListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        /**
         * @param part     the part's id.
         * @param position the part's position in the list.
         */
        void showPart(String part, int position);

        void playExerciseVideo(ExercisePreview exercise);

        void showLeaderboard(TrainingLeaderBoardResume trainingLeaderBoardResume);
    }

    /**
     * Read-only forms show the part descriptions in full.
     */
    private final boolean mIsReadOnly;
    private final Context mContext;
    private final ItemTrainingListener mListener;
    /**
     * Holds the same TrainingPart objects the caller passed, not copies, so updateExercise changes
     * the caller's parts as well.
     */
    private final List<TrainingPart> mParts = new ArrayList<>();

    public ItemPartsFormAdapter(Context context, boolean isReadOnly, ItemTrainingListener listener) {
        mContext = context;
        mIsReadOnly = isReadOnly;
        mListener = listener;
    }

    /**
     * Replaces all parts; a null list just clears them. The whole list is redrawn, since no
     * per-item change is worked out.
     */
    public void setData(List<TrainingPart> parts) {
        mParts.clear();
        if (parts != null) {
            mParts.addAll(parts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mParts.size();
    }

    @NonNull
    @Override
    public PartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parts_form_view, parent, false);
        return new PartViewHolder(view, mListener, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull PartViewHolder holder, final int itemPosition) {
        final TrainingPart part = mParts.get(itemPosition);
        holder.mTitleTextView.setText(part.getName());
        String description = part.getDescription();
        holder.mDescriptionTextView.setText(description);
        // Editable forms cut the description at three lines; read-only forms lift the cap.
        holder.mDescriptionTextView.setMaxLines(mIsReadOnly ? Integer.MAX_VALUE : 3);
        holder.mDescriptionTextView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        // The nested adapter gets the part's exercise list on every bind, and the list view is
        // hidden when that list is null or empty, so such a part shows only its texts.
        holder.mExercisesAdapter.setData(part.getExercises());
        holder.mExercisesListView.setVisibility(part.getExercises() != null && !part.getExercises().isEmpty()
                ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The listener gets the part's id with the position this row had when it was
                // bound.
                mListener.showPart(part.getId(), itemPosition);
            }
        });
    }

    /**
     * The exercise's new name and picture show in every part holding it.
     */
    public void updateExercise(ExercisePreview exercise) {
        // A null exercise changes nothing and triggers no redraw.
        if (exercise == null) {
            return;
        }
        for (TrainingPart part : mParts) {
            if (part.getExercises() == null) {
                continue;
            }
            for (int i = 0; i < part.getExercises().size(); i++) {
                // Matching is by id and every entry with that id is replaced, so an exercise
                // listed twice in one part, or in several parts, is updated in each place; the
                // write goes into the list that getExercises returns.
                if (part.getExercises().get(i).id == exercise.id) {
                    part.getExercises().set(i, exercise);
                }
            }
        }
        // The redraw runs even when no id matched.
        notifyDataSetChanged();
    }

    public static class PartViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.title)
        AppCompatTextView mTitleTextView;
        @BindView(R.id.description)
        AppCompatTextView mDescriptionTextView;
        @BindView(R.id.list)
        RecyclerView mExercisesListView;

        /**
         * Made once per holder and reused for every part bound to it; only its data changes on
         * each bind.
         */
        final ItemTrainingProfilePartExerciseAdapter mExercisesAdapter;

        PartViewHolder(View itemView, ItemTrainingListener listener, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mExercisesAdapter = new ItemTrainingProfilePartExerciseAdapter(HelpUtils.generateUniqueInteger(), listener, context);
            mExercisesListView.setLayoutManager(new SmoothScrollLinearLayoutManager(context, false));
            // Nested scrolling is off, so the inner list takes no part in the outer list's
            // scrolling.
            mExercisesListView.setNestedScrollingEnabled(false);
            mExercisesListView.setAdapter(mExercisesAdapter);
        }

        @Override
        public void onClearHolder(Context context) {
            // Detaches the nested adapter from the list when the holder is cleared; the holder
            // keeps the adapter object itself.
            mExercisesListView.setAdapter(null);
        }
    }
}
