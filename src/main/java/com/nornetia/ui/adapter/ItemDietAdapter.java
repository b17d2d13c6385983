/*
 * Lists a diet's food and recipe previews, with optional reordering by drag, a consume toggle and
 * an overflow button. The three flags passed to the constructor stay fixed for the adapter's life
 * and are applied once to each holder when it is created. Binding fills in text, colors and click
 * handlers for each item. Clicks, long presses, buy taps and finished moves are not handled here
 * but forwarded to the listener, which must implement ItemDietListener. The drag callbacks only
 * decide where a drag may start and drop, and onMoveItem leaves the reordering of the data to that
 * listener.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.food.FoodPreview;
import com.nornetia.model.meal.MealLinked;
import com.nornetia.model.nutrition.DietPreviewItem;
import com.nornetia.model.recipe.RecipePreview;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.ToggleIconView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.DrawableUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.ArrayList;

public class ItemDietAdapter extends HFRecyclerViewAdapter<DietPreviewItem, ItemDietAdapter.ViewHolder> implements DraggableItemAdapter<ItemDietAdapter.ViewHolder> {
    private static final String TAG = LogUtils.makeLogTag(ItemDietAdapter.class);
    /**
     * Edit mode shows the drag handle, narrows the left padding and turns on drag-state
     * backgrounds during binding.
     */
    private final boolean mIsEditMode;
    private final boolean mWithConsumeAction;
    private final boolean mWithOverflowAction;

    /**
     * Resolved once here so that binding a row does not look up the colors again.
     */
    private final int mCertifiedColor;
    private final int mUncertifiedColor;

    public ItemDietAdapter(long itemId, Context context, ItemBaseListener listener, boolean isEditMode,
                           boolean withConsumeAction, boolean withOverflowAction) {
        super(itemId, context);

        // Every handler casts the listener to ItemDietListener, so the listener passed here must
        // implement that interface or the first event throws ClassCastException.
        setListener(listener);

        // The list starts empty, so no data rows exist until items are added to it.
        mList = new ArrayList<>();

        mIsEditMode = isEditMode;
        mWithConsumeAction = withConsumeAction;
        mWithOverflowAction = withOverflowAction;

        mCertifiedColor = ContextCompat.getColor(getContext(), R.color.certified);
        mUncertifiedColor = ContextCompat.getColor(getContext(), R.color.uncertified);

        // Tells RecyclerView that each row's id, reported by the base class, stays with its item,
        // so rows can be tracked while they are dragged.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diet_item_view_new, parent, false);
        return new ViewHolder(view, mIsEditMode, mWithConsumeAction, mWithOverflowAction);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        // The item is captured here, so the handlers below act on this item even after it moves;
        // any position they need is looked up again with indexOf when the event fires.
        final DietPreviewItem item = getData().get(position);

        // Both the root view and itemView open the item, so a tap on either one reaches showItem.
        holder.mRootView.setOnClickListener(v -> {
            if (getListener() != null) {
                ((ItemDietListener) getListener()).showItem(item);
            }
        });


        // The background changes only when the drag state has changed since the last bind; an
        // unchanged row keeps its current background.
        if (mIsEditMode) {
            // update background
            final DraggableItemState dragState = holder.getDragState();

            if (dragState.isUpdated()) {
                int bgResId;

                // The active row is tested first so it gets its own background. Rows that report
                // dragging without being active get the plain dragging background, and all others
                // get the normal one.
                if (dragState.isActive()) {
                    bgResId = R.drawable.bg_item_dragging_active_state;

                    // need to clear drawable state here to get correct appearance of the dragging item.
                    DrawableUtils.clearState(holder.mRootForDragView.getForeground());
                } else if (dragState.isDragging()) {
                    bgResId = R.drawable.bg_item_dragging_state;
                } else {
                    bgResId = R.drawable.bg_item_normal_state;
                }

                holder.mRootForDragView.setBackgroundResource(bgResId);
            }
        }

        holder.itemView.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemDietListener) getListener()).showItem(item);
            }
        });

        // The position passed is the item's current index, which drags may have changed since this
        // row was bound. Returning true consumes the long press.
        holder.itemView.setOnLongClickListener(view -> {
            if (getListener() != null) {
                ((ItemDietListener) getListener()).deleteItem(item, getData().indexOf(item));
            }
            return true;
        });

        // indexOf is evaluated at click time and returns -1 if the item is no longer in the data.
        holder.mOverflowButton.setOnClickListener(view -> {
            if (getListener() != null) {
                ((ItemDietListener) getListener()).showOverflowMenu(view, getData().indexOf(item), item);
            }
        });

        // Field content is set per subtype, and FoodPreview and RecipePreview are the two subtypes
        // handled.
        if (item instanceof FoodPreview) {
            onBindFoodItem((FoodPreview) item, holder, position);
        } else if (item instanceof RecipePreview) {
            onBindRecipeItem((RecipePreview) item, holder, position);
        }
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A drop back at the start position sends nothing to the listener.
        if (fromPosition == toPosition) {
            return;
        }

        // The adapter does not reorder its own list; the listener's moveItem must update the data
        // so that later binds see the new order.
        if (getListener() != null) {
            ((ItemDietListener) getListener()).moveItem(fromPosition, toPosition);
        }
    }

    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        // A position equal to the data size lies just past the last data item and can never start
        // a drag.
        if (position == this.getData().size()) { // Not draggable this
            return false;
        }

        final View containerView = holder.mRootForDragView;
        final View dragHandleView = holder.mDragHandle;

        // The offsets include translation, rounded by adding 0.5 before the int cast. For left 10
        // and translationX 3.6 the offset is 10 + (int) 4.1 = 14, so a touch at x = 20 becomes 6
        // inside the container.
        int offsetX = containerView.getLeft() + (int) (containerView.getTranslationX() + 0.5f);
        int offsetY = containerView.getTop() + (int) (containerView.getTranslationY() + 0.5f);

        // A drag starts only when the translated touch point hits the drag handle, so pressing
        // elsewhere on the row does not start one.
        return UIUtils.hitTest(dragHandleView, x - offsetX, y - offsetY);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        // No range is given here; whether a drop is allowed is decided in onCheckCanDrop.
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Only positions inside the data are valid targets: with five items, positions 0 to 4
        // accept a drop and 5 does not.
        return (dropPosition < this.getData().size());
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean res) {
    }

    /**
     * The position argument is not read, so the output depends only on the item.
     */
    private void onBindFoodItem(final FoodPreview item, ViewHolder holder, int ignoredPosition) {
        holder.mTitleTextView.setText(item.name);

        // && binds tighter than ||, so the brand line shows when a meal is set and the name is
        // non-empty, or when the brand is non-empty. With a null meal and brand "X" it shows; with
        // a null meal and an empty brand it is hidden.
        if (item.meal != null && !TextUtils.isEmpty(item.name)
                || !TextUtils.isEmpty(item.brand)) {

            // The formatter's output is parsed as HTML, so markup in the returned string styles
            // the text.
            holder.mBrandTextView.setText(CompatUtils.fromHtml(StringUtils.formatBrandFoodDiary(item.brand, item.meal, null)));
            holder.mBrandTextView.setVisibility(View.VISIBLE);
        } else {
            holder.mBrandTextView.setVisibility(View.GONE);
        }


        holder.mSubtitleTextView.setText(CompatUtils.fromHtml(StringUtils.formatServingFoodDiary(item.serving, item.energy)));
        // Set back to visible because a recycled holder may last have shown a recipe, which hides
        // this icon.
        holder.mCertifiedIconView.setVisibility(View.VISIBLE);
        holder.mCertifiedIconView.setColorFilter(item.isCertified() ? mCertifiedColor : mUncertifiedColor);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the buy button.
        holder.mBuyButtonLayout.setVisibility(TextUtils.isEmpty(item.storeUrl) ? View.GONE : View.VISIBLE);
        // The toggle's checked state is ignored; each tap forwards the item's store URL.
        holder.mBuyButton.setOnClickToggleListener((button, isChecked) -> {
            if (getListener() == null) {
                return;
            }

            if (getListener() != null) {
                ((ItemDietListener) getListener()).buyItem(item.storeUrl);
            }
        });
    }

    private void onBindRecipeItem(RecipePreview item, ViewHolder holder, int ignoredPosition) {
        // All three are hidden because a recycled holder may still have them visible from a food
        // row.
        holder.mBrandTextView.setVisibility(View.GONE);
        holder.mCertifiedIconView.setVisibility(View.GONE);
        holder.mBuyButtonLayout.setVisibility(View.GONE);

        holder.mTitleTextView.setText(item.name);

    }

    /**
     * The adapter casts its listener to this interface. The positions given to deleteItem and
     * showOverflowMenu come from indexOf at the moment of the event, and moveItem receives the
     * from and to positions passed to onMoveItem.
     */
    public interface ItemDietListener extends ItemBaseListener {
        void buyItem(String url);

        void moveItem(int fromPosition, int toPosition);

        void deleteItem(final DietPreviewItem dietPreviewItem, int position);

        void showItem(final DietPreviewItem dietPreviewItem);

        void showOverflowMenu(final View view, int position, final DietPreviewItem item);
    }

    /**
     * Holds the row's views, bound by ButterKnife from the layout, and applies the adapter's flags
     * once when it is created.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root)
        public FrameLayout mRootView;

        @BindView(R.id.root_for_drag)
        public FrameLayout mRootForDragView;
        @BindView(R.id.drag_handle)
        public View mDragHandle;
        @BindView(R.id.infos_layout)
        public View mInfosLayout;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.adding_info)
        public View mAddingInfoView;

        @BindView(R.id.subtitle)
        public AppCompatTextView mSubtitleTextView;
        @BindView(R.id.brand)
        public AppCompatTextView mBrandTextView;
        @BindView(R.id.certified)
        public IconView mCertifiedIconView;

        @BindView(R.id.action_layout)
        public View mActionLayout;
        @BindView(R.id.consume)
        public ToggleIconView mConsumeButton;
        @BindView(R.id.overflow)
        public View mOverflowButton;

        @BindView(R.id.buy_button_layout)
        public View mBuyButtonLayout;
        @BindView(R.id.buy_button)
        public ToggleButtonView mBuyButton;

        ViewHolder(View view, boolean isEditMode, boolean withConsumeAction, boolean withOverflowAction) {
            super(view);

            // The fields stay null until this bind, so it must run before any of them is used
            // below.
            ButterKnife.bind(this, view);

            mBuyButton.setOnClickAnchor(mBuyButtonLayout);
            mConsumeButton.setThresholdDelay(500);

            // The visibility of the consume toggle, drag handle and overflow button is set only
            // here, so a holder keeps the adapter's flags for its whole life.
            mConsumeButton.setVisibility(withConsumeAction ? View.VISIBLE : View.GONE);

            mDragHandle.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            mOverflowButton.setVisibility(withOverflowAction ? View.VISIBLE : View.GONE);

            // Edit mode uses 2dp instead of 16dp of left padding, which leaves room for the drag
            // handle; the other three paddings stay as the layout set them.
            int leftPadding = UIUtils.getDpAsPixels(isEditMode ? 2 : 16);
            mInfosLayout.setPadding(leftPadding,
                    mInfosLayout.getPaddingTop(),
                    mInfosLayout.getPaddingRight(),
                    mInfosLayout.getPaddingBottom());
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
