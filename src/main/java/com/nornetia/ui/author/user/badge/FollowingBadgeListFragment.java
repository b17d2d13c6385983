/*
 * Narrows the badge's owner list to the people the logged-in user follows by replacing the
 * first-page url. Paging, rows and taps stay as in UsersBadgeListFragment.
 */
package com.nornetia.ui.author.user.badge;

import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

/**
 * Only the users the logged user follows who earned a badge.
 */
public class FollowingBadgeListFragment extends UsersBadgeListFragment {

    public static final String NAME = "FollowingBadgeListFragment";

    private static final String TAG = LogUtils.makeLogTag(FollowingBadgeListFragment.class);

    public static FollowingBadgeListFragment newInstance(int pageIndex, long badgeId) {
        FollowingBadgeListFragment fragment = new FollowingBadgeListFragment();
        fragment.setArguments(createBundle(pageIndex, badgeId));
        return fragment;
    }

    @Override
    protected String getFirstPageUrl() {
        // For badge 7 this gives the users/me/following path with badge_id=7.
        return NetworkUtils.formatUrlParameters(NetworkUtils.getBaseServerUrl("users", "me", "following"), "badge_id", mBadgeId);
    }
}
