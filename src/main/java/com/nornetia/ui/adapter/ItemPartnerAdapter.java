/*
 * Binds the action part of each partner row: the checkbox is hidden and a toggle button shows
 * whether the partner was contacted, with one label when selected and another when not. A tap on
 * the toggle hands the row's position and partner to the listener, and what contacting means is
 * left to that listener.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.user.Partner;
import com.nornetia.model.user.UserPreview;

import java.util.ArrayList;

/**
 * Partners of a club: each row offers to contact the partner, or shows it was done.
 */
public class ItemPartnerAdapter extends ItemUserAdapter<Partner> {

    public interface ItemPartnerListener extends ItemUserAdapter.ItemUserListener {
        void setContactUser(int position, Partner partner);
    }

    public ItemPartnerAdapter(long id, Context context, ArrayList<Partner> partners, ItemPartnerListener listener) {
        super(id, context, partners, listener);
    }

    @Override
    void onBindAction(ViewHolder holder, final int position, UserPreview userPreview) {
        // The cast holds because this adapter is typed on Partner, so every preview it binds is
        // one.
        final Partner partner = (Partner) userPreview;
        holder.mCheckBoxButton.setVisibility(View.GONE);
        holder.mActionToggleButton.setVisibility(View.VISIBLE);
        holder.mActionToggleButton.setSelectedText(getContext().getString(R.string.contacted));
        holder.mActionToggleButton.setUnselectedText(getContext().getString(R.string.contact));
        holder.mActionToggleButton.setSelected(partner.contacted);
        holder.mActionToggleButton.setOnClickListener(v -> {
            // With no listener a tap does nothing; the position passed is the one this row had
            // when it was bound.
            if (getListener() != null) {
                ((ItemPartnerListener) getListener()).setContactUser(position, partner);
            }
        });
    }
}
