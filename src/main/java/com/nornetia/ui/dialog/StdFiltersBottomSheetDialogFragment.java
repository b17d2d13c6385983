/*
 * Shows filter categories in a bottom sheet, one section per category. The source is either a
 * ready FilterCategoriesList or a FiltersList that is converted into categories. For a
 * FiltersList, each section gets an id offset from the root filter id, and a tag change in any
 * section reports the whole converted filter cache to the listener. Reset notifies the listener
 * and closes the sheet. The items and root id come from the Builder and are read when buildView
 * runs.
 */
package com.nornetia.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.filter.Filter;
import com.nornetia.model.filter.FilterCategoriesList;
import com.nornetia.model.filter.FilterCategory;
import com.nornetia.model.filter.FilterSection;
import com.nornetia.model.filter.FiltersList;
import com.nornetia.model.filter.GenericFilterItems;
import com.nornetia.ui.widget.CustomTagGroup;

import java.util.ArrayList;

public class StdFiltersBottomSheetDialogFragment extends BaseFiltersBottomSheetDialogFragment {
    private Object mItems;
    private int mRootFilterId;

    @Override
    protected void buildView(LayoutInflater layoutInflator) {
        // With no usable items the sheet dismisses itself, and categories with null or empty tags
        // get no section.
        FilterCategoriesList filterCategoriesList = toFilterCategoriesList();
        mListLayout.removeAllViews();
        if (filterCategoriesList != null) {
            for (FilterCategory filterCategory : filterCategoriesList) {
                if (filterCategory.tags != null && filterCategory.tags.size() > 0) {
                    mListLayout.addView(buildFiltersList(layoutInflator, filterCategory));
                }
            }
        } else {
            dismiss();
        }
        // Without a listener, the reset tap neither notifies anyone nor dismisses the sheet.
        mResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    getListener().onReset();
                    dismiss();
                }
            }
        });
    }

    /**
     * A non-empty FiltersList first records its section count for the root, then becomes new
     * categories with ids root + index. For example, root 100 with three sections gives 100, 101
     * and 102. A FilterCategoriesList is returned as is. An empty FiltersList, null or any other
     * type gives null.
     */
    private FilterCategoriesList toFilterCategoriesList() {
        if (mItems instanceof FiltersList) {
            if (((FiltersList) mItems).size() > 0) {
                FilterCategoriesList filterCategoriesList = new FilterCategoriesList();

                GenericFilterItems.setChildsCountPerItem(mRootFilterId, ((FiltersList) mItems).size());

                int size = ((FiltersList) mItems).size();
                for (int index = 0; index < size; index++) {
                    FilterSection filterSection = ((FiltersList) mItems).get(index);
                    int rootFilterId = mRootFilterId + index;
                    filterCategoriesList.add(
                            new GenericFilterItems(rootFilterId).build(
                                    filterSection,
                                    items -> treatResult(items))
                    );
                }
                return filterCategoriesList;
            }
        } else if (mItems instanceof FilterCategoriesList) {
            return (FilterCategoriesList)mItems;
        }
        return null;
    }

    /**
     * The listener receives the full filter cache converted for the root id rather than the
     * changed tags, and only when the items are a FiltersList.
     */
    private void treatResult(ArrayList<? extends CustomTagGroup.Tag> items) {
        if (getListener() != null) {
            if (mItems instanceof FiltersList) {
                getListener().onItemsChanged(((FiltersList) mItems).convertFilterCacheToFilterMention(mRootFilterId));
            }
        }
    }

    /**
     * Inflates without attaching, because buildView adds the view itself. The view id is the
     * category's internal id, and the icon is hidden unless its resource id is positive.
     */
    private View buildFiltersList(LayoutInflater inflater, FilterCategory filterCategory) {
        final View view = inflater.inflate(R.layout.bottom_sheet_filters_section, mListLayout, false);
        view.setId(filterCategory.internalId);
        final AppCompatImageView icon = view.findViewById(R.id.icon);
        final AppCompatTextView title = view.findViewById(R.id.title);
        final CustomTagGroup tagGroup = view.findViewById(R.id.tag_group);
        icon.setVisibility(filterCategory.iconResId > 0 ? View.VISIBLE : View.GONE);
        if (filterCategory.iconResId > 0) {
            icon.setImageResource(filterCategory.iconResId);
        }
        title.setText(filterCategory.title);
        tagGroup.setTags(filterCategory.type, filterCategory.required, filterCategory.tags);
        tagGroup.setOnTagClickListener(filterCategory.listener);
        return view;
    }

    @Override
    protected OnActionDialogSelectedListener getListener() {
        return (StdFiltersBottomSheetDialogFragment.OnActionDialogSelectedListener)mListener;
    }

    private void setItems(Object items, int rootFilderId) {
        mItems = items;
        mRootFilterId = rootFilderId;
    }

    public static class Builder extends BaseFiltersBottomSheetDialogFragment.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected StdFiltersBottomSheetDialogFragment getDialog() {
            return (StdFiltersBottomSheetDialogFragment)mDialog;
        }

        @Override
        protected StdFiltersBottomSheetDialogFragment createDialogInstance() {
            return new StdFiltersBottomSheetDialogFragment();
        }

        public Builder setItems(Object items) {
            // Without a root id, -1 is used, so converted sections get ids -1, 0, 1 and so on.
            getDialog().setItems(items, -1);
            return this;
        }

        /**
         * Sets only the root id with null items, which makes buildView dismiss the sheet unless
         * items are supplied later through setItems(Object, int).
         */
        public Builder setItems(int rootFilterId) {
            getDialog().setItems(null, rootFilterId);
            return this;
        }

        public Builder setItems(Object items, int rootFilterId) {
            getDialog().setItems(items, rootFilterId);
            return this;
        }
    }

    /**
     * onItemsChanged carries the converted filter cache after any tag change in a sheet built from
     * a FiltersList.
     */
    public interface OnActionDialogSelectedListener extends OnFilterActionDialogSelectedListener {
        void onItemsChanged(ArrayList<Filter> filters);
    }
}
