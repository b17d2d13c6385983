/*
 * Base screen for showing one content item: a collapsible image header, a toolbar whose menu and
 * texts react to the collapse, a body and an optional bottom block inflated from layouts the
 * subclass names, and a bottom bar of buttons. onViewCreated wires the views, inflates the child
 * layouts and attaches the app bar offset listener. The subclass then loads its data and reports
 * the result through adviseDataTreatment, which shows the bottom bar, menu items and bottom block
 * only on success. A delayed pass then pads the body so nothing sits under the bottom elements.
 * Menu item references exist only after onCreateOptionsMenu, so each use checks them for null.
 */
package com.nornetia.ui.widget.form;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.PushNotificationJob;
import com.nornetia.model.Image;
import com.nornetia.model.user.User;
import com.nornetia.ui.adapter.ItemImageFormViewPagerAdapter;
import com.nornetia.ui.author.user.network.FollowingListFragment;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dialog.SharingDialogFragment;
import com.nornetia.ui.event.RefreshUserEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.BottomBarRoundButtonView;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.MediaButtonView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.chip.ChipImage;
import com.nornetia.ui.widget.chip.ChipUtils;
import com.nornetia.ui.widget.chip.Tag;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ShareContentHelper;
import com.nornetia.util.UIUtils;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;

import java.io.Serializable;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must implement setBottomBarButtons and may override the hooks returning -1, null or a
 * default to supply layouts, listeners and menu behaviour.
 */
public abstract class ContentFormFragment extends BaseFragment {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.default_view)
    DefaultShimmerPageView mDefaultView;

    @BindView(R.id.child_form_container)
    FrameLayout mChildFormContainerView;

    @BindView(R.id.images_view_pager)
    protected ViewPager mImagesViewPager;

    @BindView(R.id.images_label)
    protected TextView mImagesLabelTextView;

    @BindView(R.id.images_layout)
    protected View mImagesLayout;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.bottom_bar_buttons)
    BottomBarButtonsView mBottomBarButtonsView;

    @BindView(R.id.bottom_bar_round_button)
    BottomBarRoundButtonView mBottomBarRoundButtonView;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.video_play_button)
    protected MediaButtonView mVideoPlayButton;

    @BindView(R.id.images_overlay_top)
    protected View mTopOverlayImages;

    @BindView(R.id.images_overlay_bottom)
    protected View mBottomOverlayImages;

    @BindView(R.id.child_form_container_bottom)
    FrameLayout mChildFormBottomContainerView;

    @BindView(R.id.images_overlay)
    protected View mImagesOverlay;

    @BindView(R.id.images_indicator)
    CircleIndicator mImagesIndicator;

    /**
     * Filled by the overridden setTitle instead of reaching the toolbar; the offset listener shows
     * it only when the header is collapsed, and shareItem also reads it.
     */
    protected String mToolbarTitleText;
    protected String mToolbarSubtitleText;
    protected static final String TAG = LogUtils.makeLogTag(ContentFormFragment.class);

    /**
     * One filter gates the video button, the menu items and the share dialog actions, so all of
     * them share the same isClickEnable check.
     */
    final MultiClicksFilter mMultiClickFilter = new MultiClicksFilter();

    /**
     * Stays null unless a bottom layout resource was inflated and passed to bindChildFormBottom.
     */
    protected View mChildFormBottom;

    /**
     * Null until onCreateOptionsMenu runs, and also null when the inflated menu has no item with
     * that id.
     */
    private MenuItem mItemMenuShare;
    private MenuItem mItemMenuOptions;
    private MenuItem mItemMenuFavorite;

    /**
     * Created in onViewCreated, so setImages must not be called before the view exists.
     */
    private ItemImageFormViewPagerAdapter mItemImageFormViewPagerAdapter;

    // ================================================================================
    // Life Cycle
    // ================================================================================

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_content_form;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The read job is queued whenever arguments exist, with -1 as the id when the notif_id key
        // is absent.
        if (getArguments() != null) {
            MyApplication.getInstance().getJobManager().addJobInBackground(PushNotificationJob.read(getArguments().getLong("notif_id", -1)));
        }

        mDefaultView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_4));

        // Header height is fixed here from getAppBarHeightFormat before any content is bound.
        setAppBarHeight();

        // User dragging of the app bar is switched off, but the listener still fires on
        // programmatic changes such as setExpanded in scrollToTop.
        UIUtils.disableAppBarLayoutScroll(mAppBarLayout);
        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);

        setNavigationActionToolbar(mToolbar, getToolbarNavIcon());
        // the items that don't fit open from a More chip, backed as the menu's chips
        mToolbar.setOverflowIcon(BaseActivity.chip(ContextCompat.getDrawable(getContext(), R.drawable.ic_more_vertical)));

        // Both listeners come from hooks that return null by default.
        mDefaultView.setOnClickRetryConnectionListener(getOnClickRetryConnectionListener());
        mDefaultView.setOnClickButtonListener(getOnClickButtonListener());
        mItemImageFormViewPagerAdapter = new ItemImageFormViewPagerAdapter(getActivity());

        mImagesViewPager.setAdapter(mItemImageFormViewPagerAdapter);

        mVideoPlayButton.setOnClickListener(v -> {
            if (mMultiClickFilter.isClickEnable()) {
                playVideo();
            }
        });

        // The body is inflated before refreshBottomElementsPosition so the data page view exists
        // when its bottom padding is computed.
        setChildFormLayout();
        setChildFormBottomLayout();

        // Calls the base setTitle directly, because this class's setTitle only stores the text.
        super.setTitle("");

        mCollapsingToolbarLayout.setTitleEnabled(false);

        refreshBottomElementsPosition();
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in onViewCreated.
        mAppBarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener);

        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here pairs with the unregister in onDetach; onEvent is the subscriber
        // method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    // ================================================================================
    // Options
    // ================================================================================

    protected boolean isShareItemMenuEnable() {
        // Share is hidden by default; options and favorite are shown by default once data has
        // loaded.
        return false;
    }

    protected boolean isOptionsItemMenuEnable() {
        return true;
    }

    protected void openOptionsBottomSheet() {
        // Override to open a bottom sheet
    }

    protected boolean isFavoriteItemMenuEnable() {
        return true;
    }

    /**
     * Favorite state of the item; a specific menu icon is shown for it.
     */
    protected boolean isFavoriteItem() {
        return false;
    }

    /**
     * Called when the favorite item is tapped; refreshStateMenuItems runs right after, so the icon
     * follows the new isFavoriteItem value.
     */
    protected void setFavoriteItem() {
    }

    protected void shareItem() {
        // The toolbar title stands for the shared object, the title and the object type alike.
        shareContent(mToolbarTitleText, mToolbarTitleText, mToolbarTitleText);
    }

    protected void scrollToTop() {
        // Scrolls the body to the top and expands the header in the same call.
        mScrollView.fullScroll(View.FOCUS_UP);
        mScrollView.scrollTo(0, 0);

        mAppBarLayout.setExpanded(true);
    }

    // ================================================================================
    // Overridable
    // ================================================================================

    protected int getChildFormLayoutResource() {
        // -1 means no body layout; setChildFormLayout then adds nothing.
        return -1;
    }

    protected int getChildFormBottomLayoutResource() {
        return -1;
    }

    protected int getChildShimmerLayoutResource() {
        return -1;
    }

    /**
     * Not called in this class; subclasses invoke it when they build their buttons.
     */
    protected abstract void setBottomBarButtons();

    /**
     * Receives the header collapse fraction, 0 when fully expanded and 1 when collapsed.
     */
    protected void setFadeHeaderElements(float percentage) {

    }

    protected View.OnClickListener getOnClickRetryConnectionListener() {
        return null;
    }

    protected View.OnClickListener getOnClickButtonListener() {
        return null;
    }

    /**
     * Collects the icons the offset listener tints. The favorite icon is left out while the item
     * is a favorite, so its red filter is not overwritten.
     */
    protected void getMenuItemsDrawable(ArrayList<Drawable> drawables) {
        if (mItemMenuFavorite != null && !isFavoriteItem()) {
            drawables.add(mItemMenuFavorite.getIcon());
        }

        if (mItemMenuOptions != null) {
            drawables.add(mItemMenuOptions.getIcon());
        }

        if (mItemMenuShare != null) {
            drawables.add(mItemMenuShare.getIcon());
        }

        // the More dots of items that don't fit go over the same header
        if (mToolbar.getOverflowIcon() != null) {
            drawables.add(mToolbar.getOverflowIcon());
        }
    }

    /**
     * Receives the body view after it has been added to the container and registered as the data
     * page.
     */
    protected void bindChildForm(View view) {

    }

    protected float getAppBarHeightFormat() {
        // Ratio handed to UIUtils.setLayoutHeight for the app bar; subclasses override it to
        // change the header height.
        return 1.7777f;
    }

    protected int getToolbarNavIcon() {
        return R.drawable.ic_close_24dp;
    }

    // ================================================================================
    // Children Bindings
    // ================================================================================

    private void setAppBarHeight() {
        UIUtils.setLayoutHeight(mAppBarLayout, getAppBarHeightFormat());
    }

    /**
     * Subclasses that override this should call super, or mChildFormBottom stays null.
     */
    protected void bindChildFormBottom(View view) {
        mChildFormBottom = view;
    }

    private void setChildFormLayout() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the root's own layout parameters are not applied and the
        // container uses default ones.
        View view = getChildFormLayoutResource() != -1 ? inflater.inflate(getChildFormLayoutResource(), null) : null;

        if (view != null) {
            // Index 0 places the body beneath any views the container already holds.
            mChildFormContainerView.addView(view, 0);
            // Registered as the data page so the default view can switch it with its loading and
            // error states, and so refreshBottomElementsPosition can pad it.
            mDefaultView.setDataPageView(view);
            bindChildForm(view);
        }
    }

    protected boolean isChildFormBottomContainerEnabled() {
        return true;
    }

    private void setChildFormBottomLayout() {
        if (getChildFormBottomLayoutResource() != -1) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(getChildFormBottomLayoutResource(), null);

            if (view != null) {
                mChildFormBottomContainerView.addView(view);
                bindChildFormBottom(view);
            }
        }
    }

    private void setChildShimmerLayout() {
        mDefaultView.addShimmerLayout(getChildShimmerLayoutResource());
    }

    /**
     * Delegates to the default view, which owns the connectivity check.
     */
    protected boolean isConnectivityAvailable() {
        return mDefaultView.isConnectivityAvailable();
    }

    // ================================================================================
    // State Screen Management
    // ================================================================================

    protected void adviseDataTreatment(boolean isSuccessful) {
        // The default view switches between data and state pages first; menu and bottom bar state
        // follow only on success.
        mDefaultView.adviseDataTreatment(isSuccessful);

        if (isSuccessful) {
            refreshBottomBarVisibility();

            refreshStateMenuItems();
        }

        // Example: on success with one inflated bottom view and the hook returning true the block
        // shows; on failure, or with an empty container, it is hidden.
        if (isSuccessful && mChildFormBottomContainerView.getChildCount() > 0 && isChildFormBottomContainerEnabled()) {
            mChildFormBottomContainerView.setVisibility(View.VISIBLE);
        } else {
            mChildFormBottomContainerView.setVisibility(View.GONE);
        }
    }

    // ================================================================================
    // Buttons Actions
    // ================================================================================

    protected void clearBottomBarButtons() {
        mBottomBarButtonsView.clear();
    }

    protected void setBottomBarColor(BottomBarButtonsView.BarColor color) {
        mBottomBarButtonsView.setColor(color);
    }

    protected void setBottomBarButtonsEnabled(boolean enable) {
        mBottomBarButtonsView.setEnabled(enable);
    }

    /**
     * Every overload forwards to BottomBarButtonsView; order picks the button's slot in the bar.
     */
    protected void setBottomBarButton(int order, String mainLabel,
            View.OnClickListener onClickButtonListener) {
        mBottomBarButtonsView.setButton(order, mainLabel, onClickButtonListener);
    }

    protected void setBottomBarButton(int order, String mainLabel, String errorLabel,
            View.OnClickListener onClickButtonListener) {
        mBottomBarButtonsView.setButton(order, mainLabel, errorLabel, onClickButtonListener);
    }

    protected void setBottomBarButton(int order, String mainLabel, int drawableId,
            View.OnClickListener onClickButtonListener) {
        mBottomBarButtonsView.setButton(order, mainLabel, drawableId, onClickButtonListener);
    }

    protected void setBottomBarButton(int order, String mainLabel, String errorLabel, int drawableId,
            View.OnClickListener onClickButtonListener) {
        mBottomBarButtonsView.setButton(order, mainLabel, errorLabel, drawableId, onClickButtonListener);
    }

    protected void setBottomBarButton(int order, String mainLabel, int drawableId, String errorLabel,
            View.OnClickListener onClickButtonListener) {
        mBottomBarButtonsView.setButton(order, mainLabel, drawableId, errorLabel, onClickButtonListener);
    }

    protected void refreshBottomBarVisibility() {
        // The bar shows only when at least one button has been set.
        setBottomBarVisibility(mBottomBarButtonsView.getButtonsCount() > 0 ? View.VISIBLE : View.GONE);
    }

    protected void setBottomBarVisibility(int visibility) {
        mBottomBarButtonsView.setVisibility(visibility);
        // Any visibility change moves the padding and round button anchor, so the position pass
        // runs after it.
        refreshBottomElementsPosition();
    }

    protected void setBottomBarRoundButton(int order, View.OnClickListener onClickButtonListener) {
        mBottomBarRoundButtonView.setButton(order, onClickButtonListener);
    }

    protected void setBottomBarRoundButtonVisibility(int visibility) {
        mBottomBarRoundButtonView.setVisibility(visibility);
    }

    /**
     * Runs 250 ms later so the bar and container have their measured heights. Example: bar visible
     * at 120 px with 16dp as 32 px gives 152. A visible 80 px bottom block then adds only 80,
     * since the 16dp gap is skipped once totalHeight is above 0, giving 232. With neither visible
     * the padding is 24dp.
     */
    private void refreshBottomElementsPosition() {
        int buttonsViewHeightDp = 16;
        int childFormBottomContainer = 16;

        mBottomBarButtonsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been removed during the delay, so the views are left alone
                // then.
                if (isAdded()) {
                    View pageView = mDefaultView.getDataPageView();

                    if (pageView != null) {
                        int totalHeight = 0;

                        if (mBottomBarButtonsView.getVisibility() == View.VISIBLE) {
                            totalHeight += mBottomBarButtonsView.getHeight() + UIUtils.getDpAsPixels(buttonsViewHeightDp);
                        }

                        if (mChildFormBottomContainerView.getVisibility() == View.VISIBLE) {
                            totalHeight += mChildFormBottomContainerView.getHeight() + (totalHeight > 0 ? 0 : UIUtils.getDpAsPixels(childFormBottomContainer));
                        }

                        if (totalHeight <= 0) {
                            totalHeight = UIUtils.getDpAsPixels(24);
                        }

                        pageView.setPadding(pageView.getPaddingLeft(), pageView.getPaddingTop(), pageView.getPaddingRight(), totalHeight);
                    }

                    // With more than one visible bar button, the round button sits above the bar;
                    // otherwise it sits above the view with id child_form_bottom_container.
                    if (mBottomBarRoundButtonView.getVisibility() == View.VISIBLE) {
                        int buttonCount = 0;

                        if (mBottomBarButtonsView.getVisibility() == View.VISIBLE) {
                            buttonCount = mBottomBarButtonsView.getButtonsCount();
                        }

                        ((ConstraintLayout.LayoutParams) mBottomBarRoundButtonView.getLayoutParams()).bottomToTop = (buttonCount > 1 ? R.id.bottom_bar_buttons : R.id.child_form_bottom_container);
                    }
                }
            }
        }, 250);
    }

    /**
     * Each item needs both its enable hook and a successful data load, so they stay hidden until
     * adviseDataTreatment(true).
     */
    protected void refreshStateMenuItems() {
        refreshStateFavoriteMenuItem();

        if (mItemMenuShare != null) {
            mItemMenuShare.setVisible(isShareItemMenuEnable() && mDefaultView.isDataTreatmentSuccessful());
        }

        if (mItemMenuOptions != null) {
            mItemMenuOptions.setVisible(isOptionsItemMenuEnable() && mDefaultView.isDataTreatmentSuccessful());
        }
    }

    protected void refreshStateFavoriteMenuItem() {
        if (mItemMenuFavorite != null) {
            // A fresh chip-backed drawable is set on each call, filled for a favorite and outlined
            // otherwise, which drops any earlier tint.
            mItemMenuFavorite.setIcon(BaseActivity.chip(ContextCompat.getDrawable(getContext(), isFavoriteItem() ? R.drawable.ic_favorite_tb : R.drawable.ic_favorite_border_tb)));

            if (isFavoriteItem()) {
                // Red only for a favorite; an outlined heart takes the header tint from the offset
                // listener.
                mItemMenuFavorite.getIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.red), PorterDuff.Mode.SRC_ATOP);
            }

            mItemMenuFavorite.setVisible(isFavoriteItemMenuEnable() && mDefaultView.isDataTreatmentSuccessful());
        }
    }

    /**
     * The same SRC_ATOP colour is applied to every drawable getMenuItemsDrawable gathers.
     */
    private void setMenuItemsColor(int color) {
        ArrayList<Drawable> drawables = new ArrayList<>();
        getMenuItemsDrawable(drawables);

        for (Drawable drawable : drawables) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    // ================================================================================
    // UI Management and Visual Elements
    // ================================================================================

    protected void playVideo() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Captured here so the refresh methods and the offset listener can reach the items later.
        mItemMenuShare = menu.findItem(R.id.menu_share);
        mItemMenuOptions = menu.findItem(R.id.menu_options);
        mItemMenuFavorite = menu.findItem(R.id.menu_favorite);
        // the header shows through the words cut out of the chips: a backing fills them
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getIcon() != null) {
                menu.getItem(i).setIcon(BaseActivity.chip(menu.getItem(i).getIcon()));
            }
        }

        // Runs before super, so the items start hidden until data has loaded.
        refreshStateMenuItems();

        super.onCreateOptionsMenu(menu, inflater);
        // the base tints every icon of the menu: a favorite's heart takes its red again
        if (isFavoriteItem()) {
            refreshStateFavoriteMenuItem();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A filtered tap is reported as handled, so nothing else acts on it.
        if (!mMultiClickFilter.isClickEnable()) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.menu_favorite:
                setFavoriteItem();
                refreshStateMenuItems();

                return true;
            case R.id.menu_share:
                shareItem();
                return true;
            case R.id.menu_options:
                openOptionsBottomSheet();
                return true;
        }

        // Other ids return false so default handling can still process them.
        return false;
    }

    /**
     * A single resource or object fills one page, so the page indicator is hidden.
     */
    protected void setImages(int imageResource) {
        mItemImageFormViewPagerAdapter.setData(imageResource);
        mImagesIndicator.setVisibility(View.GONE);
    }

    protected void setImages(Serializable object) {
        mItemImageFormViewPagerAdapter.setData(object);
        mImagesIndicator.setVisibility(View.GONE);
    }

    /**
     * The indicator is bound to the pager and shown only when the adapter holds more than one
     * page.
     */
    protected void setImages(ArrayList<Image> images) {
        mItemImageFormViewPagerAdapter.setData(images);

        mImagesIndicator.setViewPager(mImagesViewPager);
        mImagesIndicator.setVisibility(mItemImageFormViewPagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    private boolean isShowTitleEnabled() {
        return true;
    }

    private boolean isShowSubtitleEnabled() {
        return true;
    }

    private final AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Fraction of the header collapsed: an offset of -300 with a scroll range of 600 gives
            // 0.5.
            float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

            // Toolbar texts are shown only once the app bar is collapsed
            ContentFormFragment.super.setTitle(percentage >= 0.99f && isShowTitleEnabled() ? mToolbarTitleText : null);
            ContentFormFragment.super.setSubtitle(percentage >= 0.99f && isShowSubtitleEnabled() ? mToolbarSubtitleText : null);

            // Blends from white at 0 to the dark grey at 1, so the icons stay readable over the
            // image and over the collapsed bar.
            int colorValue = ((int) new ArgbEvaluatorCompat().evaluate(percentage, Color.WHITE, 0xFF3D3D3D));

            setMenuItemsColor(colorValue);

            // The navigation icon takes the same blend as the menu icons.
            mToolbar.getNavigationIcon().setColorFilter(colorValue, PorterDuff.Mode.SRC_ATOP);

            // The indicator and top overlay fade out linearly with the collapse.
            mImagesIndicator.setAlpha(1f - percentage);

            mTopOverlayImages.setAlpha(1 - percentage);

            // Doubled so the play button is fully transparent by half collapse: 0.5 gives 0.
            mVideoPlayButton.setAlpha(1f - percentage * 2);

            // Lets subclasses fade their own header views with the same fraction.
            setFadeHeaderElements(percentage);
        }
    };

    // ================================================================================
    // Content Treatments
    // ================================================================================

    @Override
    public void setTitle(String title) {
        // Only stored; the offset listener puts it on the toolbar once the header is collapsed.
        mToolbarTitleText = title;
    }

    @Override
    public void setSubtitle(String subtitle) {
        mToolbarSubtitleText = subtitle;
    }

    /**
     * Rebuilds the group from scratch on each call; a null or empty list leaves it empty and
     * hidden.
     */
    protected void setTags(ArrayList<Tag> tags, ChipGroup chipGroup, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        chipGroup.removeAllViews();

        if (tags != null && tags.size() > 0) {
            for (Tag tag : tags) {
                ChipImage tagChip = ChipUtils.createFormType(this);
                tagChip.setText(tag.getText());
                tagChip.setImage(tag.getImageUrl());
                // The wrapper lets a null listener be passed; chip toggles are then ignored.
                tagChip.setOnCheckedChangeListener((chipView, isChecked) -> {
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckedChanged(chipView, isChecked);
                    }
                });

                chipGroup.addView(tagChip);
            }
        }

        // Visibility follows the actual child count, so it also covers the empty case.
        chipGroup.setVisibility(chipGroup.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    // =================================================================================================
    //     Events
    // =================================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(RefreshUserEvent event) {
        // Only logs the event; subclasses can subscribe for real handling.
        LogUtils.LOGD(TAG, "RefreshUserEvent received:");
    }

    /**
     * INTERNAL opens the share-to-following screen with the logged-in user's id and object_type;
     * EXTERNAL passes the title to ShareContentHelper. Each choice goes through the shared click
     * filter.
     */
    protected void shareContent(Object object, String title, String object_type) {
        new SharingDialogFragment.Builder(getActivity(), object)
                .setOnActionDialogSelectedListener(code -> {
                    if (!mMultiClickFilter.isClickEnable()) {
                        return;
                    }

                    switch (SharingDialogFragment.getAction(code)) {
                        case INTERNAL: {
                            UIUtils.startActivityBottomToTop(this,
                                    GenericActivity.newInstance(GenericActivity.GenericType.SHARE_CONTENT_TO_FOLLOWING,
                                            FollowingListFragment.createBundle(User.getLoggedUser().id, false, true, object_type),
                                            getString(R.string.share_with), title));
                            break;
                        }

                        case EXTERNAL: {
                            ShareContentHelper.share(getActivity(), title);
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                })
                .create();
    }
}
