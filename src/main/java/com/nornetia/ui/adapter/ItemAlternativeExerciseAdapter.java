/*
 * Shows alternative exercises as cards and hides each exercise's real image and name unless full
 * access is granted or the alternatives were unlocked. It is built with lock info and the video
 * icon enabled and a 58dp footer. The unlock flag is read during binding, so rows already on
 * screen change only when they are rebound.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

public class ItemAlternativeExerciseAdapter extends ItemAlternativeItemBaseAdapter<ExercisePreview> {
    private boolean mIsAlternativesUnlocked = false;

    public ItemAlternativeExerciseAdapter(long id, ItemAlternativeExerciseListener listener, Context context) {
        super(id, true, true, UIUtils.getDpAsPixels(58), listener, context);
    }

    public void setIsAlternativesUnlocked(boolean isAlternativesUnlocked) {
        mIsAlternativesUnlocked = isAlternativesUnlocked;
    }

    @Override
    public void onBindDataItemViewHolder(final AlternativeViewHolder holder, final int position) {
        final ExercisePreview exercise = getData().get(position);
        // When this is false, the image source is null and the placeholder drawable is used, the
        // title becomes a numbered label (position 0 shows number 1), and the lock view is shown.
        boolean showRealImage = HelpUtils.isFullAccessItem() || mIsAlternativesUnlocked;

        holder.mSubTitleTextView.setVisibility(View.GONE);
        holder.mIconLayout.setVisibility(View.GONE);

        holder.mCardView.setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().showItem(exercise);
            }
        });

        // A tap on the image plays the video when the exercise can play one and otherwise opens
        // the item, while a tap on the card always opens it.
        holder.mImageLayout.setOnClickListener(v -> {
            if (getListener() != null) {
                if (exercise.canPlayVideo()) {
                    getListener().playItemVideo(exercise);
                } else {
                    getListener().showItem(exercise);
                }
            }
        });

        holder.mImageView.enableYoutubeIcon(exercise.canPlayVideo() && showRealImage);
        holder.mImageView.setImageSrc(showRealImage ? UIUtils.getSmallWideImageUrl(exercise.images) : null,
                R.drawable.default_background_small_logo, false);
        holder.mTitleTextView.setText(showRealImage ? exercise.name :
                getContext().getString(R.string.exercise_number, position + 1));

        setLockInfo(holder, !showRealImage);
    }

    public interface ItemAlternativeExerciseListener extends ItemAlternativeListener<ExercisePreview> {
    }
}
