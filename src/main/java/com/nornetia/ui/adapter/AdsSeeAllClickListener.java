/*
 * Click handler for an ad's "see all" action. It captures a listener, a news feed item, a details
 * flag, a position and a brand flag when built, then passes them with the clicked view to
 * ItemNewsFeedAdapter.onAdsSeeAllClick.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import com.nornetia.model.newsfeed.NewsFeed;

public final class AdsSeeAllClickListener implements View.OnClickListener {
    public final ItemNewsFeedAdapter.ItemNewsFeedListener mListener;
    public final NewsFeed mNewsFeed;
    public final boolean mIsDetails;
    public final int mPosition;
    public final boolean mIsBrand;

    public AdsSeeAllClickListener(ItemNewsFeedAdapter.ItemNewsFeedListener itemNewsFeedListener, NewsFeed newsFeed, boolean isDetails, int position, boolean isBrand) {
        this.mListener = itemNewsFeedListener;
        this.mNewsFeed = newsFeed;
        this.mIsDetails = isDetails;
        this.mPosition = position;
        this.mIsBrand = isBrand;
    }

    /**
     * The fields are final, so a click reports the position and item captured at construction,
     * even if the row has since been rebound to other data.
     */
    public final void onClick(View view) {
        ItemNewsFeedAdapter.onAdsSeeAllClick(this.mListener, this.mNewsFeed, this.mIsDetails, this.mPosition, this.mIsBrand, view);
    }
}
