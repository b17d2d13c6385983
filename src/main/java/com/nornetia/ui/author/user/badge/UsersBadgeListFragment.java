/*
 * Lists everyone who earned one badge, with swipe-to-refresh. The badge id comes from the
 * arguments, the first page from getFirstPageUrl, and later pages from the server's next url, all
 * loaded through loadUsers.
 */
package com.nornetia.ui.author.user.badge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.model.user.UserPreview;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import java.util.List;

/**
 * Everybody who earned a badge.
 */
public class UsersBadgeListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "UsersBadgeListFragment";

    private static final String TAG = LogUtils.makeLogTag(UsersBadgeListFragment.class);

    /**
     * Key under which createBundle stores the badge id.
     */
    protected static final String BUNDLE_KEY_BADGE_ID = "badge_id";

    /**
     * Set in onViewCreated; -1 when the arguments lack it.
     */
    protected long mBadgeId;

    /**
     * @param pageIndex the tab of the page in UsersBadgeActivity
     */
    protected static Bundle createBundle(int pageIndex, long badgeId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_PAGE_INDEX, pageIndex);
        bundle.putLong(BUNDLE_KEY_BADGE_ID, badgeId);
        return createBundle(bundle, false);
    }

    public static UsersBadgeListFragment newInstance(int pageIndex, long badgeId) {
        UsersBadgeListFragment fragment = new UsersBadgeListFragment();
        fragment.setArguments(createBundle(pageIndex, badgeId));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must be read before super.onViewCreated, which schedules the first load that builds its
        // url from mBadgeId.
        mBadgeId = getArguments().getLong(BUNDLE_KEY_BADGE_ID, -1L);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // For badge 7 the first page is the badges/7/users path. After that, each non-empty next
        // url is used unchanged.
        loadUsers(!TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : getFirstPageUrl());
    }

    /**
     * The owners of the badge.
     */
    protected String getFirstPageUrl() {
        return NetworkUtils.getBaseServerUrl("badges", mBadgeId, "users");
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }
}
