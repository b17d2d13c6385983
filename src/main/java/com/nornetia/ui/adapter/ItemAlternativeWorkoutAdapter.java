/*
 * Shows alternative workouts as image-and-name cards that open the workout through the listener.
 * It uses the shorter base constructor, so lock info and the video icon are off.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.util.UIUtils;

public class ItemAlternativeWorkoutAdapter extends ItemAlternativeItemBaseAdapter<WorkoutPreview> {

    public ItemAlternativeWorkoutAdapter(long overlapHeight, ItemAlternativeWorkoutListener listener, Context context) {
        super(overlapHeight, listener, UIUtils.getDpAsPixels(58), context);
    }

    @Override
    public void onBindDataItemViewHolder(final AlternativeViewHolder holder, final int position) {
        // The subtitle, icon row and video icon are hidden on every bind, so recycled holders
        // never show them.
        final WorkoutPreview alternativeWorkout = getData().get(position);

        holder.mSubTitleTextView.setVisibility(View.GONE);
        holder.mIconLayout.setVisibility(View.GONE);
        holder.mImageView.enableYoutubeIcon(false);

        holder.mCardView.setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().showItem(alternativeWorkout);
            }
        });

        holder.mImageView.setImageSrc(UIUtils.getSmallImageUrl(alternativeWorkout.images),
                R.drawable.default_background_small_logo, false);
        holder.mTitleTextView.setText(alternativeWorkout.getName());
    }

    public interface ItemAlternativeWorkoutListener extends ItemAlternativeListener<WorkoutPreview> {
    }
}
