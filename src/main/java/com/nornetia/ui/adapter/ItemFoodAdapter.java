/*
 * Fills a RecyclerView with a mixed list of FoodPreview rows and FoodCategory rows, picking a
 * layout and a holder for each by the model's runtime type. Three constructor flags fix the look
 * for the adapter's whole life. The selected category id switches category rows into a pick mode,
 * the meal-wizard flag adds an overflow button to food rows, and the servings flag chooses between
 * a one-line serving subtitle and four macro columns. Clicks are passed to an ItemFoodListener
 * that is cast from the base listener.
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
import com.nornetia.model.BaseModel;
import com.nornetia.model.food.FoodCategory;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;

public class ItemFoodAdapter extends HFRecyclerViewAdapter<BaseModel, BaseRecyclerViewHolder> {

    /**
     * These view-type codes are what getItemViewType returns and what onCreateDataItemViewHolder
     * switches on, so the two sets of values must stay in step.
     */
    private static final int TYPE_FOOD = 100;
    private static final int TYPE_CATEGORY = 101;
    /**
     * The value -1 means no category is being picked, which turns off the toggle button and the
     * row-click selection on category rows.
     */
    private final long mCategorySelectedId;
    private final boolean mFromMealWizard;
    private final boolean mWithServings;

    public ItemFoodAdapter(long itemTag, Context context, ArrayList<BaseModel> foods,
                           long categorySelectedId, boolean fromMealWizard, boolean withServings) {
        this(itemTag, context, foods, categorySelectedId, fromMealWizard, withServings, null);
    }

    /**
     * The flags are final and are also passed to each FoodViewHolder when it is created, so
     * changing them means building a new adapter. A null foods list leaves the data as the base
     * class set it.
     */
    public ItemFoodAdapter(long itemTag, Context context, ArrayList<BaseModel> foods,
                           long categorySelectedId, boolean fromMealWizard, boolean withServings, ItemFoodListener listener) {
        super(itemTag, context);
        if (foods != null) {
            setData(foods);
        }
        setListener(listener);
        mCategorySelectedId = categorySelectedId;
        mFromMealWizard = fromMealWizard;
        mWithServings = withServings;
        // The refresh happens only in wizard mode, after the flags are assigned.
        if (mFromMealWizard) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions inside the data list are checked by model type. Anything else, or a model
        // that is neither a food nor a category, falls back to the base class's view type.
        if (position < getData().size() && position >= 0) {
            BaseModel model = getData().get(position);
            if (model instanceof FoodPreview) {
                return TYPE_FOOD;
            } else if (model instanceof FoodCategory) {
                return TYPE_CATEGORY;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_CATEGORY: {
                View view = inflater.inflate(R.layout.item_category_food_view, parent, false);
                return new CategoryViewHolder(view);
            }
            case TYPE_FOOD: {
                View view = inflater.inflate(R.layout.item_food_view, parent, false);
                // The root of a food row is made clickable so that the root click listener set
                // during binding can take effect.
                view.setClickable(true);
                return new FoodViewHolder(view, mFromMealWizard, mWithServings);
            }
        }

        return null;
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The model is fetched again below for each branch, but the branch is chosen by this first
        // lookup's runtime type, which must agree with the holder type chosen in getItemViewType.
        BaseModel model = getData().get(position);

        if (model instanceof FoodPreview) {
            FoodViewHolder foodHolder = (FoodViewHolder) holder;
            final FoodPreview foodPreview = (FoodPreview) getData().get(position);
            foodHolder.mTitleTextView.setText(foodPreview.name);
            // An empty or null brand hides the brand line, so that no blank gap is left under the
            // title.
            foodHolder.mBrandTextView.setVisibility(TextUtils.isEmpty(foodPreview.brand) ? View.GONE : View.VISIBLE);
            foodHolder.mBrandTextView.setText(foodPreview.brand);
            // The branch matches the holder's constructor: in servings mode only the simple
            // subtitle is visible, and otherwise only the full macro layout is shown.
            if (mWithServings) {
                foodHolder.mSimpleSubtitleTextView
                        .setText(CompatUtils.fromHtml(StringUtils.formatServingFoodPreview(foodPreview.serving, foodPreview.nutrients)));
            } else {
                // The energy value is wrapped in bold tags and parsed as HTML, while the other
                // three macros are set as plain text. nutrients and proximatesSimplified must be
                // non-null here.
                foodHolder.mEnergyTextView.setText(CompatUtils.fromHtml("<b>" + foodPreview.nutrients.proximatesSimplified.energy + "</b>"));
                foodHolder.mCarbohydratesTextView.setText(foodPreview.nutrients.proximatesSimplified.carbohydrates);
                foodHolder.mProteinsTextView.setText(foodPreview.nutrients.proximatesSimplified.proteins);
                foodHolder.mFatsTextView.setText(foodPreview.nutrients.proximatesSimplified.fats);
            }
            foodHolder.mCertfiedIconView.setColorFilter(foodPreview.isCertified() ?
                    ContextCompat.getColor(getContext(), R.color.certified) :
                    ContextCompat.getColor(getContext(), R.color.uncertified));

            // The overflow listener is set only in wizard mode with a listener present. It is the
            // only place the row position reaches the listener.
            if (mFromMealWizard && getListener() != null) {
                foodHolder.mActionButtonIconView.setOnClickListener(v -> {
                    // The listener is checked again at click time because it may have changed or
                    // been removed since binding.
                    if (getListener() != null) {
                        ((ItemFoodListener) getListener()).showOverflowMenu(v, position, foodPreview);
                    }
                });
            }

            if (getListener() != null) {
                foodHolder.mRootLayout.setOnClickListener(v -> {
                    if (getListener() != null) {
                        ((ItemFoodListener) getListener()).showFood(foodPreview);
                    }
                });
            }
        } else if (model instanceof FoodCategory) {
            final CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            final FoodCategory category = (FoodCategory) getData().get(position);
            categoryHolder.mNameTextView.setText(category.name);
            categoryHolder.mDescTextView.setVisibility(TextUtils.isEmpty(category.description) ? View.GONE : View.VISIBLE);
            categoryHolder.mDescTextView.setText(category.description);

            // Pick mode applies only to end categories. For example, with mCategorySelectedId 5
            // and category.end true, the arrow icon is hidden and the toggle is shown. With -1, or
            // a category that is not an end category, the icon shows and the toggle is hidden.
            categoryHolder.mActionIconView.setVisibility(mCategorySelectedId != -1L && category.end ? View.GONE : View.VISIBLE);
            categoryHolder.mActionButton.setVisibility(mCategorySelectedId != -1L && category.end ? View.VISIBLE : View.GONE);
            categoryHolder.mActionButton.setOnClickToggleListener((view, isChecked) -> {
                if (getListener() != null) {
                    ((ItemFoodListener) getListener()).selectCategory(category);
                }
            });

            // For the example id 5, the category whose id is 5 shows its toggle as selected and
            // not clickable, so it cannot be picked again. Category 7 shows an unselected toggle
            // that can be clicked.
            if (mCategorySelectedId != -1L) {
                categoryHolder.mActionButton.setSelected(category.id == mCategorySelectedId);
                categoryHolder.mActionButton.setClickable(category.id != mCategorySelectedId);
            }

            // The row click is left null for no pick mode, for non-end categories and for the
            // category that is already selected. For category 7 with selected id 5, tapping the
            // row marks its toggle selected and then calls selectCategory.
            categoryHolder.mRootView.setOnClickListener(mCategorySelectedId == -1L || !category.end || category.id == mCategorySelectedId ? null :
                    view -> {
                        categoryHolder.mActionButton.setSelected(true);
                        if (getListener() != null) {
                            ((ItemFoodListener) getListener()).selectCategory(category);
                        }
                    });
        }
    }

    /**
     * A listener is cast to this type on every click, so the listener passed to the adapter must
     * implement it.
     */
    public interface ItemFoodListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void selectCategory(FoodCategory category);

        void showFood(FoodPreview foodPreview);

        void showOverflowMenu(View view, int position, FoodPreview foodPreview);
    }

    public static class FoodViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public View mRootLayout;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.brand)
        public AppCompatTextView mBrandTextView;
        @BindView(R.id.simple_subtitle)
        public AppCompatTextView mSimpleSubtitleTextView;
        @BindView(R.id.full_subtitle)
        public View mFullSubtitleLayout;
        @BindView(R.id.energy)
        public AppCompatTextView mEnergyTextView;
        @BindView(R.id.carbohydrates)
        public AppCompatTextView mCarbohydratesTextView;
        @BindView(R.id.proteins)
        public AppCompatTextView mProteinsTextView;
        @BindView(R.id.fats)
        public AppCompatTextView mFatsTextView;
        @BindView(R.id.certified)
        public IconView mCertfiedIconView;
        @BindView(R.id.action_button)
        public View mActionButton;
        @BindView(R.id.action_button_icon)
        public IconView mActionButtonIconView;

        /**
         * Visibility is set once here from the adapter's flags, not during binding. Recycled
         * holders keep it, which works only because the flags never change.
         */
        FoodViewHolder(View itemView, boolean fromMealWizard, boolean withServings) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            if (fromMealWizard) {
                mActionButton.setVisibility(View.VISIBLE);
                mActionButtonIconView.setImageResource(R.drawable.ic_more_vertical);
            }
            if (!withServings) {
                mSimpleSubtitleTextView.setVisibility(View.GONE);
                mFullSubtitleLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }

    public static class CategoryViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root)
        public View mRootView;
        @BindView(R.id.name)
        public AppCompatTextView mNameTextView;
        @BindView(R.id.desc)
        public AppCompatTextView mDescTextView;
        @BindView(R.id.action_layout)
        public View mActionLayout;
        @BindView(R.id.action_button)
        public ToggleButtonView mActionButton;
        @BindView(R.id.action_icon)
        public View mActionIconView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Nothing to release, since the holder keeps only view references.
         */
        @Override
        public void onClearHolder(Context context) {
        }
    }
}
