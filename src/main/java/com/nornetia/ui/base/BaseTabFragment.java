/*
 * Base for fragments that show pages in a ViewPager with a sliding tab strip, an optional static
 * header and a bottom bar of buttons. Subclasses supply the pager adapter and the offscreen limit,
 * and onViewCreated wires the adapter, tabs, page listener and header in that order. Page
 * selections are broadcast on the default EventBus, and MoveBrowseExplorerToPageEvent posts move
 * the pager; the fragment stays registered on the bus from attach to detach.
 */
package com.nornetia.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.ui.event.MoveBrowseExplorerToPageEvent;
import com.nornetia.ui.event.ViewPagerPageSelectedEvent;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseTabFragment extends BaseFragment {
  public static final String TAG = LogUtils.makeLogTag(BaseTabFragment.class);

  protected static final String BUNDLE_KEY_DEFAULT_VISIBILITY = "default_visibility";

  @SuppressWarnings("unused")
  @BindView(R.id.pager)
  protected ViewPager mViewPager;

  @BindView(R.id.sliding_tabs)
  protected SlidingTabLayout mSlidingTabs;

  @BindView(R.id.bottom_bar_buttons)
  protected BottomBarButtonsView mBottomBarButtonsView;

  @SuppressWarnings("unused")
  @BindView(R.id.main_header)
  FrameLayout mMainHeaderLayout;

  protected View mStaticMainHeader;

  /**
   * Reposts each page selection as a ViewPagerPageSelectedEvent carrying the new index; scroll
   * callbacks are ignored.
   */
  private final ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener =
    new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int currentPosition) {
        EventBus.getDefault().post(new ViewPagerPageSelectedEvent(currentPosition));
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };

  abstract protected FragmentStatePagerAdapter createPagerAdapter();

  protected abstract int getOffscreenPageLimit();

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The adapter, offscreen limit and custom tab view are all set before setViewPager hands the
    // pager to the tab strip.
    mViewPager.setAdapter(createPagerAdapter());
    mViewPager.setOffscreenPageLimit(getOffscreenPageLimit());

    setupSlidingTabs();

    mSlidingTabs.setViewPager(mViewPager);

    // Subclasses can supply a different listener by overriding the getter.
    mViewPager.addOnPageChangeListener(getViewPagerOnPageChangeListener());

    addStaticHeaderView();
  }

  private void addStaticHeaderView() {
    View staticHeader = getMainHeaderView();

    // A null header leaves the header layout untouched; otherwise the header is added only while
    // the layout is empty, but it is made visible either way.
    if (staticHeader != null) {
      if (mMainHeaderLayout.getChildCount() == 0) {
        mMainHeaderLayout.addView(staticHeader);
      }

      mMainHeaderLayout.setVisibility(View.VISIBLE);
    }
  }

  protected View getMainHeaderView() {
    return mStaticMainHeader;
  }

  @SuppressWarnings("unused")
  @Subscribe
  public void onEvent(MoveBrowseExplorerToPageEvent event) {
    // Drops events that arrive before a pager or adapter exists, and positions at or past the
    // adapter's count; for example, with 3 pages, position 3 is ignored.
    if (mViewPager != null && mViewPager.getAdapter() != null  && mViewPager.getAdapter().getCount() > event.mPosition) {
      mViewPager.setCurrentItem(event.mPosition);
    }
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_base_tab;
  }

  protected void setupSlidingTabs() {
    mSlidingTabs.setCustomTabView(R.layout.sliding_tab_text_wrap, android.R.id.text1);
  }

  protected ViewPager.OnPageChangeListener getViewPagerOnPageChangeListener() {
    return mViewPagerOnPageChangeListener;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Registration lasts from attach to detach, which is longer than the view exists, so events
    // can arrive with no view; onEvent guards against that.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDetach() {
    EventBus.getDefault().unregister(this);
    super.onDetach();
  }

  @Override
  public void onDestroyView() {
    if (mViewPager != null) {
      // Removes the listener before the base class tears the view down.
      mViewPager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);
    }

    super.onDestroyView();
  }

  protected void addPersistentButton(int id, String title, View.OnClickListener listener) {
    mBottomBarButtonsView.setButton(id, title, null, listener);
  }

  protected void animatePersistentBar(boolean enable) {
    animatePersistentBar(enable, null);
  }

  private void animatePersistentBar(boolean enable, Animation.AnimationListener animationListener) {
    // Both overloads animate the footer on the bottom bar; this one passes an optional animation
    // listener, and the public one passes a start delay.
    UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, enable, animationListener);
  }

  public void animatePersistentBar(boolean enable, int delayedStart) {
    UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, enable, delayedStart);
  }

  protected FragmentStatePagerAdapter getAdapter() {
    // Casts whatever adapter is set; createPagerAdapter returns a FragmentStatePagerAdapter, so
    // the cast holds unless the adapter is replaced.
    return (FragmentStatePagerAdapter) mViewPager.getAdapter();
  }
}
