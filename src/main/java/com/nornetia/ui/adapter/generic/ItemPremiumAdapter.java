/*
 * Premium invitation card on the simple card layout. Its title is always the premium string
 * resource, whatever the item, and it has no caption or image.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import com.nornetia.model.generic.GenericItem;

import java.util.List;

/**
 * Card inviting the user to the premium offer.
 */
public class ItemPremiumAdapter {

    public static int getLayoutResId() {
        return SimpleCardViewHolder.getSimpleCardLayoutResId();
    }

    public static class ViewHolder extends SimpleCardViewHolder {

        public ViewHolder(View itemView, Context context) {
            super(itemView, -1, context);
        }

        @Override
        String getTitle(GenericItem item) {
            // The item is ignored, and the text is resolved through the card view's own context.
            return itemView.getContext().getString(com.nornetia.R.string.premium);
        }

        @Override
        String getCaption(GenericItem item) {
            return null;
        }

        @Override
        List<com.nornetia.model.Image> getImages(GenericItem item) {
            // Null images make the base holder hide the card's image view.
            return null;
        }
    }
}
