/*
 * Base for a fragment that shows a ViewPager of pages from a subclass-supplied adapter, with
 * sliding tabs, an app bar, a bottom button bar and a floating action menu. onViewCreated wires
 * the adapter, tabs and listeners together. Page selections are posted to the default EventBus,
 * and MoveBrowseExplorerToPageEvent posts received from it move the pager. The app bar offset
 * listener turns the collapse fraction into floating menu and drop shadow visibility. Bus
 * registration spans onAttach to onDetach, while view listeners live from onViewCreated to
 * onDestroyView.
 */
package com.nornetia.ui.generic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.MoveBrowseExplorerToPageEvent;
import com.nornetia.ui.event.ViewPagerPageSelectedEvent;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class GenericTabsFragmentTemp extends BaseFragment {

  public static final String TAG = LogUtils.makeLogTag(GenericTabsFragmentTemp.class);

  @BindView(R.id.appbar) AppBarLayout mAppBarLayout;

  @BindView(R.id.pager) protected ViewPager mViewPager;

  @BindView(R.id.sliding_tabs) protected SlidingTabLayout mSlidingTabs;

  @BindView(R.id.bottom_bar_buttons) protected BottomBarButtonsView mBottomBarButtonsView;

  @BindView(R.id.floating_action_menu) FloatingActionMenu mFloatingActionButtonView;

  /**
   * Last collapse fraction seen by the offset listener, normally 0 when expanded and 1 when fully
   * collapsed; it lets the menu update run only when the fraction changes.
   */
  private float mLastAppBarPercentage = 0;

  @Override protected int getLayoutResource() {
    return R.layout.fragment_generic_tabs_temp;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Subclasses supply both the adapter and how many neighbouring pages stay alive;
    // setupSlidingTabs runs before setViewPager so the tab layout is configured before the tabs
    // are tied to the pager.
    mViewPager.setAdapter(createPagerAdapter());
    mViewPager.setOffscreenPageLimit(getOffscreenPageLimit());
    setupSlidingTabs();
    mSlidingTabs.setViewPager(mViewPager);

    // Add an OnPageChangeListener to the ViewPager in order to be notified about page changes
    mViewPager.addOnPageChangeListener(getViewPagerOnPageChangeListener());

    // getAppBarLayout also forces the app bar visible as a side effect.
    getAppBarLayout().addOnOffsetChangedListener(mOnOffsetChangedListener);

    mFloatingActionButtonView.setIconAnimated(false);
    mFloatingActionButtonView.getMenuIconView().setImageResource(getFloatingButtonResource());
    // Clicks reach onClickFloatingButton only when mMultiClicksFilter.isClickEnable() returns
    // true.
    mFloatingActionButtonView.setOnMenuButtonClickListener(v -> {
      if (mMultiClicksFilter.isClickEnable()) {
        onClickFloatingButton();
      }
    });

    getAppBarLayout().addOnOffsetChangedListener(mOnOffsetChangedListener);

    // Outside the main activity, the toolbar gets a back action that calls exit().
    if (!isFromMainActivity()) {
      ((BaseActivity) getActivity()).addBackActionToolbar(v -> {
        exit();
      });
    }
  }

  /**
   * Arrives through the default EventBus for as long as the fragment is attached, which can
   * outlast the view bindings, hence the null checks. It moves only to a position below the page
   * count: with 3 pages, position 2 selects the last page and position 3 is ignored.
   */
  @Subscribe public void onEvent(MoveBrowseExplorerToPageEvent event) {
    if (mViewPager != null
        && mViewPager.getAdapter() != null
        && mViewPager.getAdapter().getCount() > event.mPosition) {
      mViewPager.setCurrentItem(event.mPosition);
    }
  }

  /**
   * Hook for subclasses; empty by default, so the floating button does nothing unless overridden.
   */
  protected void onClickFloatingButton() {
  }



  /**
   * Default gives each tab the sliding_tab_text_wrap layout, with the title shown in
   * android.R.id.text1.
   */
  protected void setupSlidingTabs() {
    mSlidingTabs.setCustomTabView(R.layout.sliding_tab_text_wrap, android.R.id.text1);
  }

  /**
   * Subclasses may return their own listener in place of the default one, which posts
   * ViewPagerPageSelectedEvent.
   */
  protected ViewPager.OnPageChangeListener getViewPagerOnPageChangeListener() {
    return mViewPagerOnPageChangeListener;
  }

  protected abstract int getOffscreenPageLimit();

  /**
   * Defaults to false, in which case setFloatingActionMenuVisibility never animates the menu.
   */
  protected boolean isFloatingActionMenuEnabled() {
    return false;
  }

  protected abstract FragmentStatePagerAdapter createPagerAdapter();

  protected int getFloatingButtonResource() {
    return R.drawable.ic_create_fab;
  }

  private final ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener =
      new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        }

        @Override public void onPageSelected(int position) {
          // When we move pages, notify subscribers of the change
          EventBus.getDefault().post(new ViewPagerPageSelectedEvent(position));
        }

        @Override public void onPageScrollStateChanged(int state) {
        }
      };

  /**
   * Makes the app bar visible on every call, including the one from onDestroyView, then returns
   * the bound view.
   */
  private AppBarLayout getAppBarLayout() {
    mAppBarLayout.setVisibility(View.VISIBLE);
    return mAppBarLayout;
  }

  private final AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener =
      (appBarLayout, verticalOffset) -> {
        // verticalOffset runs from 0 down to minus the total scroll range. With a range of 300, an
        // offset of -150 gives 0.5, which hides the menu and keeps the shadow. An offset of 0
        // shows the menu, and -300 gives 1, which hides the shadow.
        float percentage =
            Math.abs((float) verticalOffset) / (float) appBarLayout.getTotalScrollRange();

        // Menu visibility is re-evaluated only on a changed fraction, while the drop shadow is set
        // on every callback.
        if (mLastAppBarPercentage != percentage) {
          mLastAppBarPercentage = percentage;

          setFloatingActionMenuVisibility(percentage == 0f);
        }
        setDropshadowVisibility(percentage == 1f ? false : true);
      };

  /**
   * Shows the floating menu when data loading starts, subject to isFloatingActionMenuEnabled.
   */
  @Override protected void startDataLoading() {
    setFloatingActionMenuVisibility(true);
  }

  @Override public void onDestroyView() {
    if (mViewPager != null) {
      mViewPager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);
    }
    getAppBarLayout().removeOnOffsetChangedListener(mOnOffsetChangedListener);
    super.onDestroyView();
  }

  /**
   * The menu animates in only when it is not already VISIBLE and out only when it is not already
   * GONE, so repeated calls with the same flag do nothing. The null checks skip the work once
   * bindings are cleared.
   */
  private void setFloatingActionMenuVisibility(boolean isShow) {
    if (isFloatingActionMenuEnabled()) {
      if (isShow) {
        if (mFloatingActionButtonView != null
            && mFloatingActionButtonView.getVisibility() != View.VISIBLE) {
          UIUtils.animateFloatButton(getActivity(), mFloatingActionButtonView, true);
        }
      } else {
        if (mFloatingActionButtonView != null
            && mFloatingActionButtonView.getVisibility() != View.GONE) {
          UIUtils.animateFloatButton(getActivity(), mFloatingActionButtonView, false);
        }
      }
    }
  }

  /**
   * Registration follows attach and detach rather than the view lifecycle, so onEvent must
   * tolerate an unbound view.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    EventBus.getDefault().register(this);
  }

  @Override public void onDetach() {
    EventBus.getDefault().unregister(this);
    super.onDetach();
  }

  protected void addPersistentButton(int btnId, String label, View.OnClickListener clickListener) {
    mBottomBarButtonsView.setButton(btnId, label, null, clickListener);
  }

  /**
   * The boolean-only form passes no animation listener, and the public overload passes a
   * visibility value instead; all three go to UIUtils.animatePersistentFooter on
   * mBottomBarButtonsView.
   */
  protected void animatePersistentBar(boolean value) {
    animatePersistentBar(value, null);
  }
  private void animatePersistentBar(boolean value, Animation.AnimationListener listener) {
    UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, value, listener);
  }

  public void animatePersistentBar(boolean value, int visibility) {
    UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, value, visibility);
  }

  /**
   * Casts the pager's adapter, which onViewCreated set from createPagerAdapter, back to
   * FragmentStatePagerAdapter.
   */
  protected FragmentStatePagerAdapter getAdapter() {
    return (FragmentStatePagerAdapter) mViewPager.getAdapter();
  }
}
