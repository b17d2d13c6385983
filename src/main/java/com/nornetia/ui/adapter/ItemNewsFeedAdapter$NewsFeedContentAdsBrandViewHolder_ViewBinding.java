/*
 * Fills the brand ad holder's eight view fields from its row layout and empties them again on
 * unbind. Every lookup is required, so the constructor must run against the fully inflated row.
 * Unbind may run only once: it nulls this.target before the fields, so a second call hits the
 * exception instead of clearing again.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.PagerInstagramIndicator;

public class ItemNewsFeedAdapter$NewsFeedContentAdsBrandViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentAdsBrandViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentAdsBrandViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentAdsBrandViewHolder target, View source) {
        this.target = target;
        // The root, banner icon, pager layout and banner root are kept as plain View, so only the
        // pager, indicator and text views are type-checked.
        target.mRootLayout = Utils.findRequiredView(source, R.id.root, "field 'mRootLayout'");
        target.mBannerIconView = Utils.findRequiredView(source, R.id.banner_icon, "field 'mBannerIconView'");
        target.mViewPagerLayout = Utils.findRequiredView(source, R.id.pager_layout, "field 'mViewPagerLayout'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mViewPagerIndicator'", PagerInstagramIndicator.class);
        target.mBannerRoot = Utils.findRequiredView(source, R.id.banner_root, "field 'mBannerRoot'");
        target.mBannerTitleTextView = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'mBannerTitleTextView'", AppCompatTextView.class);
        target.mBannerSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.banner_subtitle, "field 'mBannerSubTitleTextView'", AppCompatTextView.class);
    }

    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentAdsBrandViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mRootLayout = null;
            target.mBannerIconView = null;
            target.mViewPagerLayout = null;
            target.mViewPager = null;
            target.mViewPagerIndicator = null;
            target.mBannerRoot = null;
            target.mBannerTitleTextView = null;
            target.mBannerSubTitleTextView = null;
            return;
        }
        // Thrown when unbind is called after target was already nulled, for example a second call
        // on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
