/*
 * Hosts the user's clubs in a ViewPager whose adapter reports one page, so only the
 * MyClubsListFragment at position 0 is created. The sliding tabs are bound to the pager and then
 * hidden. Both the toolbar back arrow and the system back button go through exit(). The
 * club-network menu is inflated with its search item hidden, while onOptionsItemSelected opens
 * club search behind a multi-click filter when that item's id arrives.
 */
package com.nornetia.ui.author.user.clubs;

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
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.FixedFragmentStatePagerAdapter;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;
import com.nornetia.util.UIUtils;

public class MyClubsActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabs;

    private MenuItem mItemMenuSearch;

    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_clubs;
    }


    public static Intent newInstance() {
        // Uses the application instance as context, so callers need no Activity to build the
        // intent.
        return new Intent(MyApplication.getInstance(), MyClubsActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.main_menu_item_my_clubs));

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        mSlidingTabs.setCustomTabView(R.layout.sliding_tab_text, android.R.id.text1);
        mSlidingTabs.setDistributeEvenly(true);
        mViewPager.setAdapter(pagerAdapter);
        mSlidingTabs.setViewPager(mViewPager);
        // Hidden after binding; with one page there is no tab to switch to.
        mSlidingTabs.setVisibility(View.GONE);

        setDropshadowVisibility(false);

        // The toolbar arrow goes through onBackPressed, which calls exit(), so both back paths end
        // the same way.
        addBackActionToolbar(v -> onBackPressed());

    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_club_network, menu);

        mItemMenuSearch = menu.findItem(R.id.menu_search);

        // The item is hidden here, but the menu still supplies the id that onOptionsItemSelected
        // matches.
        mItemMenuSearch.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (mMultiClicksFilter.isClickEnable() && item.getItemId() == R.id.menu_search) {
            UIUtils.startActivityFade(this, SearchActivity.newInstance(SearchActivity.SearchType.CLUB, ClubsListBySearchFragment.createBundle()));
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Creates pages on demand by position. getItem and getPageTitle map position 0 to the user's
     * clubs and position 1 to nearby clubs, and return null for any other position.
     */
    static class ViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return MyClubsListFragment.newInstance();
                case 1:
                    return ClubsNearListFragment.newInstance();
                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            // With a count of 1, the pager only ever requests position 0, so the nearby-clubs page
            // is never created.
            return 1;
        }

        @Override
        public String getPageTitle(int position) {
            switch (position) {
                case 0:
                    return MyApplication.getInstance().getString(R.string.my_clubs);
                case 1:
                    return MyApplication.getInstance().getString(R.string.clubs_near);
                default:
                    break;
            }
            return null;
        }

    }


}
