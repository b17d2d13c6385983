/*
 * Supplies the action menu for a workout, shown as a bottom-sheet list. The Builder chooses which
 * actions appear from two flags and hands them to the base list dialog. Each action carries an
 * icon, a label read from app resources in toString, and an integer value, and getAction maps such
 * a value back to the action or to null.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class WorkoutDialogFragment extends ListBottomSheetDialogFragment
{
    public enum Action implements BaseItemAction
    {
        REPORT(R.drawable.ic_report),
        DELETE(R.drawable.ic_delete);

        private final int mIconResId;

        Action(int iconResId)
        {
            this.mIconResId = iconResId;
        }

        @Override
        public int getValue()
        {
            // The value is the ordinal, so REPORT is 0 and DELETE is 1; reordering the constants
            // changes the values callers receive.
            return this.ordinal();
        }

        @Override
        public int getIconResId()
        {
            return this.mIconResId;
        }

        @Override
        public String toString()
        {
            switch (this)
            {
                case REPORT:
                    return MyApplication.getInstance().getResources().getString(R.string.report);

                case DELETE:
                    return MyApplication.getInstance().getResources().getString(R.string.delete);
            }

            return null;
        }

        @Override
        public boolean isCheckBox()
        {
            return false;
        }

        @Override
        public boolean isChecked()
        {
            return false;
        }

        static Action fromInteger(int value)
        {
            for (Action action : Action.values())
            {
                if (action.getValue() == value)
                {
                    return action;
                }
            }

            return null;
        }

        /**
         * DELETE is listed before REPORT when both are allowed, so screen order differs from value
         * order; with both flags false the list is empty.
         */
        static ArrayList<Object> getItems(boolean canDelete, boolean canReport)
        {
            ArrayList<Object> items = new ArrayList<>();

            if (canDelete)
                items.add(DELETE);

            if (canReport)
                items.add(REPORT);

            return items;
        }
    }

    public static Action getAction(int value)
    {
        return Action.fromInteger(value);
    }

    @SuppressWarnings("unused")
    public static class Builder extends ListBottomSheetDialogFragment.Builder
    {
        public Builder(FragmentActivity activity, boolean canDelete, boolean canReport)
        {
            super(activity);

            this.setItems(Action.getItems(canDelete, canReport));
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance()
        {
            return new WorkoutDialogFragment();
        }
    }
}
