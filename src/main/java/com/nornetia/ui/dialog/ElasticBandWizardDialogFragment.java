/*
 * Shows a bottom-sheet list whose only entry is a delete action. The Builder fills the list with
 * the Action constants from getItems() and creates this subclass. Its addItem override lets each
 * row's title wrap over as many lines as it needs. A caller maps the integer value of the chosen
 * item back to an Action with getAction.
 */
package com.nornetia.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.ArrayList;

public class ElasticBandWizardDialogFragment extends ListBottomSheetDialogFragment {
    @Override
    protected View addItem(LayoutInflater layoutInflater, Object object) {
        // The base class inflates and fills the row; this override only changes how the title is
        // laid out.
        View inflatedView = super.addItem(layoutInflater, object);

        AppCompatTextView titleTextView = inflatedView.findViewById(R.id.title);
        // Integer.MAX_VALUE removes the line cap, so a long label wraps in full.
        titleTextView.setMaxLines(Integer.MAX_VALUE);

        return inflatedView;
    }

    /**
     * Returns null when the value matches no constant's ordinal.
     */
    public static Action getAction(int value) {
        return Action.fromInteger(value);
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {
        public Builder(FragmentActivity activity) {
            super(activity);

            // The rows are the Action constants themselves, so each row's label comes from
            // Action.toString().
            setItems(Action.getItems());
        }


        @Override
        protected ElasticBandWizardDialogFragment createDialogInstance() {
            return new ElasticBandWizardDialogFragment();
        }
    }

    /**
     * Each action's value is its ordinal, so reordering or inserting constants changes the
     * integers callers get back.
     */
    public enum Action implements BaseItemAction {
        DELETE(R.drawable.ic_delete);

        private final @DrawableRes
        int mIconResId;

        Action(@DrawableRes int iconResId) {
            mIconResId = iconResId;
        }

        public int getValue() {
            return this.ordinal();
        }

        public boolean isCheckBox() {
            return false;
        }

        public boolean isChecked() {
            return false;
        }

        public @DrawableRes int getIconResId() {
            return mIconResId;
        }

        /**
         * The label is read from the application resources on every call, so it follows the
         * current language.
         */
        public String toString() {
            switch (this) {
                case DELETE:
                    return MyApplication.getInstance().getResources().getString(R.string.delete);
                default:
                    return null;
            }
        }

        /**
         * Linear scan over values(): 0 yields DELETE, and any other number yields null.
         */
        static Action fromInteger(int x) {
            for (Action action : values()) {
                if (action.getValue() == x) {
                    return action;
                }
            }

            return null;
        }

        static ArrayList<Object> getItems() {
            ArrayList<Object> items = new ArrayList<>();

            items.add(DELETE);

            return items;
        }
    }
}
