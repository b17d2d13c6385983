/*
 * Shows the premium offer and sells a subscription. onViewCreated sets up the fixed texts and the
 * horizontal list, then startDataLoading asks the purchase API for the subscriptions.
 * showSubscriptions fills the list and picks the first one, and onSelectSubscription keeps the
 * adapter marks, mSelectedSubscription and the button label in step. The button calls purchase,
 * which tries the billing manager, then an external web page, then a tip; a successful purchase
 * opens the welcome screen and closes this one.
 */
package com.nornetia.ui.premium;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.nornetia.BuildConfig;
import com.nornetia.R;
import com.nornetia.model.purchase.Premium;
import com.nornetia.model.purchase.Subscription;
import com.nornetia.model.user.Gender;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiPurchase;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemPremiumSubscriptionAdapter;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The premium offer: what premium gives, the subscriptions sold (from the server) and the button
 * that buys the one picked.
 */
public class PremiumFragment extends BaseFragment implements ItemPremiumSubscriptionAdapter.Listener {

    public static final String NAME = "PremiumFragment";

    private static final String TAG = LogUtils.makeLogTag(PremiumFragment.class);

    private static final String BUNDLE_KEY_ITEM_ID = "item_id";

    /**
     * Width of a subscription card, as a part of the screen width.
     */
    private static final float SUBSCRIPTION_CELL_WIDTH_COEFF = 0.3f;

    @BindView(R.id.close) View mButtonCloseView;
    @BindView(R.id.content_view) View mContentView;
    @BindView(R.id.default_view) DefaultShimmerPageView mDefaultView;
    @BindView(R.id.image) AppCompatImageView mBackgroundImageView;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.caption) TextView mCaptionTextView;
    @BindView(R.id.features) LinearLayoutCompat mFeaturesLayout;
    @BindView(R.id.subscriptions_list) RecyclerView mSubscriptionsListView;
    @BindView(R.id.indication) TextView mIndicationTextView;
    @BindView(R.id.rights) TextView mRightsTextView;
    @BindView(R.id.button) MaterialButton mPurchaseButtonView;

    /**
     * Created in onViewCreated; its data is both the list shown and the list onSelectSubscription
     * walks to move the selection mark.
     */
    private ItemPremiumSubscriptionAdapter mSubscriptionsAdapter;
    /**
     * Null until a list with at least one subscription arrives; purchase does nothing while it is
     * null.
     */
    private Subscription mSelectedSubscription;
    /**
     * Content that led to the offer (-1 for none), unlocked by the purchase.
     */
    private long mItemId;

    /**
     * @param itemId content that led to the offer, -1 for none
     */
    public static Bundle createBundle(long itemId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_ITEM_ID, itemId);
        return bundle;
    }

    public static PremiumFragment newInstance(Bundle bundle) {
        PremiumFragment fragment = new PremiumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_premium;
    }

    @Override
    protected boolean isBillingEnable() {
        // Billing is asked for only when the build enables premium purchases; purchase checks
        // mBillingManager for null before using it.
        return BuildConfig.PREMIUM_PURCHASE_ENABLED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The purchase result comes as an event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the bus lets go of the fragment when it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments or no key the id is -1, the value for no content.
        mItemId = getArguments() != null ? getArguments().getLong(BUNDLE_KEY_ITEM_ID, -1L) : -1L;

        setTitle("");
        mButtonCloseView.setOnClickListener(v -> exit());
        // The male picture needs a logged user whose gender is MALE; with no user,
        // short-circuiting skips the gender lookup and the female picture is shown.
        mBackgroundImageView.setImageResource(User.getLoggedUser(false) != null && User.getLoggedUserGender() == Gender.MALE
                ? R.drawable.presentation_premium_male : R.drawable.presentation_premium_female);
        mTitleTextView.setText(getString(R.string.premium));
        mCaptionTextView.setText(getString(R.string.premium_content_default_message));

        mSubscriptionsAdapter = new ItemPremiumSubscriptionAdapter(mUniqueId, getContext(), this);
        mSubscriptionsListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSubscriptionsListView.setAdapter(mSubscriptionsAdapter);

        // Disabled until onSelectSubscription runs, so an empty or failed load never leaves a
        // clickable purchase button.
        mPurchaseButtonView.setEnabled(false);
        mPurchaseButtonView.setOnClickListener(v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                purchase();
            }
        });

        mDefaultView.setDataPageView(mContentView);
        mDefaultView.setOnClickRetryConnectionListener(v -> startDataLoading());

        startDataLoading();
    }

    @Override
    protected void startDataLoading() {
        // Without a connection nothing is requested, and the retry listener set in onViewCreated
        // is the way back into this method.
        if (!mDefaultView.isConnectivityAvailable(true)) {
            return;
        }
        // Any request still pending is cancelled first, so a retry never leaves two answers racing
        // to fill the list.
        cancelPendingGetRequest();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiPurchase().getPremiumSubscriptions(
                new RestApiPurchase.OnGetPremiumSubscriptionsListener() {
                    @Override
                    public void onResult(Premium premium) {
                        // The answer can come after the fragment has left its activity; isAdded
                        // keeps getString and the views from being used then.
                        if (isAdded()) {
                            // A null premium becomes a null list, which showSubscriptions treats
                            // like an empty one.
                            showSubscriptions(premium != null ? premium.subscriptions : null);
                        }
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        if (isAdded()) {
                            LogUtils.LOGE(TAG, "Failed to getPremiumSubscriptions() " + exception, exception);
                            mDefaultView.adviseDataTreatment(false);
                        }
                    }
                });
    }

    /**
     * For three subscriptions, the first is marked and picked, the indication is hidden and the
     * button is shown with the first price. For none, nothing is picked, the indication shows the
     * not available text and the button is hidden and still disabled.
     */
    private void showSubscriptions(ArrayList<Subscription> subscriptions) {
        ArrayList<Subscription> list = subscriptions != null ? subscriptions : new ArrayList<>();
        // Card sizes are set on the list before the adapter gets it, with
        // SUBSCRIPTION_CELL_WIDTH_COEFF as the share of the screen width.
        ItemPremiumSubscriptionAdapter.prepareCellsSize(list, SUBSCRIPTION_CELL_WIDTH_COEFF);
        mSubscriptionsAdapter.setData(list);
        // The first offer is picked until the user picks another.
        if (!list.isEmpty()) {
            onSelectSubscription(list.get(0));
        }
        mIndicationTextView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        mIndicationTextView.setText(list.isEmpty() ? getString(R.string.not_available) : null);
        mRightsTextView.setText(getString(R.string.premium_rights, getString(R.string.application_name)));
        mPurchaseButtonView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        mDefaultView.adviseDataTreatment(true);
    }

    @Override
    public void onSelectSubscription(Subscription subscription) {
        // Identity, not equals, decides the mark, so only the very object passed in ends selected
        // and every other one is cleared.
        for (Subscription item : mSubscriptionsAdapter.getData()) {
            item.isSelected = item == subscription;
        }
        mSelectedSubscription = subscription;
        // A full refresh redraws both the old mark and the new one.
        mSubscriptionsAdapter.notifyDataSetChanged();
        mPurchaseButtonView.setText(getString(R.string.premium_subscribe, subscription.price));
        mPurchaseButtonView.setEnabled(true);
    }

    private void purchase() {
        if (mSelectedSubscription == null) {
            return;
        }
        // The store purchase needs both a billing manager and a sku; a subscription without a sku
        // falls through to the web site or the tip even when billing is on.
        if (mBillingManager != null && !TextUtils.isEmpty(mSelectedSubscription.sku)) {
            LogUtils.LOGD(TAG, "Purchase " + mSelectedSubscription.sku + " (item #" + mItemId + ")");
            mBillingManager.purchaseInApp(mSelectedSubscription.sku);
        } else if (!TextUtils.isEmpty(BuildConfig.FEATURE_PREMIUM_EXTERNAL_PURCHASE_URL)) {
            // Sold on the web site in this build.
            HelpUtils.openUrl(getActivity(), BuildConfig.FEATURE_PREMIUM_EXTERNAL_PURCHASE_URL);
        } else {
            showTipMessage(getString(R.string.not_available));
        }
    }

    @Override
    protected void onPurchaseSuccessful(String skuId) {
        // The base handling runs first; then the welcome screen opens from the bottom and exit
        // closes this offer.
        super.onPurchaseSuccessful(skuId);
        UIUtils.startActivityBottomToTop(this, GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM_WELCOME, new Bundle()));
        exit();
    }
}
