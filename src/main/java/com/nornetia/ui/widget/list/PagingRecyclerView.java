/*
 * A RecyclerView that asks a Paginable for the next page when the user scrolls near the end of the
 * list, and shows or hides a loading footer through an HFRecyclerViewAdapter. Paging state is
 * shared between the internal scroll listener and the PagingList calls. mIsLoading is set when a
 * page is requested and cleared only by onFinishLoading, and mHasMoreItems is set through
 * setHasMoreItems. Header, footer and click handling map positions around an optional header row.
 * Helpers jump to positions, with the item animator removed when the jump should not animate.
 */
package com.nornetia.ui.widget.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nornetia.R;
import com.nornetia.ui.adapter.HFRecyclerViewAdapter;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.widget.RecyclerItemClickListener;

import java.lang.ref.WeakReference;

public class PagingRecyclerView extends RecyclerView implements PagingList {

  //region Fields

  private WeakReference<Paginable> mPaginableListener;
  /**
   * Only one outside listener is kept; the internal listener forwards every callback to it.
   */
  private OnScrollListener mOnScrollListener;
  /**
   * Blocks repeated page requests while one is in flight; cleared only in onFinishLoading.
   */
  private boolean mIsLoading;
  private boolean mHasMoreItems = false;
  /**
   * Divides the total item count to get the trigger point. With 30 items and 1.5, the threshold is
   * round(20.0) = 20, so loading starts once first visible position plus visible count reaches 20.
   */
  private float mLoadingPrecision = 1.5f;
  /**
   * True only while the list is being dragged or is settling, so onScrolled calls made outside a
   * scroll gesture do not request pages.
   */
  private boolean mUserScrolled = false;
  private boolean mHideKeyboardDuringScrollEnabled = true;
  /**
   * Top padding saved when the first header is added, and put back when the header is removed.
   */
  private int mInitialPaddingTop;

  //endregion

  //region Constructors

  public PagingRecyclerView(Context context) {
    super(context);
    init();
  }

  public PagingRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PagingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  //endregion

  //region PagingList API

  @Override
  public void setLoadingPrecision(float precision) {
    mLoadingPrecision = precision;
  }

  @Override
  public void setPaginableListener(Paginable listener) {
    // A weak reference, so the listener can be collected; once it is gone, no further pages are
    // requested.
    mPaginableListener = new WeakReference<>(listener);
  }

  public void setOnItemClickListener(final OnItemListClickListener listener) {
    setOnItemClickListener(listener, false);
  }

  /**
   * The adapter must be an HFRecyclerViewAdapter, or the cast inside the callbacks throws. With a
   * header, a tap on the header row (position 0) is ignored, and a tap at adapter position 3
   * reaches the listener as item 2.
   */
  public void setOnItemClickListener(final OnItemListClickListener listener, boolean withLongClick) {
    addOnItemTouchListener(
        new RecyclerItemClickListener(
            getContext(),
            this,
            new RecyclerItemClickListener.OnItemClickListener() {
              @Override
              public void onItemClick(View view, int position) {
                boolean hasHeaderView =
                    ((HFRecyclerViewAdapter) PagingRecyclerView.this.getAdapter())
                        .hasHeaderView();
                if (hasHeaderView && position == 0) {
                  return;
                }
                listener.onItemClick(hasHeaderView ? position - 1 : position, false);
              }

              @Override
              public void onItemLongClick(View view, int position) {
                // Long presses are reported with the flag set to true, and only when enabled here;
                // otherwise they are dropped.
                if (withLongClick) {
                  boolean hasHeaderView =
                      ((HFRecyclerViewAdapter) PagingRecyclerView.this.getAdapter())
                          .hasHeaderView();
                  if (hasHeaderView && position == 0) {
                    return;
                  }
                  listener.onItemClick(hasHeaderView ? position - 1 : position, true);
                }
              }
            }
        )
    );
  }

  @Override
  public void setHideKeyboardDuringScrollEnabled(boolean hideKeyboardDuringScrollEnabled) {
    mHideKeyboardDuringScrollEnabled = hideKeyboardDuringScrollEnabled;
  }

  @Override
  public void setHasMoreItems(boolean hasMoreItems, boolean smooth) {
    mHasMoreItems = hasMoreItems;
    if (!hasMoreItems) {
      removeFooterView(smooth);
    } else if (findViewById(R.id.loading_view) == null) {
      addFooterView(smooth);
    }
  }

  @Override
  public boolean hasHeaderView() {
    return getAdapter() instanceof HFRecyclerViewAdapter &&
        ((HFRecyclerViewAdapter) getAdapter()).hasHeaderView();
  }

  @Override
  public void addHeaderView(int layoutResId, String headerTitle, OnClickListener action, boolean scrollToTop) {
    if (getAdapter() instanceof HFRecyclerViewAdapter) {
      // Padding is captured only on the first header; later calls would otherwise save the zero
      // padding set below.
      boolean hadHeaderView = ((HFRecyclerViewAdapter) getAdapter()).hasHeaderView();
      ((HFRecyclerViewAdapter) getAdapter())
          .setHeaderView(layoutResId, headerTitle, action, scrollToTop);
      if (!hadHeaderView) {
        mInitialPaddingTop = getPaddingTop();
      }
      setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
    }
  }

  @Override
  public void removeHeaderView(boolean scrollToTop) {
    if (getAdapter() instanceof HFRecyclerViewAdapter) {
      setPadding(getPaddingLeft(), mInitialPaddingTop, getPaddingRight(), getPaddingBottom());
      ((HFRecyclerViewAdapter) getAdapter()).removeHeader(scrollToTop);
      // Scrolls back to the top 150 ms after the header is removed, giving the adapter change time
      // to apply first.
      postDelayed(() -> smoothScrollToPosition(0), 150);
    }
  }

  private void addFooterView(boolean smoothScroll) {
    if (getAdapter() instanceof HFRecyclerViewAdapter) {
      ((HFRecyclerViewAdapter) getAdapter())
          .setFooterView(R.layout.footer_list_loading_view, smoothScroll);
    }
  }

  private void removeFooterView(boolean smoothScroll) {
    if (getAdapter() instanceof HFRecyclerViewAdapter) {
      ((HFRecyclerViewAdapter) getAdapter()).removeFooter(smoothScroll);
    }
  }

  public boolean hasMoreItems() {
    return mHasMoreItems;
  }

  @Override
  public void onFinishLoading(boolean hasMoreItems) {
    // The footer is updated before loading is cleared, so the next scroll sees the new
    // mHasMoreItems value.
    setHasMoreItems(hasMoreItems, /*smooth=*/ true);
    mIsLoading = false;
  }

  /**
   * Unwraps ContextWrapper layers until an Activity is found; returns null if there is none.
   */
  private Activity getActivity() {
    Context context = getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  @Override
  public void scrollToRetainingPosition(int offset, boolean smoothScroll) {
    int firstVisiblePos = -1;
    int topOffset = -1;
    LayoutManager layoutManager = getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
      firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition()
          + offset
          + (hasHeaderView() ? 1 : 0);
      View topView = layoutManager.findViewByPosition(
          (hasHeaderView() ? 1 : 0) + (smoothScroll ? 1 : 0));
      if (topView == null) {
        topOffset = 0;
      } else {
        topOffset = topView.getTop() - getPaddingTop();
      }
    }
    // The -1 values remain when the layout manager is not linear, and an empty adapter is skipped.
    if (firstVisiblePos != -1 && topOffset != -1 && getAdapter().getItemCount() > 0) {
      // Removes the item animator so the jump is not animated; nothing in this class sets it back.
      setItemAnimator(null);
      ((LinearLayoutManager) layoutManager)
          .scrollToPositionWithOffset(firstVisiblePos, topOffset);
    }
  }

  @Override
  public void scrollToTopPosition(boolean smoothScroll) {
    if (getLayoutManager() instanceof LinearLayoutManager) {
      if (!smoothScroll) {
        // Removing the animator here lasts beyond this call; nothing in this class restores it.
        setItemAnimator(null);
      }
      scrollToPosition(0);
    }
  }

  @Override
  public void scrollToBottomPosition(boolean smoothScroll) {
    if (getLayoutManager() instanceof LinearLayoutManager) {
      if (!smoothScroll) {
        setItemAnimator(null);
      }
      scrollToPosition(getAdapter().getItemCount() - 1);
    }
  }

  @Override
  public void scrollToPositionWithOffset(int position, int offset) {
    LayoutManager layoutManager = getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
    }
  }

  //endregion

  //region Helper Methods

  private void init() {
    mIsLoading = false;
    // Turning off change animations stops updated rows from cross-fading when they are rebound.
    ItemAnimator itemAnimator = getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    // Calls super because the overridden addOnScrollListener only stores a listener and would
    // never register this one.
    super.addOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PagingRecyclerView.this.mOnScrollListener != null) {
          PagingRecyclerView.this.mOnScrollListener.onScrollStateChanged(recyclerView, newState);
        }
        if (getActivity() != null) {
          boolean isBaseActivity = getActivity() instanceof BaseActivity;
        }
        switch (newState) {
          case RecyclerView.SCROLL_STATE_IDLE:
            mUserScrolled = false;
            break;
          case RecyclerView.SCROLL_STATE_DRAGGING:
            mUserScrolled = true;
            // Dragging hides the soft keyboard, subject to mHideKeyboardDuringScrollEnabled.
            hideKeyboard();
            break;
          case RecyclerView.SCROLL_STATE_SETTLING:
            mUserScrolled = true;
            break;
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PagingRecyclerView.this.mOnScrollListener != null) {
          PagingRecyclerView.this.mOnScrollListener.onScrolled(recyclerView, dx, dy);
        }

        if (mUserScrolled) {
          // Child count covers attached views, header and footer rows included.
          int visibleItemCount = getLayoutManager().getChildCount();
          int totalItemCount = getLayoutManager().getItemCount();
          int firstVisibleItem = 0;
          if (getLayoutManager() instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
          } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager
                = (StaggeredGridLayoutManager) getLayoutManager();
            // For staggered grids, the first span's first visible position stands in for the whole
            // list.
            firstVisibleItem = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
          }

          boolean reachedLimit = visibleItemCount + firstVisibleItem
              >= Math.round(totalItemCount / mLoadingPrecision);

          // Requires no load in flight, more items available, and a listener still alive;
          // mIsLoading is set before the call so a synchronous onFinishLoading can clear it.
          if (!mIsLoading && mHasMoreItems && reachedLimit) {
            if (mPaginableListener != null && mPaginableListener.get() != null) {
              mIsLoading = true;
              mPaginableListener.get().onLoadMoreItems();
            }
          }
        }
      }
    });
  }

  @Override
  public void addOnScrollListener(OnScrollListener listener) {
    // Replaces any earlier listener rather than adding one; the internal listener forwards to it.
    mOnScrollListener = listener;
  }

  @Override
  public void stopScroll() {
    super.stopScroll();
  }

  private void hideKeyboard() {
    if (mHideKeyboardDuringScrollEnabled && getActivity() != null) {
      // Only runs when hiding is enabled and an Activity can be found; flags 0 request no special
      // behaviour.
      InputMethodManager imm = (InputMethodManager) getActivity()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
      }
    }
  }

  //endregion
}
