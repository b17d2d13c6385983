/*
 * Shows a bottom-sheet list of the actions an exercise allows. The Builder asks the exercise which
 * operations it permits and lists only those Action constants. The ExerciseDialogFragment subclass
 * adds no behaviour of its own beyond getAction. A caller turns the chosen item's integer value
 * back into an Action with getAction.
 */
package com.nornetia.ui.dialog;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.exercise.Exercise;

import java.util.ArrayList;

public class ExerciseDialogFragment extends ListBottomSheetDialogFragment {
    /**
     * Returns null for a value that matches no constant.
     */
    public static Action getAction(int value) {
        return Action.fromInteger(value);
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {
        public Builder(FragmentActivity activity, Exercise exercise) {
            super(activity);

            // The exercise must be non-null, because getItems calls its permission checks.
            setItems(Action.getItems(exercise));
        }


        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new ExerciseDialogFragment();
        }
    }

    /**
     * Values are ordinals in declaration order: DUPLICATE 0, DELETE 1, DELETE_CUSTOMISATION 2,
     * MODIFY 3. This is not the order of the rows in the sheet.
     */
    public enum Action implements BaseItemAction {
        DUPLICATE(R.drawable.ic_clone),
        DELETE(R.drawable.ic_delete),
        /**
         * Uses the same icon as DELETE; only the label tells them apart.
         */
        DELETE_CUSTOMISATION(R.drawable.ic_delete),
        MODIFY(R.drawable.ic_modify);

        private final @DrawableRes
        int mIconResId;

        Action(@DrawableRes int iconResId) {
            mIconResId = iconResId;
        }

        public int getValue() {
            return this.ordinal();
        }

        public boolean isCheckBox() {
            return false;
        }

        public boolean isChecked() {
            return false;
        }

        public @DrawableRes
        int getIconResId() {
            return mIconResId;
        }

        /**
         * Labels are read from the application resources on each call, so they follow the current
         * language.
         */
        public String toString() {
            switch (this) {
                case DUPLICATE:
                    return MyApplication.getInstance().getResources().getString(R.string.duplicate);
                case DELETE:
                    return MyApplication.getInstance().getResources().getString(R.string.delete);
                case DELETE_CUSTOMISATION:
                    return MyApplication.getInstance().getResources().getString(R.string.delete_customisation);
                case MODIFY:
                    return MyApplication.getInstance().getResources().getString(R.string.modify);
                default:
                    return null;
            }
        }

        /**
         * Linear scan over values(): 3 yields MODIFY, and 4 yields null.
         */
        static Action fromInteger(int x) {
            for (Action action : values()) {
                if (action.getValue() == x) {
                    return action;
                }
            }

            return null;
        }

        /**
         * Rows appear as duplicate, modify, delete, delete customisation, each only if the
         * exercise permits it. An exercise that permits nothing gives an empty list.
         */
        static ArrayList<Object> getItems(Exercise exercise) {
            ArrayList<Object> items = new ArrayList<Object>();

            if (exercise.canBeCloned()) items.add(Action.DUPLICATE);
            if (exercise.canBeUpdated()) items.add(Action.MODIFY);
            if (exercise.canBeDeleted()) items.add(Action.DELETE);
            if (exercise.canCustomisationBeDeleted()) items.add(Action.DELETE_CUSTOMISATION);

            return items;
        }
    }
}
