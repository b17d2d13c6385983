/*
 * Backs the exercise search screen opened from the browser with a bundle from createBundle.
 * onStartSearchQuery updates the list state and reloads with the query, and sendRequest answers
 * through the general exercise list request, using the search text and sort order. A persistent
 * bottom button leads to the exercise creation wizard. For non-professional users with premium
 * enabled, the empty-state action does too, and a successful creation closes the screen.
 */
package com.nornetia.ui.exercise;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.jobs.exercise.ExerciseJob;
import com.nornetia.model.exercise.ExercisesContext;
import com.nornetia.model.exercise.ExercisesList;
import com.nornetia.model.user.User;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.exercise.wizard.ExerciseWizardActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

public class BrowseExercisesListBySearchFragment extends BaseBrowseExercisesListFragment {

    private static final String TAG = LogUtils.makeLogTag(BrowseExercisesListBySearchFragment.class);

    public static final String NAME = "BrowseExercisesListBySearchFragment";

    // MARKS - CONSTRUCTORS


    public static Bundle createBundle(ExercisesContext exercisesContext) {
        Bundle b = new Bundle();
        if (exercisesContext != null) {
            b.putByteArray("exercise_ctx", ParcelableUtils.marshall(exercisesContext));
        }
        // BaseListFragment.createBundle writes its own options into the same bundle, so the
        // context and the list settings travel together.
        BaseListFragment.createBundle(b, true);
        return b;
    }

    public static BrowseExercisesListBySearchFragment newInstance(Bundle arguments) {
        BrowseExercisesListBySearchFragment fragment = new BrowseExercisesListBySearchFragment();
        // A null bundle leaves the fragment without arguments, so it has no context and none of
        // the base list options.
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The create button is added in every case, but it is animated into view only when premium
        // is enabled.
        addPersistentButton(R.id.bottom_bar_generic_button, getString(R.string.browse_item_menu_add_your_exercise), v -> UIUtils.startActivityFade(getActivity(), ExerciseWizardActivity.newInstance(mExerciseContext)));
        if (HelpUtils.isPremiumEnabled()) {
            animatePersistentBar(true);
        }
    }

    @Override
    protected View getStaticHeaderView() {
        return null;
    }

    @Override
    protected void sendRequest(String query, String orderBy, List<UrlParameter> additionalParams) {
        // Cancels any request still pending, so an older query's response cannot land after the
        // new one is sent.
        cancelPendingGetRequest();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getExercisesList(new RestApiBrowse.OnGetExercisesListListener() {
            @Override
            public void onResult(Pagination pagination, ExercisesList list) {
                if (isAdded()) {
                    LOGD(TAG, "Successful to getExercisesList() by name searching");
                    treatResponse(pagination, list);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LOGE(TAG, "Failed to getExercisesList() by name searching " + exception.toString(), exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, query, null, orderBy);
    }

    // MARKS - SEARCH

    @Override
    public void onStartSearchQuery(String query) {
        // Runs before loadDataList, so the base list's more-items state is updated before the new
        // query loads.
        updateHasMoreItems();
        loadDataList(query);
    }

    @Override
    protected String getDefaultTitle() {
        return getString(R.string.browse_filter_by_exercise_name_title);
    }

    @Override
    protected String getDefaultSubTitle() {
        return getString(R.string.browse_filter_by_exercise_name_subtitle);
    }

    @Override
    protected String getNoResultTitle() {
        return getString(R.string.browse_filter_by_exercise_name_no_result_title);
    }

    @Override
    protected String getNoResultSubTitle() {
        // Professional users and builds without premium get the plain no-result subtitle; all
        // others get the premium variant.
        return !User.getLoggedUser().isProfessional() && HelpUtils.isPremiumEnabled() ? getString(R.string.browse_filter_by_exercise_name_no_result_with_premium_subtitle) : getString(R.string.browse_filter_by_exercise_name_no_result_subtitle);
    }

    @Override
    protected View.OnClickListener getNoDataAvailableActionListener() {
        // The action mirrors getNoDataAvailableActionTitle: create_new_exercise opens the wizard,
        // and refresh reloads the current mQuery. The condition is checked again on each tap.
        return v -> {
            if (!User.getLoggedUser().isProfessional() && HelpUtils.isPremiumEnabled()) {
                UIUtils.startActivityFade(getActivity(), ExerciseWizardActivity.newInstance(mExerciseContext));
            } else {
                loadDataList(mQuery);
            }
        };
    }

    @Override
    protected String getNoDataAvailableActionTitle() {
        return getString(!User.getLoggedUser().isProfessional() && HelpUtils.isPremiumEnabled() ? R.string.create_new_exercise : R.string.refresh);
    }

    // MARKS - EVENTS

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExerciseJob.CreateExerciseEvent event) {
        LOGD(TAG, "CreateExerciseEvent received:");
        // Only a successful creation closes the search; after a failure it stays open.
        if (event.mIsSuccessful) {
            exit();
        }
    }

    @Override
    protected int getInitIcon() {
        // Shown in the initial state, before any query has run.
        return R.drawable.ic_big_search;
    }
}
