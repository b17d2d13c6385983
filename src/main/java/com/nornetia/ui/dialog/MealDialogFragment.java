/*
 * Offers a bottom sheet for a meal with Modify and, optionally, Delete actions. The Action enum
 * supplies each row's label, icon and reported value through the BaseItemAction contract. The
 * Builder fills the sheet with those actions, and getAction turns a value reported by the listener
 * back into an Action.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class MealDialogFragment
        extends ListBottomSheetDialogFragment {

    /**
     * Returns null when no constant matches, for example for -1 or any value at or above the
     * number of constants.
     */
    public static Action getAction(int value) {
        return Action.fromInteger(value);
    }

    /**
     * Reported values are ordinals, so DELETE is 0 and MODIFY is 1; reordering the constants
     * changes what listeners receive.
     */
    public enum Action implements BaseItemAction {
        DELETE(R.drawable.ic_delete),
        MODIFY(R.drawable.ic_modify);

        private final int mIconResId;

        Action(int icon) {
            mIconResId = icon;
        }

        @Override
        public int getValue() {
            return ordinal();
        }

        @Override
        public boolean isCheckBox() {
            return false;
        }

        @Override
        public boolean isChecked() { return false; }

        @Override
        public int getIconResId() {
            return mIconResId;
        }

        @Override
        public String toString() {
            // Labels are read from the application's resources each time toString is called.
            String str = null;

            switch (this) {
                case MODIFY:
                    str = MyApplication.getInstance().getResources().getString(R.string.modify);
                    break;
                case DELETE:
                    str = MyApplication.getInstance().getResources().getString(R.string.delete);
                    break;
            }

            return str;
        }

        static Action fromInteger(int x) {
            Action result = null;

            for (Action action : values()) {
                if (action.getValue() == x) {
                    result = action;
                    break;
                }
            }

            return result;
        }

        /**
         * MODIFY is always listed first; DELETE follows only when requested.
         */
        static ArrayList<Object> getItems(boolean withDelete) {
            ArrayList<Object> items = new ArrayList<>();
            items.add(MODIFY);
            if (withDelete)
                items.add(DELETE);
            return items;
        }
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity, boolean withDelete) {
            super(activity);

            // The items are fixed in the constructor, so no separate setItems call is needed for
            // this sheet.
            setItems(Action.getItems(withDelete));
        }

        /**
         * Returns a MealDialogFragment, which the parent builder's getDialog casts to
         * ListBottomSheetDialogFragment.
         */
        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new MealDialogFragment();
        }
    }
}
