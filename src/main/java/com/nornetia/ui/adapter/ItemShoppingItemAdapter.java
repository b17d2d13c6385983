/*
 * Shows shopping-list items with a name, an optional serving line and a checkbox. Binding styles
 * checked items in the second text color with strike-through on both text views. Toggling the
 * checkbox flips the item's checked flag and calls selectItem with the item and its bound
 * position, and tapping the row calls showFood with the item's food. This code does not restyle
 * the row after a toggle; the new style appears on the next bind.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.model.shoppinglist.ShoppingListItem;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;

public class ItemShoppingItemAdapter extends HFRecyclerViewAdapter<ShoppingListItem, BaseRecyclerViewHolder> {


    public ItemShoppingItemAdapter(long uniqueId, Context context, ArrayList<ShoppingListItem> data, Listener listener) {
        super(uniqueId, context);

        setData(data);
        setListener(listener);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public View mRootLayout;

        @BindView(R.id.name)
        public AppCompatTextView mNameTextView;

        @BindView(R.id.serving)
        public AppCompatTextView mServingTextView;

        @BindView(R.id.checkbox)
        public CheckBox mCheckBoxButton;


        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }


    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_item_view, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ShoppingListItem shoppingListItem = getData().get(position);

        // The cast depends on every data holder coming from onCreateDataItemViewHolder, which only
        // builds ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.mNameTextView.setText(shoppingListItem.food.name);

        // Without a serving the line is hidden, so a recycled row does not keep an earlier item's
        // serving text.
        if(shoppingListItem.food.serving != null) {
            viewHolder.mServingTextView.setVisibility(View.VISIBLE);
            // The serving count goes through HelpUtils.toFloat and is formatted together with the
            // serving name.
            viewHolder.mServingTextView.setText(StringUtils.formatNbOfServing(HelpUtils.toFloat(shoppingListItem.food.serving.nbOfServings), shoppingListItem.food.serving.name));
        } else {
            viewHolder.mServingTextView.setVisibility(View.GONE);
        }

        int textColor;
        int servingTextColor;
        int textFlags;

        if(!shoppingListItem.checked) {
            textColor = ContextCompat.getColor(getContext(), R.color.text_1_color);
            servingTextColor = ContextCompat.getColor(getContext(), R.color.text_2_color);
            // Only the strike-through bit is cleared and the other paint flags are kept; a
            // recycled view may still carry strike-through from a checked item.
            textFlags = viewHolder.mNameTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textColor = ContextCompat.getColor(getContext(), R.color.text_2_color);
            servingTextColor = ContextCompat.getColor(getContext(), R.color.text_2_color);
            // Adds strike-through while keeping the other paint flags.
            textFlags = viewHolder.mNameTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
        }

        viewHolder.mNameTextView.setTextColor(textColor);
        viewHolder.mNameTextView.setPaintFlags(textFlags);
        viewHolder.mServingTextView.setTextColor(servingTextColor);
        // The serving text gets the same flags, derived from the name view's flags.
        viewHolder.mServingTextView.setPaintFlags(textFlags);


        // The old listener is removed before setChecked, so restoring the state on a recycled view
        // does not fire a callback for the previous item.
        viewHolder.mCheckBoxButton.setOnCheckedChangeListener(null);
        viewHolder.mCheckBoxButton.setChecked(shoppingListItem.checked);
        viewHolder.mCheckBoxButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Flips the stored flag instead of reading isChecked; because setChecked has just
            // matched the box to the flag, each user toggle keeps the two equal.
            shoppingListItem.checked = ! shoppingListItem.checked;
            // Passes the position captured when the row was bound.
            if(getListener() != null) {
                ((Listener)getListener()).selectItem(shoppingListItem, position);
            }
        });

        // The row click handler is attached only when a listener exists at bind time, and it
        // checks again when clicked.
        if(getListener() != null) {
            viewHolder.mRootLayout.setOnClickListener(v -> {
                if(getListener() != null) {
                    ((Listener)getListener()).showFood(shoppingListItem.food);
                }
            });
        }

    }


    public interface Listener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void selectItem(ShoppingListItem item, int position);
        /**
         * Called with the food of the tapped row.
         */
        void showFood(FoodPreview item);
    }
}
