/*
 * Shows a news feed and a chat conversation list in two containers inside one fragment, and
 * switches between them with a tab bar. Flags stored in the arguments can disable either side.
 * onViewCreated reads those flags and adds the child fragments, then refreshTabs sets the title
 * and tab visibility, and selectCurrentView switches containers and updates the chat badge.
 * EventBus events, received between onAttach and onDetach, drive BeldeTro login or logout, tab
 * refreshes, badge counts and app bar expansion. An options menu adds a notifications entry with
 * an unseen-count marker and a people-search entry.
 */
package com.nornetia.ui.newsfeed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.InitJob;
import com.nornetia.model.user.User;
import com.nornetia.ui.author.user.network.UserNetworkActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.chat.ChatConversationsListFragment;
import com.nornetia.ui.event.ClearChatNotificationsCountEvent;
import com.nornetia.ui.event.RefreshAppBarNewsFeedLayout;
import com.nornetia.ui.event.RefreshChatNotificationsCountEvent;
import com.nornetia.ui.event.RefreshNotificationsCountEvent;
import com.nornetia.ui.event.RefreshUserLoggedEvent;
import com.nornetia.ui.event.SelectFeedChatTabEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.notifications.NotificationsListFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFeedChatFragment extends BaseFragment {

    public static final String TAG = LogUtils.makeLogTag(NewsFeedChatFragment.class);

    public static final String NAME = "NewsFeedChatFragment";

    /**
     * Argument keys written by newInstance and read back in onViewCreated; a missing key reads as
     * false, which means that side is enabled.
     */
    private static final String BUNDLE_KEY_CHAT_DISABLED = "chat_disabled";

    private static final String BUNDLE_KEY_FEED_DISABLED = "feed_disabled";

    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.tabs)
    TabLayout mTabsLayout;

    @BindView(R.id.feed_fragment_container)
    FrameLayout mFeedContainerView;

    @BindView(R.id.chat_fragment_container)
    FrameLayout mChatContainerView;

    /**
     * Values match tab positions: 0 is the feed tab and 1 is the chat tab, so a tab position can
     * be passed straight to selectCurrentView. FEEDCHAT_NO_CHANGE_VIEW leaves both containers as
     * they are.
     */
    public static final int FEEDCHAT_FEED_VIEW = 0;
    public static final int FEEDCHAT_CHAT_VIEW = 1;
    public static final int FEEDCHAT_NO_CHANGE_VIEW = 2;

    private boolean mChatDisabled;

    private boolean mFeedDisabled;

    /**
     * A single filter is consulted before each click-driven action: scroll-to-top on navigation
     * deselect, opening notifications, and opening people search.
     */
    final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    public static NewsFeedChatFragment newInstance()
    {
        // Both the feed and the chat are enabled by default.
        return newInstance(false , false);
    }

    public static NewsFeedChatFragment newInstance(boolean chatDisabled, boolean feedDisabled) {
        Bundle args = new Bundle();
        NewsFeedChatFragment fragment = new NewsFeedChatFragment();
        args.putBoolean(BUNDLE_KEY_CHAT_DISABLED , chatDisabled);
        args.putBoolean(BUNDLE_KEY_FEED_DISABLED , feedDisabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires the fragment to be built through newInstance; getArguments() is null otherwise,
        // and the next line would fail.
        final Bundle arguments = getArguments();
        mChatDisabled = arguments.getBoolean(BUNDLE_KEY_CHAT_DISABLED);
        mFeedDisabled = arguments.getBoolean(BUNDLE_KEY_FEED_DISABLED);
        setHasOptionsMenu(true);

        // Runs before the view setup below; it does nothing if a BeldeTro user is already logged
        // in or the chat is disabled.
        beldeTroLogin();

        // On recreation the fragment manager restores the child fragments itself, so adding them
        // again would stack duplicates in the containers.
        if (savedInstanceState == null) {
            if (!mFeedDisabled) {
                addFragment(NewsFeedFragment.newInstance(), NewsFeedFragment.NAME, R.id.feed_fragment_container);
            }
            if (!mChatDisabled) {
                addFragment(ChatConversationsListFragment.newInstance(), ChatConversationsListFragment.NAME, R.id.chat_fragment_container);
            }
        }
        mTabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Fires only when the selection changes. When selectCurrentView re-selects the tab
                // that is already selected, the call reaches onTabReselected, which does nothing,
                // so the two do not loop.
                selectCurrentView(tab.getPosition());
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });
        // Assumes the layout already holds a chat tab at index 1. The badge is created here so
        // that refreshChatNotificationsCounter can later fetch it with getBadge(), which returns
        // null for a tab that has no badge.
        mTabsLayout.getTabAt(1).getOrCreateBadge().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red));
        // The menu items are usually still null at this point, so this call mainly has effect
        // later, when onCreateOptionsMenu calls it again.
        refreshItemsMenu();
        refreshTabs();
    }

    // Region BeldeTro

    private void beldeTroLogin() {
        if (((BeldeTro.getLoggedInUser() == null) && !mChatDisabled)) {
            // The logged user's numeric id is sent as a string, together with the auth key from
            // resources.
            BeldeTro.login(Long.toString(User.getLoggedUser().id), getString(R.string.BELDETRO_AUTH_KEY), new BeldeTro.CallbackListener<com.beldetro.pro.models.User>() {
                @Override
                public void onSuccess(com.beldetro.pro.models.User user) {
                    LogUtils.LOGD(TAG, "Beldetro login Successful");
                    // The callback can arrive after the fragment is detached, so isAdded guards
                    // the view work, and runOnUiThread moves the tab refresh onto the main thread.
                    if (isAdded()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshTabs();
                            }
                        });
                    }
                }

                @Override
                public void onError(BeldeTroException e) {
                    LogUtils.LOGE(TAG, "Beldetro login failed with exception: " + e.getMessage());
                }
            });
        }
    }

    private void beldeTroLogout() {
        if (((BeldeTro.getLoggedInUser() != null) && !mChatDisabled)) {
            BeldeTro.logout(new BeldeTro.CallbackListener<String>() {
                @Override
                public void onSuccess(String successString) {
                    if (isAdded()) {
                        LogUtils.LOGD(TAG, "Beldetro logout Successful: " + successString);
                        refreshTabs();
                    }
                }

                @Override
                public void onError(BeldeTroException e) {
                    LogUtils.LOGE(TAG, "Beldetro logout failed: " + e.getMessage());
                }
            });
        }
    }

    // Endregion

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Registration is tied to attach and detach, not to the view, so it is balanced exactly
        // once per attachment; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The unseen count may have changed while the fragment was paused, so the marker is
        // recomputed on each resume.
        refreshNotificationsCounter();
    }

    @Override
    public void onUnSelectedFromMainBottomNavigation() {
        super.onUnSelectedFromMainBottomNavigation();

        // Scroll to top on deselect from main navigation
        if (isFromMainActivity() && mMultiClicksFilter.isClickEnable())
        {
            if (!mFeedDisabled) {
                // The feed list scrolls to the top only if it exists; the app bar is expanded
                // whichever side is shown.
                EventBus.getDefault().post(new NewsFeedListFragment.ScrollToTopPositionEvent());
            }
            if(getAppBarLayout() != null)
            {
                getAppBarLayout().setExpanded(true);
            }
        }
    }

    // Event
    @Subscribe
    public void onEvent(RefreshAppBarNewsFeedLayout event)
    {
        // This subscriber uses the default posting thread mode, so it runs on whichever thread
        // posted the event, unlike the other handlers, which are forced onto the main thread.
        LogUtils.LOGD(TAG, "RefreshAppBarNewsFeedLayout received:");
        // Refresh appbar layout
        getAppBarLayout().setExpanded(event.mExpand);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserLoggedEvent event) {
        LogUtils.LOGD(TAG, "RefreshUserLoggedEvent received:");
        // Only events that request a chat state refresh are handled. The user's chat flag chooses
        // between BeldeTro login and logout, and the tabs are refreshed even when this fragment
        // has chat disabled.
        if (event.mRefreshChatState) {
            if (!mChatDisabled) {
                if (event.mUser.isChatEnabled()) {
                    beldeTroLogin();
                } else {
                    beldeTroLogout();
                }
            }

            refreshTabs();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshNotificationsCountEvent event) {
        LogUtils.LOGD(TAG, "RefreshNotificationsCountEvent received");
        refreshNotificationsCounter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshChatNotificationsCountEvent event) {
        LogUtils.LOGD(TAG, "RefreshChatNotificationsCountEvent received");
        // Passes true when the feed tab (position 0) is the selected one, so the badge appears
        // only over the feed.
        refreshChatNotificationsCounter(mTabsLayout.getSelectedTabPosition() == 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectFeedChatTabEvent event) {
        LogUtils.LOGD(TAG, "SelectExchangeTabEvent received");
        selectCurrentView(event.mDefaultExchangeView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InitJob.InitAppEvent event) {
        LogUtils.LOGD(TAG, "InitAppEvent received:");
        // Once initialisation succeeds, the user's chat flag may have changed, so the tabs are
        // redrawn and a stale BeldeTro session is closed if chat is now off.
        if (event.mIsSuccessful) {
            refreshTabs();
            if (!User.getLoggedUser().isChatEnabled()) {
                beldeTroLogout();
            }
        }
    }

    private void refreshTabs() {
        // Tabs show only when both sides can appear. For example, with feed enabled and the user's
        // chat off, the title becomes the news feed string and the tabs are gone. With only chat
        // enabled, the title is the chat string. With both disabled, the title is left untouched.
        if (!mFeedDisabled) {
            if (User.getLoggedUser().isChatEnabled() && !mChatDisabled) {
                setTitle("");
                mTabsLayout.setVisibility(View.VISIBLE);
            } else {
                setTitle(getString(R.string.main_menu_item_news_feed));
                mTabsLayout.setVisibility(View.GONE);
            }
        } else if(!mChatDisabled) {
            setTitle(getString(R.string.main_menu_item_chat));
            mTabsLayout.setVisibility(View.GONE);
        }

        // Every refresh resets the display to the feed, or to the chat when the feed is disabled,
        // so any tab the user had chosen is lost.
        selectCurrentView(mFeedDisabled ? FEEDCHAT_CHAT_VIEW : FEEDCHAT_FEED_VIEW);
    }

    /**
     * Shows one container and hides the other, then syncs the tab selection. The tab is skipped
     * when the feed is disabled, because the tabs are hidden then.
     */
    private void selectCurrentView(final int view) {
        View mGoneView = null;
        View mVisibleView = null;

        switch (view) {
            case FEEDCHAT_FEED_VIEW:
                mVisibleView = mFeedContainerView;
                mGoneView = mChatContainerView;
                // Showing the feed lets the chat tab display its unseen count; showing the chat
                // clears it.
                refreshChatNotificationsCounter(true);
                break;
            case FEEDCHAT_CHAT_VIEW:
                mVisibleView = mChatContainerView;
                mGoneView = mFeedContainerView;
                refreshChatNotificationsCounter(false);
                break;
            case FEEDCHAT_NO_CHANGE_VIEW:
                break;
        }

        if (mGoneView != null) {
            // INVISIBLE, not GONE, so the hidden container keeps its layout while only its
            // visibility changes.
            mGoneView.setVisibility(View.INVISIBLE);
        }
        if (mVisibleView != null) {
            mVisibleView.setVisibility(View.VISIBLE);
        }

        if (!mFeedDisabled) {
            mTabsLayout.getTabAt(view).select();
        }
    }

    private void refreshChatNotificationsCounter(final boolean feedView) {
        if (!mFeedDisabled) {
            // getBadge() relies on the badge created in onViewCreated.
            BadgeDrawable chatBadge = mTabsLayout.getTabAt(FEEDCHAT_CHAT_VIEW).getBadge();
            // The unseen chat count is shown on the chat tab only while the feed is displayed
            if (feedView && (MyApplication.getInstance().getDataHolder().getNbUnseenChatNotifs() != 0)) {
                chatBadge.setNumber(MyApplication.getInstance().getDataHolder().getNbUnseenChatNotifs());
                chatBadge.setVisible(true);
            } else {
                EventBus.getDefault().post(new ClearChatNotificationsCountEvent());
                chatBadge.setVisible(false);
            }
        } else if (!mChatDisabled && MyApplication.getInstance().getDataHolder().getNbUnseenChatNotifs() == 0){
            EventBus.getDefault().post(new ClearChatNotificationsCountEvent());
        }
    }

    // Region Menu

    private MenuItem mItemMenuNotifications;

    private MenuItem mItemMenuSearchPeople;
    private MenuItem mItemMenuFindHashTag;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_newsfeed, menu);
        // Items stay null until the menu is inflated, which is why refreshItemsMenu and
        // refreshNotificationsCounter check for null before using them.
        mItemMenuNotifications = menu.findItem(R.id.menu_notifications);

        mItemMenuSearchPeople = menu.findItem(R.id.menu_search_people);

        super.onCreateOptionsMenu(menu, inflater);
        // Applies visibility now that the items exist; the earlier call from onViewCreated found
        // no items.
        refreshItemsMenu();
    }

    private void refreshItemsMenu() {
        if (mItemMenuSearchPeople != null) {
            // Hidden for the Appart Fitness white label
            mItemMenuSearchPeople.setVisible(!HelpUtils.isAppartFitnessWhiteLabel());
        }
        if (mItemMenuNotifications != null) {
            // Shown only when the feed is enabled, the white-label check fails, and the fragment
            // is hosted from the main activity.
            mItemMenuNotifications.setVisible(isItemMenuNotificationsEnabled() && !HelpUtils.isAppartFitnessWhiteLabel() && isFromMainActivity());
        }
        refreshNotificationsCounter();
    }

    private void refreshNotificationsCounter() {
        if(mItemMenuNotifications != null && isFromMainActivity() && isItemMenuNotificationsEnabled())
        {
            // The item uses a custom action view (a RelativeLayout holding count_layout). Clicks
            // on such a view do not reach onOptionsItemSelected, so a click listener is set here,
            // and each refresh replaces it.
            final RelativeLayout notifications = (RelativeLayout) mItemMenuNotifications.getActionView();
            // The marker is a visible or hidden indicator only; the unseen count itself is not
            // written.
            notifications.findViewById(R.id.count_layout).setVisibility(MyApplication.getInstance().getDataHolder().getNbUnseenNotifs() > 0 ? View.VISIBLE : View.GONE);
            notifications.setOnClickListener(v -> {
                if(mMultiClicksFilter.isClickEnable()) {
                    UIUtils.startActivityBottomToTop(NewsFeedChatFragment.this, GenericActivity.newInstance(GenericActivity.GenericType.NOTIFICATIONS, NotificationsListFragment.createBundle((String)null)));
                }
            });
        }
    }

    private boolean isItemMenuNotificationsEnabled() {
        return !mFeedDisabled;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // Only the search-people branch returns true; the notifications branch falls through to
        // false.
        if (id == R.id.menu_notifications) {
            if(mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityBottomToTop(NewsFeedChatFragment.this, GenericActivity.newInstance(GenericActivity.GenericType.NOTIFICATIONS, NotificationsListFragment.createBundle((String)null)));
            }
        } else if (id == R.id.menu_search_people) {
            if(mMultiClicksFilter.isClickEnable()) {
                // Opens the logged user's own network, passing the user's full name, id and true.
                UIUtils.startActivityFade(NewsFeedChatFragment.this, UserNetworkActivity.newInstance(UserNetworkActivity.createBundle(User.getLoggedUser().getAuthorFullName(), User.getLoggedUser().id, true)));
            }
            return true;
        }
        return false;
    }

    // Endregion

    @Override
    protected int getLayoutResource() {
        // The layout must contain appbar, tabs and both fragment containers, or the binding fails.
        return R.layout.fragment_exchange;
    }
}
