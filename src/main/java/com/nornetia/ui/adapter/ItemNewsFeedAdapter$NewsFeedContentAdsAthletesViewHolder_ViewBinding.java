/*
 * Wires the athletes ad holder to its inflated row: the constructor fills the holder's list field
 * from the source view, and unbind later nulls it so the holder stops referencing the view.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemNewsFeedAdapter$NewsFeedContentAdsAthletesViewHolder_ViewBinding implements Unbinder {
    private ItemNewsFeedAdapter.NewsFeedContentAdsAthletesViewHolder target;

    public ItemNewsFeedAdapter$NewsFeedContentAdsAthletesViewHolder_ViewBinding(ItemNewsFeedAdapter.NewsFeedContentAdsAthletesViewHolder target, View source) {
        this.target = target;
        // Fails with an exception naming mList if ads_list is absent or is not a RecyclerView.
        target.mList = Utils.findRequiredViewAsType(source, R.id.ads_list, "field 'mList'", RecyclerView.class);
    }

    public void unbind() {
        ItemNewsFeedAdapter.NewsFeedContentAdsAthletesViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mList = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
