package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import com.nornetia.model.generic.GenericItem;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;

/**
 * Holder of one card of a server-driven section: each card kind binds its own item type.
 */
public abstract class BaseItemGenericRecyclerViewHolder extends BaseRecyclerViewHolder {

    /**
     * Room kept on each side of a card, in dp.
     */
    private static final int CARD_MARGIN_DP = 8;

    /**
     * Identifies the lists a card holds (its requests and events).
     */
    protected final long mUniqueId = HelpUtils.generateUniqueInteger();

    public BaseItemGenericRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * @param isForSectionHeaderOrFooterViewHolder true when the card stands alone (first item,
     *                                             header), false in a row of cards.
     */
    public abstract void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder holder, GenericItem item,
                                                  int position, boolean isForSectionHeaderOrFooterViewHolder,
                                                  BaseRecyclerViewAdapter.ItemBaseListener listener, Context context);

    /**
     * Sizes the card so that nbItemsToShowPerScreen cards fill the screen width; a value of 1 or
     * less (or unset, -1) leaves the layout's width.
     */
    protected void setCardWidth(View cardView, float nbItemsToShowPerScreen, Context context) {
        if (cardView == null || nbItemsToShowPerScreen <= 0 || cardView.getLayoutParams() == null) {
            return;
        }
        int margin = UIUtils.getDpAsPixels(CARD_MARGIN_DP);
        cardView.getLayoutParams().width = Math.round(UIUtils.getScreenWidth() / nbItemsToShowPerScreen) - margin;
    }

    /**
     * The section listener the cards report to; the list's listener must implement it.
     */
    protected ItemGenericSectionAdapter.ItemGenericListener getListener(BaseRecyclerViewAdapter.ItemBaseListener listener) {
        return (ItemGenericSectionAdapter.ItemGenericListener) listener;
    }
}
