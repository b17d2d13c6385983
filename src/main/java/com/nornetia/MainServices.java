/*
 * Lays out the main activity's four bottom-bar pages in a fixed order: dashboard, training diary,
 * nutrition diary, then plus. setupPages fills the adapter in that order, and
 * convertPageIdToPageIndex maps navigation ids onto the same positions. Any unknown id falls back
 * to the dashboard at index 0. Page changes are never intercepted: every page is selectable, and
 * selectPage does nothing and returns false.
 */
package com.nornetia;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.dashboard.DashboardListFragment;
import com.nornetia.ui.diary.DiaryFragment;
import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.plus.PlusFragment;
import com.nornetia.ui.widget.NoSwipePager;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.UIUtils;
import com.nornetia.whitelabel.WhiteLabelMainServices;

import java.lang.ref.WeakReference;

public class MainServices implements WhiteLabelMainServices {

    @Override
    public int getDefaultPageId() {
        return -1;
    }

    @Override
    public int getDefaultPageIndex() {
        // Index 0 is the dashboard page, the first one added in setupPages.
        return 0;
    }

    @Override
    public int getPageIdForNotificationsCount() {
        // The notifications count is attached to the dashboard tab.
        return R.id.navigation_dashboard;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        // The path is appended to the REST server's url, so the result includes its /v1 segment.
        return NetworkUtils.getServerUrl() + BuildConfig.PRIVACY_POLICY;
    }

    @Override
    public String getTermsOfUseUrl() {
        // Built the same way as the privacy policy url, from the server url plus the terms path.
        return NetworkUtils.getServerUrl() + BuildConfig.TERMS_OF_USE;
    }

    @Override
    public boolean isPageSelectable(int oldPageId) {
        return true;
    }

    @Override
    public boolean selectPage(FragmentActivity activity,
                              WeakReference<AppCompatDialogFragment> weakDialogRef, int index,
                              long id) {
        return false;
    }

    @Override
    public void setupPages(MainActivity activity, NoSwipePager viewPager,
                           MainActivity.BottomBarAdapter pagerAdapter, long trainingId,
                           long activityId) {
        // A fragment the view pager already holds at this position, for example after the activity
        // is recreated, is reused; a new one is created only when none is found.
        BaseFragment dashboardFragment = UIUtils.getFragmentFromViewPager(activity.getSupportFragmentManager(), viewPager, 0);
        pagerAdapter.addFragments(dashboardFragment != null ? dashboardFragment : DashboardListFragment.newInstance());
        BaseFragment trainingFragment = UIUtils.getFragmentFromViewPager(activity.getSupportFragmentManager(), viewPager, 1);
        // Both diary pages come from the same factory, and the two booleans pick the mode:
        // true,false gives the training diary at index 1, false,true the nutrition diary at index
        // 2.
        pagerAdapter.addFragments(trainingFragment != null ? trainingFragment : DiaryFragment.newInstance(DiaryFragment.createBundle(trainingId, true, false)));
        BaseFragment nutritionFragment = UIUtils.getFragmentFromViewPager(activity.getSupportFragmentManager(), viewPager, 2);
        pagerAdapter.addFragments(nutritionFragment != null ? nutritionFragment : DiaryFragment.newInstance(DiaryFragment.createBundle(trainingId, false, true)));
        BaseFragment profileFragment = UIUtils.getFragmentFromViewPager(activity.getSupportFragmentManager(), viewPager, 3);
        pagerAdapter.addFragments(profileFragment != null ? profileFragment : PlusFragment.newInstance(PlusFragment.createBundle()));
    }

    @Override
    public int convertPageIdToPageIndex(int pageId) {
        // Example: navigation_nutrition gives 2, the position where setupPages added the nutrition
        // diary; any other id, including navigation_dashboard, gives 0.
        if (pageId == R.id.navigation_training) {
            return 1;
        } else if (pageId == R.id.navigation_nutrition) {
            return 2;
        } else if (pageId == R.id.navigation_profile) {
            return 3;
        }
        return 0;
    }
}
