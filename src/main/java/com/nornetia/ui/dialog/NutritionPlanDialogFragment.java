/*
 * Builds a bottom-sheet action list whose only entry is a delete action, and maps the integer id
 * of a chosen entry back to that action. The Builder hands the enum's item list to the base
 * builder and creates this fragment as the dialog instance, and callers then pass a chosen id to
 * getAction.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class NutritionPlanDialogFragment extends ListBottomSheetDialogFragment {
    public static class Builder extends ListBottomSheetDialogFragment.Builder {
        public Builder(FragmentActivity activity) {
            super(activity);
            setItems(Action.getItems());
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new NutritionPlanDialogFragment();
        }
    }

    public enum Action implements BaseItemAction {

        DELETE(R.drawable.ic_delete);

        private final int mIconResId;

        Action(int iconResId) {
            mIconResId = iconResId;
        }

        /**
         * The id is the ordinal, so DELETE is 0; adding or reordering constants changes the ids
         * that fromInteger and getAction resolve.
         */
        public int getValue() {
            return ordinal();
        }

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
                case DELETE:
                    return MyApplication.getInstance().getResources().getString(R.string.delete);
                default:
                    return null;
            }
        }

        /**
         * Returns null for any id with no matching constant, such as 1 here.
         */
        static Action fromInteger(int x) {
            for (Action a : Action.values()) {
                if (a.getValue() == x)
                    return a;
            }
            return null;
        }

        static ArrayList<Object> getItems() {
            ArrayList<Object> items = new ArrayList<>();
            items.add(DELETE);
            return items;
        }
    }

    /**
     * Gives the same null result as fromInteger for an unknown id.
     */
    public static Action getAction(int id) {
        return Action.fromInteger(id);
    }
}
