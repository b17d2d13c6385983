/*
 * Shows diet equipment as rows with an image, a name and a brand, each leading to the item's store
 * page. Binding loads the image and sets the texts. A tap on the row or on its action toggle hands
 * the item's storeUrl to the listener's buyEquipment. The holder links the toggle to its
 * surrounding layout and widens the image once, when it is created.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.nutrition.DietEquipment;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ItemDietEquipmentAdapter extends HFRecyclerViewAdapter<DietEquipment, ItemDietEquipmentAdapter.ViewHolder> {
    private static final String TAG = LogUtils.makeLogTag(ItemDietEquipmentAdapter.class);

    /**
     * The listener is typed as ItemDietEquipmentListener here, which matches the casts in the
     * click handlers.
     */
    public ItemDietEquipmentAdapter(long itemId, Context context, ItemDietEquipmentListener listener) {
        super(itemId, context);

        setListener(listener);
        // The list starts empty, so no rows appear until items are added.
        mList = new ArrayList<>();

        // Tells RecyclerView that each row's id, reported by the base class, stays with its item.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diet_equipment_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        final DietEquipment item = getData().get(position);

        holder.mNameTextView.setText(item.name);
        holder.mBrandTextView.setText(item.brand);

        // The URL comes from UIUtils.getSmallWideImageUrl over the item's images, and the default
        // logo drawable is passed to GlideUtils along with it.
        GlideUtils.loadImage(getContext(), UIUtils.getSmallWideImageUrl(item.images),
                R.drawable.default_background_small_wide_logo, holder.mImageView);

        // Tapping anywhere on the row does the same as the action toggle: both pass storeUrl to
        // buyEquipment, even when it is null or empty.
        holder.mRootView.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemDietEquipmentListener) getListener()).buyEquipment(item.storeUrl);
            }
        });

        // The toggle's checked state is ignored.
        holder.mActionToggleButton.setOnClickToggleListener((button, isChecked) -> {
            if (getListener() == null) {
                return;
            }

            if (getListener() != null) {
                ((ItemDietEquipmentListener) getListener()).buyEquipment(item.storeUrl);
            }
        });
    }

    public interface ItemDietEquipmentListener extends ItemBaseListener {
        /**
         * The parameter receives the item's store URL as a string, not a preview object.
         */
        void buyEquipment(String equipmentPreview);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root)
        public FrameLayout mRootView;

        @BindView(R.id.image)
        public AppCompatImageView mImageView;

        @BindView(R.id.name)
        public AppCompatTextView mNameTextView;
        @BindView(R.id.brand)
        public AppCompatTextView mBrandTextView;

        @BindView(R.id.action_button)
        public ToggleButtonView mActionToggleButton;
        @BindView(R.id.action_button_layout)
        public View mActionButtonLayout;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            mActionToggleButton.setOnClickAnchor(mActionButtonLayout);

            // The width is the item_exercise_image_size dimension in pixels times 1.25, rounded;
            // 80px becomes 100px. It is written into the layout params before the row is laid out.
            mImageView.getLayoutParams().width = Math.round(MyApplication.getInstance().getResources().getDimension(R.dimen.item_exercise_image_size) * 1.25f);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
