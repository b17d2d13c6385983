/*
 * Lets the user pick a WOD timer type from a locally stored list of definitions, starting from the
 * type passed in the arguments. onViewCreated decodes that type, builds the adapter over the
 * shared mDataList and starts a load; sendRequest fills the list from WodTimerTypesDefList and
 * scrolls to the current type. Choosing a different type posts an EditWodTimerTypeEvent carrying
 * the training part id and closes the screen. A RefreshWodTimerTypesEvent reloads the same local
 * list.
 */
package com.nornetia.ui.training;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.training.WodTimerType;
import com.nornetia.model.training.WodTimerTypeDef;
import com.nornetia.model.training.WodTimerTypesDefList;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.adapter.ItemWodTimerTypeAdapter;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.RefreshWodTimerTypesEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WodTimerTypeEditorFragment extends BaseListFragment<WodTimerTypeDef> implements ItemWodTimerTypeAdapter.ItemWodTimerTypeListener {

    public static final String NAME = "WodTimerTypeEditorFragment";
    private static final String TAG = LogUtils.makeLogTag(WodTimerTypeEditorFragment.class);
    /**
     * Argument keys written by createBundle and read back in onViewCreated and select.
     */
    public static final String BUNDLE_KEY_TRAINING_PART_ID = "training_part_id";
    public static final String BUNDLE_KEY_TIMER_TYPE = "timer_type";

    private ItemWodTimerTypeAdapter mItemWodTimerTypeAdapter;
    /**
     * Timer type in effect when the editor opened. select compares against it, and onBackPressed
     * checks it for NOTHING.
     */
    private WodTimerType mCurrentTimerType;

    /**
     * The timer type travels as an int and is turned back into a WodTimerType with
     * WodTimerType.fromInteger.
     */
    public static Bundle createBundle(String trainingPartId, int timerTypeValue) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TRAINING_PART_ID, trainingPartId);
        args.putInt(BUNDLE_KEY_TIMER_TYPE, timerTypeValue);
        return args;
    }

    public static WodTimerTypeEditorFragment newInstance(Bundle bundle) {
        WodTimerTypeEditorFragment fragment = new WodTimerTypeEditorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected boolean isSwipeEnable() {
        return false;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mCurrentTimerType = WodTimerType.fromInteger(getArguments().getInt(BUNDLE_KEY_TIMER_TYPE));

        // The adapter gets the current type and this fragment as its listener, so taps come back
        // through select.
        mItemWodTimerTypeAdapter = new ItemWodTimerTypeAdapter(mUniqueId, getContext(), mCurrentTimerType, mDataList, this);
        // setupList runs before the adapter is attached, and loading starts only once the adapter
        // exists, because notifyAdapter uses it.
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mItemWodTimerTypeAdapter);
        loadDataList();
    }

    @Override
    public void onDestroyView() {
        // Adapter listeners are detached while the view is still alive, before the base class
        // tears it down.
        mItemWodTimerTypeAdapter.removeListeners();
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        mItemWodTimerTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread, so the list can be reloaded and redrawn directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(RefreshWodTimerTypesEvent event) {
        loadDataList();
    }

    @Override
    protected void sendRequest(String searchText, String sort, List<UrlParameter> urlParameters) {

        // A null result means the local definitions could not be read, and the failure state is
        // shown instead of a list.
        WodTimerTypesDefList list = WodTimerTypesDefList.get();

        if (list != null) {
            // Passes null as the first argument along with the full definitions list.
            treatResponse(null, list.toDataList());
            // Offset 0 puts the current type's row at the top. For example, an index of 3 scrolls
            // the fourth row to the top.
            mListView.scrollToPositionWithOffset(list.getWodTimerTypeIndex(mCurrentTimerType), 0);
        } else {
            // Something went wrong
            LogUtils.LOGE(TAG, "Failed to get WOD timer types from local file");
            showLoadingDataFailed();
        }
    }

    @Override
    public void select(WodTimerType timerType) {

        // Tapping the type that is already set does nothing, and the editor stays open.
        if (mCurrentTimerType != timerType) {

            Bundle bundle = getArguments();
            String trainingPartId = bundle.getString(BUNDLE_KEY_TRAINING_PART_ID);
            EventBus.getDefault().post(new EditWodTimerTypeEvent(trainingPartId, timerType));
            // Exits only after the event is posted, so subscribers receive the new type and
            // training part id.
            exit();
        }
    }

    @Override
    public boolean onBackPressed(boolean cancelAnimation) {

        if (mCurrentTimerType == WodTimerType.NOTHING) {
            // Make sure all GenericActivity instances are closed
            EventBus.getDefault().post(new CloseActivitiesEvent(new String[]{GenericActivity.NAME}));
        }

        // The close event is sent in addition to normal back handling, not instead of it.
        return super.onBackPressed(cancelAnimation);
    }
}
