package com.nornetia.ui.presentation;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.NoSwipePager;
import com.nornetia.ui.widget.ViewPagerScroller;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.reflect.Field;

import me.relex.circleindicator.CircleIndicator;

public abstract class HorizontalPagerActivity extends BaseActivity {
    /**
     * Passed to the replacement scroller's setDuration when automatic scrolling is enabled.
     */
    private static final int DEFAULT_DURATION_TIME_AUTOMATIC_SCROLL = 1000;

    @BindView(R.id.content_view)
    View mContentView;
    @BindView(R.id.page_info_layout)
    View mPageInfoLayout;
    @BindView(R.id.page_indicator)
    protected CircleIndicator mPageCircleIndicator;
    @BindView(R.id.page_number)
    TextView mPageNumberTextView;
    @BindView(R.id.viewpager)
    protected NoSwipePager mViewPager;
    @BindView(R.id.bottom_bar_buttons)
    public BottomBarButtonsView mBottomBarButtonsView;
    @BindView(R.id.default_view)
    protected DefaultShimmerPageView mDefaultView;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The default view is an optional binding, so it is checked for null. When present, it is
        // given the content view it stands in for.
        if (mDefaultView != null) {
            mDefaultView.setVisibility(withDefaultView() ? View.VISIBLE : View.GONE);
            mDefaultView.setDataPageView(mContentView);
        }
        // The status bar is made translucent in setupStatusBarAppearance, so the toolbar's top
        // margin is set to the status bar height to keep it from sliding under the bar. This needs
        // the toolbar's parent to be a ConstraintLayout, or the cast fails.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getActionBarToolbar().getLayoutParams();
        layoutParams.topMargin = UIUtils.getStatusBarHeight();
        getActionBarToolbar().setLayoutParams(layoutParams);
        setTitle("");
        addBackActionToolbar(getBackActionResId(), v -> exit());
        // The transformer is installed before the adapter is set.
        mViewPager.setPageTransformer(false, createPagerTransformer());
        setViewPager();
        mPageCircleIndicator.setVisibility(withPageIndicator() ? View.VISIBLE : View.GONE);
        mPageNumberTextView.setVisibility(withPageNumber() ? View.VISIBLE : View.GONE);
        // In automatic mode paging is turned off on the pager and the scroll duration is replaced.
        if (isAutomaticScroller()) {
            mViewPager.setIsPagingEnabled(false);
            changePagerScroller();
        }
        // The listener is added only after the adapter exists. It fires only on later selections,
        // so the next line writes the first step label.
        mViewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        refreshPageNumber();
    }

    protected void setViewPager() {
        setViewPager(createPagerAdapter());
    }

    /**
     * The indicator is bound to the pager after the adapter is set, so that it can read the page
     * count.
     */
    protected void setViewPager(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mPageCircleIndicator.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(getOffScreenPageLimit());
    }

    @Override
    protected void setupStatusBarAppearance() {
        CompatUtils.setStatusBarTranslucent(this);
    }

    /**
     * Sobrescribe este metodo si quieres cambiar el icono del toolbar según la página
     */
    protected void refreshBackActionToolbarIcon(int position) {
        // The default ignores the position and always restores the back icon.
        setNavigationActionToolbar(getBackActionResId());
    }

    @Override
    public void setNavigationActionToolbar(int navigationIconActionToolbar) {
        // -1 means "no specific icon" and is mapped to getBackActionResId.
        super.setNavigationActionToolbar(navigationIconActionToolbar == -1 ? getBackActionResId() : navigationIconActionToolbar);
    }

    protected int getBackActionResId() {
        return R.drawable.ic_close_white_tb;
    }

    /**
     * The step label is shown only when the dot indicator is hidden, so by default it stays
     * hidden.
     */
    protected boolean withPageNumber() {return !withPageIndicator();}

    /**
     * @return true para ocultar el teclado tras el cambio de página
     */
    protected boolean onPageSelected(int position) {
        if (withPersistentBar() && mBottomBarButtonsView != null) {
            // The footer is animated with true only on the last page. For example, with a count of
            // 4, position 3 passes true and positions 0 to 2 pass false.
            UIUtils.animatePersistentFooter(this, mBottomBarButtonsView, position == mViewPager.getAdapter().getCount() - 1);
        }
        // The default result asks the listener to hide the keyboard after every page change.
        return true;
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_horizontal_pager;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed so the pager cannot call back into a destroyed activity. The
        // null check covers bindings that are already cleared.
        if (mViewPager != null)
            mViewPager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);

        super.onDestroy();
    }

    protected boolean withDefaultView() { return false; }

    protected boolean withProgressBar() { return false; }

    protected boolean withPersistentBar() { return true; }

    protected boolean withPageIndicator() {
        return true;
    }

    protected boolean isAutomaticScroller() {
        return false;
    }

    protected int getOffScreenPageLimit() {
        return 2;
    }

    /**
     * Called for every selected position, after the step label has been refreshed.
     */
    protected abstract void sendAnalyticsEvent(int position);

    protected abstract PagerAdapter createPagerAdapter();

    protected abstract ViewPager.PageTransformer createPagerTransformer();

    /**
     * Empty hooks that subclasses override. pageSelected may receive a null view when no page
     * carries the looked-up tag.
     */
    protected void setPageInfoMarginBottom(int marginBottom) {

    }

    protected void pageSelected(View view, boolean positive) {

    }

    protected void adviseCurrentPageBeforeGoToPrevPage(View view) {

    }

    protected void adviseCurrentPageAfterGoToNextPage(View view) {

    }

    protected void goToNextPage() {
        // The move happens only when a next page exists. With a count of 3 and the current item 2,
        // nothing happens.
        if (mViewPager.getCurrentItem() < mViewPager.getAdapter().getCount() - 1) {
            mViewPager. setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            refreshPageNumber();
            // After the move, the new current page is found by its tag name. The advise hook runs
            // only if the page is found, but pageSelected is called even with null.
            View currentSwipeView = mViewPager.findViewWithTag(HPresentationPagesFactory.getPageTagName(mViewPager.getCurrentItem()));
            if (currentSwipeView != null) {
                adviseCurrentPageAfterGoToNextPage(currentSwipeView);
            }
            pageSelected(currentSwipeView, true);
        }
    }

    protected void goToPrevPage() {
        if (mViewPager.getCurrentItem() > 0) {
            // The view is captured before moving back, so it is the page being left, not the one
            // shown next.
            View prevSwipeView = mViewPager.findViewWithTag(HPresentationPagesFactory.getPageTagName(mViewPager.getCurrentItem()));
            if (prevSwipeView != null) {
                adviseCurrentPageBeforeGoToPrevPage(prevSwipeView);
            }
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            refreshPageNumber();
            pageSelected(prevSwipeView, false);
        }
    }

    private final ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The subclass hook runs first. Its result is kept until the end, so the
                    // keyboard is hidden after the label, analytics and icon updates.
                    boolean consumed = HorizontalPagerActivity.this.onPageSelected(position);

                    refreshPageNumber();

                    sendAnalyticsEvent(position);

                    refreshBackActionToolbarIcon(position);

                    if (consumed)
                        UIUtils.hideKeyboard(HorizontalPagerActivity.this);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };

    private void refreshPageNumber() {
        if (!withPageIndicator() && withPageNumber()) {
            // Shows a 1-based step. For example, current item 0 of 5 pages passes 1 and 5 to
            // step_number.
            mPageNumberTextView.setText(getString(R.string.step_number, mViewPager.getCurrentItem() + 1, mViewPager.getAdapter().getCount()));
        }
    }

    // Replaces ViewPager's private scroller via reflection to control the automatic scroll duration
    private void changePagerScroller() {
        try {
            // Reaches into ViewPager's private scroller field and its static interpolator, which
            // is why get(null) is used. Any failure is only logged, and the pager keeps its
            // default scroller and timing.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field scrollerInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            scrollerInterpolator.setAccessible(true);
            ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this, (Interpolator) scrollerInterpolator.get(null));
            viewPagerScroller.setDuration(getScrollerDuration());
            scrollerField.set(mViewPager, viewPagerScroller);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "error of change scroller ", e);
        }
    }

    private int getScrollerDuration() {
        return DEFAULT_DURATION_TIME_AUTOMATIC_SCROLL;
    }
}
