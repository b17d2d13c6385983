/*
 * Lists the workout templates of one training part type, page by page, and opens a tapped template
 * on its own screen. The arguments hold the training, the part and the part type. They are read in
 * onViewCreated before the base class sets up the list, and are then used by the adapter, each
 * page request and the template screen. Outside search mode, a search item opens the same list
 * filtered by name; in search mode the menu is off. An AddWorkoutTemplateEvent closes this list.
 */
package com.nornetia.ui.workout.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.training.TrainingPartType;
import com.nornetia.model.workout.WorkoutTemplate;
import com.nornetia.model.workout.WorkoutTemplatesList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiBrowse;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemTemplateWorkoutAdapter;
import com.nornetia.ui.event.AddWorkoutTemplateEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.search.SearchActivity;
import com.nornetia.ui.widget.list.BaseAdapterListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The workout templates (WODs, warm-ups...) of a kind of training part. A template opens its
 * screen, from which it is put in the training part.
 */
public class BrowseTemplatesFragment extends BaseAdapterListFragment<WorkoutTemplate> {

    private static final String TAG = LogUtils.makeLogTag(BrowseTemplatesFragment.class);
    public static final String NAME = "BrowseTemplatesFragment";

    /**
     * The ids and part type of the training whose part receives the template; all three are passed
     * on to the template screen.
     */
    protected static final String BUNDLE_KEY_TRAINING_ID = "training_id";
    protected static final String BUNDLE_KEY_TRAINING_PART_ID = "training_part_id";
    protected static final String BUNDLE_KEY_TRAINING_PART_TYPE = "training_part_type";

    protected String mTrainingId;
    protected String mTrainingPartId;
    protected TrainingPartType mTrainingPartType;

    public static Bundle createBundle(String trainingId, String trainingPartId, TrainingPartType trainingPartType) {
        return createBundle(trainingId, trainingPartId, trainingPartType, false);
    }

    /**
     * Search subclasses pass true. The part type must not be null, since its value is read here.
     */
    protected static Bundle createBundle(String trainingId, String trainingPartId, TrainingPartType trainingPartType, boolean isSearchMode) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_TRAINING_ID, trainingId);
        bundle.putString(BUNDLE_KEY_TRAINING_PART_ID, trainingPartId);
        bundle.putInt(BUNDLE_KEY_TRAINING_PART_TYPE, trainingPartType.getValue());
        return createBundle(bundle, isSearchMode);
    }

    public static BrowseTemplatesFragment newInstance(Bundle args) {
        BrowseTemplatesFragment fragment = new BrowseTemplatesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        mTrainingId = args.getString(BUNDLE_KEY_TRAINING_ID);
        mTrainingPartId = args.getString(BUNDLE_KEY_TRAINING_PART_ID);
        // A missing type key falls back to WOD.
        mTrainingPartType = TrainingPartType.fromInteger(args.getInt(BUNDLE_KEY_TRAINING_PART_TYPE, TrainingPartType.WOD.getValue()));
        // The fields are set before super.onViewCreated runs, so whatever the base class does
        // there already sees them.
        super.onViewCreated(view, savedInstanceState);
        // the search screen holds the same list, found by name
        setHasOptionsMenu(!mIsSearchMode);

        ((PagingRecyclerView) mListView).setOnItemClickListener((position, isLongClick) -> {
            // The bounds check drops taps on positions outside the loaded data. Long clicks open
            // the template just as short ones do.
            if (position >= 0 && position < mDataList.size() && mMultiClicksFilter.isClickEnable()) {
                // The template screen gets the training, the part, the type and the tapped
                // template.
                UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.WORKOUT_TEMPLATE,
                        WorkoutTemplateFragment.createBundle(mTrainingId, mTrainingPartId, mTrainingPartType, mDataList.get(position), 0)));
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only while the options menu is on, that is, outside search mode.
        addSearchMenuItem(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When openSearch does not handle the item, the base class gets it. The search screen's
        // arguments carry the same training, part and type.
        return openSearch(item, SearchActivity.SearchType.TEMPLATE_WORKOUT,
                () -> BrowseWorkoutTemplatesListBySearchFragment.createBundle(mTrainingId, mTrainingPartId, mTrainingPartType)) || super.onOptionsItemSelected(item);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter reads the same mDataList that the click handler indexes into.
        return new ItemTemplateWorkoutAdapter(mUniqueId, mTrainingPartType, getContext(), mDataList);
    }

    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Any pending request is cancelled before a new one starts. An empty query is sent as
        // null.
        cancelPendingGetRequest();
        // The whole library of the part type, the user's own templates among the others.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiBrowse().getWorkoutTemplatesList(new RestApiBrowse.OnGetWorkoutTemplatesListListener() {
            @Override
            public void onResult(Pagination pagination, WorkoutTemplatesList list) {
                if (isAdded()) {
                    // Results that arrive after the fragment is detached are dropped.
                    treatResponse(pagination, list);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getWorkoutTemplatesList() " + exception, exception);
                    // On failure, the base class's loading error is shown in place of the list.
                    showLoadingDataFailed(exception);
                }
            }
        }, nextPageUrl, false, false, mTrainingPartType, parameters, TextUtils.isEmpty(query) ? null : query);
    }

    /**
     * Once a template is put in the part, the list is left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddWorkoutTemplateEvent event) {
        // The event's contents are not checked; any such event closes the list.
        exit();
    }
}
