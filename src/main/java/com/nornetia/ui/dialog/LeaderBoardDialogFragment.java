/*
 * Builds a bottom-sheet list dialog with a header for one Author, offering actions to show that
 * author or to show a video. The Builder passes the author to the header-aware base builder, fills
 * the rows from Action.getItems(), and has createDialogInstance return this subclass. A caller
 * maps a selected integer back to an Action through getAction.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Author;

import java.util.ArrayList;

public class LeaderBoardDialogFragment
        extends ListBottomSheetWithHeaderDialogFragment {

    /**
     **
     ** Inner classes and interfaces
     **
     */

    /**
     * Actions.
     */
    public enum Action implements ListBottomSheetDialogFragment.BaseItemAction {

        /**
         * Both actions use the same icon, so only their labels tell them apart.
         */
        SHOW_USER(R.drawable.ic_visibility),
        SHOW_VIDEO(R.drawable.ic_visibility);

        // Members

        private final int mIconResId;


        // Constructor

        private Action(int iconResId) {
            mIconResId = iconResId;
        }

        @Override
        public int getValue() {
            // The value is the ordinal, so SHOW_USER is 0 and SHOW_VIDEO is 1; reordering the
            // constants changes these integers.
            return ordinal();
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        @Override
        public boolean isCheckBox() {
            return false;
        }

        @Override
        public int getIconResId() {
            return mIconResId;
        }

        @Override
        public String toString() {
            // Labels come from application resources on each call, so they follow the current
            // resource configuration.
            switch (this){
                case SHOW_USER: return MyApplication.getInstance().getResources().getString(R.string.show_athlete);
                case SHOW_VIDEO: return MyApplication.getInstance().getResources().getString(R.string.show_video);
            }

            return null;
        }

        /**
         * A linear scan by ordinal; integers other than 0 and 1 yield null.
         */
        static Action fromInteger(int i) {
            for (Action a : Action.values()) {
                if (a.getValue()==i)
                    return a;
            }
            return null;
        }

        /**
         * Rows appear in this order: SHOW_USER first, then SHOW_VIDEO.
         */
        static ArrayList<Object> getItems() {
            ArrayList<Object> listItems = new ArrayList<>();
            listItems.add(SHOW_USER);
            listItems.add(SHOW_VIDEO);
            return listItems;
        }

    }

    /**
     * Leader board dialog fragment builder.
     */
    public static class Builder extends ListBottomSheetWithHeaderDialogFragment.Builder {

        public Builder(FragmentActivity activity, Author author) {
            // The author passes to the base builder together with a false flag, and the action
            // rows are set right after construction.
            super(activity, author, false);

            setItems(Action.getItems());
        }

        @Override
        protected LeaderBoardDialogFragment createDialogInstance() {
            return new LeaderBoardDialogFragment();
        }

    }

    /**
     **
     ** Constructor
     **
     */

    public LeaderBoardDialogFragment() {
        super();
    }


    /**
     **
     ** Methods
     **
     */

    public static Action getAction(int i) {
        // Delegates to fromInteger, so callers must handle a null for unknown integers.
        return Action.fromInteger(i);
    }

}
