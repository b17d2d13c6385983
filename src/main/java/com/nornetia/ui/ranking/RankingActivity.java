/*
 * Tabbed ranking screen. Callers build its extras with a createBundle overload and wrap them with
 * newInstance. onCreate reads the title, subtitle, finish-animation flag, teams-tab flag and type
 * back from those extras. It then builds a pager adapter whose tabs are general, following and,
 * when the logged user has a team attachment, teams. Back presses go through exit(), and
 * finishActivity picks the closing transition from the flag stored in onCreate.
 */
package com.nornetia.ui.ranking;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserCompact;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.widget.FixedFragmentStatePagerAdapter;
import com.nornetia.ui.widget.slidinglayout.SlidingTabLayout;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

public class RankingActivity extends BaseActivity {

    /**
     * These keys are shared by createBundle, which writes them, and onCreate, which reads them, so
     * both sides must change together.
     */
    private final static String BUNDLE_KEY_TITLE = "title";
    private final static String BUNDLE_KEY_SUBTITLE = "subtitle";
    private final static String BUNDLE_KEY_TYPE = "type";
    private final static String BUNDLE_KEY_SELECT_TEAMS_TAB = "select_teams_tab";
    private final static String BUNDLE_KEY_WITH_FINISH_ANIMATION = "with_finish_animation";

    /**
     * A Type travels in the bundle as its ordinal, and fromInteger maps it back, returning null
     * for an ordinal that matches no constant. Reordering the constants would change what an
     * existing bundle decodes to.
     */
    public enum Type {
        POINT;

        static Type fromInteger(int integer) {
            for (Type t : Type.values()) {
                if (t.ordinal() == integer) {
                    return t;
                }
            }
            return null;
        }
    }

    /**
     * Every public overload ends in the private six-argument version with withFinishAnimation set
     * to false.
     */
    public static Bundle createBundle(Type type, String title, String subtitle, long id, boolean selectTeamsTab) {
        return createBundle(type, title, subtitle, id, false, selectTeamsTab);
    }

    public static Bundle createBundle(Type type, String title, String subtitle, long id) {
        return createBundle(type, title, subtitle, id, false, false);
    }

    public static Bundle createBundle(Type type, String title, UserPreview userPreview) {
        // Uses userPreview.id as the id, with a null subtitle and no teams tab, then adds the
        // marshalled UserCompact under "user". userPreview must be non-null.
        final Bundle bundle = createBundle(type, title, null, userPreview.id, false);
        bundle.putByteArray("user", ParcelableUtils.marshall(new UserCompact(userPreview)));
        return bundle;
    }

    /**
     * type must be non-null because its ordinal is stored. The id is written under the literal key
     * "user_id", next to the keyed fields.
     */
    private static Bundle createBundle(Type type, String title, String subtitle, long id, boolean withFinishAnimation, boolean selectTeamsTab) {
        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TITLE, title);
        bundle.putString(BUNDLE_KEY_SUBTITLE, subtitle);
        bundle.putInt(BUNDLE_KEY_TYPE, type.ordinal());
        bundle.putLong("user_id", id);
        bundle.putBoolean(BUNDLE_KEY_WITH_FINISH_ANIMATION, withFinishAnimation);
        bundle.putBoolean(BUNDLE_KEY_SELECT_TEAMS_TAB, selectTeamsTab);
        return bundle;
    }

    public static Bundle createBundle(Type type, String title, long id, boolean selectTeamsTab) {
        // Passes a null subtitle, which onCreate shows as an empty string.
        return createBundle(type, title, null, id, selectTeamsTab);
    }

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabs;

    /**
     * Set in onCreate and read in finishActivity.
     */
    private boolean mWithFinishAnimation;
    private boolean mSelectTeamsTab;

    public static Intent newInstance(Bundle bundle) {
        // Built from the application instance rather than an activity, and carrying all entries of
        // the given bundle as extras.
        final Intent intent = new Intent(MyApplication.getInstance(), RankingActivity.class);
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

        addBackActionToolbar();

        // Expects the extras written by newInstance; without them, bundle is null and the reads
        // below fail.
        Bundle bundle = getIntent().getExtras();

        setTitle(bundle.getString(BUNDLE_KEY_TITLE));

        // The "" default also covers the null subtitle that createBundle stores.
        setSubtitle(bundle.getString(BUNDLE_KEY_SUBTITLE, ""));

        mWithFinishAnimation = bundle.getBoolean(BUNDLE_KEY_WITH_FINISH_ANIMATION, false);

        mSelectTeamsTab = bundle.getBoolean(BUNDLE_KEY_SELECT_TEAMS_TAB, false);

        // A missing type key reads as 0, which is POINT.
        final Type type = Type.fromInteger(bundle.getInt(BUNDLE_KEY_TYPE));
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), type);
        mViewPager.setAdapter(viewPagerAdapter);
        // A limit equal to the tab count keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());

        mSlidingTabs.setCustomTabView(R.layout.sliding_tab_text, android.R.id.text1);
        mSlidingTabs.setDistributeEvenly(true);
        mSlidingTabs.setViewPager(mViewPager);

        // Index 2 is the teams tab and exists only when there are 3 tabs. If the teams tab is
        // requested for a user without a team, the screen opens at tab 0.
        mViewPager.setCurrentItem(mSelectTeamsTab && viewPagerAdapter.getCount() > 2 ? 2 : 0);

        setDropshadowVisibility(false);
    }

    @Override
    public void onBackPressed() {
        // Back presses are routed to exit() instead of the default handling.
        exit();
    }

    @Override
    protected void finishActivity() {
        // When the flag is set, the screen finishes with the left-to-right transition; otherwise
        // it finishes normally.
        if (mWithFinishAnimation) {
            UIUtils.finishActivityLeftToRight(this);
        } else {
            UIUtils.finishActivity(this);
        }
    }

    /**
     * Tab positions are 0 for general, 1 for following and 2 for teams. getItem and getPageTitle
     * return null for any other position or type.
     */
    static class ViewPagerAdapter extends FixedFragmentStatePagerAdapter {

        private final Type mType;
        // Read once: the tabs the screen opened with stay its tabs when the account's teams change.
        private final boolean mHasTeam = User.getLoggedUser().hasTeamAttachment();

        ViewPagerAdapter(FragmentManager fm, Type type) {
            super(fm);
            mType = type;
        }

        @Override
        public int getCount() {
            switch (mType) {
                case POINT:
                    // Two tabs (general and following), plus teams when the logged user had a team
                    // attachment as the screen opened, so 2 or 3.
                    return 2 + (mHasTeam ? 1 : 0);
            }
            // Any other type has no tabs.
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (mType == Type.POINT) {
                        return PointUsersRankingListFragment.newInstance(PointUsersRankingListFragment.createBundle(PointUsersRankingListFragment.Type.GENERAL));
                    }
                    break;
                case 1:
                    if (mType == Type.POINT) {
                        return PointUsersRankingListFragment.newInstance(PointUsersRankingListFragment.createBundle(PointUsersRankingListFragment.Type.FOLLOWING));
                    }
                    break;
                case 2:
                    if (mType == Type.POINT) {
                        return PointTeamsRankingListFragment.newInstance(PointTeamsRankingListFragment.createBundle());
                    }
                    break;
            }
            return null;
        }

        @Override
        public String getPageTitle(int position) {
            switch (position) {
                case 0:
                    // Titles come from the application's resources, so the adapter needs no
                    // activity context.
                    return mType == Type.POINT ? MyApplication.getInstance().getString(R.string.general) : null;
                case 1:
                    return mType == Type.POINT ? MyApplication.getInstance().getString(R.string.following) : null;
                case 2:
                    return mType == Type.POINT ? MyApplication.getInstance().getString(R.string.teams) : null;
            }
            return null;
        }
    }
}
