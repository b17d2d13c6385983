/*
 * Lists users who have a given skill in two tabs, everybody and followed users. newInstance
 * marshals the Skill to bytes in the extras, and onCreate unmarshals it with Skill.CREATOR, titles
 * the screen with the skill text and hands the skill to the inner ViewPagerAdapter. Each page
 * selection is broadcast on the default EventBus as a ViewPagerPageSelectedEvent carrying the page
 * index; the listener that does this is attached in onCreate and removed in onDestroy.
 */
package com.nornetia.ui.author.user.network;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.user.Skill;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.ViewPagerPageSelectedEvent;
import com.nornetia.ui.widget.FixedFragmentStatePagerAdapter;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;
import com.nornetia.util.ParcelableUtils;

import org.greenrobot.eventbus.EventBus;

public class UsersBySkillListActivity extends BaseActivity {

    private static final String BUNDLE_KEY_USER_SKILL = "skill";

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabs;

    /**
     * Only page selection matters here; the scroll callbacks are empty.
     */
    private final ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            EventBus.getDefault().post(new ViewPagerPageSelectedEvent(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public static Intent newInstance(final Skill skill) {
        final Bundle args = new Bundle();
        // Stored as a byte array under "skill"; onCreate must read the same key and unmarshal with
        // Skill.CREATOR.
        args.putByteArray(BUNDLE_KEY_USER_SKILL, ParcelableUtils.marshall(skill));

        final Intent i = new Intent(MyApplication.getInstance(), UsersBySkillListActivity.class);
        i.putExtras(args);
        return i;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_generic_tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the intent came from newInstance: the extras and the skill bytes are read
        // without null checks.
        final Skill skill = ParcelableUtils.unmarshall(getIntent().getExtras().getByteArray(BUNDLE_KEY_USER_SKILL), Skill.CREATOR);

        setTitle(getString(R.string.skill));
        setSubtitle(skill.getText());

        final ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), skill);
        // Both pages stay alive, as the limit covers the whole two-page pager.
        mViewPager.setOffscreenPageLimit(2);
        mSlidingTabs.setCustomTabView(R.layout.sliding_tab_text, android.R.id.text1);
        mSlidingTabs.setDistributeEvenly(true);
        mViewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        mViewPager.setAdapter(mAdapter);
        mSlidingTabs.setViewPager(mViewPager);

       addBackActionToolbar();
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener so the pager stops posting selection events for this activity; the
        // null check covers a pager that was never bound.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    class ViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        private final Skill mSkill;

        ViewPagerAdapter(FragmentManager fm, Skill skill) {
            super(fm);
            mSkill = skill;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // The first argument equals the page position, the same index a
                    // ViewPagerPageSelectedEvent carries when this page is selected.
                    fragment = UsersBySkillListFragment.newInstance(UsersBySkillListFragment
                            .createBundle(0, mSkill));
                    break;
                case 1:
                    fragment = FollowingBySkillListFragment.newInstance(FollowingBySkillListFragment
                            .createBundle(1, mSkill));
                    break;
            }
            return fragment;
        }

        @Override
        public String getPageTitle(int position) {
            // Titles match getItem: 0 is everybody, 1 is followed users, and any other position
            // gives null.
            if (position == 0) {
                return MyApplication.getInstance().getString(R.string.everybody);
            } else if (position == 1) {
                return MyApplication.getInstance().getString(R.string.following);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two cases in getItem.
            return 2;
        }
    }

}
