/*
 * Lists booking types with a thumbnail and a title that may wrap to two lines. In multiselect
 * mode, ticking the check box or tapping the row flips the type's isSelected flag and reports it
 * through ItemBookingTypeListener.selectType. Otherwise the action layout is hidden and bind sets
 * no handlers.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornetia.R;
import com.nornetia.model.booking.BookingType;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ItemBookingTypeAdapter extends HFRecyclerViewAdapter<BookingType, ItemBookingTypeAdapter.ViewHolder> {

    public interface ItemBookingTypeListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void selectType(BookingType type, boolean isChecked, int position);
    }

    /**
     * Fixed per adapter; read both when holders are created and when they are bound.
     */
    private boolean mIsMultiselectEnable;

    public ItemBookingTypeAdapter(long idAdapter, Context context, boolean isMultiselectEnable, ArrayList<BookingType> requiredData, ItemBookingTypeListener listener) {
        super(idAdapter, context);
        setListener(listener);
        mIsMultiselectEnable = isMultiselectEnable;
        setData(requiredData);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skill_view, parent, false);
        return new ViewHolder(view, mIsMultiselectEnable, getContext());
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final BookingType bookingType = getData().get(position);

        GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(bookingType.getImage()),
                R.drawable.default_background_thumbnail_logo, holder.mAvatar);

        holder.mTitleTextView.setText(bookingType.name);

        if (mIsMultiselectEnable) {
            // Removing the listener first stops setChecked on a recycled row from firing the
            // previous row's listener and altering that row's BookingType.
            holder.mCheckBoxButton.setOnCheckedChangeListener(null);
            holder.mCheckBoxButton.setChecked(bookingType.isSelected);
            // The model is updated before the callback, so selectType receives the new flag.
            holder.mCheckBoxButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                bookingType.isSelected = isChecked;
                if (getListener() != null) {
                    ((ItemBookingTypeListener) getListener()).selectType(bookingType, bookingType.isSelected, position);
                }
            });

            // A tap on the row flips isSelected and reports it only when a listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getListener() != null) {
                        bookingType.isSelected = !bookingType.isSelected;
                        ((ItemBookingTypeListener) getListener()).selectType(bookingType, bookingType.isSelected, position);
                    }
                }
            });
        }
    }

    /**
     * Extends ItemSkillAdapter.ViewHolder, which supplies the avatar, title, check box and action
     * layout views used here.
     */
    public static class ViewHolder extends ItemSkillAdapter.ViewHolder {

        ViewHolder(final View itemView, boolean isMultiselectEnable, Context context) {
            super(itemView);

            mTitleTextView.setSingleLine(false);
            mTitleTextView.setMaxLines(2);

            mActionButtonLayout.setVisibility(isMultiselectEnable ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
