/*
 * Quiz section card on the simple card layout, taking its title, caption and images from an
 * ItemFilter.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import com.nornetia.model.generic.ItemFilter;
import com.nornetia.model.generic.GenericItem;

import java.util.List;

/**
 * Card of a quiz section.
 */
public class ItemQuizAdapter {

    public static int getLayoutResId() {
        return SimpleCardViewHolder.getSimpleCardLayoutResId();
    }

    public static class ViewHolder extends SimpleCardViewHolder {

        public ViewHolder(View itemView, float nbItemsToShowPerScreen, Context context) {
            super(itemView, nbItemsToShowPerScreen, context);
        }

        @Override
        String getTitle(GenericItem item) {
            // Any other item type gets null for the title, caption and images alike, so the card
            // shows no text and no image.
            return item instanceof ItemFilter ? ((ItemFilter) item).name : null;
        }

        @Override
        String getCaption(GenericItem item) {
            // A null or empty caption hides the subtitle view in the base holder.
            return item instanceof ItemFilter ? ((ItemFilter) item).caption : null;
        }

        @Override
        List<com.nornetia.model.Image> getImages(GenericItem item) {
            return item instanceof ItemFilter ? ((ItemFilter) item).images : null;
        }
    }
}
