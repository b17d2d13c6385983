/*
 * An abstract fragment that shows pages from a subclass-supplied adapter in a vertical ViewPager2.
 * Around the pager it manages a vertical circle indicator, a looping swipe-hint animation with a
 * skip button, and an optional persistent bottom bar. onViewCreated sets up the toolbar, view
 * visibility and pager, then calls startDataLoading, which picks the initial page and schedules
 * the first indicator fade-out and hint animation. After that, the page-change callback and the
 * EventBus touch event drive the indicator and the hint. All delayed runnables are posted on
 * mPageIndicatorLayout, so removeCallbacks on that view cancels them.
 */
package com.nornetia.ui.presentation;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.widget.CirclePageIndicator;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.StoppableRunnable;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen that has a view pager with paged screens vertical aligned
 *
 */
public abstract class VerticalPagerFragment extends BaseFragment implements VerticalPagerListener {

    private static final int ANIMATION_PAGE_INDICATOR_DELAY = 1000;
    private static final int ANIMATION_SWIPE_STANDARD_DELAY = 3000;
    private static final int ANIMATION_SWIPE_INIT_DELAY = 1000;
    private static final int FADE_IN_PAGE_INDICATOR_DURATION = 150;
    private static final int FADE_OUT_PAGE_INDICATOR_DURATION = 25;
    private static final int FADE_BUTTON_DURATION = 200;
    private static final int FADE_SWIPE_DURATION = 200;
    private static final int TRANSLATE_UP_DURATION = 150;
    private static final int TRANSLATE_DOWN_DURATION = 300;

    @BindView(R.id.page_indicator)
    CirclePageIndicator mPageCircleIndicator;
    @BindView(R.id.page_indicator_layout)
    View mPageIndicatorLayout;
    @BindView(R.id.viewpager)
    protected ViewPager2 mViewPager;
    @BindView(R.id.swipe_layout)
    protected View mSwipeLayout;
    @BindView(R.id.background_image)
    protected ImageView mBackgroundImageView;
    @BindView(R.id.swipe_top)
    View mSwipeTop;
    @BindView(R.id.swipe_bottom)
    View mSwipeBottom;
    @BindView(R.id.swipe_text)
    AppCompatTextView mSwipeTextView;
    @BindView(R.id.skip_button)
    View mSkipButton;
    @BindView(R.id.bottom_bar_buttons)
    protected BottomBarButtonsView mBottomBarButtonsView;
    @BindView(R.id.footer)
    FrameLayout mFooterContainer;

    private boolean mWasLastPage = false;
    /**
     * Tracks whether the swipe hint is currently shown, so its show and hide branches run only
     * once per change. It starts true because onViewCreated leaves the hint visible.
     */
    private boolean mWasFirstPage = true;

    /**
     * Page changes update analytics, the toolbar icon, the keyboard, the swipe hint and the bottom
     * bar. Scroll-state changes show or hide the indicator.
     */
    private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The null check guards against calls after unbind has cleared the bound views.
            if (isAdded() && mPageIndicatorLayout != null) {

                sendAnalyticsEvent(position);

                refreshBackActionToolbarIcon(position);

                UIUtils.hideKeyboard(getActivity());

                // Passing from a hint page to the last page hides the hint and skip button; going
                // back restarts the hint after ANIMATION_SWIPE_INIT_DELAY. Clearing the animations
                // and removing callbacks first keeps at most one hint loop pending.
                if (showIndicatorSwipingText(position)) {
                    if (!mWasFirstPage) {
                        mWasFirstPage = true;
                        mSwipeLayout.clearAnimation();
                        mSwipeBottom.clearAnimation();
                        mSwipeTop.clearAnimation();
                        mRunnableSwipeAnimation.stop();
                        mPageIndicatorLayout.removeCallbacks(mRunnableSwipeAnimation);
                        mPageIndicatorLayout.postDelayed(mRunnableSwipeAnimation, ANIMATION_SWIPE_INIT_DELAY);
                        UIUtils.fadeInAndShowView(mSwipeLayout, FADE_SWIPE_DURATION);
                        if (withSkipButton()) {
                            UIUtils.fadeInAndShowView(mSkipButton, FADE_SWIPE_DURATION);
                        }
                    }
                } else {
                    if (mWasFirstPage) {
                        mWasFirstPage = false;
                        mSwipeLayout.clearAnimation();
                        mSwipeBottom.clearAnimation();
                        mSwipeTop.clearAnimation();
                        mRunnableSwipeAnimation.stop();
                        mPageIndicatorLayout.removeCallbacks(mRunnableSwipeAnimation);
                        UIUtils.fadeOutAndHideView(mSwipeLayout, FADE_SWIPE_DURATION);
                        if (withSkipButton()) {
                            UIUtils.fadeOutAndHideView(mSkipButton, FADE_SWIPE_DURATION);
                        }
                    }
                }

                if (withPersistentBar()) {
                    // For example, with 4 items, position 3 gives isLastPage true.
                    boolean isLastPage = position == mViewPager.getAdapter().getItemCount() - 1;
                    UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, isLastPage);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (isAdded() && mPageIndicatorLayout != null) {
                // Both dragging and settling count as a touch down, so the indicator stays visible
                // until the pager is fully idle.
                if (state != ViewPager2.SCROLL_STATE_IDLE) {
                    onViewPagerTouchDown();
                } else {
                    onViewPagerTouchUp();
                }
            }
        }
    };

    /**
     * Runs after the idle delay and hides the indicator, but only if there is more than one page.
     */
    private final StoppableRunnable mRunnableViewPagerIndicatorFadeOut = new StoppableRunnable() {
        @Override
        public void stoppableRun() {
            if (isAdded() && withPageIndicator()) {
                UIUtils.fadeOutAndHideView(mPageIndicatorLayout, FADE_OUT_PAGE_INDICATOR_DURATION);
            }
        }
    };

    /**
     * Each run starts one up-then-down hint cycle; startSwipeAnimation reposts this runnable to
     * loop.
     */
    private final StoppableRunnable mRunnableSwipeAnimation = new StoppableRunnable() {
        @Override
        public void stoppableRun() {
            startSwipeAnimation();
        }
    };

    protected abstract RecyclerView.Adapter createPagerAdapter();

    protected abstract void sendAnalyticsEvent(int position);

    protected int getAnimationPageIndicatorDelay() {
        return ANIMATION_PAGE_INDICATOR_DELAY;
    }

    @Override
    protected int getToolbarIconColor() {
        return R.color.toolbar_icon_white;
    }

    /**
     * This keeps every page attached; for example, 4 items gives a limit of 4. An empty adapter
     * gives 1, because ViewPager2 rejects a limit of 0.
     */
    protected int getOffScreenPageLimit() {
        return mViewPager.getAdapter().getItemCount() > 0 ? mViewPager.getAdapter().getItemCount() : 1;
    }

    protected boolean showIndicatorSwipingText(int position) {
        // The hint shows on every page except the last; with 4 items, positions 0 to 2 return
        // true. With an empty adapter it is never true.
        return position < mViewPager.getAdapter().getItemCount() - 1;
    }

    protected int getInitialViewPagerPosition() {
        return 0;
    }

    protected boolean withSwipeIndicator() {
        return true;
    }

    protected boolean withSwipeIndicatorText() {
        return true;
    }

    protected boolean withSkipButton() {
        return true;
    }

    protected int getBackActionResId() {
        return R.drawable.ic_close_white_tb;
    }

    protected void refreshBackActionToolbarIcon(int position) {
        setNavigationActionToolbar(getBackActionResId());
    }

    /**
     * A resId of -1 falls back to getBackActionResId(). If that is also -1, the toolbar navigation
     * icon is left unchanged.
     */
    protected void setNavigationActionToolbar(int resId) {
        if (resId == -1) {
            resId = getBackActionResId();
        }
        if (resId != -1) {
            setNavigationActionToolbar(getActionBarToolbar(), resId);
        }
    }

    protected boolean withPersistentBar() {
        return true;
    }

    /**
     * @return If TRUE, the page indicator is shown (more than one page)
     */
    private boolean withPageIndicator() {
        // True only with at least two pages. It reads the adapter, so it must not run before
        // setAdapter in onViewCreated.
        return isAdded() && mViewPager.getAdapter().getItemCount() > 1;
    }

    protected boolean withBackgroundImage() {
        return false;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // place the toolbar below the status bar and add the back button
        final RelativeLayout.LayoutParams actionBarLayoutParams = (RelativeLayout.LayoutParams) getActionBarToolbar().getLayoutParams();
        int statusBarHeight = UIUtils.getStatusBarHeight();
        actionBarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        getActionBarToolbar().setLayoutParams(actionBarLayoutParams);
        setTitle("");
        // A back action resource of -1 means no back button; otherwise tapping it calls exit().
        if (getBackActionResId() != -1) {
            getBaseActivity().addBackActionToolbar(getActionBarToolbar(), getBackActionResId(), (v) -> exit());
        }

        // vertical orientation
        mPageCircleIndicator.setOrientation(CirclePageIndicator.VERTICAL);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // The adapter must be set before setViewPager, withPageIndicator and
        // getOffScreenPageLimit, because each of them reads the adapter's item count.
        mViewPager.setAdapter(createPagerAdapter());
        mPageCircleIndicator.setViewPager(mViewPager);

        mPageIndicatorLayout.setVisibility(withPageIndicator() ? View.VISIBLE : View.GONE);
        mPageCircleIndicator.setVisibility(withPageIndicator() ? View.VISIBLE : View.GONE);
        mSwipeLayout.setVisibility(withSwipeIndicator() ? View.VISIBLE : View.GONE);
        mSwipeTextView.setVisibility(withSwipeIndicator() && withSwipeIndicatorText() ? View.VISIBLE : View.GONE);
        mSkipButton.setVisibility(withSwipeIndicator() && withSkipButton() ? View.VISIBLE : View.GONE);
        mBackgroundImageView.setVisibility(withBackgroundImage() ? View.VISIBLE : View.GONE);

        mViewPager.setOffscreenPageLimit(getOffScreenPageLimit());
        // Skip jumps to the last page (index 3 with 4 items). onPageSelected then hides the hint
        // and the skip button.
        mSkipButton.setOnClickListener(v -> mViewPager.setCurrentItem(mViewPager.getAdapter().getItemCount() - 1));
        mViewPager.registerOnPageChangeCallback(mOnPageChangeCallback);

        startDataLoading();
    }

    @Override
    protected void startDataLoading() {
        // The jump is not smooth-scrolled. If the start is the last page, the hint and skip button
        // are hidden at once because there is no next page.
        mViewPager.setCurrentItem(getInitialViewPagerPosition(), false);
        if (getInitialViewPagerPosition() == mViewPager.getAdapter().getItemCount() - 1) {
            mSwipeLayout.setVisibility(View.GONE);
            if (withSkipButton()) {
                mSkipButton.setVisibility(View.GONE);
            }
        }

        // Schedules the first indicator fade-out as if a touch had just ended. The hint loop
        // starts 1000 ms later.
        onViewPagerTouchUp();
        mPageIndicatorLayout.postDelayed(mRunnableSwipeAnimation, ANIMATION_SWIPE_INIT_DELAY);
    }

    /**
     * Cancels any pending fade-out and reposts it, so the indicator hides
     * getAnimationPageIndicatorDelay() ms (1000 by default) after the last scroll ends.
     */
    private void onViewPagerTouchUp() {
        if (isAdded()) {
            mPageIndicatorLayout.clearAnimation();
            mRunnableViewPagerIndicatorFadeOut.stop();
            mPageIndicatorLayout.removeCallbacks(mRunnableViewPagerIndicatorFadeOut);
            mPageIndicatorLayout.postDelayed(mRunnableViewPagerIndicatorFadeOut, getAnimationPageIndicatorDelay());
        }
    }

    /**
     * Cancels the pending fade-out so it cannot hide the indicator mid-scroll, then fades the
     * indicator in over 150 ms when there are several pages.
     */
    private void onViewPagerTouchDown() {
        if (isAdded()) {
            mPageIndicatorLayout.clearAnimation();
            mRunnableViewPagerIndicatorFadeOut.stop();
            mPageIndicatorLayout.removeCallbacks(mRunnableViewPagerIndicatorFadeOut);
            if (withPageIndicator()) {
                UIUtils.fadeInAndShowView(mPageIndicatorLayout, FADE_IN_PAGE_INDICATOR_DURATION);
            }
        }
    }

    @Override
    public void close() {
        exit();
    }

    @Override
    public void onDestroy() {
        // mViewPager may already be null here once unbind has run.
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        }
        super.onDestroy();
    }

    protected void addFooter(View view) {
        // The footer container is bound in onViewCreated, so this works only after the view
        // exists.
        mFooterContainer.addView(view);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_vertical_presentation;
    }

    protected void setButtonText(String text) {
        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, text);
    }

    /**
     * Start the animation with the initial movement, then all the following have a standard delay
     */
    private void startSwipeAnimation() {
        if (isAdded()) {
            // Both moves start at no offset and end keyline_0 pixels away: up for animUp, down for
            // animDown.
            TranslateAnimation animUp = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.ABSOLUTE, -getResources().getDimensionPixelSize(R.dimen.keyline_0));
            animUp.setDuration(TRANSLATE_UP_DURATION);
            animUp.setInterpolator(new AccelerateDecelerateInterpolator());

            TranslateAnimation animDown = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.ABSOLUTE, getResources().getDimensionPixelSize(R.dimen.keyline_0));
            animDown.setDuration(TRANSLATE_DOWN_DURATION);
            animDown.setInterpolator(new AccelerateDecelerateInterpolator());

            // setFillAfter(false) returns each view to its laid-out position when its move ends,
            // so every cycle starts from the same place.
            final AnimationSet animationSetToTop = new AnimationSet(false);
            animationSetToTop.addAnimation(animUp);
            animationSetToTop.setFillAfter(false);

            final AnimationSet animationSetToDown = new AnimationSet(false);
            animationSetToDown.addAnimation(animDown);
            animationSetToDown.setFillAfter(false);

            animationSetToTop.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isAdded()) {
                        // When the bottom arrow finishes moving up, it is hidden and the top arrow
                        // takes over for the downward move.
                        mSwipeBottom.setVisibility(View.INVISIBLE);
                        mSwipeTop.setVisibility(View.VISIBLE);
                        mSwipeTop.startAnimation(animationSetToDown);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            animationSetToDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isAdded()) {
                        mSwipeBottom.setVisibility(View.VISIBLE);
                        mSwipeTop.setVisibility(View.INVISIBLE);
                        // Each cycle takes 150 ms up, 300 ms down, then 3000 ms of waiting, so
                        // successive cycles start about 3450 ms apart.
                        mPageIndicatorLayout.postDelayed(mRunnableSwipeAnimation, ANIMATION_SWIPE_STANDARD_DELAY);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The cycle always starts with mSwipeBottom; the two listeners chain the remaining
            // steps.
            mSwipeBottom.startAnimation(animationSetToTop);
        }
    }

    /**
     * EventBus delivers this on the main thread, so touches in the nested scroll view can show the
     * indicator safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerticalNestedScrollview.VerticalPagerTouchDownEvent event) {
        onViewPagerTouchDown();
    }
}
