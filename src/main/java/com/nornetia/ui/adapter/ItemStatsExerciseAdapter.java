/*
 * Lists ExerciseStats rows, each with a wide thumbnail, the exercise name and a stats button, in
 * one of two modes chosen at construction. In normal mode the button shows a summary built from
 * the item's stats. In comparison mode it shows a lowercase "statistics" label. A tap on the
 * button calls onShowStatsClick, a tap on the rest of the row calls onShowExercise, and both calls
 * go through the cast listener.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.statistic.ExerciseStats;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ButtonProfile;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ItemStatsExerciseAdapter extends HFRecyclerViewAdapter<ExerciseStats, ItemStatsExerciseAdapter.ViewHolder> {

    /**
     * Fixed for the adapter's lifetime; it decides which button text onBindDataItemViewHolder
     * builds.
     */
    private final boolean mIsComparison;

    /**
     * The short constructor creates an adapter in normal mode, not comparison mode.
     */
    public ItemStatsExerciseAdapter(long itemType, Context context, ArrayList<ExerciseStats> mData, ItemStatsExerciseListener mListener) {
        this(itemType, context, mData, false, mListener);
    }

    public ItemStatsExerciseAdapter(long itemType, Context context, ArrayList<ExerciseStats> mData, boolean isComparison, ItemStatsExerciseListener mListener) {
        super(itemType, context);
        setData(mData);
        setListener(mListener);
        mIsComparison = isComparison;
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise_stats_view, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final ExerciseStats item = getData().get(position);
        holder.mExerciseNameTextView.setText(item.name);

        GlideUtils.loadImage(getContext(), UIUtils.getSmallWideImageUrl(item.images), R.drawable.default_background_small_wide_logo, holder.mExerciseImageView);

        // In normal mode item.stats must be non-null. Duration replaces weight when both are set,
        // and nbRep is appended after a " - ". For example, weight "20 kg" with nbRep "10" gives
        // "20 kg - 10". Weight "20 kg" with duration "30 s" and no reps gives "30 s".
        String statsStr = "";
        if (!mIsComparison) {
            if (!TextUtils.isEmpty(item.stats.weight)) {
                statsStr = item.stats.weight;
            }

            if (!TextUtils.isEmpty(item.stats.duration)) {
                statsStr = item.stats.duration;
            }

            if (!TextUtils.isEmpty(item.stats.nbRep)) {
                if (!TextUtils.isEmpty(statsStr)) {
                    statsStr += " - ";
                }
                statsStr += item.stats.nbRep;
            }
        } else {
            // The lowercasing uses the device's default locale.
            statsStr = getContext().getString(R.string.statistics).toLowerCase();
        }

        holder.mStatsButton.setText(statsStr);
        // The button is hidden when the summary is empty, which happens only in normal mode with
        // no weight, duration or nbRep.
        holder.mStatsButton.setVisibility(TextUtils.isEmpty(statsStr) ? View.GONE : View.VISIBLE);

        holder.mStatsButton.setOnClickListener(v -> {
            if (getListener() != null) {
                ((ItemStatsExerciseListener) getListener()).onShowStatsClick(item);
            }
        });

        // onShowExercise receives the ExerciseStats item as an ExercisePreview, so ExerciseStats
        // is an ExercisePreview.
        holder.itemView.setOnClickListener(v -> {
            if (getListener() != null) {
                ((ItemStatsExerciseListener) getListener()).onShowExercise(item);
            }
        });
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.exercise_image)
        public AppCompatImageView mExerciseImageView;

        @BindView(R.id.exercise_name)
        public AppCompatTextView mExerciseNameTextView;

        @BindView(R.id.stats_button)
        public ButtonProfile mStatsButton;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The image is made 1.25 times as wide as item_exercise_image_size. The dimension is
            // read from the application's resources, not from the row's context.
            mExerciseImageView.getLayoutParams().width = Math.round(MyApplication.getInstance().getResources().getDimension(R.dimen.item_exercise_image_size) * 1.25f);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }

    /**
     * Callers cast getListener() to this type, so the listener passed to either constructor must
     * implement it.
     */
    public interface ItemStatsExerciseListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void onShowExercise(ExercisePreview exercisePreview);

        void onShowStatsClick(ExerciseStats exerciseStats);
    }
}
