/*
 * Binds the products ad holder's list and frees it on unbind; unlike the athletes and clubs
 * bindings, it looks up the id list rather than ads_list.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemNewsFeedAdapter$NewsFeedContentAdsProductsViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentAdsProductsViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentAdsProductsViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentAdsProductsViewHolder target, View source) {
        this.target = target;
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentAdsProductsViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mList = null;
            return;
        }
        // A second unbind on this binding ends here, since target was nulled on the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
