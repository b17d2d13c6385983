/*
 * Shows who holds one badge, in two tabs backed by UsersBadgeListFragment and
 * FollowingBadgeListFragment. newInstance packs the badge id and name into the intent. onCreate
 * uses the name as the subtitle, builds a two-page adapter with the id and links the pager to a
 * sliding tab strip. Each page change is posted on the default EventBus as a
 * ViewPagerPageSelectedEvent, and the listener is removed again in onDestroy.
 */
package com.nornetia.ui.author.user.badge;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.ViewPagerPageSelectedEvent;
import com.nornetia.ui.widget.FixedFragmentStatePagerAdapter;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * UsersBadgeActivity class
 */

public class UsersBadgeActivity extends BaseActivity {

    public static final String BUNDLE_KEY_BADGE_ID = "badge_id";

    private static final String BUNDLE_KEY_BADGE_NAME = "badge_name";

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabs;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    public static Intent newInstance(long pBadgeId, final String pBadgeName) {
        final Bundle lBundle = new Bundle();
        lBundle.putLong(BUNDLE_KEY_BADGE_ID, pBadgeId);
        lBundle.putString(BUNDLE_KEY_BADGE_NAME, pBadgeName);

        // The application instance serves as the intent's context, so the intent can be built
        // without an Activity.
        final Intent lIntent = new Intent(MyApplication.getInstance(), UsersBadgeActivity.class);
        lIntent.putExtras(lBundle);
        return lIntent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_generic_tabs;
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        final Bundle lBundle = getIntent().getExtras();

        setTitle(getString(R.string.badge));
        // The badge name becomes the subtitle under the fixed "badge" title.
        setSubtitle(lBundle.getString(BUNDLE_KEY_BADGE_NAME));
        final ViewPagerAdapter lViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), lBundle
                .getLong(BUNDLE_KEY_BADGE_ID));

        // With only two pages, a limit of 2 keeps both tab fragments alive while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mSlidingTabs.setCustomTabView(R.layout.sliding_tab_text, android.R.id.text1);
        mSlidingTabs.setDistributeEvenly(true);
        mViewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        // The adapter is set before setViewPager, so the tab strip can read both pages and their
        // titles when it is linked.
        mViewPager.setAdapter(lViewPagerAdapter);
        mSlidingTabs.setViewPager(mViewPager);

        addBackActionToolbar();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the base class's exit() instead of the default behaviour.
        exit();
    }

    @Override
    protected void onDestroy() {
        if (mViewPager != null) {
            // Removes the listener that onCreate added.
            mViewPager
                    .removeOnPageChangeListener(mViewPagerOnPageChangeListener);
        }
        super.onDestroy();
    }

    /**
     * A field initializer, so the listener already exists when onCreate registers it.
     */
    private final ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrolled(int pPosition, float pPositionOffset, int pPositionOffsetPixels) {
        }

        public void onPageSelected(int pPosition) {
            // Broadcasts the newly selected position to any EventBus subscribers.
            EventBus.getDefault().post(new ViewPagerPageSelectedEvent(pPosition));
        }

        public void onPageScrollStateChanged(int pState) {
        }
    };

    /**
     * ViewPagerAdapter class
     */
    static class ViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        /**
         * Holds only the badge id, which every page fragment receives together with its position.
         */
        private final long mBadgeId;

        ViewPagerAdapter(final FragmentManager pFragmentManager, final long pBadgeId) {
            super(pFragmentManager);
            mBadgeId = pBadgeId;
        }

        @Override
        public Fragment getItem(int pPosition) {
            // Position 0 is the general list and 1 the following list; getCount keeps positions
            // within these two.
            switch (pPosition) {
                case 0:
                    return UsersBadgeListFragment.newInstance(pPosition, mBadgeId);
                case 1:
                    return FollowingBadgeListFragment.newInstance(pPosition, mBadgeId);
                default:
                    return null;
            }
        }

        @Override
        public String getPageTitle(int pPosition) {
            switch (pPosition) {
                case 0:
                    // Titles come from the application instance, because the static adapter holds
                    // no activity.
                    return MyApplication.getInstance().getString(R.string.general);
                case 1:
                    return MyApplication.getInstance().getString(R.string.following);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Two tabs, matching the cases in getItem and getPageTitle.
            return 2;
        }
    }

}
