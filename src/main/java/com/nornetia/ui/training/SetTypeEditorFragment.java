/*
 * Shows a non-swipeable list of set type definitions so the user can pick a new type for one set
 * of an exercise. createBundle packs the arguments: the set's identifiers, the drop-set flag and
 * the current type as an integer. onViewCreated turns these into the current SetType and an
 * adapter that calls back into select. sendRequest fills the list from SetTypesDefList.get()
 * instead of the network, then scrolls to the current type. Choosing a different type posts an
 * EditSetTypeEvent carrying the stored identifiers and closes the editor. A RefreshSetTypesEvent
 * reloads the list.
 */
package com.nornetia.ui.training;

import android.os.Bundle;
import android.view.View;

import com.nornetia.R;
import com.nornetia.model.training.SetType;
import com.nornetia.model.training.SetTypeDef;
import com.nornetia.model.training.SetTypesDefList;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.adapter.ItemSetTypeAdapter;
import com.nornetia.ui.event.RefreshSetTypesEvent;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetTypeEditorFragment extends BaseListFragment<SetTypeDef> implements ItemSetTypeAdapter.ItemSetTypeListener {

    public static final String NAME = SetTypeEditorFragment.class.getSimpleName();

    public static final String BUNDLE_KEY_TRAINING_PART_ID = "training_part_id";
    public static final String BUNDLE_KEY_SET_TYPE = "set_type";
    public static final String BUNDLE_KEY_WITH_DROP_SET = "with_drop_set";
    public static final String BUNDLE_KEY_ITEM_LIST_POSITION = "item_list_position";
    public static final String BUNDLE_KEY_SET_POSITION = "set_position";

    // Log tag for this class
    private static final String TAG = LogUtils.makeLogTag(SetTypeEditorFragment.class);

    private ItemSetTypeAdapter mItemSetTypeAdapter;

    // Objects
    private SetType mCurrentSetType;


    public SetTypeEditorFragment() {

    }

    /**
     * setType is the integer form of the current SetType, which onViewCreated converts back with
     * SetType.fromInteger; withDropSet is later passed to toDataList when the list is built.
     */
    public static Bundle createBundle(String trainingPartId, long exerciseId, int setPosition, int itemListPosition, boolean withDropSet, int setType) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TRAINING_PART_ID, trainingPartId);
        args.putInt(BUNDLE_KEY_SET_TYPE, setType);
        // This literal key has no constant, so it must stay identical to the one select reads back
        // when posting the event.
        args.putLong("exercise_id", exerciseId);
        args.putInt(BUNDLE_KEY_SET_POSITION, setPosition);
        args.putInt(BUNDLE_KEY_ITEM_LIST_POSITION, itemListPosition);
        args.putBoolean(BUNDLE_KEY_WITH_DROP_SET, withDropSet);
        return args;
    }

    /**
     * The arguments are read without a null check in onViewCreated, sendRequest and select, so the
     * fragment has to be created through this method with a bundle from createBundle.
     */
    public static SetTypeEditorFragment newInstance(Bundle args) {
        SetTypeEditorFragment fragment = new SetTypeEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // LIFECYCLE

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected boolean isSwipeEnable() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before the adapter is built and before sendRequest scrolls to it; select
        // also compares against it. A bundle without the key yields getInt's default of 0.
        mCurrentSetType = SetType.fromInteger(getArguments().getInt(BUNDLE_KEY_SET_TYPE));

        // The adapter receives the inherited mDataList and this fragment as its listener, so taps
        // on a row come back through select.
        mItemSetTypeAdapter = new ItemSetTypeAdapter(mUniqueId, getContext(), mCurrentSetType, mDataList, this);

        setupList();

        ((PagingRecyclerView) mListView).setAdapter(mItemSetTypeAdapter);

        loadDataList();
    }

    @Override
    public void onDestroyView() {
        // Drops the adapter's listeners before the view is torn down, so the adapter no longer
        // calls back into a fragment whose view is gone.
        mItemSetTypeAdapter.removeListeners();
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        mItemSetTypeAdapter.notifyDataSetChanged();
    }

    //EVENTS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSetTypesEvent event) {
        // Delivered on the main thread because of the subscription's thread mode, so the reload
        // can touch the list views directly.
        loadDataList();
    }

    @Override
    protected void sendRequest(String url, String tag, List<UrlParameter> urlParameters) {
        // The url, tag and urlParameters are ignored; the definitions come from the local
        // SetTypesDefList, and a null result is reported as a load failure.
        SetTypesDefList setTypesDefList = SetTypesDefList.get();
        if (setTypesDefList != null) {
            // treatResponse gets a null first argument, and the list is built with the
            // with_drop_set flag from the arguments.
            treatResponse(null, setTypesDefList.toDataList(getArguments().getBoolean(BUNDLE_KEY_WITH_DROP_SET)));
            // Offset 0 puts the row of the current type at the top of the list.
            mListView.scrollToPositionWithOffset(setTypesDefList.getSetTypeIndex(mCurrentSetType), 0);
        } else {
            LogUtils.LOGE(TAG, "Failed to get set types from local file");
            showLoadingDataFailed();
        }
    }

    // ITEM SET TYPE LISTENER
    @Override
    public void select(SetType setType) {
        // Only post a change if another SetType has been selected
        if (mCurrentSetType != setType) {
            // The event identifies the edited set by training part id, exercise id, set position
            // and item list position, plus the new type; selecting the current type again posts
            // nothing and leaves the editor open.
            Bundle args = getArguments();
            EventBus.getDefault().post(new EditSetTypeEvent(
                    args.getString(BUNDLE_KEY_TRAINING_PART_ID),
                    args.getLong("exercise_id"),
                    args.getInt(BUNDLE_KEY_SET_POSITION),
                    args.getInt(BUNDLE_KEY_ITEM_LIST_POSITION),
                    setType));
            exit();
        }
    }
}
