/*
 * Shared base of the explorer's exercise tabs: a subclass only chooses which RestApiBrowse call
 * requestExercisesList makes, and this class does the rest. It starts the first load as soon as
 * the view is created and shows a filter header above the list. Each request made through
 * sendRequest goes to that call with the current muscle and equipment filters. When an
 * OnFilterItemsChangedEvent for muscles or equipment arrives, the header counts are refreshed and
 * the list is reloaded. Each new request cancels the pending one, and its answer is handled only
 * while the fragment is still added.
 */
package com.nornetia.ui.exercise;

import android.os.Bundle;
import android.view.View;

import com.nornetia.model.exercise.ExerciseEquipmentFilterItems;
import com.nornetia.model.exercise.ExerciseMuscleFilterItems;
import com.nornetia.model.exercise.ExercisesList;
import com.nornetia.model.filter.FilterItemsBuilder;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.dialog.ExtendFiltersBottomSheetDialogFragment;
import com.nornetia.ui.dialog.ExtendFiltersBottomSheetDialogFragment.FilterType;
import com.nornetia.ui.event.OnFilterItemsChangedEvent;
import com.nornetia.ui.widget.list.stickyheader.HeaderListExerciseFiltersView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;

/**
 * A tab of the explorer that loads as soon as it opens, from one of the RestApiBrowse exercise
 * lists that take a cursor, filters and a query.
 */
public abstract class BaseBrowseExercisesTabFragment extends BaseBrowseExercisesListFragment {

    private static final String TAG = LogUtils.makeLogTag(BaseBrowseExercisesTabFragment.class);

    /**
     * Built lazily by getStaticHeaderView and then reused; it stays null until that first call,
     * which is why onEvent checks it before refreshing the counts.
     */
    private HeaderListExerciseFiltersView mFiltersHeader;

    /**
     * Sends the list's own call and returns its pending request.
     */
    protected abstract Object requestExercisesList(RestApiBrowse api, RestApiBrowse.OnGetExercisesListListener listener,
                                                   String nextPageUrl, List<UrlParameter> parameters, String query);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab does not wait to be selected: the parent's delayed load starts right after the
        // view exists.
        loadDataListWithDelay();
    }

    /**
     * The muscles filter, and the equipment one with premium, above the list; each opens its
     * sheet, whose ticks the list is asked with.
     */
    @Override
    protected View getStaticHeaderView() {
        // Built only on the first call, so later calls return the same view without setting its
        // listeners or counts again.
        if (mFiltersHeader == null) {
            mFiltersHeader = new HeaderListExerciseFiltersView(getContext());
            mFiltersHeader.setOnMusclesClickListener(v -> showFilters(FilterType.EXERCISE_BY_MUSCLES));
            // Without premium no equipment click listener is set here, so only the muscles entry
            // opens a sheet.
            if (HelpUtils.isPremiumEnabled()) {
                mFiltersHeader.setOnEquipmentsClickListener(v -> showFilters(FilterType.EXERCISE_BY_EQUIPMENTS));
            }
            // Counts are filled at creation so the header shows the current selection before any
            // filter event arrives.
            refreshFiltersHeader();
        }
        return mFiltersHeader;
    }

    private void showFilters(FilterType type) {
        // The sheet opens only when the parent's click filter allows it, which keeps rapid taps
        // from stacking several sheets.
        if (mMultiClicksFilter.isClickEnable()) {
            new ExtendFiltersBottomSheetDialogFragment.Builder(getActivity()).setType(type).create();
        }
    }

    private void refreshFiltersHeader() {
        // New filter item objects are built for each refresh rather than kept in fields.
        mFiltersHeader.setMusclesCount(new ExerciseMuscleFilterItems().getItemsCheckedCount());
        mFiltersHeader.setEquipmentsCount(new ExerciseEquipmentFilterItems().getItemsCheckedCount());
    }

    /**
     * Runs on the main thread; events for other filter types are ignored, so unrelated filter
     * sheets do not reload this tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnFilterItemsChangedEvent event) {
        if (event.mFilterType == FilterType.EXERCISE_BY_MUSCLES || event.mFilterType == FilterType.EXERCISE_BY_EQUIPMENTS) {
            if (mFiltersHeader != null) {
                refreshFiltersHeader();
            }
            // The list is reloaded even when the header is not built yet, so the new filters apply
            // either way.
            loadDataList();
        }
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Dropping the previous request keeps an older page, for example one started before a
        // filter change, from landing after the new results.
        cancelPendingGetRequest();
        // The handle is kept so the next call can cancel it. The URL parameters are rebuilt here
        // from the current muscle and equipment filter items, while the next page URL and query
        // pass through unchanged.
        mNetworkPendingGetRequest = requestExercisesList(getWebServicesModule().provideRestApiBrowse(), new RestApiBrowse.OnGetExercisesListListener() {
            @Override
            public void onResult(Pagination pagination, ExercisesList list) {
                // The answer can arrive after the fragment is detached; it is then dropped instead
                // of touching views that are gone.
                if (isAdded()) {
                    LOGD(TAG, "Successful to get the exercises of " + getClass().getSimpleName());
                    treatResponse(pagination, list);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                // A failure is likewise shown only while the fragment is added; otherwise it is
                // dropped.
                if (isAdded()) {
                    LOGE(TAG, "Failed to get the exercises of " + getClass().getSimpleName() + " " + exception, exception);
                    showLoadingDataFailed(exception);
                }
            }
        }, nextPageUrl, FilterItemsBuilder.getUrlParameters(new ExerciseMuscleFilterItems(), new ExerciseEquipmentFilterItems()), query);
    }
}
