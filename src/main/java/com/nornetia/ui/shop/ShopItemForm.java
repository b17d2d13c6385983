package com.nornetia.ui.shop;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.shop.ShopJob;
import com.nornetia.model.shop.ShopItem;
import com.nornetia.model.shop.ShopItemType;
import com.nornetia.model.shop.ShopItemsList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiShop;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.slice.SliceCreatedBy;
import com.nornetia.ui.widget.slice.SliceText;
import com.nornetia.ui.widget.text.BackgroundLabelTextView;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail form for one shop item. It is built either from a marshalled ShopItem, or from a shop URL
 * plus an item id that is looked up after the shop list loads.
 */
public class ShopItemForm extends ContentFormFragment {
    private static final String TAG = LogUtils.makeLogTag(ShopItemForm.class);

    public static final String NAME = "ShopItemForm";

    public static final String BUNDLE_KEY_SHOP_ITEM = "shop_item";
    public static final String BUNDLE_KEY_SHOP_ITEM_ID = "shop_item_id";
    public static final String BUNDLE_KEY_URL = "shop_url";

    //region Fields
    // -- Fields from Activity --
    private String mShopItemId;

    private String mShopUrl;

    private ShopItem mShopItem;

    // -- From Form --
    // -- Appbar --
    private AppCompatTextView mTitleTextView;
    // -- Infos --
    private BackgroundLabelTextView mPriceTextView;
    private SliceCreatedBy mCreatedByView;
    private SliceText mTypeView;
    private SliceText mValidityView;
    private SliceText mDescriptionView;
    private SliceText mActivitiesView;
    //endregion

    //region Creators
    /**
     * Create a new instance of ShopItemForm ShopItemForm.
     *
     * @param pShopItem ShopItemForm.
     * @return Bundle ShopItemForm. The contract to instantiate him/her.
     */
    public static Bundle createBundle(ShopItem pShopItem) {
        Bundle the_return; // ShopItemForm's Bundle.

        // -- Initialization --
        the_return = new Bundle();

        // -- ShopItem --
        the_return.putByteArray(BUNDLE_KEY_SHOP_ITEM, ParcelableUtils.marshall(pShopItem));

        return the_return;
    }

    /**
     * Create a new instance of ShopItemForm ShopItemForm.
     *
     * @param pShopUrl ShopUrl.
     * @param pShopItemId ShopItemId.
     * @return Bundle ShopItemForm. The contract to instantiate him/her.
     */
    public static Bundle createBundle(String pShopUrl, String pShopItemId) {
        Bundle the_return; // ShopItemForm's Bundle.

        // -- Initialization --
        the_return = new Bundle();

        // -- Shop id --
        the_return.putString(BUNDLE_KEY_SHOP_ITEM_ID, pShopItemId);

        // -- Shop url --
        the_return.putString(BUNDLE_KEY_URL, pShopUrl);

        return the_return;
    }

    /**
     * Create a new instance of ShopItemForm Fragment.
     *
     * @param pArguments Fragment's Bundle.
     * @return A new ShopItemForm Fragment instance.
     */
    public static ShopItemForm newInstance(Bundle pArguments) {
        ShopItemForm the_return;     // The returned Fragment.

        // -- Initialization --
        the_return = new ShopItemForm();
        the_return.setArguments(pArguments);
        return the_return;
    }
    //endregion

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // -- Retrieving arguments --
        final Bundle arguments;

        // Arguments are expected; the fragment is meant to be built through newInstance with a
        // Bundle from createBundle.
        arguments = getArguments();

        // -- Retrieving variables from Activity --
        mShopUrl = arguments.getString(BUNDLE_KEY_URL, null);
        mShopItemId = arguments.getString(BUNDLE_KEY_SHOP_ITEM_ID, null);

        // A non-empty item id takes priority and yields a ShopItem holding only that id until the
        // list loads. Without an id, the marshalled item must be present. mShopItem is non-null
        // from here on, and getAppBarHeightFormat and the event handlers rely on that.
        if (TextUtils.isEmpty(mShopItemId)) {
            mShopItem = new ShopItem(ParcelableUtils.unmarshall(arguments.getByteArray(BUNDLE_KEY_SHOP_ITEM), ShopItem.CREATOR));
        } else {
            mShopItem = new ShopItem(mShopItemId);
        }

        // -- Before super --
        super.onViewCreated(view, savedInstanceState);

        // -- Close other activities --
        EventBus.getDefault().post(new CloseActivitiesEvent(mUniqueId, new String[]{mShopItem.id, NAME}));

        // -- Retrieving data from parent --
        setTitle(mShopItem.name);
        // -- AppBar --
        mTitleTextView.setText(mShopItem.name);
        // -- Information --
        mCreatedByView.setTitle(getString(R.string.proposed_by_someone));
        mTypeView.setTitle(getString(R.string.type));
        mValidityView.setTitle(getString(R.string.validity));
        mDescriptionView.setTitle(getString(R.string.description));
        mActivitiesView.setTitle(getString(R.string.activities));

        // -- Prices --
        UIUtils.setAbstractItemPrice("", mPriceTextView, getContext());
        mPriceTextView.setTypeface(mPriceTextView.getTypeface(), Typeface.BOLD);

        // RETRIEVING DATA --
        startDataLoading();
    }

    @Override
    protected float getAppBarHeightFormat() {
        // Products use a height factor of 1; other types keep the base value.
        return mShopItem.type == ShopItemType.PRODUCT ? 1f : super.getAppBarHeightFormat();
    }

    //region Views
    @Override
    protected void bindChildForm(View view) {
        // -- App bar --
        mTitleTextView = view.findViewById(R.id.title);
        // -- Infos --
        mPriceTextView = view.findViewById(R.id.price);
        mTypeView = view.findViewById(R.id.type);
        mValidityView = view.findViewById(R.id.validity);
        mDescriptionView = view.findViewById(R.id.description);
        mActivitiesView = view.findViewById(R.id.activities);
        mCreatedByView = view.findViewById(R.id.created_by);
       }
    //endregion

    //region Callbacks
    @Override
    protected View.OnClickListener getOnClickRetryConnectionListener() {
        // Adding onClick event on retry button.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDataLoading();
            }
        };
    }

    /**
     * The main button reuses the retry listener, which starts the data loading again.
     */
    @Override
    protected View.OnClickListener getOnClickButtonListener() {
        // Adding onClick event on retry button.
        return getOnClickRetryConnectionListener();
    }
    //endregion

    @Override
    protected void startDataLoading() {
        // With a URL, the shop list is fetched and the item is picked by id. Without one, the item
        // already held is shown directly.
        if (TextUtils.isEmpty(mShopUrl)) {
            // -- Refresh ShopItem --
            refreshShopItem();
        } else {
            // -- Retrieving data --
            getShopItems();
        }
    }

    //region Data Access
    /**
     * Retrieving Shop.
     */
    private void getShopItems() {
        // -- Getting data [...] --
        if (isConnectivityAvailable()) {
            // Without connectivity no request is sent from here.
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiShop().getShopItems(new RestApiShop.OnGetShopItemsListener() {
                @Override
                public void onResult(Pagination pPagination, ShopItemsList pShop) {
                    // Both callbacks check isAdded, because the response can arrive after the
                    // fragment has been detached.
                    if (isAdded()) {
                        LogUtils.LOGD(TAG, "Successful to getShopItems()");

                        // -- Consolidate items --
                        consolidateItem(pShop);
                    }
                }

                @Override
                public void onFailure(GenericException pException) {
                    // On failure the form closes rather than showing the placeholder item.
                    if (isAdded()) {
                        LogUtils.LOGE(TAG, "Failed to getShopItems() " + pException.toString(), pException);

                        // -- Показываем ошибку --
                        showTipMessage("Erreur !!!");

                        // -- Закрываем Fragment --
                        exit();
                    }
                }
            }, mShopUrl, null);
        }
    }

    /**
     * Consolidate shop items.
     *
     * @param pShop Loaded shop items, searched for the item matching mShopItemId.
     */
    private void consolidateItem(ShopItemsList pShop) {
        // A null list, or a list with no matching id, leaves the placeholder item in place and
        // skips refreshShopItem.
        if (pShop == null || pShop.items == null) {
            return;
        }

        for (int i = 0; i < pShop.items.size(); i++) {
            ShopItem shopItem = pShop.items.get(i);

            // The first item with a matching id wins; any later duplicates are ignored.
            if (StringUtils.equals(shopItem.id, mShopItemId)) {
                mShopItem = shopItem;
                refreshShopItem();
                return;
            }
        }
    }
    //endregion

    //region Utils
    /**
     * Refresh interface.
     */
    private void refreshShopItem() {
        // Any exception while filling the views is logged and reported through
        // adviseDataTreatment(false) instead of propagating.
        try {
            // -- Title --
            mTitleTextView.setText(mShopItem.name);
            setTitle(mShopItem.name);

            // -- Type --
            mTypeView.setInfo(mShopItem.category);
            // Type, validity and activities show only for CARD items, and the last two also need
            // non-empty text. The description shows for any type when it is non-empty.
            mTypeView.setVisibility(mShopItem.type == ShopItemType.CARD ? View.VISIBLE : View.GONE);

            // -- Validity --
            mValidityView.setInfo(mShopItem.validity);
            mValidityView.setVisibility(mShopItem.type == ShopItemType.CARD
                    && !TextUtils.isEmpty(mShopItem.validity) ? View.VISIBLE : View.GONE);

            // -- Activities --
            mActivitiesView.setInfo(mShopItem.activities, true);
            mActivitiesView.setVisibility(mShopItem.type == ShopItemType.CARD
                    && !TextUtils.isEmpty(mShopItem.activities) ? View.VISIBLE : View.GONE);

            // -- Description --
            mDescriptionView.setInfo(mShopItem.description);
            mDescriptionView.setVisibility(!TextUtils.isEmpty(mShopItem.description) ? View.VISIBLE : View.GONE);

            // -- Image --
            setImages(mShopItem.type == ShopItemType.PRODUCT
                    ? UIUtils.getLargeImageUrl(mShopItem.images)
                    : UIUtils.getLargeWideImageUrl(mShopItem.images));
            // Unavailable items get the overlay and the "not available" label over the images.
            mImagesOverlay.setVisibility(!mShopItem.isAvailable() ? View.VISIBLE : View.GONE);
            mImagesLabelTextView.setVisibility(!mShopItem.isAvailable() ? View.VISIBLE : View.GONE);
            mImagesLabelTextView.setText(getString(R.string.not_available));

            // -- Pricing --
            mPriceTextView.setText(mShopItem.pricing);

            // -- Created by --
            mCreatedByView.setAuthor(mShopItem.author, this);

            // -- Bottom bar --
            setBottomBarButtons();
            // -- Advise data treatment --
            adviseDataTreatment(true);
        } catch (Exception pException) {
            LogUtils.LOGE(TAG, "refreshShopItem() failed: ", pException);
            // -- Log to Crashlytics --
            CrashlyticsUtils.log(TAG, pException);
            // -- Advise data treatment --
            adviseDataTreatment(false);
        }
    }
    //endregion

    // Overrides.
    //region Bottom App Bar
    @Override
    protected void setBottomBarButtons() {
        // -- Clear existing one --
        clearBottomBarButtons();

        // -- Set right active button --
        // Add CartItem button
        if (mShopItem.isAvailable()) {
            // The bar is cleared first so that repeated refreshes don't stack buttons. Add-to-cart
            // appears only for available items.
            setBottomBarButton(R.id.bottom_bar_add_cart_button, getString(R.string.add_cart), -1, null,  (View pView) -> addToCart());
        }

        // -- Refresh bottom bar --
        refreshBottomBarVisibility();
    }

    private void addToCart() {
        // The waiting popup is dismissed by destroyCurrentDialog when an AddCartItemEvent arrives
        // for the same item id.
        showWaitingPopup();

        // The quantity is always set to 1 on mShopItem itself before the job is queued.
        // mShopItem.author must be non-null, because its id is read here.
        mShopItem.quantity.value = 1;
        MyApplication.getInstance().getJobManager().addJobInBackground(
                ShopJob.addItem(Long.toString(mShopItem.author.id), mShopItem));
    }
    //endregion

    //region Events
    /**
     * Receiving CloseActivitiesEvent which will trigger closing other activities.
     *
     * @param pEvent CloseActivitiesEvent.
     */
    @Subscribe
    public void onEvent(CloseActivitiesEvent pEvent) {
        // Closes only when the event names this form, came from another instance, and either has
        // mDataId -1 or carries this item's id. The event this instance posts in onViewCreated
        // carries its own mUniqueId, so that event never closes the form that posted it.
        if (pEvent.find(NAME)
                && pEvent.mUniqueId != mUniqueId
                && (pEvent.mDataId == -1 || (mShopItem != null
                    && StringUtils.equals(pEvent.mStrDataId, mShopItem.id)))) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

    /**
     * Receiving AddCartItemEvent which will trigger a message.
     *
     * @param pEvent {@link ShopJob.AddCartItemEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopJob.AddCartItemEvent pEvent) {
        LogUtils.LOGD(TAG, "AddCartItemEvent received:");

        // Events for other items are ignored, and any waiting popup stays open.
        if (!StringUtils.equals(pEvent.mShopItemPreview.id, mShopItem.id)) {
            return;
        }
        destroyCurrentDialog();
        // On success the form closes; on failure it stays open so the user can try again.
        if (pEvent.mIsSuccessful) {
            showTipMessage(getString(R.string.add_to_cart_successful));
            exit();
        }
        else {
            showTipMessage(getString(R.string.add_to_cart_failed));
        }
    }

    /**
     * Receiving DeleteCartItemEvent which will update
     * the buttons bar.
     *
     * @param pEvent {@link ShopJob.DeleteCartItemEvent}.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopJob.DeleteCartItemEvent pEvent) {
        LogUtils.LOGD(TAG, "DeleteCartItemEvent received:");

        if (!StringUtils.equals(pEvent.mShopItemPreview.id, mShopItem.id)) {
            return;
        }
        destroyCurrentDialog();
        showTipMessage(getString(pEvent.mIsSuccessful ? R.string.remove_from_cart_successful : R.string.remove_from_cart_failed));
        // The message is shown in both cases, but the form closes only after a successful removal.
        if (pEvent.mIsSuccessful) {
            exit();
        }
    }
    //endregion

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.shopitem_form;
    }
}
