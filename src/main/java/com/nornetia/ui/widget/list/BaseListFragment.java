package com.nornetia.ui.widget.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.filter.Filter;
import com.nornetia.network.Pagination;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.search.OnSearchQueryListener;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.util.MultiWSCallsFilter;
import com.nornetia.ui.widget.DefaultShimmerPageView;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.ui.widget.list.decoration.VSpacesItemDecoration;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the paged lists: loads the first page, appends the next ones as the user scrolls
 * (PagingList asks through onLoadMoreItems), reloads on swipe, and shows loading, empty and
 * error states in the default view. Subclasses send the request in sendRequest and hand the
 * answer to treatResponse or showLoadingDataFailed.
 *
 * @param <T> the row item type.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements PagingList.Paginable, OnSearchQueryListener {

    private static final String TAG = LogUtils.makeLogTag(BaseListFragment.class);

    private static final String BUNDLE_KEY_FILTER = "list_filter";
    private static final String BUNDLE_KEY_SEARCH_MODE = "list_search_mode";

    private static final int DEFAULT_LOADING_DELAY_MS = 450;

    @BindView(R.id.root_layout)
    protected View mRootLayout;
    @BindView(R.id.default_view)
    protected DefaultShimmerPageView mDefaultView;
    @BindView(R.id.sticky_headers_list)
    protected LinearLayoutCompat mStickyHeadersList;
    @BindView(R.id.list_container)
    protected View mListContainer;
    @BindView(R.id.list_content)
    protected FrameLayout mListContent;
    @BindView(R.id.bottom_bar_buttons)
    protected BottomBarButtonsView mBottomBarButtonsView;

    /**
     * The rows, shared with the subclass's adapter: treatResponse fills this same list.
     */
    protected final ArrayList<T> mDataList = new ArrayList<>();
    protected PagingList mListView;
    protected SwipeRefreshLayout mSwipeContainer;
    protected RecyclerView.LayoutManager mLayoutManager;

    protected boolean mIsFirstLoadingTreated;
    protected boolean mIsSearchMode;
    protected int mNbTotalResponses;

    private String mFilterId;
    protected String mQuery;
    /**
     * Keeps a screen from sending the same request again while it runs; set on attach from
     * createMultiWSCallsFilter().
     */
    protected MultiWSCallsFilter mMultiWSCallsFilter = new MultiWSCallsFilter();
    private String mNextPageUrl;
    private boolean mIsLoadingNextPage;

    private final Handler mLoadingHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLoadDataListRunnable = () -> {
        if (isAdded()) {
            loadDataList();
        }
    };

    /**
     * @param filter          the filter the list starts with, as the url of its first page (getInitialUrl), or null.
     * @param hasSearchFeature true for a list driven by a search query: it waits for one.
     */
    public static Bundle createBundle(Bundle args, String filter, boolean hasSearchFeature) {
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putString(BUNDLE_KEY_FILTER, filter);
        bundle.putBoolean(BUNDLE_KEY_SEARCH_MODE, hasSearchFeature);
        return bundle;
    }

    public static Bundle createBundle(Bundle args, boolean hasSearchFeature) {
        return createBundle(args, null, hasSearchFeature);
    }

    /**
     * Gives the fragment its arguments, completed with the search mode.
     */
    protected static <F extends BaseListFragment<?>> F newInstance(Bundle args, F fragment, boolean hasSearchFeature) {
        fragment.setArguments(createBundle(args, hasSearchFeature));
        return fragment;
    }

    // --------------------------------------------------------------------------------------------
    // Life cycle
    // --------------------------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMultiWSCallsFilter = createMultiWSCallsFilter();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    protected int getLayoutResource() {
        // a list inside another fragment, a generic screen's list or a page of a pager with the screen's toolbar beside
        // it shows under that screen's toolbar (a toolbar of its own would take the screen's menu into a second bar)
        View bar = getActivity().findViewById(R.id.toolbar_actionbar);
        return getParentFragment() != null
                || getActivity() instanceof GenericActivity && bar != null
                || getId() == R.id.pager && bar != null && bar.getParent() == getActivity().findViewById(R.id.pager).getParent()
                ? R.layout.fragment_list_nested : R.layout.fragment_list_root;
    }

    /**
     * Puts the list's search on the toolbar, as a word: the toolbar has no picture that tells a
     * search apart.
     */
    protected void addSearchMenuItem(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_search, Menu.NONE, getString(R.string.search)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * A tap on the list's search opens the search screen of that type, whose list is made from
     * args; false for another item.
     */
    protected boolean openSearch(MenuItem item, SearchActivity.SearchType type, Supplier<Bundle> args) {
        if (item.getItemId() != R.id.menu_search) {
            return false;
        }
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, SearchActivity.newInstance(type, args.get()));
        }
        return true;
    }

    protected MultiWSCallsFilter createMultiWSCallsFilter() {
        return new MultiWSCallsFilter();
    }

    /**
     * The list layout put in the list content: a PagingRecyclerView, as root or with id list.
     */
    @LayoutRes
    protected abstract int getContentLayoutResource();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mFilterId = arguments.getString(BUNDLE_KEY_FILTER);
            mIsSearchMode = arguments.getBoolean(BUNDLE_KEY_SEARCH_MODE, false);
        }

        View content = LayoutInflater.from(getContext()).inflate(getContentLayoutResource(), mListContent, false);
        mListView = findPagingList(content);
        if (mListView == null) {
            throw new IllegalStateException(getClass().getSimpleName() + ": the content layout holds no PagingRecyclerView");
        }

        // A content without its own swipe layout is wrapped in one, so any list layout gets
        // pull-to-refresh.
        if (content instanceof SwipeRefreshLayout) {
            mSwipeContainer = (SwipeRefreshLayout) content;
        } else {
            mSwipeContainer = new SwipeRefreshLayout(requireContext());
            mSwipeContainer.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mListContent.addView(mSwipeContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mSwipeContainer.setEnabled(isSwipeEnable());
        mSwipeContainer.setOnRefreshListener(this::loadDataBySwipe);

        // Paging and a plain vertical layout by default; setupList or the subclass changes them.
        mListView.setPaginableListener(this);
        RecyclerView recyclerView = (RecyclerView) mListView;
        if (recyclerView.getLayoutManager() == null) {
            mLayoutManager = new SmoothScrollLinearLayoutManager(getContext());
            recyclerView.setLayoutManager(mLayoutManager);
        }

        mDefaultView.setDataPageView(mListContainer);
        mDefaultView.setOnClickRetryConnectionListener(v -> loadDataList());

        View staticHeaderView = getStaticHeaderView();
        if (staticHeaderView != null && staticHeaderView.getParent() == null) {
            mStickyHeadersList.addView(staticHeaderView);
        }

        setDropshadowVisibility(getDropshadowVisibility());

        if (mIsSearchMode) {
            // A search list starts empty and waits for a query.
            showInitView();
        }
    }

    /**
     * The content's paging list: the content itself, the view with id list, or the first one in
     * it.
     */
    private static PagingList findPagingList(View content) {
        if (content instanceof PagingList) {
            return (PagingList) content;
        }
        View list = content.findViewById(R.id.list);
        if (list instanceof PagingList) {
            return (PagingList) list;
        }
        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            for (int i = 0; i < group.getChildCount(); i++) {
                PagingList child = findPagingList(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        mLoadingHandler.removeCallbacks(mLoadDataListRunnable);
        if (mSwipeContainer != null) {
            mSwipeContainer.setOnRefreshListener(null);
        }
        super.onDestroyView();
    }

    // --------------------------------------------------------------------------------------------
    // List set-up
    // --------------------------------------------------------------------------------------------

    protected void setupList() {
        setupList(true);
    }

    protected void setupList(boolean withPaging) {
        setupList(new VSpacesItemDecoration(UIUtils.getDpAsPixels(1)), 0, 0, false, withPaging);
    }

    protected void setupList(RecyclerView.ItemDecoration itemDecoration, int paddingTop, boolean withPaging) {
        setupList(itemDecoration, paddingTop, 0, false, withPaging);
    }

    /**
     * @param paddingBottom room kept under the last row, e.g. for a bottom bar.
     * @param clipToPadding false lets rows scroll under the paddings.
     */
    protected void setupList(RecyclerView.ItemDecoration itemDecoration, int paddingTop, int paddingBottom,
                             boolean clipToPadding, boolean withPaging) {
        RecyclerView recyclerView = (RecyclerView) mListView;
        if (recyclerView.getLayoutManager() == null) {
            mLayoutManager = new SmoothScrollLinearLayoutManager(getContext());
            recyclerView.setLayoutManager(mLayoutManager);
        } else {
            mLayoutManager = recyclerView.getLayoutManager();
        }
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setPadding(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getPaddingRight(), paddingBottom);
        recyclerView.setClipToPadding(clipToPadding);
        // Without paging the list never asks for more.
        mListView.setPaginableListener(withPaging ? this : null);
    }

    /**
     * Sets a button of the bottom bar, shown with animatePersistentBar.
     */
    protected void addPersistentButton(int id, String title, View.OnClickListener listener) {
        mBottomBarButtonsView.setButton(id, title, null, listener);
    }

    /**
     * Slides the bottom bar in or out.
     */
    protected void animatePersistentBar(boolean enable) {
        UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, enable);
    }

    protected View getStickyHeader(int id) {
        return mStickyHeadersList != null ? mStickyHeadersList.findViewById(id) : null;
    }

    /**
     * A view kept above the list (filters, mentions); null for none.
     */
    protected View getStaticHeaderView() {
        return null;
    }

    protected boolean isSwipeEnable() {
        return false;
    }

    protected boolean getDropshadowVisibility() {
        return true;
    }

    protected void scrollToTopPosition() {
        if (mListView != null) {
            mListView.scrollToTopPosition(false);
        }
    }

    /**
     * Called after each page was shown, to bring a given row into view.
     */
    protected void moveToSpecificPosition() {
    }

    // --------------------------------------------------------------------------------------------
    // Loading
    // --------------------------------------------------------------------------------------------

    /**
     * Sends the request for one page.
     *
     * @param nextPageUrl the url of the page to load; null for the first page.
     * @param query       the search query, or the list's own second key.
     * @param parameters  the filter parameters.
     */
    protected abstract void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters);

    protected abstract void notifyAdapter();

    protected boolean loadDataListEnable() {
        return true;
    }

    protected boolean doLoadDataListOnViewCreated() {
        return true;
    }

    protected void loadDataListWithDelay() {
        loadDataListWithDelay(DEFAULT_LOADING_DELAY_MS);
    }

    protected void loadDataListWithDelay(int delayMillis) {
        mLoadingHandler.removeCallbacks(mLoadDataListRunnable);
        mLoadingHandler.postDelayed(mLoadDataListRunnable, delayMillis);
    }

    protected void loadDataList() {
        loadDataList(mQuery);
    }

    /**
     * Loads the first page again for this query, with the loading view.
     */
    protected void loadDataList(String query) {
        loadDataList(query, mFilterId, true, true, true, true);
    }

    /**
     * @param resetList   drops the rows already shown.
     * @param showLoading shows the loading view while the page comes.
     * @param clearNextPage starts again from the first page.
     * @param scrollToTop  shows the list from its top once loaded.
     */
    protected void loadDataList(String query, String filterId, boolean resetList, boolean showLoading,
                                boolean clearNextPage, boolean scrollToTop) {
        if (!isAdded() || !loadDataListEnable()) {
            return;
        }
        mQuery = query;
        if (filterId != null) {
            mFilterId = filterId;
        }
        if (resetList) {
            clearList();
        }
        if (clearNextPage) {
            mNextPageUrl = null;
        }
        mIsLoadingNextPage = false;
        if (showLoading && !mDefaultView.isConnectivityAvailable(resetList)) {
            // offline, a list read from local data still shows it; a request's failure keeps the message
            stopSwipeAnimation();
        }
        if (scrollToTop) {
            scrollToTopPosition();
        }
        cancelPendingGetRequest();
        sendRequest(mNextPageUrl, mQuery, null);
    }

    /**
     * Pull-to-refresh: the first page again, the rows kept on screen until it comes.
     */
    protected void loadDataBySwipe() {
        if (!isAdded()) {
            return;
        }
        if (mSwipeContainer != null && isSwipeEnable()) {
            mSwipeContainer.setRefreshing(true);
        }
        mNextPageUrl = null;
        mIsLoadingNextPage = false;
        cancelPendingGetRequest();
        sendRequest(null, mQuery, null);
    }

    /**
     * Reloads what the list shows (filters changed, content updated elsewhere).
     */
    protected void refreshData() {
        loadDataList();
    }

    /**
     * In SearchActivity each typed query reloads the list from its first page.
     */
    @Override
    public void onStartSearchQuery(String query) {
        loadDataList(query);
    }

    protected void refreshIfNoDataAvailable() {
        if (mDataList.isEmpty()) {
            refreshData();
        }
    }

    @Override
    public void onLoadMoreItems() {
        if (TextUtils.isEmpty(mNextPageUrl) || !isAdded()) {
            if (mListView != null) {
                mListView.onFinishLoading(false);
            }
            return;
        }
        mIsLoadingNextPage = true;
        sendRequest(mNextPageUrl, mQuery, null);
    }

    protected void clearList() {
        mDataList.clear();
        mNbTotalResponses = 0;
        if (mListView != null) {
            notifyAdapter();
        }
    }

    /**
     * Shows one page: the first page replaces the rows, a next page is appended. A null
     * pagination means the whole list came at once. The list is raw because generic fragments
     * (TeamsListFragment<T extends DataRanking>) fill their rows from a concrete list type.
     */
    @SuppressWarnings("unchecked")
    protected void treatResponse(Pagination pagination, DataList dataList) {
        if (!isAdded()) {
            return;
        }
        stopSwipeAnimation();
        boolean isNextPage = mIsLoadingNextPage;
        mIsLoadingNextPage = false;
        if (!isNextPage) {
            mDataList.clear();
        }
        if (dataList != null && dataList.items != null) {
            mDataList.addAll(dataList.items);
        }
        mNbTotalResponses = dataList != null ? dataList.total : mDataList.size();
        mNextPageUrl = pagination != null && !pagination.isLast ? pagination.next : null;
        boolean hasMoreItems = !TextUtils.isEmpty(mNextPageUrl);

        notifyAdapter();
        if (mListView != null) {
            mListView.onFinishLoading(hasMoreItems);
        }
        mIsFirstLoadingTreated = true;

        if (mDataList.isEmpty()) {
            String title = dataList != null && !TextUtils.isEmpty(dataList.noResultTitle) ? dataList.noResultTitle : getNoResultTitle();
            String subtitle = dataList != null && !TextUtils.isEmpty(dataList.noResultSubtitle) ? dataList.noResultSubtitle : getNoResultSubTitle();
            mDefaultView.showInfosView(title, subtitle, getNoDataAvailableActionTitle(), getNoDataAvailableActionListener());
        } else {
            mDefaultView.adviseDataTreatment(true);
            showNbTotalResponses();
            moveToSpecificPosition();
        }
        treatResponseFinished(!isNextPage, dataList);
    }

    /**
     * Runs after each page was shown.
     *
     * @param fromNetwork true for a first page (a new answer), false for an appended page.
     */
    protected void treatResponseFinished(boolean fromNetwork, DataList obj) {
    }

    protected void showNbTotalResponses() {
    }

    public void showLoadingDataFailed() {
        showLoadingDataFailed(null);
    }

    /**
     * A failed first page shows the error with a retry; a failed next page only ends the loading
     * footer so the rows stay.
     */
    public void showLoadingDataFailed(GenericException exception) {
        if (!isAdded()) {
            return;
        }
        stopSwipeAnimation();
        boolean wasNextPage = mIsLoadingNextPage;
        mIsLoadingNextPage = false;
        if (mListView != null) {
            mListView.onFinishLoading(false);
        }
        String message = exception != null ? exception.getMessage() : null;
        if (wasNextPage && !mDataList.isEmpty()) {
            showTipMessage(message, getString(R.string.loading_data_failed_title));
            return;
        }
        if (!mDefaultView.isConnectivityAvailable()) {
            return;
        }
        mDefaultView.adviseDataTreatment(false, getString(R.string.loading_data_failed_title), message,
                getString(R.string.refresh), v -> loadDataList());
    }

    protected void showSpecificMessage(String title, String subtitle, View.OnClickListener listener, String buttonText) {
        stopSwipeAnimation();
        mDefaultView.showInfosView(title, subtitle, buttonText, listener);
    }

    protected void showLoadingSpinner() {
        mDefaultView.isConnectivityAvailable(true);
    }

    protected void stopSwipeAnimation() {
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
    }

    private void showInitView() {
        if (!TextUtils.isEmpty(getDefaultTitle())) {
            mDefaultView.showInfosView(getDefaultTitle(), getDefaultSubTitle());
        }
    }

    // --------------------------------------------------------------------------------------------
    // Texts and filters
    // --------------------------------------------------------------------------------------------

    protected String getNoResultTitle() {
        return getString(R.string.no_result_title);
    }

    protected String getNoResultSubTitle() {
        return null;
    }

    protected String getNoDataAvailableActionTitle() {
        return null;
    }

    protected View.OnClickListener getNoDataAvailableActionListener() {
        return null;
    }

    /**
     * Shown by a search list before any query.
     */
    protected String getDefaultTitle() {
        return null;
    }

    protected String getDefaultSubTitle() {
        return null;
    }

    protected int getInitIcon() {
        return -1;
    }

    /**
     * Keeps the chosen filter; the next load uses it.
     */
    protected void selectFilterView(Filter filter) {
        mFilterId = filter != null ? filter.id : null;
    }

    protected void removeFiltersView() {
        mFilterId = null;
    }

    protected String getInitialUrl() {
        return mFilterId;
    }
}
