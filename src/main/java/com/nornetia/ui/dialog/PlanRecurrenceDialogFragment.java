/*
 * Defines the recurrence choices for a plan dialog as a parallel pair of display strings and
 * integer values, plus a lookup from id to choice. toStringArray and getValues build their two
 * lists in the same order, with an optional first entry for an existing custom recurrence, so a
 * selected position maps to the same choice in both.
 */
package com.nornetia.ui.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class PlanRecurrenceDialogFragment extends ExtendListDialogFragment {
    public static class Builder extends ExtendListDialogFragment.Builder {
        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected ExtendListDialogFragment createDialogInstance() {
            return new PlanRecurrenceDialogFragment();
        }
    }


    /**
     * Values are set explicitly here rather than taken from ordinals.
     */
    public enum Action {
        CURRENT_CUSTOM(0),
        ONLY_ONE_TIME(1),
        ALL_WEEKS(2),
        CUSTOM(3);

        private final int mValue;

        Action(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        @Override
        public String toString() {
            // CURRENT_CUSTOM and ALL_WEEKS return null here; their labels come from the arguments
            // to toStringArray instead.
            switch (this) {
                case ONLY_ONE_TIME:
                    return MyApplication.getInstance().getResources().getString(R.string.recurrence_only_one_time);
                case CUSTOM:
                    return MyApplication.getInstance().getResources().getString(R.string.recurrence_custom);
                default:
                    return null;
            }
        }

        public static Action fromInteger(int x) {
            for (Action a : Action.values()) {
                if (a.getValue() == x)
                    return a;
            }
            return null;
        }

        public static ArrayList<String> toStringArray(String currentCustomString, String frequencyWeekdays) {
            ArrayList<String> items = new ArrayList<>();

            // Uses the same emptiness test as getValues so the two lists keep the same length and
            // order: a non-empty custom string gives four entries, and an empty or null one gives
            // three.
            if (!TextUtils.isEmpty(currentCustomString))
                items.add(currentCustomString);

            items.add(ONLY_ONE_TIME.toString());
            // frequencyWeekdays is lowercased and inserted into the resource format, so it must
            // not be null.
            items.add(MyApplication.getInstance().getResources().getString(R.string.recurrence_all_weeks, frequencyWeekdays.toLowerCase()));
            items.add(CUSTOM.toString());
            return items;
        }

        public static ArrayList<Integer> getValues(String currentCustomString) {
            ArrayList<Integer> values = new ArrayList<>();

            if (!TextUtils.isEmpty(currentCustomString))
                values.add(CURRENT_CUSTOM.getValue());

            values.add(ONLY_ONE_TIME.getValue());
            values.add(ALL_WEEKS.getValue());
            values.add(CUSTOM.getValue());
            return values;
        }
    }

    /**
     * Returns null for ids outside 0 to 3.
     */
    public static Action getAction(int id) {
        return Action.fromInteger(id);
    }
}
