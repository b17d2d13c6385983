/*
 * Lists equipment as disabled filter buttons, each showing an image and a title. Each item's tag
 * id is matched to a local equipment resource type; when that lookup finds nothing, the row falls
 * back to a default logo and the item's own name. No data is set in the constructor, so the rows
 * come from whatever data the base adapter holds when it binds them.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.exercise.Equipment;
import com.nornetia.model.user.User;
import com.nornetia.ui.widget.FilterButtonView;
import com.nornetia.ui.widget.FilterSectionView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

public class ItemEquipmentAdapter extends HFRecyclerViewAdapter<Equipment, ItemEquipmentAdapter.ViewHolder> {
    public ItemEquipmentAdapter(long id,
                                Context context) {
        super(id, context);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_view,
                                                                     parent,
                                                                     false);
        return new ViewHolder(getContext(),
                              view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder,
                                         int position) {

        Equipment equipment = getData().get(position);
        // fromTagId may return null, and both lines below check for that.
        com.nornetia.model.Equipment equipmentResource = com.nornetia.model.Equipment.fromTagId(equipment.tagId);
        // When a resource is found, the image also depends on the logged-in user's gender.
        holder.mRootView.setImageResource(equipmentResource != null ? equipmentResource.getImageResId(User.getLoggedUserGender()) :
                                                  R.drawable.default_background_small_logo);
        holder.mRootView.setTitle(equipmentResource != null ? equipmentResource.toString() :
                                          equipment.name);
        // Every row is put in the disabled state on each bind.
        holder.mRootView.setDisable();
    }


    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public FilterButtonView mRootView;

        ViewHolder(Context context, View view) {
            super(view);

            ButterKnife.bind(this, view);
            // The button width is computed once per holder from a 17dp value and applied through
            // setGlobalLayout.
            mRootView.setGlobalLayout(FilterSectionView.computeButtonWidthSize(UIUtils.getDpAsPixels(17)));
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }
}
