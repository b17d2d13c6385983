/*
 * Shows the alternative-exercise tab of the browser, listing what the server returns for the
 * context's original exercise id. The factory adds the unlock flag to the base arguments, and
 * onViewCreated reads it back before scheduling the first load. sendRequest then either fetches
 * the alternatives or falls straight back to the no-data state. When the tab is locked and premium
 * is enabled, the empty-state texts, action and icon become an unlock prompt that opens the
 * premium screen.
 */
package com.nornetia.ui.exercise;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.exercise.ExercisesContext;
import com.nornetia.model.exercise.ExercisesList;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserAccountType;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.RefreshUserAccountTypeEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

public class BrowseExercisesListByAlternativeFragment extends BaseBrowseExercisesListFragment {

    private static final String TAG = LogUtils.makeLogTag(BrowseExercisesListByAlternativeFragment.class);

    private boolean mIsAlternativesUnlocked;

    // MARKS - CONSTRUCTORS

    public static BaseBrowseExercisesListFragment newInstance(int position, ExercisesContext exercisesContext, boolean isAlternativesUnlocked) {
        // The cast and the later getArguments() call need the base factory to return the same
        // instance with its arguments already set.
        BrowseExercisesListByAlternativeFragment f = (BrowseExercisesListByAlternativeFragment) BaseBrowseExercisesListFragment.newInstance(
                new BrowseExercisesListByAlternativeFragment(), position, exercisesContext
        );
        // Stored under the same key that BrowseExercisesFragment uses, and read back in
        // onViewCreated.
        f.getArguments().putBoolean("is_alternatives_locked", isAlternativesUnlocked);
        return f;
    }

    // MARKS - LIFE CYCLE

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = getArguments();
        // Read after super.onViewCreated and before the delayed first load is scheduled, so
        // sendRequest sees the flag.
        mIsAlternativesUnlocked = b.getBoolean("is_alternatives_locked", false);
        loadDataListWithDelay();
    }

    @Override
    protected View getStaticHeaderView() {
        return null;
    }

    /**
     * Access depends only on the argument flag, not on the current account type.
     */
    private boolean isFullAccessItem() {
        return mIsAlternativesUnlocked;
    }

    @Override
    protected void sendRequest(String query, String orderBy, List<UrlParameter> additionalParams) {
        if (isFullAccessItem()) {
            // Requests alternatives for the context's original exercise, filtered by query;
            // mExerciseContext and its originalExercise must be non-null on this path.
            mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getAlternativeExercisesList(new RestApiBrowse.OnGetExercisesListListener() {
                @Override
                public void onResult(Pagination pagination, ExercisesList list) {
                    // isAdded() drops callbacks that arrive after the fragment was detached.
                    if (isAdded()) {
                        LOGD(TAG, "Successful to getAlternativeExercisesList() #" + mExerciseContext.originalExercise.id);
                        treatResponse(pagination, list);
                    }
                }

                @Override
                public void onFailure(GenericException exception) {
                    if (isAdded()) {
                        LOGE(TAG, "Failed to getAlternativeExercisesList() #" + mExerciseContext.originalExercise.id + " " + exception.toString(), exception);
                        showLoadingDataFailed(exception);
                    }
                }
            }, query, mExerciseContext.originalExercise.id);
        } else {
            // Without access, no request is sent and the no-data state is refreshed, using the
            // locked titles chosen below.
            refreshIfNoDataAvailable(false);
        }
    }

    @Override
    protected String getNoResultTitle() {
        return getString(isFullAccessItem() ? R.string.browse_filter_by_exercise_alternative_no_result_title : R.string.similar_exercises);
    }

    @Override
    protected String getNoResultSubTitle() {
        return getString(isFullAccessItem() ? R.string.browse_filter_by_exercise_alternative_no_result_subtitle : R.string.unlock_feature_alternative_exercises);
    }

    @Override
    protected View.OnClickListener getNoDataAvailableActionListener() {
        // The unlock action exists only when the tab is locked and premium is enabled; otherwise
        // it is null, and the title and icon below follow the same condition.
        return !isFullAccessItem() && HelpUtils.isPremiumEnabled() ? v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityBottomToTop(getActivity(),
                        GenericActivity.newInstance(GenericActivity.GenericType.PREMIUM, PremiumFragment.createBundle(-1L))
                );
            }
        } : null;
    }

    @Override
    protected String getNoDataAvailableActionTitle() {
        return !isFullAccessItem() && HelpUtils.isPremiumEnabled() ? getString(R.string.unlock) : null;
    }

    @Override
    protected int getNoDataAvailableIconResId() {
        return !isFullAccessItem() && HelpUtils.isPremiumEnabled() ? R.drawable.ic_premium : -1;
    }

    // MARKS - EVENTS

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserAccountTypeEvent event) {
        LOGD(TAG, "RefreshUserAccountTypeEvent received:");
        // Becoming premium reloads the list; any other account type is handled by the base class.
        if (User.getLoggedUser().accountType == UserAccountType.PREMIUM) {
            loadDataList();
        } else {
            super.onEvent(event);
        }
    }
}
