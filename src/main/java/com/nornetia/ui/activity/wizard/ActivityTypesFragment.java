/*
 * Lists activity types fetched from the training REST API and lets the user pick one for the
 * activity wizard. onViewCreated reads the current type id from the arguments, builds the adapter
 * over the shared mDataList and starts the first load. A pick closes this screen and posts a
 * SelectActivityTypeEvent. A RefreshActivityTypesEvent triggers a reload. When no type was chosen
 * before, pressing back also asks the wizard activity to close.
 */
package com.nornetia.ui.activity.wizard;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.activity.ActivityType;
import com.nornetia.model.activity.ActivityTypesRootList;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemActivityTypeAdapter;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.RefreshActivityTypesEvent;
import com.nornetia.ui.event.SelectActivityTypeEvent;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityTypesFragment extends BaseListFragment<Parcelable> implements ItemActivityTypeAdapter.ItemActivityTypeListener
{
    public static final String TAG = LogUtils.makeLogTag(ActivityTypesFragment.class);

    public static final String NAME = "ActivityTypesFragment";

    private static final String BUNDLE_KEY_CURRENT_ACTIVITY_TYPE = "current_activity_type";

    private String mCurrentActivityTypeId;

    private ItemActivityTypeAdapter mItemActivityTypeAdapter;

    /**
     * True when no current type id was passed in, meaning this is the first choice of a type.
     */
    private boolean mIsFirstActivitySelection;

    /**
     * A null or empty id makes the fragment treat the selection as the first one.
     */
    public static Bundle createBundle(String currentActivityTypeId)
    {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_CURRENT_ACTIVITY_TYPE, currentActivityTypeId);
        return bundle;
    }

    public static ActivityTypesFragment newInstance(Bundle bundle)
    {
        ActivityTypesFragment fragment = new ActivityTypesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutResource()
    {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Requires arguments to be set, as newInstance does; a fragment built without a bundle
        // fails here.
        mCurrentActivityTypeId = getArguments().getString(BUNDLE_KEY_CURRENT_ACTIVITY_TYPE, null);
        mIsFirstActivitySelection = TextUtils.isEmpty(mCurrentActivityTypeId);
        // The adapter shares mDataList, so notifyAdapter redraws whatever that list holds after a
        // load.
        mItemActivityTypeAdapter = new ItemActivityTypeAdapter(mUniqueId, getContext(), mDataList, this);
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mItemActivityTypeAdapter);

        loadDataList();
    }

    @Override
    public void onDestroyView()
    {
        // Listeners are detached before the view is torn down.
        mItemActivityTypeAdapter.removeListeners();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed(final boolean isClick)
    {
        // On the first selection, leaving without a type posts a request to close the
        // ActivityWizardActivity; the normal back handling still runs afterwards.
        if (mIsFirstActivitySelection)
        {
            EventBus.getDefault().post(new CloseActivitiesEvent(new String[] { ActivityWizardActivity.NAME }));
        }

        return super.onBackPressed(isClick);
    }

    @Override
    protected void notifyAdapter()
    {
        mItemActivityTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void sendRequest(String orderField, String orderType, List<UrlParameter> customParams)
    {
        // The pending request is kept in mNetworkPendingGetRequest; both callbacks check isAdded
        // so a response arriving after detach is ignored.
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiTraining()
                .getActivityTypes(new RestApiTraining.OnGetActivityTypesListener()
                {
                    @Override
                    public void onResult(ActivityTypesRootList activityTypesRootList)
                    {
                        if (isAdded())
                        {
                            LogUtils.LOGD(TAG, "Successful to getActivityTypes()");
                            // The current type id is passed to toDataList, and treatResponse
                            // receives null as its first argument.
                            treatResponse(null, activityTypesRootList.toDataList(mCurrentActivityTypeId));
                        }
                    }

                    @Override
                    public void onFailure(GenericException exception)
                    {
                        if (isAdded())
                        {
                            LogUtils.LOGE(TAG, "Failed to getActivityTypes() " + exception.toString(), exception);
                            showLoadingDataFailed(exception);
                        }
                    }
                }, false);
    }

    @Override
    public void selectActivityType(int position, final boolean sport)
    {
        // Only positions from 0 to size minus 1 are accepted; for example, with 3 items position 3
        // or -1 does nothing.
        if (mItemActivityTypeAdapter.getData().size() > position && position >= 0)
        {
            exit();
            // The cast assumes every entry in the adapter data is an ActivityType.
            EventBus.getDefault().post(new SelectActivityTypeEvent((ActivityType) mItemActivityTypeAdapter.getData().get(position)));
        }
    }

    /**
     * Delivered on the main thread, so loadDataList runs where UI work is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshActivityTypesEvent event)
    {
        loadDataList();
    }
}
