/*
 * Offers a bottom sheet with a header and the internal and external share actions, each shown with
 * an icon and a localized label. The actions are an enum that also serves as the list items. The
 * Builder installs them automatically, and getAction turns a returned request code back into an
 * action.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class SharingDialogFragment extends ListBottomSheetWithHeaderDialogFragment {

    /**
     * Request codes are the action ordinals: 0 gives INTERNAL, 1 gives EXTERNAL, and any other
     * value gives null.
     */
    public static Action getAction(int requestCode) {
        return Action.fromInteger(requestCode);
    }

    public enum Action implements ListBottomSheetDialogFragment.BaseItemAction{
        INTERNAL(R.drawable.ic_mail),
        EXTERNAL(R.drawable.ic_share);

        private final int mIconResId;

        Action(int iconResId) {
            mIconResId = iconResId;
        }

        /**
         * The ordinal is the value, so reordering the constants changes the codes that callers
         * receive.
         */
        @Override
        public int getValue() {
            return ordinal();
        }

        @Override
        public int getIconResId() {
            return mIconResId;
        }

        /**
         * Labels are read from the application resources on each call rather than stored in the
         * constant.
         */
        @Override
        public String toString() {
            switch (this) {
                case INTERNAL:
                    return MyApplication.getInstance().getResources().getString(R.string.share_content_on_internal);

                case EXTERNAL:
                    return MyApplication.getInstance().getResources().getString(R.string.share_content_on_external);

                default:
                    return null;
            }
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        @Override
        public boolean isCheckBox() {
            return false;
        }

        static Action fromInteger(int action) {
            for (Action t : values()) {
                if (t.getValue() == action) {
                    return t;
                }
            }
            return null;
        }

        /**
         * Sets the display order in the sheet. A new constant appears in the sheet only if it is
         * also added here.
         */
        static ArrayList<Object> getItems() {
            ArrayList<Object> items = new ArrayList<>();
            items.add(INTERNAL);
            items.add(EXTERNAL);
            return items;
        }
    }

    public static class Builder extends ListBottomSheetWithHeaderDialogFragment.Builder {
        public Builder(FragmentActivity activity, Object header) {
            super(activity, header);
            setItems(Action.getItems());
        }

        @Override
        protected ListBottomSheetDialogFragment createDialogInstance() {
            return new SharingDialogFragment();
        }
    }
}
