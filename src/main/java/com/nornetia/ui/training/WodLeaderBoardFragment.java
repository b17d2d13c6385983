/*
 * Lists the athletes ranked on one WOD part, loading pages from the server through the shared
 * users list base class. onViewCreated works out which content and part to ask for, taken either
 * from the explicit ids or from a marshalled leaderboard, and then starts loading. sendRequest
 * builds the first page URL or follows the next page URL, then hands results to treatResponse.
 * Each row's subtitle shows the athlete's formatted score.
 */
package com.nornetia.ui.training;

import android.os.Bundle;
import android.text.TextUtils;

import com.nornetia.R;
import com.nornetia.model.training.TrainingLeaderBoard;
import com.nornetia.model.user.UserPreview;
import com.nornetia.model.user.UsersRankingList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemUserAdapter;
import com.nornetia.ui.author.user.UsersListFragment;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;

import java.util.List;

/**
 * Ranking of the athletes who scored a WOD. The board is kept per training part or, for a WOD
 * planned from a workout, per workout part; a level narrows it to the athletes of that level.
 */
public class WodLeaderBoardFragment extends UsersListFragment<UserPreview> {

    private static final String TAG = LogUtils.makeLogTag(WodLeaderBoardFragment.class);
    public static final String NAME = "WodLeaderBoardFragment";

    private static final String BUNDLE_KEY_CONTENT_ID = "content_id";
    private static final String BUNDLE_KEY_IS_TRAINING = "is_training";
    private static final String BUNDLE_KEY_PART_ID = "part_id";
    private static final String BUNDLE_KEY_LEADER_BOARD = "leader_board";
    private static final String BUNDLE_KEY_LEVEL = "level";

    private String mContentId;
    private boolean mIsTraining;
    private String mPartId;
    private String mLevel;

    /**
     * @param contentId the training (or workout) the WOD belongs to.
     * @param isTraining true when partId is a training part, false for a workout part.
     */
    public static Bundle createBundle(String contentId, boolean isTraining, String partId, TrainingLeaderBoard leaderBoard, String level) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CONTENT_ID, contentId);
        bundle.putBoolean(BUNDLE_KEY_IS_TRAINING, isTraining);
        bundle.putString(BUNDLE_KEY_PART_ID, partId);
        // The board is optional. When it is absent, the part to load comes from partId alone.
        if (leaderBoard != null) {
            bundle.putByteArray(BUNDLE_KEY_LEADER_BOARD, ParcelableUtils.marshall(leaderBoard));
        }
        bundle.putString(BUNDLE_KEY_LEVEL, level);
        return bundle;
    }

    public static WodLeaderBoardFragment newInstance(Bundle args) {
        WodLeaderBoardFragment fragment = new WodLeaderBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        mContentId = args.getString(BUNDLE_KEY_CONTENT_ID);
        // Defaults to training parts when the flag is missing.
        mIsTraining = args.getBoolean(BUNDLE_KEY_IS_TRAINING, true);
        mPartId = args.getString(BUNDLE_KEY_PART_ID);
        mLevel = args.getString(BUNDLE_KEY_LEVEL);
        byte[] boardBytes = args.getByteArray(BUNDLE_KEY_LEADER_BOARD);
        // The board is read only when no part id was given. It then overrides both the kind and
        // the id, so a board for a workout part switches the URL to workouts.
        if (TextUtils.isEmpty(mPartId) && boardBytes != null) {
            TrainingLeaderBoard board = ParcelableUtils.unmarshall(boardBytes, TrainingLeaderBoard.CREATOR);
            mIsTraining = board.isPartIdFromTrainingPart();
            mPartId = board.getPartId();
        }

        loadDataListWithDelay();
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Any request still running is cancelled before the new one is stored in
        // mNetworkPendingGetRequest.
        cancelPendingGetRequest();
        String url = nextPageUrl;
        // No next page URL means a first load. For a training, the URL is built from the segments
        // trainings, contentId, parts, partId and leaderboard, and a non-empty level adds a level
        // parameter. Later pages use the given URL as is.
        if (TextUtils.isEmpty(url)) {
            url = NetworkUtils.getBaseServerUrl(mIsTraining ? "trainings" : "workouts", mContentId, "parts", mPartId, "leaderboard");
            if (!TextUtils.isEmpty(mLevel)) {
                url = NetworkUtils.formatUrlParameters(url, "level", mLevel);
            }
        }
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiUser().getUsersPointRankingList(new RestApiUser.OnGetUsersPointRankingListListener() {
            @Override
            public void onResult(Pagination pagination, UsersRankingList data) {
                // Answers can arrive after the fragment is detached; they are then dropped rather
                // than touching the list.
                if (isAdded()) {
                    LogUtils.LOGD(TAG, "Successful to get the leaderboard of #" + mPartId);
                    treatResponse(pagination, data);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to get the leaderboard of #" + mPartId + " " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, url);
    }

    /**
     * A row of the board gives the athlete's score there, in place of his badges and points.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected ItemUserAdapter createAdapter() {
        return new ItemUserAdapter(mUniqueId, getContext(), mDataList, this) {
            @Override
            protected void showPointsBadges(ViewHolder holder, int position, UserPreview userPreview) {
                // A missing score object or an empty formatted score shows "-". The subtitle is
                // made visible in every case.
                holder.mSubTitleTextView.setText(userPreview.score != null && !TextUtils.isEmpty(userPreview.score.formattedScore)
                        ? userPreview.score.formattedScore : "-");
                holder.mSubTitleTextView.setVisibility(android.view.View.VISIBLE);
            }
        };
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.no_result_currently);
    }

    @Override
    protected String getNoResultSubTitle() {
        // An empty board invites the user to set a score.
        return getString(R.string.set_your_score);
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }
}
