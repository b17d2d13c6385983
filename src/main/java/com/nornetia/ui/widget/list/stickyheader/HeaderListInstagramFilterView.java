/*
 * Shows a horizontal, smoothly scrolling strip of filters and reports the tapped filter to a
 * Listener. init inflates the layout, binds mListView, configures the RecyclerView and hands the
 * adapter the mFilters list. setFilters later replaces that list's contents in place and may
 * scroll to the filter marked default, while setFilterId moves the default mark. The adapter is
 * detached when the view leaves the window and set again when it returns.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.filter.Filter;
import com.nornetia.ui.adapter.ItemStaticHeaderListInstagramFilterAdapter;
import com.nornetia.ui.widget.RecyclerItemClickListener;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.ui.widget.list.decoration.HSpacesItemDecoration;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class HeaderListInstagramFilterView extends FrameLayout {

    public interface Listener {
        void select(Filter filter);
    }

    @BindView(R.id.instagram_filters_list)
    RecyclerView mListView;
    /**
     * Only the listener-taking constructor sets this; instances built from XML keep it null, so
     * their taps are ignored.
     */
    private Listener mListener;

    private ItemStaticHeaderListInstagramFilterAdapter mItemStaticHeaderListInstagramFilterAdapter;
    private ArrayList<Filter> mFilters = new ArrayList<>();

    public HeaderListInstagramFilterView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.treatAttributes(context, attrs);
        this.init();
    }

    public HeaderListInstagramFilterView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.treatAttributes(context, attrs);
        this.init();
    }

    public HeaderListInstagramFilterView(@NonNull Context context, Listener listener) {
        super(context);
        this.treatAttributes(context, null);
        this.mListener = listener;
        this.init();
    }

    private void init() {

        View view = inflate(getContext(), R.layout.sticky_header_list_instagram_filter, this);
        ButterKnife.bind(this, view);

        setId(R.id.sticky_header_instagram_filters);

        mListView.setHasFixedSize(true);
        mListView.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mListView.addItemDecoration(new HSpacesItemDecoration(UIUtils.getDpAsPixels(4)));
        mListView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mListView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check drops taps whose position lies outside the adapter's current
                // data, such as a negative position or a row beyond a list that has just shrunk.
                if(mListener != null && mItemStaticHeaderListInstagramFilterAdapter.getData().size() > position && position >= 0)
                    mListener.select(mItemStaticHeaderListInstagramFilterAdapter.getData().get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        mItemStaticHeaderListInstagramFilterAdapter = new ItemStaticHeaderListInstagramFilterAdapter(HelpUtils.generateUniqueInteger(), getContext());
        mListView.setAdapter(mItemStaticHeaderListInstagramFilterAdapter);

        mItemStaticHeaderListInstagramFilterAdapter.setData(mFilters);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check skips setting the adapter again on the first attach after init, when it
        // is already in place.
        if (mListView.getAdapter() == null) {
            mListView.setAdapter(mItemStaticHeaderListInstagramFilterAdapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the adapter on detach drops the RecyclerView's link to its items and view
        // holders; onAttachedToWindow sets it again.
        mListView.setAdapter(null);
        super.onDetachedFromWindow();
    }


    /**
     * Replaces the shown filters and decides whether to scroll; with force set the previous
     * default is ignored and the list always jumps to the new default. Example without force: old
     * [a, b*], new [c, d*] finds no b, so it scrolls to position 1; new [b, d*] leaves the scroll
     * where it is.
     */
    @Nullable
    public Filter setFilters(ArrayList<Filter> filters, boolean force) {

        Filter defaultFilter;
        String defaultId = null;
        boolean needToScroll = false;
        // Finds the id of the filter currently marked default, leaving defaultId null when none
        // is.
        int i, n = mFilters.size();
        for(i = 0; i < n; i++) {
            defaultFilter = mFilters.get(i);
            if(defaultFilter.isDefault) {
                defaultId = defaultFilter.id;
                break;
            }
        }

        // Scroll to the default filter only when the previous default is no longer in the new list
        if(!force) {
            needToScroll = true;
            for (i = 0, n = filters.size(); i < n; i++) {
                if (StringUtils.equals(filters.get(i).id, defaultId)) {
                    needToScroll = false;
                    break;
                }
            }
        }

        // Contents are replaced inside the same list object handed to the adapter in init, and the
        // adapter is then told the data changed.
        mFilters.clear();
        mFilters.addAll(filters);
        mItemStaticHeaderListInstagramFilterAdapter.notifyDataSetChanged();

        if(needToScroll || force) {
            // Scrolls to the first filter flagged default in the new list; nothing happens when
            // none is flagged.
            for (i = 0, n = mFilters.size(); i < n; i++) {
                if(mFilters.get(i).isDefault) {
                    mListView.scrollToPosition(i);
                    break;
                }
            }
        }

        return null;
    }

    public void setFilterId(String id) {
        // Marks every filter whose id equals id as default and clears the flag on the rest, so an
        // unknown id leaves none marked; this does not scroll.
        if(mFilters != null) {
            for(Filter filter : mFilters) {
                filter.isDefault = StringUtils.equals(filter.id, id);
            }
            mItemStaticHeaderListInstagramFilterAdapter.notifyDataSetChanged();
        }
    }

    private void treatAttributes(Context context, AttributeSet attrs) {

    }
}
