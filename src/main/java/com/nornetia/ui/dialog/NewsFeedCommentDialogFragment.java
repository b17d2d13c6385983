/*
 * Offers the actions available on a news feed comment as a bottom sheet list below a header for
 * the comment's author. The Action enum supplies each row's icon, label and integer value, and
 * decides which rows appear from the delete, modify and report flags. The Builder passes the
 * chosen actions to its parent, and the value of a picked row is turned back into an Action with
 * getAction.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Author;

import java.util.ArrayList;

public class NewsFeedCommentDialogFragment extends ListBottomSheetWithHeaderDialogFragment {

    /**
     * Returns null for a value that matches no action.
     */
    public static NewsFeedCommentDialogFragment.Action getAction(int value) {
        return NewsFeedCommentDialogFragment.Action.fromInteger(value);
    }

    /**
     * Each action's value is its ordinal, so reordering the constants changes the values callers
     * receive and store.
     */
    public enum Action implements BaseItemAction {

        REPORT(R.drawable.ic_report), MODIFY(R.drawable.ic_modify), DELETE(R.drawable.ic_delete);

        private final int mIconResId;

        Action(int resId) {
            mIconResId = resId;
        }

        @Override
        public int getValue() {
            return ordinal();
        }

        @Override
        public int getIconResId() {
            return mIconResId;
        }

        @Override
        public String toString() {
            // Labels are read from the application's resources on each call, so they follow the
            // current locale.
            switch (this) {
                case REPORT:
                    return MyApplication.getInstance().getResources().getString(R.string.report);
                case MODIFY:
                    return MyApplication.getInstance().getResources().getString(R.string.modify);
                case DELETE:
                    return MyApplication.getInstance().getResources().getString(R.string.delete);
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
         * The array has one slot per action; slots left unfilled keep Java's default 0, so modify
         * true and delete false give {1, 0, 0}. REPORT and MODIFY exclude each other because both
         * depend on the modify flag alone.
         */
        public static int[] toArray(boolean delete, boolean modify) {
            int[] values = new int[Action.values().length];

            int count = 0;
            if (!modify) {
                values[count] = Action.REPORT.getValue();
                count++;
            }
            if (modify) {
                values[count] = Action.MODIFY.getValue();
                count++;
            }
            if (delete) {
                values[count] = Action.DELETE.getValue();
                count++;
            }
            return values;
        }

        /**
         * Rows come out in the order REPORT, MODIFY, DELETE. REPORT needs both modify false and
         * report enabled, so modify false, enableReport true and delete true give [REPORT,
         * DELETE], and turning off every flag gives an empty list.
         */
        static ArrayList<Object> getItems(boolean delete, boolean modify, boolean enableReport) {
            ArrayList<Object> items = new ArrayList<>();
            if (!modify && enableReport) {
                items.add(REPORT);
            }
            if (modify) {
                items.add(MODIFY);
            }
            if (delete) {
                items.add(DELETE);
            }
            return items;
        }
    }

    public static class Builder extends ListBottomSheetWithHeaderDialogFragment.Builder {
        /**
         * The item list is fixed once, at construction, from the three flags.
         */
        public Builder(final FragmentActivity activity, Author author, boolean delete, boolean modify, boolean enableReport) {
            super(activity, author, false);
            setItems(NewsFeedCommentDialogFragment.Action.getItems(delete, modify, enableReport));
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new NewsFeedCommentDialogFragment();
        }
    }
}
