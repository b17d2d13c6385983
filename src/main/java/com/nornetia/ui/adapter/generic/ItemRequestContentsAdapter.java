/*
 * Card inviting the user to request contents, on the simple card layout. Its title, caption and
 * images are all read from an ItemRequestContents item.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import com.nornetia.model.generic.ItemRequestContents;
import com.nornetia.model.generic.GenericItem;

import java.util.List;

/**
 * Card asking the user to request contents from a coach.
 */
public class ItemRequestContentsAdapter {

    public static int getLayoutResId() {
        return SimpleCardViewHolder.getSimpleCardLayoutResId();
    }

    public static class ViewHolder extends SimpleCardViewHolder {

        /**
         * The caller's items-per-screen count is forwarded to the base holder, which sets the card
         * width from it.
         */
        public ViewHolder(View itemView, float nbItemsToShowPerScreen, Context context) {
            super(itemView, nbItemsToShowPerScreen, context);
        }

        @Override
        String getTitle(GenericItem item) {
            // Other item types yield null, so the card shows no title, no caption and no image.
            return item instanceof ItemRequestContents ? ((ItemRequestContents) item).title : null;
        }

        @Override
        String getCaption(GenericItem item) {
            return item instanceof ItemRequestContents ? ((ItemRequestContents) item).caption : null;
        }

        @Override
        List<com.nornetia.model.Image> getImages(GenericItem item) {
            return item instanceof ItemRequestContents ? ((ItemRequestContents) item).images : null;
        }
    }
}
