/*
 * Pictogram card for picto sections on the shared simple card layout. It reads its title and
 * images from an ItemFilter and shows no caption.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import com.nornetia.model.generic.ItemFilter;
import com.nornetia.model.generic.GenericItem;

import java.util.List;

/**
 * Small pictogram card of a picto section; it holds filters.
 */
public class ItemPictoAdapter {

    public static int getLayoutResId() {
        return SimpleCardViewHolder.getSimpleCardLayoutResId();
    }

    public static class ViewHolder extends SimpleCardViewHolder {

        public ViewHolder(View itemView, Context context) {
            // The items-per-screen argument is fixed at -1 here rather than given by the caller,
            // and it is passed on to setCardWidth in the base holder.
            super(itemView, -1, context);
        }

        @Override
        String getTitle(GenericItem item) {
            // Items that are not filters get a null title.
            return item instanceof ItemFilter ? ((ItemFilter) item).name : null;
        }

        @Override
        String getCaption(GenericItem item) {
            return null;
        }

        @Override
        List<com.nornetia.model.Image> getImages(GenericItem item) {
            return item instanceof ItemFilter ? ((ItemFilter) item).images : null;
        }
    }
}
