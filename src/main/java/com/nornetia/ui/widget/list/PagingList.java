package com.nornetia.ui.widget.list;

import android.view.View;

/**
 * A list that loads its content page by page: it asks its Paginable for the next page when the
 * user nears the end, and shows a loading footer while more pages exist.
 */
public interface PagingList {

    /**
     * Loads the next page; the list calls it once and waits for onFinishLoading.
     */
    interface Paginable {
        void onLoadMoreItems();
    }

    interface OnItemListClickListener {
        /**
         * @param position    the data position (the header row is not counted).
         * @param isLongClick true for a long press.
         */
        void onItemClick(int position, boolean isLongClick);
    }

    /**
     * Loading starts when the visible rows reach the item count divided by this value.
     */
    void setLoadingPrecision(float precision);

    void setPaginableListener(Paginable listener);

    void setHideKeyboardDuringScrollEnabled(boolean hideKeyboardDuringScrollEnabled);

    void setHasMoreItems(boolean hasMoreItems, boolean smooth);

    boolean hasHeaderView();

    void addHeaderView(int layoutResId, String headerTitle, View.OnClickListener action, boolean scrollToTop);

    void removeHeaderView(boolean scrollToTop);

    /**
     * Ends the pending page load; hasMoreItems keeps or removes the loading footer.
     */
    void onFinishLoading(boolean hasMoreItems);

    void scrollToRetainingPosition(int offset, boolean smoothScroll);

    void scrollToTopPosition(boolean smoothScroll);

    void scrollToBottomPosition(boolean smoothScroll);

    void scrollToPositionWithOffset(int position, int offset);
}
