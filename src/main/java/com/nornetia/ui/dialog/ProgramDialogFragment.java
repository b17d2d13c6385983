/*
 * Builds a bottom-sheet action list for a program and maps a chosen id back to its action. The two
 * actions, viewing the original program and delete, are offered together only when an original
 * program exists; otherwise the list is empty.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class ProgramDialogFragment extends ListBottomSheetDialogFragment {

    public static class Builder extends ListBottomSheetDialogFragment.Builder {
        public Builder(FragmentActivity activity, boolean withOriginalProgram) {
            super(activity);
            setItems(Action.getItems(withOriginalProgram));
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new ProgramDialogFragment();
        }
    }

    public enum Action implements BaseItemAction {

        SEE_ORIGINAL_PROGRAM(R.drawable.ic_visibility),
        DELETE(R.drawable.ic_delete);

        private final int mIconResId;

        Action(int iconResId) {
            mIconResId = iconResId;
        }

        /**
         * Ids are ordinals, SEE_ORIGINAL_PROGRAM 0 and DELETE 1, so reordering the constants
         * changes which action an id resolves to.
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
                case SEE_ORIGINAL_PROGRAM:
                    return MyApplication.getInstance().getResources().getString(R.string.show_original_program);
                case DELETE:
                    return MyApplication.getInstance().getResources().getString(R.string.delete);
                default:
                    return null;
            }
        }

        /**
         * Ids with no constant, such as 2, give null.
         */
        static Action fromInteger(int x) {
            for (Action a : Action.values()) {
                if (a.getValue() == x)
                    return a;
            }
            return null;
        }

        static ArrayList<Object> getItems(boolean withOriginalProgram) {
            ArrayList<Object> items = new ArrayList<>();

            // With false, DELETE is not offered either, and the builder receives an empty list.
            if (withOriginalProgram) {
                items.add(SEE_ORIGINAL_PROGRAM);
                items.add(DELETE);
            }

            return items;
        }
    }

    /**
     * Callers must handle a null result for unknown ids.
     */
    public static Action getAction(int id) {
        return Action.fromInteger(id);
    }
}
