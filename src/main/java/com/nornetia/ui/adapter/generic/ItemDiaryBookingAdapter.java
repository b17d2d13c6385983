/*
 * Gives the shared simple card layout and a holder that reads a diary booking's title, caption and
 * image list; for any other item type each accessor returns null.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.view.View;

import com.nornetia.model.generic.ItemDiaryBooking;
import com.nornetia.model.generic.GenericItem;

import java.util.List;

/**
 * Card of a booked class shown in the diary.
 */
public class ItemDiaryBookingAdapter {

    public static int getLayoutResId() {
        return SimpleCardViewHolder.getSimpleCardLayoutResId();
    }

    public static class ViewHolder extends SimpleCardViewHolder {

        /**
         * The cards-per-screen count is passed straight to the base holder.
         */
        public ViewHolder(View itemView, float nbItemsToShowPerScreen, Context context) {
            super(itemView, nbItemsToShowPerScreen, context);
        }

        @Override
        String getTitle(GenericItem item) {
            return item instanceof ItemDiaryBooking ? ((ItemDiaryBooking) item).title : null;
        }

        @Override
        String getCaption(GenericItem item) {
            return item instanceof ItemDiaryBooking ? ((ItemDiaryBooking) item).caption : null;
        }

        @Override
        List<com.nornetia.model.Image> getImages(GenericItem item) {
            // The booking's image field is a list, returned as is.
            return item instanceof ItemDiaryBooking ? ((ItemDiaryBooking) item).image : null;
        }
    }
}
