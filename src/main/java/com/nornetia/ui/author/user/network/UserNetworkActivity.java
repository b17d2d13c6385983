/*
 * Shows a user's network in a swipeable tab pager: followers and following tabs for a chosen user,
 * or a single suggestions tab for the logged-in user. One of the two createBundle overloads builds
 * the extras, newInstance wraps them in an intent, and onCreate reads the user id and suggestion
 * flag before it builds the pager. The inner ViewPagerAdapter reads the activity's mUserId and
 * mIsForSuggestion directly, so both must be set before the adapter is created. A matching
 * RefreshUserEvent updates the title, and the toolbar menu opens the user search screen.
 */
package com.nornetia.ui.author.user.network;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.user.User;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.RefreshUserEvent;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.FixedFragmentStatePagerAdapter;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;
import com.nornetia.util.UIUtils;
import com.nornetia.util.connector.signup.FacebookConnect;
import com.nornetia.util.connector.signup.ProviderHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserNetworkActivity extends BaseActivity {

    /**
     * Keys for the extras; the user id uses the literal key "user_id", which createBundle and
     * onCreate must spell the same way.
     */
    private static final String BUNDLE_KEY_USER_FOR_SUGGESTION = "user_suggestion";
    private static final String BUNDLE_KEY_USER_NAME = "user_name";
    private static final String BUNDLE_KEY_USER_TO_SEARCH = "user_to_search";

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabs;

    /**
     * Chooses between suggestion mode (one tab, tab strip hidden) and network mode (two tabs); it
     * is read once, in onCreate.
     */
    private boolean mIsForSuggestion = false;
    /**
     * Id of the user whose network is listed; it is passed to the followers, following and
     * suggestion lists and compared with each RefreshUserEvent.
     */
    private long mUserId;
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * Extras for another user's network: the suggestion flag is left out, so onCreate reads false
     * and builds the two-tab layout.
     */
    public static Bundle createBundle(final String userName, final long userId, final boolean toSearch) {
        final Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_USER_NAME, userName);
        args.putLong("user_id", userId);
        args.putBoolean(BUNDLE_KEY_USER_TO_SEARCH, toSearch);
        return args;
    }


    /**
     * Extras for the logged-in user's suggestions; getLoggedUser() is dereferenced directly, so a
     * user must be logged in.
     */
    public static Bundle createBundle() {
        final Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_USER_NAME, User.getLoggedUser().getAuthorFullName());
        args.putLong("user_id", User.getLoggedUser().id);
        args.putBoolean(BUNDLE_KEY_USER_FOR_SUGGESTION, true);
        return args;
    }

    /**
     * onCreate reads the extras without a null check, so the bundle should come from one of the
     * createBundle overloads.
     */
    public static Intent newInstance(final Bundle bundle) {
        final Intent intent = new Intent(MyApplication.getInstance(), UserNetworkActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_generic_tabs;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        // Bundle.getLong returns 0 when the key is absent.
        mUserId = bundle.getLong("user_id");

        mIsForSuggestion = bundle.getBoolean(BUNDLE_KEY_USER_FOR_SUGGESTION, false);
        // Suggestion mode shows fixed strings; network mode titles the screen with the user's name
        // and labels it as the network.
        setTitle(mIsForSuggestion ? getString(R.string.network_discover) : bundle.getString(BUNDLE_KEY_USER_NAME));
        setSubtitle(mIsForSuggestion ? getString(R.string.suggestions) : getString(R.string.network));

        final ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // With at most two pages, a limit of 2 keeps every page's fragment alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        mSlidingTabs.setCustomTabView(R.layout.sliding_tab_text, android.R.id.text1);
        mSlidingTabs.setDistributeEvenly(true);
        mViewPager.setAdapter(mAdapter);
        mSlidingTabs.setViewPager(mViewPager);

        bundle.getBoolean(BUNDLE_KEY_USER_TO_SEARCH, false);

        // Suggestion mode has a single page, so the tab strip is hidden.
        mSlidingTabs.setVisibility(mIsForSuggestion ? View.GONE : View.VISIBLE);
        setDropshadowVisibility(false);
        addBackActionToolbar();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Forward the result to the Facebook SDK callback
        final ProviderHelper facebookHelper = FacebookConnect.getInstance();
        ((FacebookConnect) facebookHelper).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread; only an event for the displayed user changes the title. In
     * suggestion mode mUserId holds the logged user's id, so a refresh of that user replaces the
     * discover title with the user's name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RefreshUserEvent event) {
        if (mUserId == event.mUser.id) {
            setTitle(event.mUser.getAuthorFullName());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_network, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Item handling is skipped while the click filter blocks, but super is called either way.
        if (mMultiClicksFilter.isClickEnable()) {
            if (item.getItemId() == R.id.menu_search_people) {
                // The suggestion flag is passed on to the search fragment's bundle.
                UIUtils.startActivityFade(this, SearchActivity.newInstance(SearchActivity.SearchType.USER, UsersListBySearchFragment.createBundle(mIsForSuggestion)));

            }
        }
        return super.onOptionsItemSelected(item);
    }

    class ViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        private final boolean mIsUserLogged;

        ViewPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
            // True when the listed user is the logged-in user.
            mIsUserLogged = mUserId == User.getLoggedUser().id;
        }

        @Override
        public int getCount() {
            // The page count drives the tabs: 1 in suggestion mode, 2 otherwise.
            return mIsForSuggestion ? 1 : 2;
        }

        @Override
        public Fragment getItem(final int position) {
            Fragment fragment = null;
            if (!mIsForSuggestion) {
                switch (position) {
                    case 0:
                        fragment = FollowersListFragment.newInstance(FollowersListFragment
                                .createBundle(mUserId));
                        break;
                    case 1:
                        fragment = FollowingListFragment.newInstance(FollowingListFragment
                                .createBundle(mUserId));
                        break;
                    case 2:
                        fragment = UsersExternSearchListFragment.newInstance(UsersExternSearchListFragment.createBundle());
                        break;
                }
            } else if (position == 0) {
                fragment = UsersSuggestionListFragment.newInstance(UsersSuggestionListFragment
                        .createBundle(mUserId));
            }
            return fragment;
        }

        @Override
        public String getPageTitle(final int position) {
            // Titles follow the same position mapping as getItem; positions with no match give
            // null.
            if (!mIsForSuggestion) {
                if (position == 0) {
                    return MyApplication.getInstance().getString(R.string.followers);
                } else if (position == 1) {
                    return MyApplication.getInstance().getString(R.string.following);
                } else if (position == 2) {
                    return MyApplication.getInstance().getString(R.string.research);
                }
            } else if (position == 0) {
                return MyApplication.getInstance().getString(R.string.suggestions);
            }
            return null;
        }
    }

}
