/*
 * Builds a bottom-sheet list with two training actions, adding an activity or adding a free
 * training, and maps a chosen item's integer back to its action. The Builder fills the list from
 * Action.getItems, and getAction converts the value the list returns.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class WorkoutBrowseDialogFragment extends ListBottomSheetDialogFragment {

    /**
     * Returns null for any value that matches no constant, so callers must check before using the
     * action.
     */
    public static Action getAction(int actionValue) {
        return Action.fromInteger(actionValue);
    }

    public enum Action implements ListBottomSheetDialogFragment.BaseItemAction {
        ADD_ACTIVITY(R.drawable.ic_activity),
        ADD_FREE_TRAINING(R.drawable.ic_dumbbells);

        private final int mIconResId;

        Action(int iconResId) {
            this.mIconResId = iconResId;
        }

        @Override
        public int getValue() {
            // The ordinal is the value exchanged with the list, so ADD_ACTIVITY is 0 and
            // ADD_FREE_TRAINING is 1; reordering the constants changes that mapping.
            return this.ordinal();
        }

        @Override
        public int getIconResId() {
            return this.mIconResId;
        }

        @Override
        public String toString() {
            // Each label is read from the application's resources on every call rather than stored
            // in the constant.
            switch (this) {
                case ADD_ACTIVITY:
                    return MyApplication.getInstance().getResources().getString(R.string.add_activity_training);
                case ADD_FREE_TRAINING:
                    return MyApplication.getInstance().getResources().getString(R.string.add_free_training);
            }
            return null;
        }

        @Override
        public boolean isCheckBox() {
            return false;
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        /**
         * Scans the two constants, so only 0 and 1 produce an action.
         */
        static Action fromInteger(int actionValue) {
            for (Action action : Action.values()) {
                if (action.getValue() == actionValue) {
                    return action;
                }
            }
            return null;
        }

        /**
         * Always the same two items in declaration order, with no dependence on the user or any
         * other state.
         */
        static ArrayList<Object> getItems() {
            ArrayList<Object> items = new ArrayList<>();
            items.add(ADD_ACTIVITY);
            items.add(ADD_FREE_TRAINING);
            return items;
        }
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
            this.setItems(Action.getItems());
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new WorkoutBrowseDialogFragment();
        }
    }

}
