/*
 * Builds a bottom-sheet action list for a photo, holding exactly one action chosen by ownership,
 * and maps a chosen id back to its action. The owner gets delete and anyone else gets report, and
 * callers resolve the tapped id through getAction.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class PhotosGalleryDialogFragment extends ListBottomSheetDialogFragment {

    public static class Builder extends ListBottomSheetDialogFragment.Builder {
        public Builder(FragmentActivity activity, boolean isOwner) {
            super(activity);
            setItems(Action.getItems(isOwner));
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new PhotosGalleryDialogFragment();
        }
    }

    public enum Action implements BaseItemAction {

        REPORT(R.drawable.ic_report),
        DELETE(R.drawable.ic_delete);

        private final int mIconResId;

        Action(int iconResId) {
            mIconResId = iconResId;
        }

        /**
         * Ids are ordinals, REPORT 0 and DELETE 1, so the constant order fixes the ids that
         * getAction resolves.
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
            // Labels are read from the application's resources each time toString is called.
            switch (this) {
                case REPORT:
                    return MyApplication.getInstance().getResources().getString(R.string.report);
                case DELETE:
                    return MyApplication.getInstance().getResources().getString(R.string.delete);
                default:
                    return null;
            }
        }

        /**
         * Unknown ids, such as 2, return null.
         */
        static Action fromInteger(int x) {
            for (Action a : Action.values()) {
                if (a.getValue() == x)
                    return a;
            }
            return null;
        }

        static ArrayList<Object> getItems(boolean isOwner) {
            ArrayList<Object> items = new ArrayList<>();

            // Exactly one of the two actions is added, never both.
            if (isOwner) {
                items.add(DELETE);
            }
            else {
                items.add(REPORT);
            }
            return items;
        }
    }

    /**
     * Returns null when fromInteger finds no match.
     */
    public static Action getAction(int id) {
        return Action.fromInteger(id);
    }
}
