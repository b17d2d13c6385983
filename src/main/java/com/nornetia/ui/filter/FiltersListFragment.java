/*
 * Lets the user toggle filters from a FiltersList passed in as marshalled bytes, then posts an
 * OnFiltersChangedEvent carrying the edited list when the validate button is pressed.
 * refreshFilters builds one section view per FilterSection, each with a ChipGroup holding one chip
 * per Filter. Checking a chip writes straight into that Filter's isDefault, so mFiltersList is
 * changed in place. A separate copy made at start is the reference: the bottom bar and the reset
 * menu item are shown only while the current list differs from it, and reset rebuilds the chips
 * from a new list made from that copy.
 */
package com.nornetia.ui.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.filter.Filter;
import com.nornetia.model.filter.FilterSection;
import com.nornetia.model.filter.FilterType;
import com.nornetia.model.filter.FiltersList;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.OnFiltersChangedEvent;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.chip.ChipImage;
import com.nornetia.ui.widget.chip.ChipUtils;
import com.nornetia.ui.widget.chip.TagElement;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FiltersListFragment extends BaseFragment {

    public static final String NAME = FiltersListFragment.class.getSimpleName();

    private static final String TAG = LogUtils.makeLogTag(FiltersListFragment.class);

    public static final String BUNDLE_KEY_FILTERS_LIST = "filters_list";

    @BindView(R.id.filters_container)
    LinearLayoutCompat mFiltersContainer;
    @BindView(R.id.bottom_bar_buttons)
    BottomBarButtonsView mBottomBarButtonsView;

    /**
     * Kept unchanged as the baseline for equals() and resetFilters.
     */
    private FiltersList mInitialFiltersList;
    private FiltersList mFiltersList;

    private MenuItem mItemMenuReset;

    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    private ArrayList<ChipGroup> mChipGroups = new ArrayList<>();


    /**
     * The list is stored as a byte array under BUNDLE_KEY_FILTERS_LIST, next to the id under
     * "unique_id".
     */
    public static Bundle createBundle(long uniqueId, FiltersList filtersList) {
        final Bundle bundle = new Bundle();
        bundle.putLong("unique_id", uniqueId);
        bundle.putByteArray(BUNDLE_KEY_FILTERS_LIST, ParcelableUtils.marshall(filtersList));
        return bundle;
    }

    public static FiltersListFragment newInstance(Bundle arguments) {
        final FiltersListFragment fragment = new FiltersListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_filters_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle bundle = getArguments();

        // Assumes the arguments came from createBundle; without the byte array there is nothing to
        // unmarshall.
        mFiltersList = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_FILTERS_LIST), FiltersList.CREATOR);
        // Made before any chip exists, so it records the list as it arrived.
        mInitialFiltersList = new FiltersList(mFiltersList);

        setTitle(getString(R.string.filters));
        setHasOptionsMenu(true);

        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(R.string.validate), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list posted is mFiltersList with every chip change already written into it.
                EventBus.getDefault().post(new OnFiltersChangedEvent(mUniqueId, mFiltersList));
                exit();
            }
        });

        refreshFilters();
        refreshBottomBarVisibility();
    }


    private int computeTagId(int uniqueId) {
        // Adds one to the previous id; at Integer.MAX_VALUE, where adding one would wrap to a
        // negative value, a fresh integer is drawn instead, and Math.abs turns a negative draw
        // positive. For example 41 gives 42.
        return Math.abs(uniqueId == Integer.MAX_VALUE ? HelpUtils.generateUniqueInteger() : uniqueId + 1);
    }

    private void refreshFilters() {
        // Clearing groups and views first lets resetFilters call this again without doubling the
        // sections.
        mChipGroups.clear();

        mFiltersContainer.removeAllViews();

        int uniqueId = HelpUtils.generateUniqueInteger();
        for (FilterSection filterSection : mFiltersList) {
            final LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View v = layoutInflater.inflate(R.layout.filters_section_view, null);

            if (v == null)
                continue;

            mFiltersContainer.addView(v);
            v.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final View divider = v.findViewById(R.id.divider);


            final TextView titleTextView = v.findViewById(R.id.title);
            final ChipGroup chipGroup = v.findViewById(R.id.tags);
            mChipGroups.add(chipGroup);

            chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(ChipGroup group, int checkedId) {
                    refreshBottomBarVisibility();
                }
            });


            // The section was just added, so a count of 1 means it is the first one and needs no
            // divider above it.
            divider.setVisibility(mFiltersContainer.getChildCount() == 1 ? View.GONE : View.VISIBLE);

            titleTextView.setText(filterSection.name);

            // FilterType.SINGLE lets only one chip be checked per section; any other type allows
            // several.
            chipGroup.setSingleSelection(filterSection.type == FilterType.SINGLE);
            chipGroup.setSelectionRequired(filterSection.required);


            for (Filter filter : filterSection.items) {
                final ChipImage tag = ChipUtils.createFilterType(this);
                uniqueId = computeTagId(uniqueId);

                // Ids grow from one random start, so chips in every section get distinct ids
                // within this build.
                tag.setId(uniqueId);
                tag.setText(filter.getText());
                tag.setImage(filter.getImageUrl());
                tag.setTag(filter);

                // Set before the listener is attached, so the initial state does not trigger the
                // refresh calls.
                tag.setChecked(filter.isDefault);

                tag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        final Filter mySelf = (Filter) tag.getTag();
                        // The Filter comes from the chip's tag, so the change lands in the Filter
                        // inside mFiltersList.
                        mySelf.isDefault = isChecked;

                        refreshStateMenuItems();
                        refreshBottomBarVisibility();
                    }
                });

                chipGroup.addView(tag);
            }
        }
    }

    private void resetFilters() {
        // A new list from the baseline, so edits after a reset do not reach mInitialFiltersList.
        mFiltersList = new FiltersList(mInitialFiltersList);
        refreshFilters();
        refreshStateMenuItems();
        refreshBottomBarVisibility();
    }

    private void refreshBottomBarVisibility() {
        // Hidden while nothing has changed, so the validate button appears only after an edit.
        mBottomBarButtonsView.setVisibility(equals() ? View.GONE : View.VISIBLE);

        // The 250 ms delay lets the bar be laid out so getHeight gives its real size, and isAdded
        // skips the work if the fragment has been detached meanwhile.
        mBottomBarButtonsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded())
                    return;

                // Bottom padding is the bar's height plus 16 dp while it is visible, otherwise 24
                // dp, so the last section is not hidden behind the bar.
                final int heightButtons = mBottomBarButtonsView.getVisibility() == View.VISIBLE ? mBottomBarButtonsView.getHeight() + UIUtils.getDpAsPixels(16) : 0;
                mFiltersContainer.setPadding(mFiltersContainer.getPaddingLeft(), mFiltersContainer.getPaddingTop(), mFiltersContainer.getPaddingRight(), heightButtons > 0 ? heightButtons : UIUtils.getDpAsPixels(24));
            }
        }, 250);
    }

    /**
     * A private no-argument method, not an override of Object.equals; it compares the current list
     * with the baseline through FiltersList.equals.
     */
    private boolean equals() {
        return mInitialFiltersList.equals(mFiltersList);
    }

    protected void refreshStateMenuItems() {
        // Null until onCreateOptionsMenu has run, so early calls do nothing.
        if (mItemMenuReset != null)
            mItemMenuReset.setVisible(!equals());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filters, menu);
        mItemMenuReset = menu.findItem(R.id.menu_reset);
        refreshStateMenuItems();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A click the multi-click filter rejects is reported as handled, so it does nothing.
        if (!mMultiClicksFilter.isClickEnable())
            return true;

        if (item.getItemId() == R.id.menu_reset) {
            resetFilters();
            return true;
        } else
            return false;
    }

    protected void setTags(final ArrayList<TagElement> tags, final ChipGroup tagsGroup) {
        tagsGroup.removeAllViews();

        // A null or empty list leaves the group empty and, through the line below, hidden.
        if (tags != null && tags.size() > 0) {
            Chip currentChip;
            for (TagElement tag : tags) {
                currentChip = new Chip(getContext());
                currentChip.setText(tag.getText());
                tagsGroup.addView(currentChip);
            }
        }

        tagsGroup.setVisibility(tagsGroup.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

}
