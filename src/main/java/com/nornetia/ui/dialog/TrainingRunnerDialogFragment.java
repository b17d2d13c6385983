/*
 * Offers a bottom-sheet list of actions for adding parts to a training: warm-up, cool-down, a
 * generic part, strength or WOD. Action.getItems decides which entries appear from the activity
 * type id and whether a warm-up or cool-down already exists, and it inserts a separator between
 * the two groups. The Builder passes that list to the base list dialog. addItem lets action titles
 * wrap. getAction returns the constant whose ordinal equals the given integer.
 */
package com.nornetia.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.training.TrainingPartType;

import java.util.ArrayList;

public class TrainingRunnerDialogFragment extends ListBottomSheetDialogFragment {

    @Override
    protected View addItem(LayoutInflater inflater, Object entry) {
        // The base class builds the row; only action entries get unlimited title lines, so
        // separators are left as built.
        View view = super.addItem(inflater, entry);

        if (entry instanceof BaseItemAction) {
            ((AppCompatTextView) view.findViewById(R.id.title)).setMaxLines(Integer.MAX_VALUE);
        }

        return view;
    }

    public enum Action implements BaseItemAction {
        ADD_PART(R.drawable.ic_add_exercise_new_part),
        /**
         * These icons are borrowed from TrainingPartType so that each add action shows the same
         * icon as the part it creates.
         */
        ADD_WARMUP(TrainingPartType.WARMUP.getIconResId()),
        ADD_COOLDOWN(TrainingPartType.COOLDOWN.getIconResId()),
        ADD_WOD(TrainingPartType.WOD.getIconResId()),
        ADD_STRENGTH(TrainingPartType.STRENGTH.getIconResId());

        private final int mIconResId;

        Action(int iconResId) {
            mIconResId = iconResId;
        }

        @Override
        public int getValue() {
            // The value is the ordinal, so it depends on the declaration order above.
            return ordinal();
        }

        @Override
        public int getIconResId() {
            return mIconResId;
        }

        @Override
        public boolean isCheckBox() {
            return false;
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        @Override
        public String toString() {
            switch (this) {
                // Every constant has a case, and each label is read from application resources at
                // call time.
                case ADD_PART: return MyApplication.getInstance().getResources().getString(R.string.add_exercise);
                case ADD_WARMUP: return MyApplication.getInstance().getResources().getString(R.string.add_warmup);
                case ADD_COOLDOWN: return MyApplication.getInstance().getResources().getString(R.string.add_cooldown);
                case ADD_WOD: return MyApplication.getInstance().getResources().getString(R.string.add_wod);
                case ADD_STRENGTH: return MyApplication.getInstance().getResources().getString(R.string.add_strength);
            }
            return null;
        }

        /**
         * Returns null when no constant has that ordinal, for example for 5 or -1.
         */
        static Action fromInteger(int value) {
            for (Action item: Action.values()) {
                if (item.getValue() == value) {
                    return item;
                }
            }
            return null;
        }

        /**
         * For hasWarmup true, hasCoolDown false and a cross-training id, the list is ADD_COOLDOWN,
         * a separator, ADD_STRENGTH, ADD_WOD; with both parts present and an id matching neither
         * type, it is empty.
         */
        static ArrayList<Object> getItems(String activityTypeId, TrainingPartType trainingPartType, boolean hasWarmup, boolean hasCoolDown) {
            ArrayList<Object> items = new ArrayList<>();

            boolean mustShowSeparator = false;

            if (!hasWarmup) {
                items.add(ADD_WARMUP);
                mustShowSeparator = true;
            }

            if (!hasCoolDown) {
                items.add(ADD_COOLDOWN);
                mustShowSeparator = true;
            }

            // The separator is added only after at least one warm-up or cool-down entry, so the
            // list never starts with one.
            if (mustShowSeparator) {
                items.add(new SeparatorItem());
            }

            // Bodybuilding is checked first, so an id matching both checks gets only ADD_PART.
            if (ActivityType.isBodyBuildingTraining(activityTypeId)) {
                items.add(ADD_PART);
            } else if (ActivityType.isCrossTraining(activityTypeId)) {
                items.add(ADD_STRENGTH);
                items.add(ADD_WOD);
            }

            return items;
        }
    }

    public static Action getAction(int position) {
        return Action.fromInteger(position);
    }


    public static class Builder extends ListBottomSheetDialogFragment.Builder {

        /**
         * The list is fixed when the builder is constructed, so the flags reflect the training at
         * the moment the dialog opens.
         */
        public Builder(FragmentActivity activity, String activityTypeId, TrainingPartType trainingPartType, boolean hasWarmup, boolean hasCoolDown) {
            super(activity);
            setItems(Action.getItems(activityTypeId, trainingPartType, hasWarmup, hasCoolDown));
        }

        @Override
        protected TrainingRunnerDialogFragment createDialogInstance() {
            return new TrainingRunnerDialogFragment();
        }
    }
}
