/*
 * Abstract base for photo grids. onViewCreated reads an id from the arguments and builds a grid
 * RecyclerView with spacing, a layout animation, an adapter over mDataList, and click handling,
 * then starts a delayed load. Subclasses must implement startPhotosGallery. They can also override
 * the span count, bottom padding, background, adapter, and the delete and long-click hooks. A
 * short click on a valid row opens the gallery with a snapshot of every loaded photo. Long clicks
 * act only when a subclass turns on one of the long-click actions.
 */
package com.nornetia.ui.util;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.Photo;
import com.nornetia.model.PhotosList;
import com.nornetia.ui.adapter.ItemPhotoAdapter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.ui.widget.list.decoration.GridSpacingItemDecoration;
import com.nornetia.util.LogUtils;

import java.util.ArrayList;

public abstract class PhotosListFragment<T extends Photo> extends BaseListFragment<T> {

    public static final String TAG = LogUtils.makeLogTag(PhotosListFragment.class);

    protected final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * Read from "_long_id"; -1 when the key is absent.
     */
    protected long mId;
    protected ItemPhotoAdapter mItemPhotoAdapter;

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected boolean isSwipeEnable() {
        return true;
    }

    /**
     * Puts the id under the same "_long_id" key that onViewCreated reads.
     */
    public static Bundle createBundle(long id) {
        Bundle extras = new Bundle();
        extras.putLong("_long_id", id);

        return extras;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mId = getArguments().getLong("_long_id", -1);

        // One span count feeds both the spacing decoration and the GridLayoutManager, so the gaps
        // line up with the columns.
        int spanCount = getSpanCount();
        final int spacing = getResources().getDimensionPixelSize(R.dimen.photo_item_margin);

        ((PagingRecyclerView) mListView).addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        ((PagingRecyclerView) mListView).setHasFixedSize(true);
        ((PagingRecyclerView) mListView).setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.anim_layout_from_bottom);
        ((PagingRecyclerView) mListView).setLayoutAnimation(controller);

        mItemPhotoAdapter = createAdapter();
        ((PagingRecyclerView) mListView).setAdapter(mItemPhotoAdapter);

        ((PagingRecyclerView) mListView).setOnItemClickListener((pos, longClick) -> {

            // Ignores positions outside the adapter's current data, for example a click that
            // arrives after rows were removed.
            if (mItemPhotoAdapter.getData().size() > pos && pos >= 0) {
                // With both hooks enabled, a long click first deletes the photo and then opens the
                // gallery at the same position. With only delete enabled, a long click only
                // deletes.
                if (withDeletePhotoAction() && longClick) {
                    deletePhoto(((Photo) mItemPhotoAdapter.getData().get(pos)).id, pos);
                }

                if (withSpecialLongClickPhotoAction() || !longClick) {
                    startPhotosGallery(convertDataToPhotosList(), pos, longClick);
                }
            }
        }, withDeletePhotoAction() || withSpecialLongClickPhotoAction());

        RecyclerView listView = (RecyclerView) mListView;
        // Top and bottom padding come from the photo margin. The side padding is kept as laid out.
        listView.setPadding(listView.getPaddingLeft(), getListPaddingTop(), listView.getPaddingRight(), getListPaddingBottom());
        listView.setBackgroundColor(getBackgroundList());

        loadDataListWithDelay();
    }

    protected ItemPhotoAdapter createAdapter() {
        return new ItemPhotoAdapter<>(mUniqueId, getContext(), mDataList);
    }

    /**
     * Copies the adapter's current items into a new PhotosList, and total is the number copied.
     * For example, 12 loaded photos give total 12.
     */
    private PhotosList convertDataToPhotosList() {

        PhotosList result = new PhotosList();
        result.items = new ArrayList<>();

        int size = mItemPhotoAdapter.getData().size();

        for (int i = 0; i < size; i++) {
            Photo photo = (Photo) mItemPhotoAdapter.getData().get(i);
            result.items.add(photo);
        }

        result.total = result.items.size();
        return result;
    }

    private int getListPaddingTop() {
        return getResources().getDimensionPixelSize(R.dimen.photo_item_margin);
    }

    protected int getListPaddingBottom() {
        return getResources().getDimensionPixelSize(R.dimen.photo_item_margin);
    }

    protected int getBackgroundList() {
        return ContextCompat.getColor(getActivity(), R.color.background_1);
    }

    /**
     * Three columns unless a subclass overrides this.
     */
    protected int getSpanCount() {
        return 3;
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter's listeners before the base class destroys the view.
        mItemPhotoAdapter.removeListeners();
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        ((PagingRecyclerView) mListView).getAdapter().notifyDataSetChanged();
    }

    protected void removeItem(int pos) {
        mItemPhotoAdapter.removeData(pos);
    }

    protected void addItem(Photo photo) {
        // New photos are inserted at position 0, so they appear first in the grid.
        mItemPhotoAdapter.addData(0, photo, true);
    }

    protected boolean withDeletePhotoAction() {
        return false;
    }

    protected boolean withSpecialLongClickPhotoAction() {
        return false;
    }

    /**
     * Called on long click only when withDeletePhotoAction returns true. The default does nothing.
     */
    protected void deletePhoto(long photoId, int pos) {
        // Nothing here
    }

    protected abstract void startPhotosGallery(PhotosList photosList, int pos, boolean longClick);
}
