/*
 * Shows a list of shop entries in one of four row layouts, chosen once for the whole adapter by
 * the `ShopItemType` given to the constructor. These are a card, a cart line, a product tile, or a
 * category banner for any other type. `onCreateDataItemViewHolder` inflates the layout and builds
 * the matching holder with a width ratio. `onBindDataItemViewHolder` passes the item at the
 * position, the adapter listener and the context to the holder's own bind method. Each holder
 * forwards taps to `onClickItem`. The cart holder also reports quantity, delete and payment-type
 * actions through `ItemListener`, and writes the checked payment option back into the item.
 */
package com.nornetia.ui.adapter.generic;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.generic.GenericItem;
import com.nornetia.model.shop.ShopCategory;
import com.nornetia.model.shop.ShopItemPaymentOptions;
import com.nornetia.model.shop.ShopItemPreview;
import com.nornetia.model.shop.ShopItemType;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.adapter.HFRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.button.MinusPlusButtons;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.UIUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class ItemShopItemAdapter extends HFRecyclerViewAdapter<GenericItem, BaseItemGenericRecyclerViewHolder> {

    private int mColumnsCount;
    /**
     * Fixed at construction, it decides the layout and holder class for every row.
     */
    private ShopItemType mType;

    /**
     * Extra callbacks used only by CartViewHolder. That holder casts the listener to this
     * interface, and the constructor accepts only an `ItemListener`.
     */
    public interface ItemListener extends ItemSectionAdapter.ItemSectionListener {
        void onClickPaymentType(boolean isMonthly, GenericItem item, int position);

        void onAddQuantity(GenericItem item, int position);

        void onRemoveQuantity(GenericItem item, int position);

        void onDeleteItem(GenericItem item, int position);
    }

    /* View holders */
    static public class CardViewHolder extends BaseItemGenericRecyclerViewHolder {

        @BindView(R.id.card)
        MaterialCardView mRootView;

        @BindView(R.id.name)
        AppCompatTextView mNameTextView;

        @BindView(R.id.initial_price)
        BackgroundLabelTextView mInitialPriceTextView;

        @BindView(R.id.price)
        BackgroundLabelTextView mPriceTextView;

        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.activities)
        AppCompatTextView mActivitiesTextView;

        @BindView(R.id.caption)
        AppCompatTextView mCaptionTextView;

        /**
         * Container for the quantity controls. It is hidden in the constructor and made visible
         * only by CartViewHolder.
         */
        @BindView(R.id.quantity)
        View mQuantityView;

        @BindView(R.id.minus_plus_buttons)
        MinusPlusButtons mQuantityMinusPlusButtons;

        @BindView(R.id.quantity_indication)
        AppCompatTextView mQuantityTextView;

        @BindView(R.id.delete_button)
        ToggleButtonView mDeleteButton;

        /**
         * Container for the monthly/cash choice. The card holder hides it, and the cart holder
         * shows it per item during binding.
         */
        @BindView(R.id.payment_options)
        View mPaymentOptions;

        @BindView(R.id.payment_options_buttons)
        RadioGroup mPaymentOptionsButtons;

        @BindView(R.id.monthly)
        AppCompatRadioButton mPaymentOptionMonthly;

        @BindView(R.id.cash)
        AppCompatRadioButton mPaymentOptionCash;

        @BindView(R.id.payments_timeline_list)
        RecyclerView mPaymentsTimelineList;

        /**
         * Each holder owns its own adapter for the recurring-payment timeline. It is created once
         * and only given new data on bind.
         */
        private ItemShopPaymentAdapter mItemShopPaymentAdapter;

        /**
         * Builds the shared card row: binds the views, sizes the card from `ratio`, and hides
         * every optional section. Subclasses and bind calls reveal the sections they need.
         */
        public CardViewHolder(@NonNull View itemView, final float ratio, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setCardWidth(mRootView, ratio, context);
            UIUtils.setAbstractItemPrice("", mPriceTextView, context);
            UIUtils.setAbstractItemInitialPrice("", mInitialPriceTextView, context);
            // The image is a square one quarter of the screen width, so a 1080 px screen gives 270
            // × 270.
            mImageView.getLayoutParams().width = Math.round(UIUtils.getScreenWidth() / 4f);
            mImageView.getLayoutParams().height = mImageView.getLayoutParams().width;
            mPaymentsTimelineList.setHasFixedSize(true);
            mPaymentsTimelineList.setLayoutManager(new SmoothScrollLinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // With nested scrolling off, the inner payment list does not take scroll gestures away
            // from the outer list.
            ViewCompat.setNestedScrollingEnabled(mPaymentsTimelineList, false);
            mItemShopPaymentAdapter = new ItemShopPaymentAdapter(HelpUtils.generateUniqueInteger(), context);
            mPaymentsTimelineList.setAdapter(mItemShopPaymentAdapter);
            mQuantityMinusPlusButtons.setRootPaddingBottom(UIUtils.getDpAsPixels(8));
            // The delete toggle starts in the selected state.
            mDeleteButton.setSelected(true);
            // These hidden defaults are what a plain card shows. CartViewHolder turns on quantity
            // and delete in its constructor, and sets image, payment options and timeline
            // visibility each time it binds.
            mQuantityView.setVisibility(View.GONE);
            mDeleteButton.setVisibility(View.GONE);
            mPaymentOptions.setVisibility(View.GONE);
            mPaymentsTimelineList.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
        }

        /**
         * Casts the item to `ShopItemPreview`, so a different item class fails with
         * `ClassCastException`. An empty or null initial price hides its label. Activities and
         * caption appear only when the item's own type is CARD. A tap reaches `onClickItem` only
         * when a listener was passed.
         */
        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder viewHolder, GenericItem item, final int position, boolean layoutMode, final BaseRecyclerViewAdapter.ItemBaseListener listener, final Context context) {
            final CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            cardViewHolder.mNameTextView.setText(((ShopItemPreview) item).name);
            cardViewHolder.mInitialPriceTextView.setText(((ShopItemPreview) item).initialPricing);
            cardViewHolder.mInitialPriceTextView.setVisibility(TextUtils.isEmpty(((ShopItemPreview) item).initialPricing) ? View.GONE : View.VISIBLE);
            cardViewHolder.mPriceTextView.setText(((ShopItemPreview) item).pricing);
            cardViewHolder.mActivitiesTextView.setText(((ShopItemPreview) item).activities);
            cardViewHolder.mActivitiesTextView.setVisibility(((ShopItemPreview) item).type == ShopItemType.CARD ? View.VISIBLE : View.GONE);
            cardViewHolder.mCaptionTextView.setText(((ShopItemPreview) item).caption);
            cardViewHolder.mCaptionTextView.setVisibility(((ShopItemPreview) item).type == ShopItemType.CARD ? View.VISIBLE : View.GONE);
            cardViewHolder.mRootView.setOnClickListener(view -> {
                if (listener != null)
                    getListener(listener).onClickItem(item);
            });
        }

        @Override
        public void onClearHolder(Context context) {
        }

    }

    /**
     * A cart line reuses the card layout and card binding, and adds quantity, delete and
     * payment-option controls.
     */
    static public class CartViewHolder extends CardViewHolder {

        public CartViewHolder(@NonNull View itemView, float ratio, Context context) {
            super(itemView, ratio, context);
            mQuantityView.setVisibility(View.VISIBLE);
            mDeleteButton.setVisibility(View.VISIBLE);
        }

        /**
         * Runs the card binding first, then overrides the cart-specific parts. Listeners are set
         * again on every bind, so they capture the current item and position of a recycled holder.
         */
        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder viewHolder, GenericItem item, final int position,
                                             boolean layoutMode, final BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            super.onBindDataItemViewHolder(viewHolder, item, position, layoutMode, listener, context);
            final ShopItemPreview shopItemPreview = (ShopItemPreview) item;
            // Only product items with a non-null image set show the picture. The medium-size URL
            // is loaded with a default placeholder.
            boolean showImage = shopItemPreview.type == ShopItemType.PRODUCT && shopItemPreview.images != null;
            final CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            cardViewHolder.mImageView.setVisibility(showImage ? View.VISIBLE : View.GONE);
            if (showImage) {
                GlideUtils.loadImage(context, UIUtils.getMediumImageUrl(shopItemPreview.images), R.drawable.default_background_medium_logo, cardViewHolder.mImageView);
            }
            cardViewHolder.mQuantityTextView.setText(Integer.toString(shopItemPreview.getQuantity()));
            cardViewHolder.mQuantityMinusPlusButtons.setPlusButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        ((ItemListener) getListener(listener)).onAddQuantity(item, position);
                }
            });
            cardViewHolder.mQuantityMinusPlusButtons.setMinusButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        ((ItemListener) getListener(listener)).onRemoveQuantity(item, position);
                }
            });
            // Uses the item's `paymentOption` as it is when this line runs, before
            // `setPaymentsListVisibility` rewrites it.
            setQuantityButtonsEnabled(cardViewHolder, shopItemPreview);
            // The toggle state is ignored; any toggle is reported as a delete.
            mDeleteButton.setOnClickToggleListener((view, isToggledOn) -> {
                if (listener != null)
                    ((ItemListener) getListener(listener)).onDeleteItem(item, position);
            });
            // The listener is removed before the radio buttons are set, so these programmatic
            // `setChecked` calls do not fire `onClickPaymentType`.
            cardViewHolder.mPaymentOptionsButtons.setOnCheckedChangeListener(null);
            // Payment options appear only for non-product items that have a non-null
            // recurring-payment list.
            cardViewHolder.mPaymentOptions.setVisibility(shopItemPreview.type != ShopItemType.PRODUCT && shopItemPreview.recurringPayments != null ? View.VISIBLE : View.GONE);
            // If `paymentOption` is neither MONTHLY nor CASH, both buttons stay unchecked.
            cardViewHolder.mPaymentOptionMonthly.setChecked(shopItemPreview.paymentOption == ShopItemPaymentOptions.MONTHLY);
            cardViewHolder.mPaymentOptionCash.setChecked(shopItemPreview.paymentOption == ShopItemPaymentOptions.CASH);
            // The listener detaches itself on the first change, so one user choice is reported
            // once and later changes stay silent until the next bind. The adapter passes each
            // holder as its own `viewHolder`, so `CartViewHolder.this` is the same holder whose
            // monthly button is read.
            cardViewHolder.mPaymentOptionsButtons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    ((CardViewHolder) viewHolder).mPaymentOptionsButtons.setOnCheckedChangeListener(null);
                    if (listener != null)
                        ((ItemListener) getListener(listener)).onClickPaymentType(CartViewHolder.this.mPaymentOptionMonthly.isChecked(), item, position);
                }
            });
            // This must follow the `setChecked` calls, because it reads the monthly button to
            // decide both the list visibility and the value written back to the item.
            setPaymentsListVisibility(cardViewHolder, shopItemPreview);
            // Data is pushed only when the list is non-empty. A recycled holder may keep older
            // rows, but `setPaymentsListVisibility` hides the list in that case.
            if (shopItemPreview.recurringPayments != null && shopItemPreview.recurringPayments.size() > 0)
                cardViewHolder.mItemShopPaymentAdapter.setData(shopItemPreview.recurringPayments);
        }

        /**
         * Quantity can change only when the item is paid by CASH and stays within its bounds. For
         * example, with min 1, max 5 and value 5 on CASH, plus is off and minus is on. The same
         * item on MONTHLY has both off.
         */
        private void setQuantityButtonsEnabled(CardViewHolder cardViewHolder, final ShopItemPreview shopItemPreview) {
            cardViewHolder.mQuantityMinusPlusButtons.setPlusButtonEnabled(shopItemPreview.quantity.value < shopItemPreview.quantity.max && shopItemPreview.paymentOption == ShopItemPaymentOptions.CASH);
            cardViewHolder.mQuantityMinusPlusButtons.setMinusButtonEnabled(shopItemPreview.quantity.value > shopItemPreview.quantity.min && shopItemPreview.paymentOption == ShopItemPaymentOptions.CASH);
        }

        /**
         * The timeline shows only when monthly is checked, the recurring list is non-empty, and
         * the item type is CARD. The second line writes the choice back into the item: when
         * neither button was checked, monthly reads false, so the item becomes CASH.
         */
        private void setPaymentsListVisibility(CardViewHolder cardViewHolder, final ShopItemPreview shopItemPreview) {
            cardViewHolder.mPaymentsTimelineList.setVisibility(cardViewHolder.mPaymentOptionMonthly.isChecked() && shopItemPreview.recurringPayments != null && shopItemPreview.recurringPayments.size() > 0 && shopItemPreview.type == ShopItemType.CARD ? View.VISIBLE : View.GONE);
            shopItemPreview.paymentOption = cardViewHolder.mPaymentOptionMonthly.isChecked() ? ShopItemPaymentOptions.MONTHLY : ShopItemPaymentOptions.CASH;
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }

    /**
     * Category banner row: a wide image with a title, where a tap opens the category through
     * `onClickItem`.
     */
    static public class CategoryViewHolder extends BaseItemGenericRecyclerViewHolder {

        @BindView(R.id.root)
        MaterialCardView mRootView;

        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.title)
        AppCompatTextView mTitleTextView;

        public CategoryViewHolder(@NonNull View itemView, float ratio, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setCardWidth(mRootView, ratio, context);
            // The height keeps a 16:5 shape from the computed width, so a width of 320 px gives
            // round(320 / 3.2) = 100 px.
            mRootView.getLayoutParams().height = Math.round(mRootView.getLayoutParams().width / (16f / 5));
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder viewHolder, GenericItem item, int position, boolean layoutMode, final BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            // Casts the item to `ShopCategory` and loads its large wide image with a wide
            // placeholder.
            ShopCategory shopCategory = (ShopCategory) item;
            String imageUrl = UIUtils.getLargeWideImageUrl(shopCategory.images);
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            GlideUtils.loadImage(context, imageUrl, R.drawable.default_background_large_wide_logo, categoryViewHolder.mImageView);
            categoryViewHolder.mTitleTextView.setText(shopCategory.name);
            categoryViewHolder.mRootView.setOnClickListener(view -> {
                if (listener != null)
                    getListener(listener).onClickItem(item);
            });
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }

    /**
     * Product tile: a square image with an unavailable overlay, a name and a price.
     */
    static public class ProductViewHolder extends BaseItemGenericRecyclerViewHolder {

        @BindView(R.id.card)
        MaterialCardView mRootView;

        @BindView(R.id.image)
        ImageView mImageView;

        @BindView(R.id.image_overlay)
        View mImageOverlayView;

        @BindView(R.id.availability)
        AppCompatTextView mAvailabilityTextView;

        @BindView(R.id.title)
        AppCompatTextView mNameTextView;

        @BindView(R.id.price)
        BackgroundLabelTextView mPriceTextView;

        public ProductViewHolder(@NonNull View itemView, float ratio, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The card width computed from `ratio` is kept as the square size. The card itself
            // then fills the parent's width, while the image, overlay and availability label all
            // take that size as their height.
            setCardWidth(mRootView, ratio, context);
            int cardSize = mRootView.getLayoutParams().width;
            mRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mImageView.getLayoutParams().height = cardSize;
            mImageOverlayView.getLayoutParams().height = cardSize;
            mAvailabilityTextView.getLayoutParams().height = cardSize;
            UIUtils.setAbstractItemPrice("", mPriceTextView, context);
            // The label text is fixed once. Binding only toggles its visibility together with the
            // overlay.
            mAvailabilityTextView.setText(context.getString(R.string.not_available));
            mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        @Override
        public void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder viewHolder, GenericItem item, int position, boolean layoutMode, final BaseRecyclerViewAdapter.ItemBaseListener listener, Context context) {
            ShopItemPreview shopItemPreview = (ShopItemPreview) item;
            String imageUrl = UIUtils.getMediumImageUrl(shopItemPreview.images);
            ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
            GlideUtils.loadImage(context, imageUrl, R.drawable.default_background_medium_logo, productViewHolder.mImageView);
            // Overlay and label are both shown only when the item reports it is not available.
            productViewHolder.mImageOverlayView.setVisibility(shopItemPreview.isAvailable() ? View.GONE : View.VISIBLE);
            productViewHolder.mAvailabilityTextView.setVisibility(shopItemPreview.isAvailable() ? View.GONE : View.VISIBLE);
            productViewHolder.mNameTextView.setText(shopItemPreview.name);
            productViewHolder.mPriceTextView.setText(shopItemPreview.pricing);
            productViewHolder.mRootView.setOnClickListener(view -> {
                if (listener != null)
                    getListener(listener).onClickItem(item);
            });
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }

    /**
     * Stores the type and column count, then loads the initial data and listener.
     */
    public ItemShopItemAdapter(long id, ArrayList<GenericItem> data, int columnsCount, ShopItemType type, ItemListener globalListener, Context context) {
        super(id, context);
        mType = type;
        mColumnsCount = columnsCount;
        setData(data, false);
        setListener(globalListener);
    }

    /**
     * Picks one layout and holder from `mType`. Card, cart and category rows use ratio 1.045, and
     * product tiles use 2.057. Every other type, including null, falls through to the category
     * layout.
     */
    @Override
    protected BaseItemGenericRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        if (mType == ShopItemType.CARD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_shop_item_card_view, parent, false);
            return new CardViewHolder(view, 1.045f, getContext());
        } else if (mType == ShopItemType.CART) {
            // The cart shares the card layout, so every view the card holder binds must exist in
            // it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_shop_item_card_view, parent, false);
            return new CartViewHolder(view, 1.045f, getContext());
        } else if (mType == ShopItemType.PRODUCT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_shop_item_product_view, parent, false);
            return new ProductViewHolder(view, 2.057f, getContext());
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_shop_item_category_view, parent, false);
            return new CategoryViewHolder(view, 1.045f, getContext());
        }
    }

    /**
     * Hands the holder itself as `viewHolder`, with layout mode false, the adapter's listener and
     * the adapter's context. The holders' casts and `CartViewHolder.this` rely on the holder being
     * passed as itself.
     */
    @Override
    protected void onBindDataItemViewHolder(BaseItemGenericRecyclerViewHolder viewHolder, int position) {
        viewHolder.onBindDataItemViewHolder(viewHolder, getData().get(position), position, false, getListener(), getContext());
    }

}
