/*
 * Offers recipe actions as a bottom-sheet list. The Builder fills the list from Action.getItems
 * for one recipe, and callers turn a chosen item's integer value back into an action with
 * getAction. Each value is the action's ordinal. Only DELETE is ever offered, and only for the
 * user's own recipe, so the list can be empty.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.recipe.Recipe;

import java.util.ArrayList;

public class RecipeDialogFragment extends ListBottomSheetDialogFragment {

    /**
     * Returns null when the value matches no action, for example 2 or -1.
     */
    public static Action getAction(int value) {
        return Action.fromInteger(value);
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity, Recipe recipe) {
            super(activity);

            // The items are computed once, when the builder is made, from the recipe's state at
            // that moment.
            setItems(Action.getItems(recipe));
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new RecipeDialogFragment();
        }
    }

    public enum Action implements BaseItemAction {

        DELETE(R.drawable.ic_delete),
        MODIFY (R.drawable.ic_modify);

        private final int mIconResId;

        Action(int iconResId) {
            mIconResId = iconResId;
        }

        /**
         * The value is the ordinal (DELETE 0, MODIFY 1), so reordering the constants changes the
         * values callers receive.
         */
        @Override
        public int getValue() {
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
                case DELETE: return MyApplication.getInstance().getResources().getString(R.string.delete);
                case MODIFY: return MyApplication.getInstance().getResources().getString(R.string.modify);
                // Unreachable with the two current constants, both of which are handled above.
                default: return null;
            }
        }

        /**
         * A linear search over all constants, which is enough for two entries.
         */
        static Action fromInteger(int value) {
            for (Action action : Action.values()) {
                if (action.getValue() == value) {
                    return action;
                }
            }

            return null;
        }

        /**
         * MODIFY is never added, and a recipe that isn't the user's gives an empty list.
         */
        static ArrayList<Object> getItems(Recipe recipe) {
            ArrayList<Object> items = new ArrayList<>();

            if (recipe.isMine()) {
                items.add(DELETE);
            }

            return items;
        }
    }
}
