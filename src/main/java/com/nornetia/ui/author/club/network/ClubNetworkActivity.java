/*
 * Club screen with two tabs: a list of the club's athletes and the club's user ranking. Callers
 * build the Intent with createBundle and newInstance. onCreate reads the club name and id from the
 * extras, sets the title and subtitle, then wires the pager to the sliding tabs. The inner adapter
 * creates each tab's fragment lazily from mClubId, so the id must be set before the adapter is
 * attached.
 */
package com.nornetia.ui.author.club.network;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.widget.FixedFragmentStatePagerAdapter;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;

public class ClubNetworkActivity extends BaseActivity {

    //**********************************************************************************************
    //  CONSTANTS
    //**********************************************************************************************

    private static final String BUNDLE_KEY_CLUB_NAME = "club_name";

    //**********************************************************************************************
    //  VARIABLES
    //**********************************************************************************************

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabs;
    /**
     * Read from the extras in onCreate before setAdapter. ViewPagerAdapter reads it each time
     * getItem builds a fragment.
     */
    private long mClubId;

    //**********************************************************************************************
    //  STATIC
    //**********************************************************************************************

    public static Bundle createBundle(String clubName, long clubId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CLUB_NAME, clubName);
        // The id key is a bare literal, unlike the name key, and must match the lookup in onCreate
        // exactly.
        bundle.putLong("club_id", clubId);
        return bundle;
    }

    public static Intent newInstance(Bundle bundle) {
        Intent intent = new Intent(MyApplication.getInstance(), ClubNetworkActivity.class);
        // The Intent carries only the extras produced by createBundle, which onCreate expects to
        // find.
        intent.putExtras(bundle);
        return intent;
    }

    //**********************************************************************************************
    //  LIFE CYCLE
    //**********************************************************************************************

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_generic_tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be present: a null Bundle fails at the setTitle line. A missing id reads
        // as 0 through getLong.
        Bundle bundle = getIntent().getExtras();

        setTitle(bundle.getString(BUNDLE_KEY_CLUB_NAME));
        mClubId = bundle.getLong("club_id");
        setSubtitle(getString(R.string.network));

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // With two pages, a limit of 2 keeps both fragments alive once they have been created.
        mViewPager.setOffscreenPageLimit(2);
        mSlidingTabs.setCustomTabView(R.layout.sliding_tab_text, android.R.id.text1);
        mSlidingTabs.setDistributeEvenly(true);
        mViewPager.setAdapter(viewPagerAdapter);
        // The tab strip is linked only after the pager has its adapter and the tab view settings
        // are applied.
        mSlidingTabs.setViewPager(mViewPager);

        addBackActionToolbar();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the base activity's exit() instead of the default handling.
        exit();
    }

    //**********************************************************************************************
    //  PRIVATE CLASS
    //**********************************************************************************************

    class ViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 build fragments, each given the club id. getCount of 2 keeps
            // the pager inside that range; any other position yields null.
            switch (position) {
                case 0:
                    return ClubAthletesListFragment.newInstance(ClubAthletesListFragment.createBundle(mClubId));
                case 1:
                    return ClubUsersRankingFragment.newInstance(ClubUsersRankingFragment.createBundle(mClubId));
            }
            return null;
        }

        @Override
        public String getPageTitle(int position) {
            // Titles come from the application context, in the same order as getItem: athletes,
            // then ranking.
            switch (position) {
                case 0:
                    return MyApplication.getInstance().getString(R.string.athletes);
                case 1:
                    return MyApplication.getInstance().getString(R.string.ranking);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
