/*
 * Builds the list of exercise names a chart dialog offers, taken from exercise logs, and decides
 * which name is selected. The static setItems refills an item list in place with each distinct log
 * name. It then marks the entry matching the requested value, or the first entry if none matches,
 * and returns the selected name. The Builder creates the dialog and registers the activity as
 * listener when it implements the listener interface. It passes the dialog's own item list to
 * setItems, so the dialog shows the result.
 */
package com.nornetia.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.model.statistic.ExerciseLogs;
import com.nornetia.model.statistic.ExerciseLogsList;

import java.util.ArrayList;

public class ChartExerciseDialogFragment extends ChartDialogFragment<String>
{

    public ChartExerciseDialogFragment()
    {

    }

    public static String setItems(final String selectedValue, final ExerciseLogsList list,
                                  ArrayList<Item> existingItems,
                                  final Context context)
    {

        // A given list is cleared and reused, so the caller's list, such as the dialog's own
        // items, is what ends up filled.
        ArrayList<Item> items = existingItems == null ? new ArrayList<Item>() : existingItems;
        String value = selectedValue;

        items.clear();

        // Ids follow the first-seen order of distinct names: logs "Squat", "Bench", "Squat" give
        // item 0 "Squat" and item 1 "Bench".
        int id = 0;
        for (ExerciseLogs el : list)
        {
            // Duplicates are detected case-sensitively here, while the selection match below
            // ignores case.
            if (!isAlreadyPresent(el.name, items))
            {
                items.add(new Item(id++, el.name, false));
            }
        }
        boolean selectionSet = false;

        if (!TextUtils.isEmpty(selectedValue))
        {
            for (Item i : items)
            {
                if (selectedValue.equalsIgnoreCase(i.mName))
                {
                    selectionSet = true;
                    i.mIsSelected = true;
                    break;
                }
            }
        }

        // With no selection or no match, the first item is selected and its name returned;
        // "Deadlift" against the items above returns "Squat". An empty log list returns
        // selectedValue unchanged, even if it is null.
        if (!selectionSet && items.size() > 0)
        {
            value = items.get(0).mName;
            items.get(0).mIsSelected = true;
        }

        return value;
    }

    /**
     * Linear scan, so building the list grows quadratically with the number of distinct names.
     */
    private static boolean isAlreadyPresent(String name, ArrayList<Item> items)
    {
        boolean isPresent = false;

        for (Item item : items)
        {
            if (item.mName.equals(name))
            {
                isPresent = true;
                break;
            }

        }
        return isPresent;
    }


    public static class Builder extends BaseBottomSheetDialogFragment.Builder
    {

        public Builder(FragmentActivity activity)
        {

            super(activity);

            if (activity instanceof ChartDialogFragment.OnActionDialogSelectedListener)
            {
                getDialog().setOnActionDialogSelectedListener((ChartDialogFragment.OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected ChartExerciseDialogFragment getDialog()
        {
            return (ChartExerciseDialogFragment) mDialog;
        }

        @Override
        protected ChartExerciseDialogFragment createDialogInstance()
        {
            return new ChartExerciseDialogFragment();
        }

        public ChartExerciseDialogFragment.Builder setTitle(String title)
        {
            getDialog().setTitle(title);
            return this;
        }

        public Builder setItems(String selectedValue, ExerciseLogsList list)
        {
            getDialog();
            // The dialog's own list is filled in place; the selected name that setItems returns is
            // not used here.
            ChartExerciseDialogFragment.setItems(selectedValue, list, getDialog().getItems(), mActivity.get());
            return this;
        }

    }
}
