/*
 * Shows a paged, three-column grid of the badges one user has earned. The arguments carry the user
 * id and the earned-badge count. onViewCreated builds the grid and its adapter, wires item taps to
 * the badge detail screen and starts loading. sendRequest fetches badges from the user REST API
 * and passes the result to treatResponse, or reports the error through showLoadingDataFailed. The
 * empty-state texts and the subtitle change depending on whether the user id matches the logged-in
 * user.
 */
package com.nornetia.ui.author.user.badge;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.Badge;
import com.nornetia.model.BadgesList;
import com.nornetia.model.user.User;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemBadgeAdapter;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

/**
 * UserBadgesListFragment class
 */

public class UserBadgesListFragment extends BaseListFragment<Badge> {

    public static final String NAME = UserBadgesListFragment.class.getSimpleName();

    private static final String BUNDLE_KEY_USER_NB_BADGES = "user_nb_badges";

    private static final String TAG = LogUtils.makeLogTag(UserBadgesListFragment.class);

    /**
     * Read from "user_id" and -1 when absent. It is compared with the logged-in user's id to tell
     * one's own profile from someone else's.
     */
    private long mUserId;

    /**
     * The count supplied by the caller; it feeds only the subtitle and is not derived from the
     * loaded list.
     */
    private int mNbBadgesEarned;
    private ItemBadgeAdapter mItemBadgeAdapter;
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * The keys written here must match the ones read in onViewCreated.
     */
    public static Bundle createBundle(final long pUserId, final int pNbBadgesEarned) {
        final Bundle lBundle = new Bundle();
        lBundle.putLong("user_id", pUserId);
        lBundle.putInt(BUNDLE_KEY_USER_NB_BADGES, pNbBadgesEarned);
        return lBundle;
    }

    @NonNull
    public static UserBadgesListFragment newInstance(final Bundle pBundle) {
        final UserBadgesListFragment lUserBadgesListFragment = new UserBadgesListFragment();
        lUserBadgesListFragment.setArguments(pBundle);
        return lUserBadgesListFragment;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    public void onViewCreated(final View pView, final Bundle pSavedInstanceState) {
        super.onViewCreated(pView, pSavedInstanceState);

        final Bundle lBundle = getArguments();
        mUserId = lBundle.getLong("user_id", -1);
        mNbBadgesEarned = lBundle.getInt(BUNDLE_KEY_USER_NB_BADGES, 0);

        // The adapter receives the inherited mDataList and mUniqueId; notifyAdapter later
        // refreshes it.
        mItemBadgeAdapter = new ItemBadgeAdapter(mUniqueId, getContext(), mDataList);
        ((PagingRecyclerView) mListView).setHasFixedSize(true);
        ((PagingRecyclerView) mListView).setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((RecyclerView) mListView).setBackgroundColor(
                ContextCompat.getColor(getActivity(), R.color.background_4));
        // Rows animate in from the bottom when the list is laid out.
        final LayoutAnimationController lLayoutAnimationController = AnimationUtils
                .loadLayoutAnimation(getContext(), R.anim.anim_layout_from_bottom);
        ((PagingRecyclerView) mListView).setLayoutAnimation(lLayoutAnimationController);
        ((PagingRecyclerView) mListView).setAdapter(mItemBadgeAdapter);
        ((PagingRecyclerView) mListView)
                .setOnItemClickListener((pPosition, pView1) -> {
                    // Positions outside the adapter's current data are ignored; with 6 badges,
                    // only positions 0 to 5 open a screen.
                    if (mItemBadgeAdapter.getData().size() > pPosition && pPosition >= 0) {
                        final Badge lBadge = mItemBadgeAdapter.getData()
                                .get(pPosition);
                        // Opens the detail screen. The isMe flag is true only on one's own
                        // profile, and that flag lets BadgeFragment show the earned date.
                        UIUtils.startActivityFade(this,
                                GenericActivity.newInstance(
                                        GenericActivity.GenericType.BADGE_DETAILS,
                                        BadgeFragment.createBundle(mUserId == User.getLoggedUser().id,
                                                lBadge)));
                    }
                });

        loadDataListWithDelay();
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter's listeners before the view goes away.
        mItemBadgeAdapter.removeListeners();
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        // Redraws the whole grid; there are no per-item updates.
        mItemBadgeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void sendRequest(String pSearch, String pOrderBy, List<UrlParameter> pParametersList) {
        // The request is kept in mNetworkPendingGetRequest. Only mUserId and pSearch are sent;
        // pOrderBy and the parameter list are not.
        mNetworkPendingGetRequest = getWebServicesModule()
                .provideRestApiUser()
                .getUserBadges(
                        new RestApiUser.OnGetUserBadgesListener() {
                            @Override
                            public void onResult(final Pagination pPagination, final BadgesList pBadgesList) {
                                // Results that arrive after the fragment is detached are dropped.
                                if (isAdded()) {
                                    LogUtils.LOGD(TAG, "Successful to getUserBadges() #" + mUserId);
                                    treatResponse(pPagination, pBadgesList);
                                }
                            }

                            @Override
                            public void onFailure(final GenericException pGenericException) {
                                // Failures after detaching are ignored too; otherwise the failure
                                // state is shown.
                                if (isAdded()) {
                                    LogUtils.LOGE(TAG, "Failed to getUserBadges() #" + mUserId + " " + pGenericException
                                            .toString(), pGenericException);
                                    showLoadingDataFailed(pGenericException);
                                }
                            }
                        }, mUserId, pSearch);

    }

    @Override
    protected String getNoResultTitle() {
        // One's own profile gets its own empty-state title.
        return getString(mUserId == User.getLoggedUser().id ? R.string.user_profile_no_badge_me_title
                : R.string.user_profile_no_badge_title);
    }

    @Override
    protected String getNoResultSubTitle() {
        if (mUserId == User.getLoggedUser().id) {
            return getString(R.string.user_profile_no_badge_me_subtitle);
        }
        // Another user's empty list has no subtitle.
        return null;
    }

    @Override
    protected void showNbTotalResponses() {
        if (mUserId == User.getLoggedUser().id) {
            // On one's own profile, the plural form is chosen by mNbBadgesEarned and formatted
            // with both that count and mNbTotalResponses.
            setSubtitle(getResources().getQuantityString(R.plurals.nb_badges_earned, mNbBadgesEarned,
                    mNbBadgesEarned, mNbTotalResponses));
        } else {
            // For other users, the text is the count, a space and the lower-cased plural, so 5
            // gives "5 " followed by the lower-cased plural text.
            setSubtitle(
                    mNbBadgesEarned + " " + getResources().getQuantityString(R.plurals.nb_badges, mNbBadgesEarned)
                            .toLowerCase());
        }
    }

    @Override
    protected boolean isSwipeEnable() {
        // Answers true, which turns swipe on for this list.
        return true;
    }

}
