/*
 * Builds a bottom-sheet action list for a user's profile and maps a chosen item's integer back to
 * its action. The Builder passes the viewed user to Action.getItems. That method offers image
 * actions when the viewed user is the logged-in one. Otherwise it offers report and block, plus
 * stats for professional viewers. Each action supplies its icon and a label read from application
 * resources, and getAction turns the value sent back by the list into an Action.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Permission;
import com.nornetia.model.user.User;

import java.util.ArrayList;

public class UserDialogFragment extends ListBottomSheetDialogFragment {

    /**
     * Returns null when actionValue matches no constant, so callers must handle that case.
     */
    public static UserDialogFragment.Action getAction(int actionValue) {
        return UserDialogFragment.Action.fromInteger(actionValue);
    }

    public enum Action implements ListBottomSheetDialogFragment.BaseItemAction {
        SEE_IMAGE(R.drawable.ic_visibility),
        CHANGE_IMAGE(R.drawable.ic_camera),
        DELETE_IMAGE(R.drawable.ic_delete),
        SEE_STATS(R.drawable.ic_stats),
        BLOCK(R.drawable.ic_block),
        REPORT(R.drawable.ic_report);

        private final int mIconResId;

        Action(int iconResId) {
            this.mIconResId = iconResId;
        }

        @Override
        public int getValue() {
            // The ordinal is the value exchanged with the list, so reordering the constants
            // changes which integer means which action.
            return this.ordinal();
        }

        @Override
        public int getIconResId() {
            return this.mIconResId;
        }

        @Override
        public String toString() {
            // Each label is read from the application's resources on every call rather than stored
            // in the constant.
            switch (this) {
                case CHANGE_IMAGE:
                    return MyApplication.getInstance().getResources().getString(R.string.change_image);
                case DELETE_IMAGE:
                    return MyApplication.getInstance().getResources().getString(R.string.delete_image);
                case SEE_IMAGE:
                    return MyApplication.getInstance().getResources().getString(R.string.see_image);
                case BLOCK:
                    return MyApplication.getInstance().getResources().getString(R.string.block);
                case REPORT:
                    return MyApplication.getInstance().getResources().getString(R.string.report);
                case SEE_STATS:
                    return MyApplication.getInstance().getResources().getString(R.string.body_data_stat);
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

        /**
         * Scans every constant and compares against getValue; because that is the ordinal, a value
         * of 4 yields BLOCK.
         */
        static Action fromInteger(int actionValue) {
            for (Action action : Action.values()) {
                if (action.getValue() == actionValue) {
                    return action;
                }
            }
            return null;
        }

        static ArrayList<Object> getItems(User profilUser) {
            ArrayList<Object> items = new ArrayList<>();

            // For another user's profile the order is REPORT, BLOCK, then a separator and
            // SEE_STATS only when the logged-in user is professional. The separator is not an
            // Action, which is why the list is typed ArrayList<Object>.
            if (profilUser.id != User.getLoggedUser().id) {
                items.add(REPORT);
                items.add(BLOCK);
                Permission dietPermission = profilUser.dietPermission != null ? profilUser.dietPermission : Permission.PRIVATE;
                Permission trainingPermission = profilUser.trainingPermission != null ? profilUser.trainingPermission : Permission.PRIVATE;
                if (User.getLoggedUser().isProfessional()) {
                    items.add(new SeparatorItem());
                    items.add(SEE_STATS);
                }
            } else {
                // The logged-in user's own profile gets only the three image actions.
                items.add(SEE_IMAGE);
                items.add(CHANGE_IMAGE);
                items.add(DELETE_IMAGE);
            }
            return items;
        }
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity, User user) {
            super(activity);
            this.setItems(Action.getItems(user));
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new UserDialogFragment();
        }
    }
}
