/*
 * Supplies the action menu for a workout template as a bottom-sheet list. Duplicate is always
 * offered, and Delete only when the Builder is told deletion is allowed. Each action holds an
 * icon, a label read from app resources in toString, and its ordinal as value, which getAction
 * maps back to the action or to null. Rows are built by the base list dialog, and here the title's
 * line limit is lifted so long labels show in full.
 */
package com.nornetia.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class WorkoutTemplateDialogFragment extends ListBottomSheetDialogFragment
{
    public enum Action implements BaseItemAction
    {
        DUPLICATE(R.drawable.ic_clone),
        DELETE(R.drawable.ic_delete);

        private final int mIconResId;

        Action(int iconResId)
        {
            this.mIconResId = iconResId;
        }

        @Override
        public int getValue()
        {
            // Values follow declaration order: DUPLICATE is 0 and DELETE is 1.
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
                case DUPLICATE:
                    return MyApplication.getInstance().getResources().getString(R.string.duplicate);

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

            // Any value outside the ordinals, such as 2 or -1, returns null, so callers of
            // getAction must handle it.
            return null;
        }

        static ArrayList<Object> getItems(boolean canDelete)
        {
            ArrayList<Object> items = new ArrayList<>();
            // DUPLICATE is always first, so the list is never empty.
            items.add(DUPLICATE);

            if (canDelete)
            {
                items.add(DELETE);
            }

            return items;
        }
    }

    public static Action getAction(int value)
    {
        return Action.fromInteger(value);
    }

    @Override
    protected View addItem(LayoutInflater inflater, Object item)
    {
        // The base class builds the row; only the title's maximum line count is changed
        // afterwards, for every row of this dialog.
        View layoutItem = super.addItem(inflater, item);

        // Let the title wrap over as many lines as needed
        AppCompatTextView titleTextView = layoutItem.findViewById(R.id.title);
        titleTextView.setMaxLines(Integer.MAX_VALUE);

        return layoutItem;
    }

    @SuppressWarnings("unused")
    public static class Builder extends ListBottomSheetDialogFragment.Builder
    {
        public Builder(FragmentActivity activity, boolean canDelete)
        {
            super(activity);

            this.setItems(Action.getItems(canDelete));
        }

        @Override
        protected WorkoutTemplateDialogFragment createDialogInstance()
        {
            return new WorkoutTemplateDialogFragment();
        }
    }
}
