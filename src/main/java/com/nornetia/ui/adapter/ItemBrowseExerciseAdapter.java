/*
 * Shows exercise previews in a list whose per-row controls depend on one Action chosen at
 * construction. ViewHolder shows or hides the toggle button and the checkbox once, when it is
 * created. onBindDataItem then fills the name, tags and image, wires the control that matches the
 * Action, and routes clicks to an ItemBrowseExerciseListener. Each selection change is written
 * into the ExercisePreview itself through setSelected before the listener is told. A recycled row
 * therefore shows the stored state of the exercise it is bound to.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisePreview;
import com.nornetia.model.exercise.ExerciseTag;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ItemBrowseExerciseAdapter extends ItemExerciseAdapter<ExercisePreview> {

    /**
     * Fixed for the adapter's lifetime; rows created and bound later all follow the same mode.
     */
    private final Action mAction;

    /**
     * NONE hides both controls, ADD and REPLACE show the toggle button, and ADD_MULTIPLE shows the
     * checkbox instead.
     */
    public enum Action {
        NONE,
        ADD,
        REPLACE,
        ADD_MULTIPLE
    }


    /**
     * Exercise Item ViewHolder
     */
    public static class ViewHolder extends ItemExerciseAdapter.ViewHolder {

        public ViewHolder(View itemView, boolean fromPartBuilder, Action action, Context context) {
            super(itemView, fromPartBuilder, context);
            // Allows a third line for the name whenever an action control is present. For example,
            // NONE gives 2 lines and ADD gives 3.
            mExerciseNameTextView.setMaxLines(action != Action.NONE ? 3 : 2);
            mExerciseRequirementsTextView.setVisibility(View.GONE);
            // The toggle and the checkbox are null-checked here because a row layout may lack
            // either one. Bind code only reaches the control that the chosen Action makes visible.
            if (mActionToggleButton != null) {
                mActionToggleButton.setVisibility(action == Action.NONE || action == Action.ADD_MULTIPLE ? View.GONE : View.VISIBLE);
            }
            if (mCheckBoxButton != null) {
                mCheckBoxButton.setVisibility(action == Action.ADD_MULTIPLE ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }


    /**
     * Every callback receives the ExercisePreview after its selected flag has already been
     * updated.
     */
    public interface ItemBrowseExerciseListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void showExercise(ExercisePreview exercise);

        void playExerciseVideo(ExercisePreview exercise);

        void addExercise(ExercisePreview exercise);

        void replaceExercise(ExercisePreview exercise);
    }


    public ItemBrowseExerciseAdapter(long footerId, Context context, ArrayList<ExercisePreview> items, ItemBrowseExerciseListener listener, Action action) {
        // Defaults fromPartBuilder to false.
        this(footerId, context, items, listener, action, false);
    }


    public ItemBrowseExerciseAdapter(long footerId, Context context, ArrayList<ExercisePreview> items, ItemBrowseExerciseListener listener, Action action, boolean fromPartBuilder) {
        super(footerId, context, items, fromPartBuilder);
        // Stores an ItemBrowseExerciseListener, which is the type the casts in the click handlers
        // expect.
        setListener(listener);
        mAction = action;
    }


    @Override
    protected ItemExerciseAdapter.ViewHolder createViewHolder(View rootView, boolean fromPartBuilder, Context context) {
        // Builds the holder from the adapter's own mFromPartRunner flag, mAction and context, so
        // the Action-driven visibility applies to every row.
        return new ViewHolder(rootView, mFromPartRunner, mAction, getContext());
    }


    @Override
    protected void onBindDataItem(final ItemExerciseAdapter.ViewHolder holder, final ExercisePreview exercise) {
        holder.mExerciseNameTextView.setText(exercise.name);

        // The tag list is converted to a tag set before it is shown in the tags view.
        setTags(ExerciseTag.setFromList(exercise.tagsv2), holder.mExerciseTagsView);
        holder.mExerciseImageView.enableYoutubeIcon(exercise.canPlayVideo());
        // The last image arguments differ only by mFromPartRunner: it passes 5 dp converted to
        // pixels when the flag is set and 0 otherwise.
        holder.mExerciseImageView.setImageSrc(UIUtils.getSmallWideImageUrl(exercise.images), R.drawable.default_background_small_wide_logo, mFromPartRunner ? UIUtils.getDpAsPixels(5) : 0, true, false);

        // With NONE neither control is touched, because both stay hidden.
        if (mAction != Action.NONE) {
            if (mAction == Action.ADD_MULTIPLE) {
                // The old listener is removed before setChecked. Otherwise a recycled row would
                // fire the previous exercise's callback, or this exercise's callback, merely
                // because it was rebound.
                holder.mCheckBoxButton.setOnCheckedChangeListener(null);
                holder.mCheckBoxButton.setChecked(exercise.isSelected());
                // Both checking and unchecking report through addExercise; the listener tells the
                // two apart by exercise.isSelected().
                holder.mCheckBoxButton.setOnCheckedChangeListener((checkBox, isChecked) -> {
                    exercise.setSelected(isChecked);
                    if (getListener() != null) {
                        ((ItemBrowseExerciseListener) getListener()).addExercise(exercise);
                    }
                });

            } else {
                // The labels are picked per bind from mAction. REPLACE uses replace and
                // exercise_replaced, while ADD uses add and exercise_added.
                holder.mActionToggleButton.setUnselectedText(mAction == Action.REPLACE ? getContext().getString(R.string.replace) : getContext().getString(R.string.add), true);
                holder.mActionToggleButton.setSelectedText(mAction == Action.REPLACE ? getContext().getString(R.string.exercise_replaced) : getContext().getString(R.string.exercise_added));
                holder.mActionToggleButton.setSelected(exercise.isSelected());
                // The toggle's new state is saved on the exercise first, then reported through
                // replaceExercise for REPLACE or addExercise for ADD.
                holder.mActionToggleButton.setOnClickToggleListener((toggleView, isSelected) -> {
                    exercise.setSelected(isSelected);
                    if (getListener() != null) {
                        if (mAction == Action.REPLACE) {
                            ((ItemBrowseExerciseListener) getListener()).replaceExercise(exercise);
                        } else {
                            ((ItemBrowseExerciseListener) getListener()).addExercise(exercise);
                        }
                    }
                });
            }
        }

        // A tap anywhere on the row opens the exercise, whatever the Action.
        holder.itemView.setOnClickListener((View v) -> {
            if (getListener() != null) {
                ((ItemBrowseExerciseListener) getListener()).showExercise(exercise);
            }
        });

        // If no listener is set, an image tap does nothing.
        holder.mExerciseImageView.setOnClickListener((View v) -> {
            if (getListener() != null) {
                if (exercise.canPlayVideo()) {
                    ((ItemBrowseExerciseListener) getListener()).playExerciseVideo(exercise);

                } else {
                    // An exercise without a playable video falls back to the row click, which ends
                    // in showExercise.
                    holder.itemView.callOnClick();
                }
            }
        });
    }
}
