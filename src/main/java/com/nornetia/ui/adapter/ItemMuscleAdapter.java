/*
 * Shows Muscle items as tiles, reusing the equipment list's row layout and ViewHolder. Each bind
 * resolves the item's tagId to the model-level Muscle and uses its image for the logged-in user's
 * gender and its name. When no model is found, it falls back to a default logo and a "???" title.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornetia.R;
import com.nornetia.model.exercise.Muscle;
import com.nornetia.model.user.User;

public class ItemMuscleAdapter extends HFRecyclerViewAdapter<Muscle, ItemEquipmentAdapter.ViewHolder> {

    public ItemMuscleAdapter(long id, Context context) {
        super(id, context);
    }

    @Override
    public ItemEquipmentAdapter.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_equipment_view, parent, false);
        return new ItemEquipmentAdapter.ViewHolder(getContext(), viewHolder);
    }

    @Override
    public void onBindDataItemViewHolder(ItemEquipmentAdapter.ViewHolder holder, int position) {
        final Muscle item = getData().get(position);

        // Two types share the name Muscle: the list item and this fully qualified model type. A
        // null result is covered below by the fallback image and title.
        final com.nornetia.model.Muscle muscle = com.nornetia.model.Muscle.fromTagId(item.tagId);

        holder.mRootView.setImageResource(muscle != null
                ? muscle.getImageResId(User.getLoggedUserGender())
                : R.drawable.default_background_small_logo);
        holder.mRootView.setTitle(muscle != null ? muscle.toString() : "???");
        // setDisable is applied to every row without condition.
        holder.mRootView.setDisable();
    }
}
