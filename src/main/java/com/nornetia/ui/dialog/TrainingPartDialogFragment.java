/*
 * Builds the training runner's menu sheet, with an Action enum serving as its own row type.
 * getItems picks actions from the edit, bodybuilding and in-progress flags, and always ends with a
 * separator and SETTINGS. The Builder hands that list to the base sheet. A selection comes back as
 * an ordinal, which getAction maps to its Action. LINK_NEXT_PART shows as a check box whose state
 * comes from the application's data holder each time isChecked is called.
 */
package com.nornetia.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.IntValueEnums;
import com.nornetia.model.training.TrainingPartsList;

import java.util.ArrayList;

/**
 * Options of the training runner's menu: chaining the parts, reordering them, their rest timers,
 * the elastic bands, posting and the runner settings.
 */
public class TrainingPartDialogFragment extends ListBottomSheetDialogFragment {

    public enum Action implements BaseItemAction {
        LINK_NEXT_PART(R.drawable.ic_timer),
        REORDER_PARTS(R.drawable.ic_modify),
        MODIFY_PART_REST_TIMERS(R.drawable.ic_time),
        EDIT_ELASTIC_BANDS(R.drawable.ic_fitness),
        POST_NEWSFEED(R.drawable.ic_share),
        SETTINGS(R.drawable.ic_activity);

        private final int mIconResId;

        Action(int iconResId) {
            mIconResId = iconResId;
        }

        @Override
        public int getValue() {
            // The ordinal is the reported value and fromInteger reverses it, so reordering the
            // constants changes which action a given value names.
            return ordinal();
        }

        @Override
        public int getIconResId() {
            return mIconResId;
        }

        /**
         * Chaining the parts is an on/off choice.
         */
        @Override
        public boolean isCheckBox() {
            // LINK_NEXT_PART is the only check box; every other action is a plain row.
            return this == LINK_NEXT_PART;
        }

        @Override
        public boolean isChecked() {
            // Read live from the data holder rather than stored in the enum, so the box shows the
            // current setting whenever it is asked.
            return this == LINK_NEXT_PART && MyApplication.getInstance().getDataHolder().isStartNextPartAutomatically();
        }

        @Override
        public String toString() {
            switch (this) {
                case LINK_NEXT_PART: return MyApplication.getInstance().getString(R.string.start_next_part_automatically);
                case REORDER_PARTS: return MyApplication.getInstance().getString(R.string.reorder_parts);
                case MODIFY_PART_REST_TIMERS: return MyApplication.getInstance().getString(R.string.rest_timer);
                case EDIT_ELASTIC_BANDS: return MyApplication.getInstance().getString(R.string.elastic_bands);
                case POST_NEWSFEED: return MyApplication.getInstance().getString(R.string.training_post_title);
                case SETTINGS: return MyApplication.getInstance().getString(R.string.main_menu_item_settings);
                default: return null;
            }
        }

        static Action fromInteger(int value) {
            // Matches value against each constant's getValue, which is its ordinal.
            return IntValueEnums.fromValue(values(), Action::getValue, value);
        }

        /**
         * Reordering needs two parts or more and the edit mode; rest timers and bands are for
         * bodybuilding; chaining and posting are for a training being run.
         */
        static ArrayList<Object> getItems(TrainingPartsList parts, boolean isEditMode, boolean isBodyBuilding, boolean isInProgress) {
            ArrayList<Object> items = new ArrayList<>();
            // Example: with a list of 3 parts and all three flags true, the rows are
            // LINK_NEXT_PART, REORDER_PARTS, MODIFY_PART_REST_TIMERS, EDIT_ELASTIC_BANDS,
            // POST_NEWSFEED, the separator, then SETTINGS. With no flags set, only the separator
            // and SETTINGS remain.
            if (isInProgress) {
                items.add(LINK_NEXT_PART);
            }
            // A null list or a single part leaves nothing to reorder.
            if (isEditMode && parts != null && parts.size() > 1) {
                items.add(REORDER_PARTS);
            }
            if (isEditMode && isBodyBuilding) {
                items.add(MODIFY_PART_REST_TIMERS);
            }
            // Unlike rest timers, bands are offered outside edit mode too.
            if (isBodyBuilding) {
                items.add(EDIT_ELASTIC_BANDS);
            }
            if (isInProgress) {
                items.add(POST_NEWSFEED);
            }
            // The separator is added even when no action comes before it.
            items.add(new SeparatorItem());
            items.add(SETTINGS);
            return items;
        }
    }

    public static Action getAction(int value) {
        return Action.fromInteger(value);
    }

    public static class Builder extends ListBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity, TrainingPartsList parts, boolean isEditMode, boolean isBodyBuilding,
                       boolean isInProgress) {
            super(activity);
            // parts may be null, and then only reordering is left out.
            setItems(Action.getItems(parts, isEditMode, isBodyBuilding, isInProgress));
        }

        @Override
        protected TrainingPartDialogFragment createDialogInstance() {
            return new TrainingPartDialogFragment();
        }
    }
}
