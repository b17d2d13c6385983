/*
 * Builds a bottom sheet that lists the actions allowed on a food. The Builder works out which
 * Action values apply and sets them as the items. getAction turns a chosen integer back into an
 * Action by ordinal.
 */
package com.nornetia.ui.dialog;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.food.Food;

import java.util.ArrayList;

public class FoodDialogFragment extends ListBottomSheetDialogFragment {
    public enum Action implements ListBottomSheetDialogFragment.BaseItemAction {
        DELETE(R.drawable.ic_delete),
        REPORT(R.drawable.ic_report),
        MODIFY(R.drawable.ic_modify);

        /**
         * Drawable shown next to the action's label in the list.
         */
        private final int mIconResId;

        Action(@DrawableRes int iconResId) {
            mIconResId = iconResId;
        }

        @Override
        public int getValue() {
            return this.ordinal();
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
        public int getIconResId() {
            return mIconResId;
        }

        /**
         * The label is read from the app's resources each time it is needed; the default branch
         * cannot be reached, so only that path returns null.
         */
        @Override
        public String toString() {
            switch (this) {
                case REPORT:
                    return MyApplication.getInstance().getResources().getString(R.string.report);
                case MODIFY:
                    return MyApplication.getInstance().getResources().getString(R.string.modify);
                case DELETE:
                    return MyApplication.getInstance().getResources().getString(R.string.delete);
                default:
                    break;
            }

            return null;
        }

        /**
         * getValue is the ordinal, so 0 is DELETE, 1 is REPORT and 2 is MODIFY; any other value
         * returns null.
         */
        static Action fromInteger(int x) {
            for (Action action : Action.values()) {
                if (action.getValue() == x) {
                    return action;
                }
            }
            return null;
        }

        /**
         * Items are listed as MODIFY, DELETE, REPORT when allowed, not in enum order. For example,
         * the user's own updatable food with readOnly and isModifyAvailable both false gives an
         * empty list, since REPORT is offered only for foods that are not the user's.
         */
        static ArrayList<Object> getItems(Food food, boolean readOnly, boolean isModifyAvailable) {
            ArrayList<Object> arrayList = new ArrayList<>();

            if (!readOnly && food.canBeUpdated()) {
                arrayList.add(MODIFY);
            }

            if (isModifyAvailable) {
                arrayList.add(DELETE);
            }

            if (!food.isMine()) {
                arrayList.add(REPORT);
            }

            return arrayList;
        }
    }

    public static Action getAction(int x) {
        return Action.fromInteger(x);
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {
        public Builder(FragmentActivity activity, Food food, boolean readOnly, boolean isModifyAvailable) {
            super(activity);
            
            // Items are fixed when the Builder is made, from the food's state at that moment.
            setItems(Action.getItems(food, readOnly, isModifyAvailable));
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new FoodDialogFragment();
        }
    }
}
