/*
 * Lists the users who have a skill. The skill is passed as marshalled bytes and restored into
 * mSkill before the parent sets up the view. sendRequest loads either the server's next-page URL
 * or getFirstPageUrl, which subclasses such as FollowingBySkillListFragment override to change the
 * source.
 */
package com.nornetia.ui.author.user.network;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.model.user.Skill;
import com.nornetia.model.user.UserPreview;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;

import java.util.List;

/**
 * Everybody who shares a skill.
 */
public class UsersBySkillListFragment extends UsersListFragment<UserPreview> {

    public static final String NAME = "UsersBySkillListFragment";

    private static final String TAG = LogUtils.makeLogTag(UsersBySkillListFragment.class);

    protected static final String BUNDLE_KEY_SKILL = "skill";

    protected Skill mSkill;

    /**
     * @param pageIndex the tab of the page in its pager
     */
    public static Bundle createBundle(int pageIndex, Skill skill) {
        Bundle bundle = new Bundle();
        // pageIndex and the skill bytes are the only arguments. The skill is required, because
        // onViewCreated reads it without a check.
        bundle.putInt(BUNDLE_KEY_PAGE_INDEX, pageIndex);
        bundle.putByteArray(BUNDLE_KEY_SKILL, ParcelableUtils.marshall(skill));
        return createBundle(bundle, false);
    }

    public static UsersBySkillListFragment newInstance(Bundle bundle) {
        UsersBySkillListFragment fragment = new UsersBySkillListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mSkill is restored before super.onViewCreated, so it is set before anything the parent
        // starts can build a URL from it.
        mSkill = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_SKILL), Skill.CREATOR);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // A null or empty nextPageUrl means the first page, so only the first request depends on
        // getFirstPageUrl.
        loadUsers(!TextUtils.isEmpty(nextPageUrl) ? nextPageUrl : getFirstPageUrl());
    }

    /**
     * The users of the skill.
     */
    protected String getFirstPageUrl() {
        // Builds a path of skills, then the skill's id, then users.
        return NetworkUtils.getBaseServerUrl("skills", mSkill.id, "users");
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }
}
