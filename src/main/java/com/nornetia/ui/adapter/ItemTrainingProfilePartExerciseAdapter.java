/*
 * Shows the exercises of a training profile part using ItemExerciseAdapter's view holder with its
 * own row layout. Each row gets the name, a small wide image with a fallback drawable, a caption
 * that is hidden when empty, and tags built with ExerciseTag.setFromList from tagsv2. Tapping the
 * image asks the listener to play the exercise video, but only when a listener is set and the
 * exercise can play video.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.ExerciseTag;
import com.nornetia.util.UIUtils;

public class ItemTrainingProfilePartExerciseAdapter extends ItemExerciseAdapter<ExercisePreview> {

  public ItemTrainingProfilePartExerciseAdapter(long uid, ItemPartsFormAdapter.ItemTrainingListener listener, Context context) {
    super(uid, context, null, false);
    setListener(listener);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.item_training_profile_part_exercise_view;
  }

  @Override
  protected void onBindDataItem(ItemExerciseAdapter.ViewHolder holder, ExercisePreview exercise) {
    holder.mExerciseNameTextView.setText(exercise.name);
    holder.mExerciseImageView.enableYoutubeIcon(exercise.canPlayVideo());
    holder.mExerciseImageView.setImageSrc(UIUtils.getSmallWideImageUrl(exercise.images), R.drawable.default_background_small_wide_logo);
    holder.mExerciseImageView.setOnClickListener(view -> {
      // The listener is held as the base type and cast to
      // ItemPartsFormAdapter.ItemTrainingListener here; the constructor supplies that type.
      if ((getListener() != null) && exercise.canPlayVideo()) {
        ((ItemPartsFormAdapter.ItemTrainingListener) getListener()).playExerciseVideo(exercise);
      }
    });
    holder.mExerciseRequirementsTextView.setVisibility(!TextUtils.isEmpty(exercise.caption) ? View.VISIBLE : View.GONE);
    holder.mExerciseRequirementsTextView.setText(exercise.caption);
    ItemExerciseAdapter.setTags(ExerciseTag.setFromList(exercise.tagsv2), holder.mExerciseTagsView);
  }
}
