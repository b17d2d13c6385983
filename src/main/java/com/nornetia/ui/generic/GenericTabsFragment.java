/*
 * Abstract base fragment that shows a tabbed ViewPager under an app bar, together with an optional
 * floating action menu with a counter, a filters area, a bottom content area and a bottom button
 * bar. onViewCreated wires these in a fixed order: sliding tabs and the pager adapter first, then
 * the floating menu, the default view linked to the pager, the app bar scroll behaviour, and
 * finally the filters and bottom content that subclasses supply through hooks. Page selections are
 * posted to the default EventBus, where the fragment stays registered between attach and detach.
 * Outside the main activity, collapsing the app bar drives whether the floating menu and drop
 * shadow are shown.
 */
package com.nornetia.ui.generic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.ViewPagerPageSelectedEvent;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;

public abstract class GenericTabsFragment extends BaseFragment {

    public static final String TAG = LogUtils.makeLogTag(GenericTabsFragment.class);

    @BindView(R.id.root)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.appbar)
    protected AppBarLayout mAppBarLayout;

    @BindView(R.id.floating_action_button)
    protected FloatingActionMenu mFloatingActionButtonView;

    @BindView(R.id.floating_action_button_text_view)
    protected TextView mFloatingActionButtonTextView;

    @BindView(7148)
    protected ViewPager mViewPager;

    @BindView(R.id.sliding_tabs)
    protected SlidingTabLayout mSlidingTabs;

    @BindView(R.id.default_view)
    protected DefaultShimmerPageView mDefaultView;

    @BindView(R.id.button_bar_bottom)
    protected BottomBarButtonsView mBottomBarButtonsView;

    @BindView(R.id.bottom_content)
    protected FrameLayout mBottomContent;

    @BindView(R.id.filters_layout)
    FrameLayout mFiltersLayout;

    /**
     * Last collapse fraction seen, so the offset listener animates the menu only when the fraction
     * changes.
     */
    private float mLastAppBarPercentage = 0.0f;
    /**
     * True while the counter holds a positive count; decides whether the counter reappears along
     * with the floating menu.
     */
    private boolean mIsFloatingActionButtonTextViewEnabled = false;

    /**
     * The fraction is |offset| divided by the total scroll range: 0 when expanded, 1 when fully
     * collapsed. Example: an offset of -120 with a range of 240 gives 0.5, which hides the menu
     * and keeps the shadow. Only 0 shows the menu, only 1 hides the shadow, and the shadow is
     * updated on every call.
     */
    private final AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = (appBarLayout, verticalOffset) -> {

        float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
        if (mLastAppBarPercentage != percentage) {
            mLastAppBarPercentage = percentage;
            setFloatingActionMenuVisibility(percentage == 0.0f);
        }
        setDropshadowVisibility(percentage != 1.0f);
    };

    private final ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each selected page posts its position to the default EventBus.
            EventBus.getDefault().post(new ViewPagerPageSelectedEvent(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSlidingTabs();

        // The page limit is set before addTabs attaches the adapter.
        mViewPager.setOffscreenPageLimit(getOffscreenPageLimit());
        // addTabs sets the adapter before binding the sliding tabs to the pager.
        addTabs(true);
        // Taken from an overridable getter, so subclasses can supply their own listener.
        mViewPager.addOnPageChangeListener(getViewPagerOnPageChangeListener());

        //floating action button
        mFloatingActionButtonView.setIconAnimated(false);
        mFloatingActionButtonView.getMenuIconView().setImageResource(getFloatingButtonResource());
        // Hidden unless the subclass enables the menu.
        mFloatingActionButtonView.setVisibility(isFloatingActionMenuEnabled() ? View.VISIBLE : View.GONE);
        mFloatingActionButtonView.setOnMenuButtonClickListener(view1 -> {
            // The click filter drops repeated taps on the menu button.
            if (mMultiClicksFilter.isClickEnable()) {
                onClickFloatingButton();
            }
        });

        mDefaultView.setOnClickRetryConnectionListener(getOnClickRetryConnectionListener());
        mDefaultView.setOnClickButtonListener(getOnClickButtonListener());
        mDefaultView.setDataPageView(mViewPager);

        // Outside the main activity, app bar offsets drive the menu and shadow. Inside it, the
        // toolbar's scroll flags are cleared so it no longer scrolls away, and requestLayout
        // applies the change.
        if (!isFromMainActivity()) {
            mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        } else {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mToolbar.getLayoutParams();
            layoutParams.setScrollFlags(0); // clear mScrollFlags
            mAppBarLayout.requestLayout();
        }

        View filtersView = getFiltersView();
        if (filtersView != null) {
            // The filters view fills its frame, and the frame is only made visible when a view is
            // supplied.
            filtersView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mFiltersLayout.addView(filtersView);
            mFiltersLayout.setVisibility(View.VISIBLE);
        }

        // Bottom content appears only when a subclass returns a layout id; the View.NO_ID default
        // skips it. The view is inflated without a parent, so its layout params are set after
        // adding it, and bindBottomContent then receives it.
        if (getBottomContentLayoutResource() != View.NO_ID) {
            //bottom content
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View bottomContentView = inflater.inflate(getBottomContentLayoutResource(), null);

            mBottomContent.addView(bottomContentView);
            bottomContentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            mBottomContent.setVisibility(View.VISIBLE);
            bindBottomContent(bottomContentView);
        }

        // keep the counter text as wide as the floating action button
        mFloatingActionButtonTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = mFloatingActionButtonTextView.getViewTreeObserver();

                if (obs == null) {
                    return;
                }

                // Waits for a layout pass in which the floating menu has a width, then copies that
                // width once and removes the listener.
                if (mFloatingActionButtonView.getWidth() > 0) {
                    if (obs.isAlive()) {
                        mFloatingActionButtonTextView.setWidth(mFloatingActionButtonView.getWidth());
                    }

                    //Then you don't need the OnGlobalLayoutListener anymore.
                    obs.removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    /**
     * Each call attaches a fresh adapter from createPagerAdapter and rebinds the tabs to it.
     */
    protected void addTabs(boolean init) {
        mViewPager.setAdapter(createPagerAdapter());
        mSlidingTabs.setViewPager(mViewPager);
    }

    protected void notifyViewPagerDataSetChanged(){
        // Expects an adapter to have already been set by addTabs.
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_generic_tabs;
    }

    protected abstract FragmentStatePagerAdapter createPagerAdapter();

    protected abstract int getOffscreenPageLimit();

    protected int getFloatingButtonResource() {
        return R.drawable.ic_create_fab;
    }

    protected boolean isFloatingActionMenuEnabled() {
        return false;
    }

    protected boolean isFloatingActionMenuAlwaysVisible() {
        return false;
    }

    /**
     * Acts only when the menu is enabled and not always visible. It animates only when the current
     * visibility differs, so repeating the same value does nothing. The counter comes back with
     * the menu only if its count is positive, and it is always hidden with the menu.
     */
    protected void setFloatingActionMenuVisibility(boolean visible) {
        if (isFloatingActionMenuEnabled() && !isFloatingActionMenuAlwaysVisible()) {
            if (visible && mFloatingActionButtonView != null && mFloatingActionButtonView.getVisibility() != View.VISIBLE) {
                UIUtils.animateFloatButton(getActivity(), mFloatingActionButtonView, true);
                if (mIsFloatingActionButtonTextViewEnabled) {
                    mFloatingActionButtonTextView.setVisibility(View.VISIBLE);
                }
            } else if (!visible && mFloatingActionButtonView != null && mFloatingActionButtonView.getVisibility() != View.GONE) {
                UIUtils.animateFloatButton(getActivity(), mFloatingActionButtonView, false);
                mFloatingActionButtonTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: a count of 3 while the menu is visible shows "3". A count of 0 hides the counter
     * and clears the flag, so it also stays hidden when the menu returns.
     */
    protected void setFloatingActionButtonText(int count) {
        mFloatingActionButtonTextView.setText(Integer.toString(count));
        mFloatingActionButtonTextView.setVisibility(count > 0 && mFloatingActionButtonView != null && mFloatingActionButtonView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        mIsFloatingActionButtonTextViewEnabled =  count > 0;
    }

    protected void onClickFloatingButton() {
    }

    protected void setupSlidingTabs() {
        mSlidingTabs.setCustomTabView(R.layout.sliding_tab_text_wrap, android.R.id.text1);
    }

    protected ViewPager.OnPageChangeListener getViewPagerOnPageChangeListener() {
        return mViewPagerOnPageChangeListener;
    }

    /**
     * Registration here is paired with unregistration in onDetach, so the fragment is registered
     * once per attach.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Removes only the default listener field.
        if(mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);
        }
        super.onDestroyView();
    }

    protected void addPersistentButton(int index, String entry, View.OnClickListener onClickListener) {
        mBottomBarButtonsView.setButton(index, entry, null, onClickListener);
    }

    protected void animatePersistentBar(boolean slideIn) {
        animatePersistentBar(slideIn, null);
    }

    private void animatePersistentBar(boolean slideIn, Animation.AnimationListener listener) {
        UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, slideIn, listener);
    }

    /**
     * Overload that passes a delay instead of an animation listener.
     */
    public void animatePersistentBar(boolean slideIn, int delay) {
        UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, slideIn, delay);
    }

    protected View.OnClickListener getOnClickButtonListener() {
        return null;
    }

    protected View.OnClickListener getOnClickRetryConnectionListener() {
        return null;
    }

    protected View getFiltersView(){
        return null;
    }

    protected int getBottomContentLayoutResource() {
        return View.NO_ID;
    }

    protected void bindBottomContent(View bottomContentView) {
    }

    /**
     * The cast holds because createPagerAdapter returns a FragmentStatePagerAdapter.
     */
    protected FragmentStatePagerAdapter getAdapter() {
        return (FragmentStatePagerAdapter) mViewPager.getAdapter();
    }

    /**
     * When the main bottom navigation leaves this fragment, the app bar is expanded again, subject
     * to the click filter.
     */
    public void onUnSelectedFromMainBottomNavigation() {
        super.onUnSelectedFromMainBottomNavigation();
        if(isFromMainActivity() && mMultiClicksFilter.isClickEnable()) {
            if(mAppBarLayout != null) {
                mAppBarLayout.setExpanded(true);
            }
        }
    }

}
