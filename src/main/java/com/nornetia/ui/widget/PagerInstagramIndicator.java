/*
 * Shows the current page of a ViewPager as one-based position over total, for example "3/5".
 * setViewPager moves a single internal page listener from the old pager to the new one and
 * immediately renders the current item; after that, each page selection rewrites the text. The
 * adapter count is read again on every update, so a change in page count appears at the next
 * selection.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class PagerInstagramIndicator extends LinearLayoutCompat {
  @BindView(R.id.root)
  View mRoot;
  @BindView(R.id.text)
  AppCompatTextView mTextView;

  private ViewPager mViewPager;

  private final ViewPager.OnPageChangeListener mInternalPageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
      // Skips the update when the adapter is missing or empty, so the text keeps its last value
      // instead of showing something like "1/0".
      if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 0) {
        mTextView.setText(getText(i));
      }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
  };

  public PagerInstagramIndicator(Context context) {
    super(context);
    init();
  }

  public PagerInstagramIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PagerInstagramIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    ButterKnife.bind(this, inflate(getContext(), R.layout.pager_instagram_indicator, this));
  }

  public void setViewPager(ViewPager viewPager) {
    if (mViewPager != null) {
      mViewPager.removeOnPageChangeListener(mInternalPageChangeListener);
    }
    this.mViewPager = viewPager;

    // A pager without an adapter is stored but gets no listener, so the indicator stays unchanged
    // for it until setViewPager is called again.
    if (mViewPager != null && mViewPager.getAdapter() != null) {
      // Removing before adding keeps exactly one registration on this pager.
      mViewPager.removeOnPageChangeListener(mInternalPageChangeListener);
      mViewPager.addOnPageChangeListener(mInternalPageChangeListener);

      // Update the indicator
      mInternalPageChangeListener.onPageSelected(mViewPager.getCurrentItem());
    }
  }

  /**
   * Converts the zero-based position to one-based: position 2 with 5 pages gives "3/5". Callers
   * must make sure the adapter is non-null.
   */
  private String getText(int position) {
    return (position + 1) + "/" + mViewPager.getAdapter().getCount();
  }
}
