/*
 * Offers a bottom-sheet list with two fixed actions, showing a note and showing a video. Each enum
 * constant supplies the icon, the label and an integer value for one list entry. The Builder fills
 * the list from Action.getItems at construction, and getAction maps an integer back to the
 * constant whose ordinal matches it.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class TrainingPartScoreDialogFragment extends ListBottomSheetDialogFragment {

    public enum Action implements BaseItemAction {
        SHOW_NOTE(R.drawable.ic_visibility),
        SHOW_VIDEO(R.drawable.ic_visibility);

        private final int mIconResId;

        Action(int iconResId) {
            mIconResId = iconResId;
        }

        @Override
        public int getValue() {
            // The value is the ordinal, so reordering the constants changes the number each action
            // maps to.
            return ordinal();
        }

        @Override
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
                // The label is looked up from application resources on every call, and the list
                // uses toString for its text.
                case SHOW_NOTE: return MyApplication.getInstance().getResources().getString(R.string.show_note);
                case SHOW_VIDEO: return MyApplication.getInstance().getResources().getString(R.string.show_video);
            }
            return null;
        }

        /**
         * Scans every constant; a value outside 0..1 returns null, so callers must handle a
         * missing action.
         */
        static Action fromInteger(int value) {
            for (Action item: Action.values()) {
                if (item.getValue() == value) {
                    return item;
                }
            }
            return null;
        }

        static ArrayList<Object> getItems() {
            ArrayList<Object> items = new ArrayList<>();

            // Adding the constants in declaration order keeps each item's index equal to its
            // ordinal.
            items.add(SHOW_NOTE);
            items.add(SHOW_VIDEO);

            return items;
        }
    }

    public static Action getAction(int position) {
        return Action.fromInteger(position);
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
            setItems(Action.getItems());
        }

        @Override
        protected TrainingPartScoreDialogFragment createDialogInstance() {
            return new TrainingPartScoreDialogFragment();
        }
    }
}
