/*
 * Renders one diary day's diet entries, mixing foods, notes and recipes, in a single list.
 * getItemViewType reads each item's mType, and onCreateDataItemViewHolder picks a holder class for
 * that type. All three holders inflate the same row layout. The subclasses differ only in which
 * views they hide and in the sticker colour. Binding dispatches on the holder class to a refresh
 * method that fills the texts and the consume toggle. That method also wires the row, overflow and
 * toggle callbacks to the shared ItemDiaryDieteticDayListener.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.EnergyUnits;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.ToggleIconView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.StringUtils;

public class ItemDiaryDieteticContentDayAdapter extends HFRecyclerViewAdapter<ItemDiaryDieteticDayAdapter.DietListItem, BaseRecyclerViewHolder> {

    /**
     * Both colours are resolved once in the constructor and reused for each food row's certified
     * icon.
     */
    private final int mCertifiedColor;
    private final int mUncertifiedColor;

    public ItemDiaryDieteticContentDayAdapter(long id, ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener listener, Context context) {
        super(id, context);

        setListener(listener);

        mCertifiedColor = ContextCompat.getColor(getContext(), R.color.certified);
        mUncertifiedColor = ContextCompat.getColor(getContext(), R.color.uncertified);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).mType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View types: 1 = food, 2 = note, 3 = recipe
        switch (viewType) {
            case 3: {
                // All cases inflate the same layout. What makes them differ is the holder class
                // built for each type.
                View view = inflater.inflate(R.layout.item_diary_food_recipe_note_item_view, parent, false);

                return new RecipeViewHolder(view, getContext());
            }

            case 2: {
                View view = inflater.inflate(R.layout.item_diary_food_recipe_note_item_view, parent, false);

                return new NoteViewHolder(view, getContext());
            }

            case 1: {
                View view = inflater.inflate(R.layout.item_diary_food_recipe_note_item_view, parent, false);

                return new FoodViewHolder(view, getContext());
            }
        }

        // Any mType outside 1–3 yields a null holder.
        return null;
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The check order matters because RecipeViewHolder and NoteViewHolder both extend
        // FoodViewHolder. If FoodViewHolder were tested first, recipes and notes would be bound as
        // foods.
        if (holder instanceof RecipeViewHolder) {
            refreshRecipe((RecipeViewHolder) holder, getData().get(position), position);
        } else if (holder instanceof NoteViewHolder) {
            refreshNote((NoteViewHolder) holder, getData().get(position), position);
        } else if (holder instanceof FoodViewHolder) {
            refreshFood((FoodViewHolder) holder, getData().get(position), position);
        }
    }

    private void refreshFood(FoodViewHolder holder, final ItemDiaryDieteticDayAdapter.DietListItem item, final int position) {
        holder.mTitleTextView.setText(item.mDiaryFood.food.name);

        // The indication line appears when any of meal, plan or brand is set. Otherwise it is
        // removed from the layout.
        if (item.mDiaryFood.food.meal != null || item.mDiaryFood.food.plan != null || !TextUtils.isEmpty(item.mDiaryFood.food.brand)) {
            holder.mIndicationTextView.setText(CompatUtils.fromHtml(StringUtils.formatBrandFoodDiary(item.mDiaryFood.food.brand, item.mDiaryFood.food.meal, item.mDiaryFood.food.plan)));

            holder.mIndicationTextView.setVisibility(
                    View.VISIBLE);
        } else {
            holder.mIndicationTextView.setVisibility(View.GONE);
        }

        holder.mSubtitleTextView.setText(CompatUtils.fromHtml(StringUtils.formatServingFoodDiary(item.mDiaryFood.food.serving, item.mDiaryFood.food.energy)));

        // The icon is tinted rather than hidden, so every food row shows it in one of the two
        // colours.
        holder.mCertifiedIconView.setColorFilter(item.mDiaryFood.food.isCertified() ? mCertifiedColor : mUncertifiedColor);

        holder.mConsumeButton.setState(item.mDiaryFood.isConsumed);

        // INVISIBLE is used instead of GONE, so items with isAdded still reserve the button's
        // space and keep the rows aligned.
        holder.mConsumeButton.setVisibility(item.mDiaryFood.isAdded ? View.INVISIBLE : View.VISIBLE);

        // The position is captured at bind time and passed back to the listener together with the
        // meal and the food.
        holder.itemView.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener) getListener()).showFood(item.mDiaryMeal, item.mDiaryFood, position);
            }
        });

        holder.mOverflowButton.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener) getListener()).showOverflowFoodMenu(view, item.mDiaryMeal, item.mDiaryFood, position, item.mMealPosition);
            }
        });

        // newState is forwarded, so the listener gets the toggled consumed value together with the
        // meal position.
        holder.mConsumeButton.setOnClickToggleListener((toggleButtonView, newState) -> {
            if (getListener() != null) {
                ((ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener) getListener()).consumeFood(item.mDiaryMeal, item.mDiaryFood, item.mMealPosition, newState);
            }
        });
    }

    private void refreshRecipe(RecipeViewHolder holder, final ItemDiaryDieteticDayAdapter.DietListItem item, final int position) {
        holder.mTitleTextView.setText(item.mDiaryRecipe.recipe.name);

        if (item.mDiaryRecipe.recipe.plan != null) {
            // The plan name is lowercased and wrapped in <b> tags, so fromHtml renders it in bold
            // after the localized prefix.
            final String text = getContext().getString(R.string.diary_from_plan_type) + " <b>" + item.mDiaryRecipe.recipe.plan.name.toLowerCase() + "</b>";

            // RecipeViewHolder hides this view at construction. That makes GONE the default, which
            // this branch overrides when the recipe has a plan.
            holder.mIndicationTextView.setText(CompatUtils.fromHtml(text));

            holder.mIndicationTextView.setVisibility(View.VISIBLE);
        } else {
            holder.mIndicationTextView.setVisibility(View.GONE);
        }

        // Unlike foods, recipes get no certified tint because their holder hides that icon.
        holder.mSubtitleTextView.setText(CompatUtils.fromHtml(StringUtils.formatServingRecipeDiary(item.mDiaryRecipe.recipe.nbOfServings, item.mDiaryRecipe.recipe.energy, getContext())));

        holder.mConsumeButton.setState(item.mDiaryRecipe.isConsumed);

        holder.mConsumeButton.setVisibility(item.mDiaryRecipe.isAdded ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener) getListener()).showRecipe(item.mDiaryMeal, item.mDiaryRecipe, position);
            }
        });

        holder.mOverflowButton.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener) getListener()).showOverflowRecipeMenu(view, item.mDiaryMeal, item.mDiaryRecipe, position, item.mMealPosition);
            }
        });

        holder.mConsumeButton.setOnClickToggleListener((toggleButtonView, newState) -> {
            if (getListener() != null) {
                ((ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener) getListener()).consumeRecipe(item.mDiaryMeal, item.mDiaryRecipe, item.mMealPosition, newState);
            }
        });
    }

    private void refreshNote(NoteViewHolder holder, final ItemDiaryDieteticDayAdapter.DietListItem item, final int position) {
        // The note text itself is parsed as HTML, so any markup in a note is rendered.
        holder.mTitleTextView.setText(CompatUtils.fromHtml(item.mDiaryNote.note.note));

        if (item.mDiaryNote.plan != null) {
            final String text = getContext().getString(R.string.diary_from_plan_type) + " <b>" + item.mDiaryNote.plan.name.toLowerCase() + "</b>";

            holder.mIndicationTextView.setText(CompatUtils.fromHtml(text));

            holder.mIndicationTextView.setVisibility(View.VISIBLE);
        } else {
            holder.mIndicationTextView.setVisibility(View.GONE);
        }

        // NoteViewHolder starts with the subtitle INVISIBLE. Here it becomes VISIBLE with the
        // energy text, or GONE when the energy string is empty or null.
        if (!TextUtils.isEmpty(item.mDiaryNote.energy)) {
            holder.mSubtitleTextView.setVisibility(View.VISIBLE);

            holder.mSubtitleTextView.setText(EnergyUnits.toString(item.mDiaryNote.energy, true));
        } else {
            holder.mSubtitleTextView.setVisibility(View.GONE);
        }

        holder.mConsumeButton.setState(item.mDiaryNote.isConsumed);

        holder.mConsumeButton.setVisibility(item.mDiaryNote.isAdded ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener) getListener()).showNote(item.mDiaryMeal, item.mDiaryNote, position);
            }
        });

        // Unlike the food and recipe overflow menus, the note menu receives no meal position.
        holder.mOverflowButton.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener) getListener()).showOverflowNoteMenu(view, item.mDiaryMeal, item.mDiaryNote, position);
            }
        });

        holder.mConsumeButton.setOnClickToggleListener((toggleButtonView, newState) -> {
            if (getListener() != null) {
                ((ItemDiaryDieteticDayAdapter.ItemDiaryDieteticDayListener) getListener()).consumeNote(item.mDiaryMeal, item.mDiaryNote, item.mMealPosition, newState);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the list position, so an item's id changes whenever earlier items are inserted
        // or removed.
        return position;
    }

    /**
     * Inherits all the bindings from FoodViewHolder and then hides the widgets a note does not
     * use.
     */
    public static class NoteViewHolder extends FoodViewHolder {

        NoteViewHolder(View view, Context context) {
            super(view, context);

            mAddingInfoView.setVisibility(View.GONE);

            // Hide useless informations which should not appear in this .xml file
            mCertifiedIconView.setVisibility(View.GONE);

            mSubtitleTextView.setVisibility(View.INVISIBLE);

            // The whole action layout is removed for notes, yet refreshNote still sets the consume
            // button's state and visibility.
            mActionLayout.setVisibility(View.GONE);

            // This runs after the FoodViewHolder constructor, so it replaces the food sticker
            // colour.
            mStickerView.setBackgroundColor(ContextCompat.getColor(context, R.color.note_label));
        }

    }

    public static class RecipeViewHolder extends FoodViewHolder {

        RecipeViewHolder(View view, Context context) {
            super(view, context);

            // Hide useless informations which should not appear in this .xml file
            mAddingInfoView.setVisibility(View.GONE);
            // This is only the initial state. refreshRecipe shows the view again when the recipe
            // has a plan.
            mIndicationTextView.setVisibility(View.GONE);
            mCertifiedIconView.setVisibility(View.GONE);

            mStickerView.setBackgroundColor(ContextCompat.getColor(context, R.color.recipe_label));
        }

    }

    public static class FoodViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;

        @BindView(R.id.adding_info)
        public View mAddingInfoView;

        @BindView(R.id.subtitle)
        public AppCompatTextView mSubtitleTextView;

        @BindView(R.id.indication)
        public AppCompatTextView mIndicationTextView;

        @BindView(R.id.certified)
        public IconView mCertifiedIconView;

        @BindView(R.id.action_layout)
        public View mActionLayout;

        @BindView(R.id.consume)
        public ToggleIconView mConsumeButton;

        @BindView(R.id.overflow)
        public View mOverflowButton;

        @BindView(R.id.sticker)
        public View mStickerView;

        /**
         * Subclass constructors run after this one, so the food sticker colour set here is only a
         * default that they overwrite.
         */
        FoodViewHolder(View view, Context context) {
            super(view);

            ButterKnife.bind(this, view);

            mConsumeButton.setThresholdDelay(500);

            mStickerView.setBackgroundColor(ContextCompat.getColor(context, R.color.food_label));
        }

        @Override
        public void onClearHolder(Context context) {
            // Hook
        }

    }

}
