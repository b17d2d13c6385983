/*
 * Lists MealPreview items as rows that show a name and simplified nutrient values, optionally with
 * a toggle for picking one meal. The constructors fix the selection mode and the preselected meal
 * id for the adapter's whole lifetime, and every bind reads both to set the toggle's visibility,
 * selected state and clickable state. Row clicks and toggle clicks are forwarded through
 * getListener(), cast to ItemMealListener, and are dropped while no listener is set.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.meal.MealPreview;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;

import java.util.ArrayList;

public class ItemMealAdapter extends HFRecyclerViewAdapter<MealPreview, ItemMealAdapter.MealViewHolder> {

    private final boolean mWithMealSelection;
    private final long mMealIdSelected;

    public ItemMealAdapter(long id, Context context,
                           boolean withMealSelection,
                           ArrayList<MealPreview> data,
                           ItemMealListener listener) {
        // With -1 as the preselected id, a row is shown selected only if its meal id equals -1.
        this(id, context, withMealSelection, -1, data, listener);
    }

    public ItemMealAdapter(long id, Context context,
                           boolean withMealSelection,
                           long mealIdSelected,
                           ArrayList<MealPreview> data,
                           ItemMealListener listener) {
        super(id, context);
        setData(data);
        mWithMealSelection = withMealSelection;
        mMealIdSelected = mealIdSelected;
        setListener(listener);
    }

    @Override
    public MealViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meal_view, parent, false);
        viewHolder.setClickable(true);
        return new MealViewHolder(viewHolder);
    }

    @Override
    public void onBindDataItemViewHolder(MealViewHolder holder, final int position) {
        final MealPreview item = getData().get(position);

        holder.mTitleTextView.setText(item.name);
        // Only energy is wrapped in bold HTML and passed through CompatUtils.fromHtml; the other
        // three values are set as they come.
        holder.mEnergyTextView.setText(CompatUtils.fromHtml("<b>" + item.nutrients.proximatesSimplified.energy + "</b>"));
        holder.mCarbohydratesTextView.setText(item.nutrients.proximatesSimplified.carbohydrates);
        holder.mProteinsTextView.setText(item.nutrients.proximatesSimplified.proteins);
        holder.mFatsTextView.setText(item.nutrients.proximatesSimplified.fats);

        // When selection is off, the button area is removed from the layout and the toggle
        // listener is set to null, so a recycled holder keeps no callback from an earlier bind.
        holder.mActionButtonLayout.setVisibility(mWithMealSelection ? View.VISIBLE : View.GONE);
        // The lambda captures this position's item, so a toggle reports the meal that was bound
        // here, together with the new checked state.
        holder.mActionButton.setOnClickToggleListener(mWithMealSelection ? (button, isChecked) -> {
            if (getListener() != null)
                ((ItemMealListener) getListener()).selectMeal(item, isChecked);
        } : null);

        if (mWithMealSelection) {
            // The preselected meal is shown selected and made unclickable, so it cannot be toggled
            // off, while every other row stays clickable. Example: with mMealIdSelected 12, the
            // row for id 12 is selected and locked, and the row for id 7 is unselected and
            // clickable.
            holder.mActionButton.setSelected(mMealIdSelected == item.id);
            holder.mActionButton.setClickable(mMealIdSelected != item.id);
        }

        // A tap on the whole row calls showMeal in both modes, independent of the toggle.
        holder.itemView.setOnClickListener((view) -> {
            if (getListener() != null)
                ((ItemMealListener) getListener()).showMeal(item);
        });
    }

    public static class MealViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public View mRootView;

        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;

        @BindView(R.id.energy)
        public AppCompatTextView mEnergyTextView;

        @BindView(R.id.carbohydrates)
        public AppCompatTextView mCarbohydratesTextView;

        @BindView(R.id.proteins)
        public AppCompatTextView mProteinsTextView;

        @BindView(R.id.fats)
        public AppCompatTextView mFatsTextView;

        @BindView(R.id.action_button_layout)
        public View mActionButtonLayout;

        @BindView(R.id.action_button)
        public ToggleButtonView mActionButton;

        MealViewHolder(View itemView) {
            super(itemView);

            // This bind must run before the next line, because mActionButton and
            // mActionButtonLayout are null until ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            mActionButton.setOnClickAnchor(mActionButtonLayout);
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }

    public interface ItemMealListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void showMeal(MealPreview mealPreview);

        void selectMeal(MealPreview mealPreview, boolean isSelected);
    }
}
