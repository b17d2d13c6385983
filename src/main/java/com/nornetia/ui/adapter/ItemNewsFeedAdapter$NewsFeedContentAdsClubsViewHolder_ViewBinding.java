/*
 * Binds the clubs ad holder's single list view from the row and releases it on unbind, with the
 * same one-shot unbind as the other ad-list bindings here.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemNewsFeedAdapter$NewsFeedContentAdsClubsViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentAdsClubsViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentAdsClubsViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentAdsClubsViewHolder target, View source) {
        this.target = target;
        // Requires a RecyclerView with id ads_list in the row; otherwise the lookup throws naming
        // mList.
        target.mList = Utils.findRequiredViewAsType(source, R.id.ads_list, "field 'mList'", RecyclerView.class);
    }

    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentAdsClubsViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mList = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
