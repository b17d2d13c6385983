/*
 * Shows a diary day's mixed list of GenericItem entries and picks a row layout and holder for each
 * item's class. getItemViewType maps training previews, measurements and diary bookings to fixed
 * codes. onCreateDataItemViewHolder turns each code into the matching holder from the generic
 * adapters. Binding is left to the holder itself, which receives the item, position, listener and
 * context. The data and listener are set once in the constructor through the base class.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.generic.ItemDiaryBooking;
import com.nornetia.model.generic.ItemMeasurements;
import com.nornetia.model.training.TrainingPreview;
import com.nornetia.ui.adapter.generic.BaseItemGenericRecyclerViewHolder;
import com.nornetia.ui.adapter.generic.ItemDiaryBookingAdapter;
import com.nornetia.ui.adapter.generic.ItemGenericAdapter;
import com.nornetia.ui.adapter.generic.ItemGenericSectionAdapter;
import com.nornetia.ui.adapter.generic.ItemMeasurementsAdapter;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;

import java.util.ArrayList;

public class ItemDiaryTrainingDayAdapter extends HFRecyclerViewAdapter<GenericItem, BaseRecyclerViewHolder> {

    /**
     * Codes shared by getItemViewType and onCreateDataItemViewHolder; a code must be handled in
     * both places or its rows get no holder.
     */
    private static final int TRAINING = 0;
    private static final int MEASUREMENTS = 1;
    private static final int BLOG = 2;
    private static final int BEFORE_AFTER_BODY = 3;
    private static final int BOOKING = 4;

    public ItemDiaryTrainingDayAdapter(long itemId, ArrayList<GenericItem> data, ItemGenericSectionAdapter.ItemGenericListener listener, Context context) {
        super(itemId, context);
        setData(data);
        setListener(listener);
    }


    @Override
    public int getItemViewType(int position) {
        // The checks run in this order against the item's runtime class, and an item that matches
        // none falls back to the type the base class reports.
        if (getData().get(position) instanceof TrainingPreview) {
            return TRAINING;
        } else if (getData().get(position) instanceof ItemMeasurements) {
            return MEASUREMENTS;
        } else if (getData().get(position) instanceof ItemDiaryBooking) {
            return BOOKING;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, int position) {


        // The cast relies on every data holder extending BaseItemGenericRecyclerViewHolder, which
        // is true of the three created below; the holder then binds itself and gets false as its
        // fourth argument.
        BaseItemGenericRecyclerViewHolder viewHolder = ((BaseItemGenericRecyclerViewHolder) holder);
        viewHolder.onBindDataItemViewHolder(viewHolder, getData().get(position), position, false, getListener(), getContext());
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case BOOKING:
                view = inflater.inflate(ItemDiaryBookingAdapter.getLayoutResId(), parent, false);
                // Each holder receives the same 1.045f value and the adapter's context; the
                // training holder also gets 1 and false.
                return new ItemDiaryBookingAdapter.ViewHolder(view, 1.045f, getContext());
            case TRAINING:
                view = inflater.inflate(ItemGenericAdapter.getLayoutResId(), parent, false);
                return new ItemGenericAdapter.ViewHolder(view, 1, false, 1.045f, getContext());
            case MEASUREMENTS:
                view = inflater.inflate(ItemMeasurementsAdapter.getLayoutResId(), parent, false);
                return new ItemMeasurementsAdapter.ViewHolder(view, 1.045f, getContext());
        }
        // Reached for any type code other than the three cases, including a code the base class
        // returned for an unmatched item.
        return null;
    }
}
