package com.nornetia.ui.adapter;

import android.view.View;

import com.nornetia.model.newsfeed.NewsFeed;

/**
 * Captures its five arguments when built, so a later click uses the values from bind time even if
 * the holder is rebound.
 */
public final /* synthetic */ class ItemNewsFeedAdapter$$ExternalSyntheticLambda42 implements View.OnClickListener {
    public final /* synthetic */ ItemNewsFeedAdapter.ItemNewsFeedListener f$0;
    public final /* synthetic */ NewsFeed f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ boolean f$4;

    public /* synthetic */ ItemNewsFeedAdapter$$ExternalSyntheticLambda42(ItemNewsFeedAdapter.ItemNewsFeedListener itemNewsFeedListener, NewsFeed newsFeed, boolean firstFlag, int position, boolean secondFlag) {
        this.f$0 = itemNewsFeedListener;
        this.f$1 = newsFeed;
        this.f$2 = firstFlag;
        this.f$3 = position;
        this.f$4 = secondFlag;
    }

    public final void onClick(View view) {
        // The argument order must match the handler's parameter list; the two booleans are easy to
        // swap.
        ItemNewsFeedAdapter._lambda$onBindAdsNewsFeed$38(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, view);
    }
}
