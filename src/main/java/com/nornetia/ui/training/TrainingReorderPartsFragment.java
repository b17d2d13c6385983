/*
 * Shows a training's parts as a list the user can reorder by drag and drop, with no network call.
 * The host passes a TrainingPartsList to populatePart, which stores it and asks the base list to
 * reload. sendRequest ignores its URL arguments and builds the rows from the stored parts through
 * ItemReorderPartAdapter. startDataLoading builds the RecyclerView setup around a
 * RecyclerViewDragDropManager, and destroyList takes it down in reverse when the view goes away.
 * getOrders reads the current order back from the adapter, and the list's bottom padding follows
 * the runner's persistent timer.
 */
package com.nornetia.ui.training;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.training.TrainingPartsList;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.adapter.ItemReorderPartAdapter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.SmoothScrollLinearLayoutManager;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingReorderPartsFragment extends BaseListFragment<ItemReorderPartAdapter.PartListItem>  {
    public static final String TAG = LogUtils.makeLogTag(TrainingReorderPartsFragment.class);
    public static final String NAME = "TrainingReorderPartsFragment";

    /**
     * Set only by populatePart and read by sendRequest, so the rows reflect whichever list was
     * passed last.
     */
    private TrainingPartsList mTrainingParts;

    /**
     * The drag-and-drop wrapper around mItemReorderPartAdapter. The RecyclerView holds this
     * wrapper, not the raw adapter.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private ItemReorderPartAdapter mItemReorderPartAdapter;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private SmoothScrollLinearLayoutManager mLayoutManager;
    private SimpleListDividerDecorator mSimpleListDividerDecorator;

    public static TrainingReorderPartsFragment newInstance() {
        TrainingReorderPartsFragment trainingReorderPartsFragment = new TrainingReorderPartsFragment();
        return trainingReorderPartsFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each adapter gets a fresh integer from generateUniqueInteger, so two instances of this
        // fragment do not share one.
        int idGenerator = HelpUtils.generateUniqueInteger();
        mItemReorderPartAdapter = new ItemReorderPartAdapter(idGenerator, getContext());

        // The adapter is created before loading starts because startDataLoading wraps it.
        startDataLoadingHandler(150);
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed and the list is torn down before super.onDestroyView runs, while
        // mListView is still reachable.
        mItemReorderPartAdapter.removeListeners();
        destroyList();
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        // Notifying the inner adapter is enough, because the wrapper passes its change events on
        // to the RecyclerView.
        mItemReorderPartAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResource() {
        // the runner's list shows under the runner's toolbar: a toolbar of its own would take the
        // runner's menu into its hidden container
        return R.layout.fragment_list_nested;
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected int getDropshadowBackground() {
        return R.drawable.view_dropshadow;
    }

    @Override
    protected void startDataLoading() {

        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // The cast requires material_shadow_z3 to be a nine-patch; any other drawable type throws
        // ClassCastException here.
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable(
                (NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));
        // With this enabled, the manager asks the adapter whether each drop position is allowed
        // during a drag.
        mRecyclerViewDragDropManager.setCheckCanDropEnabled(true);

        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mItemReorderPartAdapter);

        final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();

        mLayoutManager = new SmoothScrollLinearLayoutManager(getContext());

        ((RecyclerView) mListView).setLayoutManager(mLayoutManager);
        ((RecyclerView) mListView).setAdapter(mWrappedAdapter);
        ((RecyclerView) mListView).setItemAnimator(animator);

        // The padding is applied before any items arrive, so the space for the timer is already
        // there on first display.
        refreshPaddingBottomList();
        ((RecyclerView) mListView).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background_1));

        final Drawable divider =  ContextCompat.getDrawable(getContext(), R.drawable.list_divider_h);

        mSimpleListDividerDecorator = new SimpleListDividerDecorator(divider, true);
        ((RecyclerView) mListView).addItemDecoration(mSimpleListDividerDecorator);

        // Attaching comes last, after the layout manager, wrapped adapter, animator and divider
        // are set on the list.
        mRecyclerViewDragDropManager.attachRecyclerView((RecyclerView) mListView);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The manager is null until startDataLoading runs. A drag still in progress is cancelled
        // so it does not carry on across the pause.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.cancelDrag();
        }
    }

    /**
     * Undoes startDataLoading in reverse order. Each null check lets it run whether or not that
     * setup happened.
     */
    private void destroyList() {
        if (mSimpleListDividerDecorator != null) {
            ((RecyclerView) mListView).removeItemDecoration(mSimpleListDividerDecorator);
            mSimpleListDividerDecorator = null;
        }

        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mListView != null) {
            ((RecyclerView) mListView).setItemAnimator(null);
            ((RecyclerView) mListView).setAdapter(null);
        }

        // The wrapper chain is released only after the RecyclerView has let go of it through
        // setAdapter(null).
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }

        mLayoutManager = null;
    }

    @Override
    protected void sendRequest(String url, String method, List<UrlParameter> parameters) {
        // The URL, method and parameters are ignored. The rows come from mTrainingParts, and
        // treatResponse receives null as its first argument.
        treatResponse(null, new DataList<>(mItemReorderPartAdapter.createDataList(mTrainingParts)));
    }

    public void populatePart(TrainingPartsList trainingParts) {
        mTrainingParts = trainingParts;

        refreshPaddingBottomList();

        // The reload gets 500 and the list scrolls to the top at once, so a reused list does not
        // keep its old scroll position.
        loadDataListWithDelay(500);
        scrollToTopPosition();
    }

    public ArrayList<Integer> getOrders() {
        // Reads the order from the adapter, so it includes drags made since the last populatePart.
        return mItemReorderPartAdapter.getOrders();
    }

    public void clear() {
        // Rows are removed from the last index down, so a removal never shifts the indices still
        // to be visited. With an empty list the loop does nothing.
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            mItemReorderPartAdapter.removeData(i);
        }

        // Once the rows are gone, the base list is cleared and the spinner is shown until the next
        // populatePart.
        clearList();
        showLoadingSpinner();
    }

    public void refreshPaddingBottomList() {
        // With the runner's timer visible, the bottom padding is training_timer_height; otherwise
        // it is 0, so the last rows are not left under the timer.
        int heightSpace = 0;

        // Outside TrainingRunnerActivity the padding is not touched.
        if (getActivity() instanceof TrainingRunnerActivity) {
            if (((TrainingRunnerActivity) getActivity()).isPersistentTimerVisible()) {
                heightSpace = (int) getResources().getDimension(R.dimen.training_timer_height);
            }
            ((RecyclerView) mListView).setPadding(0, 0, 0, heightSpace);
        }
    }

}
