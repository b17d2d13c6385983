/*
 * Builds the radio rows of a body-measurement chart picker from a list of measurement elements and
 * records which row starts selected. setItems sorts the elements by name, keeps only those that
 * have data, and merges each left/right pair into one row carrying both ids. In the white-label
 * build, only height and weight are kept. Rows are appended to the list the dialog already owns,
 * which the Builder passes in, so they reach the dialog without a separate setter.
 */
package com.nornetia.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.body.BodyData;
import com.nornetia.model.body.BodyDataElement;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.HelpUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

public class ChartBodyDialogFragment extends ChartDialogFragment<BodyData> {

    /**
     * Returns the selected row. That is the first added row matching dataId; if none matches, the
     * first row in newItems is marked selected and returned; if newItems stays empty, the result
     * is null. For example, with dataId ARM_RIGHT and both arms filled, the merged arms row is
     * returned.
     */
    public static ChartDialogFragment.Item setItems(BodyData dataId, ArrayList<BodyDataElement> items, ArrayList<Item> oldItems, Context context) {
        Item<BodyData> selectedItem = null;
        ArrayList<Item> newItems = oldItems != null ? oldItems : new ArrayList<>();
        // Sorting happens in place, so the caller's list is reordered too. The sort also decides
        // which side of a pair becomes the merged row's id.
        sortByName(items);
        // Holds the ids of both sides of every pair already merged, so the partner met later in
        // the loop is skipped instead of producing a second row.
        ArrayList<BodyData> combo = new ArrayList<BodyData>();
        for (int i = 0, c = items.size(); i < c; i++) {
            BodyDataElement d = items.get(i);
            // The white label only shows height and weight
            if (!combo.contains(d.id) && (!HelpUtils.isAppartFitnessWhiteLabel()
                    || d.id == BodyData.HEIGHT || d.id == BodyData.WEIGHT)) {
                boolean isSelected = false;
                boolean isValid = true;
                String title = "";
                Item<BodyData> item = null;
                switch (d.id) {
                    case ARM_LEFT:
                    case ARM_RIGHT:
                        BodyData pairedMeasureId = d.id == BodyData.ARM_LEFT ? BodyData.ARM_RIGHT : BodyData.ARM_LEFT;
                        BodyDataElement pairedBodyData = getBodyElement(items, pairedMeasureId);
                        // Both sides need non-empty data. If the partner is absent or either value
                        // is empty, no arms row is made, and the partner fails the same test when
                        // its turn comes; for example, left "32" with right "" drops both.
                        if ((isValid = pairedBodyData != null && areAvailableData(d.data, pairedBodyData.data))) {
                            combo.add(BodyData.ARM_LEFT);
                            combo.add(BodyData.ARM_RIGHT);
                            title = context.getResources().getString(R.string.user_body_arms);
                            if (!isSelected && dataId != null)
                                isSelected = dataId == BodyData.ARM_LEFT || dataId == BodyData.ARM_RIGHT;
                            // The row id is whichever side came first after sorting, and the parts
                            // list holds both ids. Only the first matching row may start selected.
                            item = new Item<>(d.id, title, isSelected && selectedItem == null, d.id, pairedBodyData.id);
                        }
                        break;
                    // Thighs, calves and forearms below follow the same pairing rules as arms.
                    case THIGH_LEFT:
                    case THIGH_RIGHT:
                        pairedMeasureId = d.id == BodyData.THIGH_LEFT ? BodyData.THIGH_RIGHT : BodyData.THIGH_LEFT;
                        pairedBodyData = getBodyElement(items, pairedMeasureId);
                        if ((isValid = pairedBodyData != null && areAvailableData(d.data, pairedBodyData.data))) {
                            combo.add(BodyData.THIGH_LEFT);
                            combo.add(BodyData.THIGH_RIGHT);
                            title = context.getResources().getString(R.string.user_body_thighs);
                            if (!isSelected && dataId != null)
                                isSelected = dataId == BodyData.THIGH_LEFT || dataId == BodyData.THIGH_RIGHT;
                            item = new Item<>(d.id, title, isSelected && selectedItem == null, d.id, pairedBodyData.id);
                        }
                        break;
                    case CALF_LEFT:
                    case CALF_RIGHT:
                        pairedMeasureId = d.id == BodyData.CALF_LEFT ? BodyData.CALF_RIGHT : BodyData.CALF_LEFT;
                        pairedBodyData = getBodyElement(items, pairedMeasureId);
                        if ((isValid = pairedBodyData != null && areAvailableData(d.data, pairedBodyData.data))) {
                            combo.add(BodyData.CALF_LEFT);
                            combo.add(BodyData.CALF_RIGHT);
                            title = context.getResources().getString(R.string.user_body_calfs);
                            if (!isSelected && dataId != null)
                                isSelected = dataId == BodyData.CALF_LEFT || dataId == BodyData.CALF_RIGHT;
                            item = new Item<>(d.id, title, isSelected && selectedItem == null, d.id, pairedBodyData.id);
                        }
                        break;
                    case FOREARM_LEFT:
                    case FOREARM_RIGHT:
                        pairedMeasureId = d.id == BodyData.FOREARM_LEFT ? BodyData.FOREARM_RIGHT : BodyData.FOREARM_LEFT;
                        pairedBodyData = getBodyElement(items, pairedMeasureId);
                        if ((isValid = pairedBodyData != null && areAvailableData(d.data, pairedBodyData.data))) {
                            combo.add(BodyData.FOREARM_LEFT);
                            combo.add(BodyData.FOREARM_RIGHT);
                            title = context.getResources().getString(R.string.user_body_forearms);
                            if (!isSelected && dataId != null)
                                isSelected = dataId == BodyData.FOREARM_RIGHT || dataId == BodyData.FOREARM_LEFT;
                            item = new Item<>(d.id, title, isSelected && selectedItem == null, d.id, pairedBodyData.id);
                        }
                        break;
                    default:
                        // An unpaired measurement gets one row titled with the element's own name,
                        // kept only when its data is non-empty.
                        isValid = areAvailableData(d.data);
                        if (isValid) {
                            title = d.name;
                            if (!isSelected && dataId != null)
                                isSelected = dataId == d.id;
                            item = new Item<>(d.id, title,
                                    isSelected && selectedItem == null, d.id);
                        }
                        break;
                }
                // Only rows that passed the data test are added, in sorted order; selectedItem is
                // set once, to the first row flagged as selected.
                if (isValid && item != null) {
                    newItems.add(item);
                    if (isSelected && selectedItem == null) {
                        selectedItem = item;
                    }
                }
            }

        }
        // When no row matched dataId, or dataId was null, the first row becomes the default
        // selection.
        if (newItems.size() > 0) {
            if (selectedItem == null) {
                selectedItem = newItems.get(0);
                selectedItem.mIsSelected = true;
            }
            return selectedItem;
        }
        return null;
    }

    /**
     * Linear search that returns the first element with the id, or null when none has it.
     */
    private static BodyDataElement getBodyElement(ArrayList<BodyDataElement> items, BodyData dataID) {
        for (BodyDataElement d : items) {
            if (d.id == dataID) {
                return d;
            }
        }
        return null;
    }

    private static void sortByName(ArrayList<BodyDataElement> list) {
        Collections.sort(list, (a, b) -> {
            // A Collator is built for each comparison, from the locale CompatUtils returns.
            // PRIMARY strength ignores case and accents, so "Epaule" and "épaule" compare equal
            // and keep their input order, since Collections.sort is stable.
            Collator fr_FRCollator = Collator.getInstance(CompatUtils.getLocale(false));
            fr_FRCollator.setStrength(Collator.PRIMARY);
            return fr_FRCollator.compare(a.name, b.name);
        });
    }

    /**
     * Null and empty strings both count as missing data.
     */
    private static boolean areAvailableData(String d1, String d2) {
        return !TextUtils.isEmpty(d1) && !TextUtils.isEmpty(d2);
    }

    private static boolean areAvailableData(String d1) {
        return !TextUtils.isEmpty(d1);
    }

    /**
     * An activity that implements the choice listener is registered as the dialog's listener at
     * once.
     */
    public static class Builder extends BaseBottomSheetDialogFragment.Builder  {

        public Builder(FragmentActivity activity) {
            super(activity);

            if (activity instanceof OnActionDialogSelectedListener) {
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener) activity);
            }
        }

        @Override
        protected ChartBodyDialogFragment getDialog() {
            return (ChartBodyDialogFragment) mDialog;
        }

        @Override
        protected ChartBodyDialogFragment createDialogInstance() {
            return new ChartBodyDialogFragment();
        }

        public Builder setTitle(String title) {
            getDialog().setTitle(title);
            return this;
        }

        /**
         * Fills the dialog's own item list through the static setItems. The selected row it
         * returns is not kept here, because that row already carries its selected flag. Call this
         * once: a second call appends a second set of rows to the same list.
         */
        public Builder setItems(BodyData dataId,ArrayList<BodyDataElement> items) {
            ChartBodyDialogFragment.setItems(dataId, items,getDialog().getItems(), mActivity.get());
            return this;
        }
    }
}
