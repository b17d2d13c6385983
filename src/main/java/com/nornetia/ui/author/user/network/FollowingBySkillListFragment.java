/*
 * Narrows the skill list to followed users by overriding only the first-page URL. The skill
 * bundle, mSkill and the paging through next-page URLs all come unchanged from
 * UsersBySkillListFragment.
 */
package com.nornetia.ui.author.user.network;

import android.os.Bundle;

import com.nornetia.model.user.Skill;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;

/**
 * Only the users the logged user follows who share a skill.
 */
public class FollowingBySkillListFragment extends UsersBySkillListFragment {

    public static final String NAME = "FollowingBySkillListFragment";

    private static final String TAG = LogUtils.makeLogTag(FollowingBySkillListFragment.class);

    public static Bundle createBundle(int pageIndex, Skill skill) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_PAGE_INDEX, pageIndex);
        // The skill travels as marshalled bytes, and the parent's onViewCreated unmarshals it into
        // mSkill.
        bundle.putByteArray(BUNDLE_KEY_SKILL, ParcelableUtils.marshall(skill));
        return createBundle(bundle, false);
    }

    public static FollowingBySkillListFragment newInstance(Bundle bundle) {
        FollowingBySkillListFragment fragment = new FollowingBySkillListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getFirstPageUrl() {
        // Builds the users/me/following URL with skill_id set to mSkill.id. Later pages use the
        // URLs the server returns.
        return NetworkUtils.formatUrlParameters(NetworkUtils.getBaseServerUrl("users", "me", "following"), "skill_id", mSkill.id);
    }
}
