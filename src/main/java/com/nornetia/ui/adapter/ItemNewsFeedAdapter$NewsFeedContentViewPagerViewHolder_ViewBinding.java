/*
 * Binds the pager part shared by holders that extend it, such as the training binding: the root
 * pager view, pager layout, ViewPager and its indicator. A subclass constructor calls this one
 * first, and the subclass's unbind calls this unbind last. The pager fields are thus filled before
 * and cleared after the subclass's own fields.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.PagerInstagramIndicator;

public class ItemNewsFeedAdapter$NewsFeedContentViewPagerViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentViewPagerViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentViewPagerViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentViewPagerViewHolder target, View source) {
        this.target = target;
        // root_pager differs from the root id the training subclass reads, so both lookups can
        // coexist in one layout.
        target.mRootPagerView = Utils.findRequiredView(source, R.id.root_pager, "field 'mRootPagerView'");
        target.mPagerLayout = Utils.findRequiredView(source, R.id.pager_layout, "field 'mPagerLayout'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mViewPagerIndicator'", PagerInstagramIndicator.class);
    }

    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentViewPagerViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mRootPagerView = null;
            target.mPagerLayout = null;
            target.mViewPager = null;
            target.mViewPagerIndicator = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
