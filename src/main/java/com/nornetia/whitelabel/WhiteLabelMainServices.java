package com.nornetia.whitelabel;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.ui.main.MainActivity;
import com.nornetia.ui.widget.NoSwipePager;

import java.lang.ref.WeakReference;

/**
 * What a white label decides about the main screen: its bottom pages and its web pages.
 */
public interface WhiteLabelMainServices {

    /**
     * Id of the bottom-navigation item selected at start; -1 for the one at getDefaultPageIndex.
     */
    int getDefaultPageId();

    int getDefaultPageIndex();

    /**
     * Id of the bottom-navigation item that carries the unseen notifications count; -1 for none.
     */
    int getPageIdForNotificationsCount();

    String getPrivacyPolicyUrl();

    String getTermsOfUseUrl();

    boolean isPageSelectable(int oldPageId);

    /**
     * Lets the white label treat a bottom-navigation tap itself; false lets MainActivity show
     * the page.
     */
    boolean selectPage(FragmentActivity activity, WeakReference<AppCompatDialogFragment> weakDialogRef, int index, long id);

    void setupPages(MainActivity activity, NoSwipePager viewPager, MainActivity.BottomBarAdapter pagerAdapter,
                    long trainingId, long activityId);

    int convertPageIdToPageIndex(int pageId);
}
