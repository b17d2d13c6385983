/*
 * Shows a paged, swipe-refreshable list of note previews, either all notes or only favorites,
 * depending on an argument flag. Pages are requested through the REST API using a filter id kept
 * in the application's shared DataHolder, and the filter callbacks write that id. Tapping a row
 * marks the preview read locally and opens a NoteForm for it in a GenericActivity. The favorite
 * menu item opens another instance of this list in favorites mode. Note and favorite events
 * trigger reloads.
 */
package com.nornetia.ui.note;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.note.NoteJob;
import com.nornetia.model.filter.Filter;
import com.nornetia.model.note.NotePreview;
import com.nornetia.model.note.NotesList;
import com.nornetia.network.Pagination;
import com.nornetia.network.RestApiNote;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.adapter.ItemNoteAdapter;
import com.nornetia.ui.event.NoteEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.list.BaseListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotesListFragment extends BaseListFragment<NotePreview> {

    public static final String NAME = NotesListFragment.class.getSimpleName();

    private static final String TAG = LogUtils.makeLogTag(NotesListFragment.class);
    /**
     * Argument key for favorites mode; missing arguments or a missing key mean the full list.
     */
    private static final String BUNDLE_KEY_IS_FAVORITE = "is_favorite";

    private boolean mIsFavorite;
    private ItemNoteAdapter mItemNoteAdapter;

    final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    /**
     * Kept from onCreateOptionsMenu so refreshStateMenuItems can change its visibility; it is null
     * until the menu has been created.
     */
    private MenuItem mItemMenuFavorite;

    /*
     *  Constructor
     */
    public static NotesListFragment newInstance(Bundle arguments) {
        NotesListFragment fragment = new NotesListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static Bundle createBundle(String filter) {
        return createBundle(filter, false);
    }

    public static Bundle createBundle(boolean isFavorite) {
        // Favorites mode passes no filter string to the base bundle.
        return createBundle((String) null, isFavorite);
    }

    private static Bundle createBundle(String filter, boolean isFavorite) {
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_KEY_IS_FAVORITE, isFavorite);
        return BaseListFragment.createBundle(args, filter, false);
    }

    /*
     *  Life Cycle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attributes
        Bundle extras = getArguments();
        if (extras != null) {
            mIsFavorite = extras.getBoolean(BUNDLE_KEY_IS_FAVORITE, false);
        }

        // Title
        setTitle(getString(R.string.notes_and_files));
        if (mIsFavorite) {
            setSubtitle(getString(R.string.favorites));
        }

        // Menu
        setHasOptionsMenu(true);

        // Adapter
        mItemNoteAdapter = new ItemNoteAdapter(mUniqueId, getContext(), mDataList);

        // List View
        setupList();
        ((PagingRecyclerView) mListView).setAdapter(mItemNoteAdapter);
        ((PagingRecyclerView) mListView).setOnItemClickListener((int position, boolean isMyItem) -> {
            // Conditions
            if (mItemNoteAdapter.getData()
                    .size() <= position
                    || position < 0) {
                // Ignores positions outside the adapter's current data, such as a click on an
                // index that a reload has since removed.
                return;
            }

            // Marks the row read before opening the form, using the same position, which has just
            // been checked.
            readNote(position);

            // Form
            UIUtils.startActivityFade(NotesListFragment.this, GenericActivity.newInstance(GenericActivity.GenericType.NOTE, NoteForm.createBundle(mItemNoteAdapter.getData()
                    .get(position))));

        });

        // The first page is requested after a delay; later pages and reloads come through
        // sendRequest.
        loadDataListWithDelay();
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.fragment_data_recyclerview;
    }

    @Override
    protected int getLayoutResource() {
        // The notes-specific layout is used only when hosted by the main activity; otherwise the
        // base layout applies.
        if (isFromMainActivity()) return R.layout.fragment_notes;

        return super.getLayoutResource();
    }

    @Override
    protected boolean isSwipeEnable (){
        return true;
    }

    /*
     *  WebService
     */
    @Override
    public void onDestroyView() {
        // ListView
        mItemNoteAdapter.removeListeners();

        // Others
        super.onDestroyView();
    }

    @Override
    protected void notifyAdapter() {
        mItemNoteAdapter.notifyDataSetChanged();
    }

    @Override
    protected void sendRequest(String urlPage, String filterId, List<UrlParameter> filterParameters) {
        // The first load uses getInitialUrl() with no filter id. Once mIsFirstLoadingTreated is
        // set, requests use the given page URL and the notes filter id stored in DataHolder. For
        // example, the initial call sends a null filter, and a following page call sends whatever
        // id selectFilterView last stored.
        this.mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNote()
                .getNotesList(new RestApiNote.OnGetNotesListListener() {
                    @Override
                    public void onResult(Pagination pagination, NotesList notesList) {
                        if (!isAdded()) {
                            return;
                        }
                        LogUtils.LOGD(TAG, "Successful to getNotesList()");

                        // Hands the pagination and the page's notes to the base class, which
                        // merges them into mDataList.
                        treatResponse(pagination, notesList);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        if (!isAdded()) {
                            return;
                        }
                        LogUtils.LOGE(TAG, "Failed to getNotesList() " + exception.toString(), exception);

                        // Failure handling, including its presentation, is left to the base class.
                        showLoadingDataFailed(exception);
                    }
                }, (mIsFirstLoadingTreated) ? urlPage : getInitialUrl(), (!mIsFirstLoadingTreated) ? null : MyApplication.getInstance()
                        .getDataHolder()
                        .getNotesFilterId(), mIsFavorite);
    }

    /*
     *  Filter
     */
    @Override
    protected void selectFilterView(Filter filterView) {
        // Stores the chosen filter in the application-wide DataHolder, so any notes list reads it
        // on its next request.
        MyApplication.getInstance()
                .getDataHolder()
                .setNotesFilterId(filterView.id);
    }

    @Override
    protected void removeFiltersView() {
        // A null id clears the notes filter for every list that reads DataHolder.
        MyApplication.getInstance()
                .getDataHolder()
                .setNotesFilterId(null);
    }

    /*
     *  Menu Items
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu items for use in the action bar
        inflater.inflate(R.menu.menu_notes, menu);

        mItemMenuFavorite = menu.findItem(R.id.menu_favorite);

        // Applied as soon as the item exists, so a favorites list never shows its own favorites
        // entry.
        refreshStateMenuItems();

        super.onCreateOptionsMenu(menu, inflater);
    }

    protected void refreshStateMenuItems() {
        if (mItemMenuFavorite != null) {
            // Visible only in the full list, so the favorites list cannot open another favorites
            // list.
            mItemMenuFavorite.setVisible(!mIsFavorite);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Conditions
        if (mMultiClicksFilter.isClickEnable()) {
            switch (item.getItemId()) {
                case R.id.menu_favorite:
                    // Opens a new instance of this fragment with the favorites flag set, through
                    // createBundle(true).
                    UIUtils.startActivityFade(NotesListFragment.this, GenericActivity.newInstance(GenericActivity.GenericType.NOTES, createBundle(true)));
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void readNote(int position) {
        // Conditions
        if (mItemNoteAdapter.getData()
                .size() <= position
                || position < 0) {
            return;
        }

        NotePreview notePreview = mItemNoteAdapter.getData()
                .get(position);
        // Changes only the local preview and repaints the list when the flag actually changed; no
        // request is sent from here.
        if (!notePreview.read) {
            notePreview.read = true;
            notifyAdapter();
        }
    }

    /*
     *  No Result
     */
    @Override
    protected String getNoResultTitle() {
        return getString(R.string.file_no_data_title);
    }

    @Override
    protected String getNoResultSubTitle() {
        return getString(R.string.file_no_data_subtitle);
    }

    @Override
    protected View.OnClickListener getNoDataAvailableActionListener() {
        return (View v) -> loadDataList();
    }

    @Override
    protected String getNoDataAvailableActionTitle() {
        return getString(R.string.refresh);
    }

    /*
     *  Events
     */
    /*
     * Note
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {
        // Any NoteEvent reloads the whole list, whatever note it names.
        LogUtils.LOGD(TAG, "NoteEvent received");

        // Refresh
        loadDataBySwipe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteJob.AddFavoriteEvent event) {
        // Adding a favorite changes only the favorites list's contents, so the full list is not
        // reloaded.
        LogUtils.LOGD(TAG, "AddFavoriteEvent received");

        // Refresh
        if (mIsFavorite) loadDataBySwipe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteJob.RemoveFavoriteEvent event) {
        // Removing a favorite reloads only the favorites list, so the note disappears from it.
        LogUtils.LOGD(TAG, "RemoveFavoriteEvent received");

        // Refresh
        if (mIsFavorite) loadDataBySwipe();
    }
}
