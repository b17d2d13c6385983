/*
 * Shows a bottom sheet with a single action for the notification list, marking every notification
 * as seen. The Action enum supplies the row's icon, label and value, and the Builder loads the one
 * item at construction. A picked value is mapped back to the action with getAction.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class NotificationDialogFragment extends ListBottomSheetDialogFragment {

    /**
     * Returns null for any value other than 0, the only ordinal that exists.
     */
    public static NotificationDialogFragment.Action getAction(int value) {
        return NotificationDialogFragment.Action.fromInteger(value);
    }

    public enum Action implements BaseItemAction {

        MARK_ALL_AS_SEEN(R.drawable.ic_clear_all);

        private final int mIconResId;

        Action(int resId) {
            mIconResId = resId;
        }

        @Override
        public int getValue() {
            // The value is the ordinal, so MARK_ALL_AS_SEEN is 0 and a new constant placed before
            // it would shift it.
            return ordinal();
        }

        @Override
        public int getIconResId() {
            return mIconResId;
        }

        @Override
        public String toString() {
            switch (this) {
                case MARK_ALL_AS_SEEN:
                    // The label is read from the application's resources each time it is shown.
                    return MyApplication.getInstance().getResources().getString(R.string.notification_mark_all_as_seen);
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

        static Action fromInteger(int value) {
            for (Action a : Action.values()) {
                if (a.getValue() == value) {
                    return a;
                }
            }
            return null;
        }

        /**
         * Returns a new list on each call, so the caller may change it freely.
         */
        static ArrayList<Object> getItems() {
            ArrayList<Object> items = new ArrayList<>();
            items.add(MARK_ALL_AS_SEEN);
            return items;
        }
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {
        public Builder(final FragmentActivity activity) {
            super(activity);
            // The item list does not depend on any input and is the same for every builder.
            setItems(NotificationDialogFragment.Action.getItems());
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new NotificationDialogFragment();
        }
    }
}
