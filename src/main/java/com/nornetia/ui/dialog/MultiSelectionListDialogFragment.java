/*
 * Turns the list dialog into a multiple-choice dialog in which tapping a row shows or hides its
 * selection icon. refreshItemsList creates one row per item, links the row and item to each other,
 * and pre-marks rows whose values were passed as current selections. When the user validates, the
 * button handler reads the selection back from each row's icon visibility, packs the chosen values
 * into an array and hands it to the listener. The dialog closes only if at least the minimum
 * number of choices is marked; otherwise it stays open and shows a tip instead.
 */
package com.nornetia.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

import java.util.ArrayList;

public class MultiSelectionListDialogFragment extends ListDialogFragment {

    /**
     * Values to show as already selected when the rows are built; null or empty marks nothing.
     */
    private int[] mCurrentSelectionValues;
    /**
     * Defaults to 1, so by default the dialog will not close with nothing selected.
     */
    private int mMinimumSelectionsCount = 1;

    private void setCurrentSelections(int[] currentSelectionValues) {
        mCurrentSelectionValues = currentSelectionValues;
    }

    private void setMinimumSelectionsCount(int minimumSelectionsCount) {
        mMinimumSelectionsCount = minimumSelectionsCount;
    }

    @Override
    protected void setupButtons() {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(getString(R.string.cancel));
        mNegativeButton.setOnClickListener(view -> {
            if (getListener() != null) {
                getListener().onCancelClick();
            }
            dismiss();
        });
        mPositiveButton.setText(getString(R.string.validate));
        // Selection state is not kept in any field; it is read from each row's icon, which is why
        // refreshItemsList must attach rows to their items.
        mPositiveButton.setOnClickListener(view -> {
            int selectionCount = 0;

            if (mItems != null) {
                // The array is sized to the number of items and filled with -1; selected values
                // are packed at the front. For four items valued 10, 20, 30 and 40 with the second
                // and fourth marked, the result is {20, 40, -1, -1}.
                int[] choices = new int[mItems.size()];
                for (int i = 0; i < mItems.size(); i++)
                    choices[i] = -1;
                int count = 0;
                for (ListItem item : mItems) {
                    View view1 = item.getAttachedView();
                    // Items whose row was never created have no attached view and count as not
                    // selected.
                    if (view1 != null && ((IconView) view1.findViewById(R.id.selection)).getVisibility() == View.VISIBLE) {
                        choices[count] = item.mValue;
                        selectionCount++;
                        count++;
                    }
                }

                // The listener only hears about a choice that meets the minimum, so it never gets
                // a result the dialog itself refuses.
                if (getListener() != null && selectionCount >= mMinimumSelectionsCount) {
                    getListener().onChoicesSelected(choices);
                }
            }

            // With mItems null the count stays 0, so the tip is shown unless the minimum was set
            // to 0, in which case the dialog closes without calling the listener.
            if (selectionCount >= mMinimumSelectionsCount) {
                dismiss();
            } else {
                showTipMessage(getString(R.string.no_selection_error, mMinimumSelectionsCount, getResources().getQuantityString(R.plurals.nb_choices, mMinimumSelectionsCount)));
            }
        });
    }

    @Override
    protected void refreshItemsList(LayoutInflater layoutInflater) {
        if (mItems!=null) {
            for (ListItem item: mItems) {
                // addItem may return null; such items get no row, no click handler and cannot be
                // selected.
                View cellView = addItem(layoutInflater, item);
                if (cellView != null) {
                    cellView.setTag(item);
                    // The link back from item to row is what the validate button uses to read the
                    // selection.
                    item.setAttachedView(cellView);
                    if (mCurrentSelectionValues != null && mCurrentSelectionValues.length > 0) {
                        for (int value: mCurrentSelectionValues) {
                            // Stops at the first match, so duplicate values in the current
                            // selection do not matter.
                            if (value == item.mValue) {
                                ((IconView)cellView.findViewById(R.id.selection)).setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                    cellView.setOnClickListener(view1 -> {
                        IconView selection = cellView.findViewById(R.id.selection);
                        // Toggles between VISIBLE and INVISIBLE; the validate check treats
                        // anything other than VISIBLE as unselected.
                        selection.setVisibility(selection.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    });
                    mContent.addView(cellView);
                }
            }
        }
    }

    @Override
    protected MultiSelectionListDialogFragment.OnActionDialogSelectedListener getListener() {
        return (MultiSelectionListDialogFragment.OnActionDialogSelectedListener) mListener;
    }

    @Override
    protected boolean isMultiSelection() {
        return true;
    }

    public static class Builder extends ListDialogFragment.Builder {
        public Builder(final FragmentActivity activity) {
            super(activity);
            if (activity instanceof MultiSelectionListDialogFragment.OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((MultiSelectionListDialogFragment.OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        public MultiSelectionListDialogFragment.Builder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public MultiSelectionListDialogFragment.Builder setItems(ArrayList<String> items, ArrayList<Integer> values) {
            super.setItems(items, values);
            return this;
        }

        @Override
        public MultiSelectionListDialogFragment.Builder setItems(String[] titles, int[] values) {
            super.setItems(titles, values);
            return this;
        }

        @Override
        public MultiSelectionListDialogFragment.Builder setWithClearButton(boolean flag) {
            super.setWithClearButton(flag);
            return this;
        }

        /**
         * Compared with the number of marked rows on validate; a value above the number of items
         * keeps the dialog from ever closing through validate.
         */
        public MultiSelectionListDialogFragment.Builder setMinimumSelectionsCount(int minimumSelectionsCount) {
            getDialog().setMinimumSelectionsCount(minimumSelectionsCount);
            return this;
        }

        public MultiSelectionListDialogFragment.Builder setCurrentSelections(int[] currentSelectionValues) {
            getDialog().setCurrentSelections(currentSelectionValues);
            return this;
        }

        @Override
        protected MultiSelectionListDialogFragment getDialog() {
            return (MultiSelectionListDialogFragment) mDialog;
        }

        @Override
        protected MultiSelectionListDialogFragment createDialogInstance() {
            return new MultiSelectionListDialogFragment();
        }
    }

    public interface OnActionDialogSelectedListener extends ListDialogFragment.OnActionDialogSelectedListener {
        /**
         * The array has one slot per item, with unused trailing slots set to -1.
         */
        void onChoicesSelected(int[] value);
    }

}
