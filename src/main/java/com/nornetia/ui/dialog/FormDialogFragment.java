/*
 * Builds a bottom-sheet list dialog whose only entry is a delete action. The Builder fills the
 * list from Action.getItems() and has createDialogInstance return this subclass, so the list base
 * class shows the Action constants as rows. A caller that receives a selected integer turns it
 * back into an Action through getAction.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class FormDialogFragment
        extends ListBottomSheetDialogFragment {

    /**
     **
     ** Inner classes and interfaces
     **
     */

    /**
     * Actions.
     */
    public enum Action implements ListBottomSheetDialogFragment.BaseItemAction {

        DELETE(R.drawable.ic_delete);

        // Members

        private final int mIconResId;


        // Constructor

        private Action(int iconResId) {
            mIconResId = iconResId;
        }

        @Override
        public int getValue() {
            // The value is the constant's ordinal, so DELETE is 0; fromInteger depends on this,
            // and reordering constants would change the integers that callers receive.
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
            switch (this){
                // The label is read from the application resources on each call, so it follows the
                // current resource configuration rather than being fixed when the enum loads.
                case DELETE: return MyApplication.getInstance().getResources().getString(R.string.delete);
            }

            return null;
        }

        /**
         * Scans every constant linearly; any integer without a matching ordinal, such as 1 or -1,
         * yields null, so callers must handle a null result.
         */
        static Action fromInteger(int i) {
            for (Action a : Action.values()) {
                if (a.getValue()==i)
                    return a;
            }
            return null;
        }

        static ArrayList<Object> getItems() {
            ArrayList<Object> listItems = new ArrayList<>();
            listItems.add(DELETE);
            return listItems;
        }

    }

    /**
     * Form dialog fragment builder.
     */
    public static class Builder extends ListBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);

            // Items are set in the constructor, so each builder starts with the full action list
            // before any further configuration.
            setItems(Action.getItems());
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new FormDialogFragment();
        }

    }


    /**
     **
     ** Constructor
     **
     */

    public FormDialogFragment() {
        super();
    }


    /**
     **
     ** Methods
     **
     */

    public static Action getAction(int i) {
        return Action.fromInteger(i);
    }

}
