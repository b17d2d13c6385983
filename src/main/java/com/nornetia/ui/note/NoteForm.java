/*
 * Shows one note with its description, author, date and attached files. It starts from a
 * NotePreview passed as marshalled bytes in the arguments, then fetches the full note over the
 * REST API and fills the views from it. On opening, it broadcasts an event that closes other open
 * forms for the same note. The form refetches when a NoteEvent for its note arrives, and exits
 * when another form reports the note as not found. Toggling the favorite flips the flag locally
 * and queues a background job to persist it.
 */
package com.nornetia.ui.note;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.note.NoteJob;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.note.Note;
import com.nornetia.model.note.NotePreview;
import com.nornetia.network.RestApiNote;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.NoteEvent;
import com.nornetia.ui.event.NoteNotFoundEvent;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.util.MultiWSCallsFilter;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.list.PagingList;
import com.nornetia.ui.widget.slice.SliceCreatedBy;
import com.nornetia.ui.widget.slice.SliceFilesList;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class NoteForm extends ContentFormFragment {

    public static final String NAME = NoteForm.class.getSimpleName();

    private static final String TAG = LogUtils.makeLogTag(NoteForm.class);
    /**
     * Holds the NotePreview as the byte array produced by ParcelableUtils.marshall; onViewCreated
     * unmarshalls it with NotePreview.CREATOR.
     */
    public static final String BUNDLE_KEY_NOTE_PREVIEW = "note_preview";

    private Note mNote;

    /**
     * Call id handed to mMultiWSCallsFilter so repeated note fetches can be held back.
     */
    private static final int GET_NOTE_CALL = 1;

    // View
    private AppCompatTextView mTitleTextView;
    private AppCompatTextView mDescriptionTextView;
    private SliceCreatedBy mCreatedByView;
    private AppCompatTextView mDateIndicationTextView;
    private SliceFilesList mFilesListView;

    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();
    private final MultiWSCallsFilter mMultiWSCallsFilter = new MultiWSCallsFilter();

    // CONSTRUCTORS
    public static NoteForm newInstance(Bundle arguments) {
        NoteForm fragment = new NoteForm();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static Bundle createBundle(NotePreview notePreview) {
        // Stores -1 under "notif_id" when no notification id is supplied.
        return createBundle(notePreview, -1);
    }

    public static Bundle createBundle(NotePreview notePreview, long notifId) {
        Bundle args = new Bundle();
        args.putByteArray(BUNDLE_KEY_NOTE_PREVIEW, ParcelableUtils.marshall(notePreview));
        args.putLong("notif_id", notifId);
        return args;
    }

    // LifeCycle
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle extras = getArguments();
        // Builds a provisional Note from the preview, so mNote.id is available to the close event,
        // the fetch and the event filters before the full note arrives.
        mNote = new Note(ParcelableUtils.unmarshall(extras.getByteArray(NoteForm.BUNDLE_KEY_NOTE_PREVIEW), NotePreview.CREATOR));

        super.onViewCreated(view, savedInstanceState);

        // Set ActionBar
        setHasOptionsMenu(true);

        // Close other forms showing the same note
        EventBus.getDefault()
                .post(new CloseActivitiesEvent(mUniqueId, mNote.id, new String[]{NAME}));

        setTitle(getString(R.string.note_and_files));
        mTitleTextView.setText(getString(R.string.note_and_files));

        mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        mFilesListView.setHeader(getString(R.string.files));

        // Starts the first fetch; the same getNote also serves the retry and bottom button
        // listeners.
        startDataLoading();
    }

    @Override
    protected void bindChildForm(View view) {
        mTitleTextView = view.findViewById(R.id.title);
        mDescriptionTextView = view.findViewById(R.id.note);
        mCreatedByView = view.findViewById(R.id.created_by);
        mDateIndicationTextView = view.findViewById(R.id.date_indication);
        mFilesListView = view.findViewById(R.id.files);
    }

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.note_form;
    }

    @Override
    protected View.OnClickListener getOnClickRetryConnectionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry runs the same guarded fetch, so it does nothing while offline or while
                // the call filter rejects it.
                getNote();
            }
        };
    }

    @Override
    protected View.OnClickListener getOnClickButtonListener() {
        return getOnClickRetryConnectionListener();
    }

    @Override
    protected void startDataLoading() {
        getNote();
    }

    /*
     *  getNote
     */
    private void getNote() {
        // Returns silently, without the waiting popup, when offline or when the filter refuses
        // another GET_NOTE_CALL.
        if (!isConnectivityAvailable() || !mMultiWSCallsFilter.isCallEnable(GET_NOTE_CALL)) {
            return;
        }
        showWaitingPopup();
        this.mNetworkPendingGetRequest = getWebServicesModule().provideRestApiNote()
                .getNote(new RestApiNote.OnGetNoteListener() {
                    @Override
                    public void onResult(Note note) {
                        // The response can arrive after the fragment has left its activity, and
                        // getString would then throw, so late results are dropped.
                        if (!isAdded()) {
                            return;
                        }
                        LogUtils.LOGD(TAG, "Successful to getNote() #" + mNote.id);

                        destroyCurrentDialog();
                        refreshNote(note);
                    }

                    @Override
                    public void onFailure(GenericException exception) {
                        if (!isAdded()) {
                            return;
                        }
                        LogUtils.LOGE(TAG, "Failed to getNote() #" + mNote.id + " " + exception.toString(), exception);
                        destroyCurrentDialog();

                        // On a 404 the form shows a tip and broadcasts NoteNotFoundEvent tagged
                        // with its own mUniqueId, so other forms of this note close while this one
                        // ignores its own event, and then it exits. Any other error only marks the
                        // data load as failed.
                        if (exception.getStatusCode() == 404) {
                            showTipMessage(getString(R.string.note_not_found));
                            EventBus.getDefault()
                                    .post(new NoteNotFoundEvent(mUniqueId, mNote.id));
                            exit();

                        } else {
                            adviseDataTreatment(false);
                        }
                    }
                }, mNote.id);
    }

    private void refreshNote(Note note) {
        // Replaces the preview-based note with the fetched one; later event checks, favorite
        // toggling and file clicks all read this instance.
        mNote = note;

        // Any exception while filling the views is logged and reported to Crashlytics, and the
        // load is marked as failed instead of crashing the fragment.
        try {
            // The date text is computed against DateTime.now() at refresh time, so it is only
            // recomputed on the next fetch.
            mDateIndicationTextView.setText(UIUtils.formatIndication(TimeUnits.timeTagToString(mNote.getDateTime(), DateTime.now()), android.R.color.white, UIUtils.getDpAsPixels(24), R.drawable.ic_calendar, getContext()));
            mDescriptionTextView.setText(CompatUtils.fromHtml(mNote.content));

            setImages(UIUtils.getLargeWideImageUrl(mNote.images));
            mCreatedByView.setTitle(getString(R.string.created_by_someone));
            mCreatedByView.setAuthor(mNote.author, this);
            mFilesListView.setFiles(mNote.files, new PagingList.OnItemListClickListener() {
                @Override
                public void onItemClick(int position, boolean isMyFile) {
                    // Looks up the file by position in mNote.files when clicked, which is the list
                    // given to setFiles unless a later refresh replaced mNote.
                    HelpUtils.openUrl(NoteForm.this, mNote.files.get(position).url);
                }
            });

            setBottomBarButtons();

            adviseDataTreatment(true);

        } catch (Exception e) {
            LogUtils.LOGE(TAG, "refreshNote() failed: ", e);
            CrashlyticsUtils.log(TAG, e);
            adviseDataTreatment(false);
        }
    }

    @Override
    protected void setBottomBarButtons() {
        // Clear
        clearBottomBarButtons();

        // Visibility
        refreshBottomBarVisibility();
    }

    /*
     *  Menu Items
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu items for use in the action bar
        inflater.inflate(R.menu.menu_note_form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected boolean isFavoriteItemMenuEnable (){
        // The favorite menu item stays disabled until a note object exists.
        return mNote != null;
    }

    @Override
    protected boolean isFavoriteItem (){
        return mNote != null && mNote.favorite;
    }

    @Override
    protected void setFavoriteItem (){
        // When offline, shows an error and leaves the flag untouched. When online, the flag flips
        // locally at once, before the queued job has reached the server.
        if (NetworkUtils.isConnectivityAvailable()) {
            mNote.setFavorite(!mNote.favorite);
            MyApplication.getInstance().getJobManager().addJobInBackground(NoteJob.setFavoriteNote(mNote));

        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }

    /*
     *  Events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {
        // Refetches only when the event concerns this form's note; events for other notes, or
        // arriving before mNote is set, are ignored.
        LogUtils.LOGD(TAG, "NoteEvent received");

        // Conditions
        if (mNote == null || event.mNoteId != mNote.id) {
            return;
        }

        // Refresh
        getNote();
    }

    /**
     * Without a threadMode this runs on the posting thread. The form exits only if the event names
     * NoteForm, comes from another instance, and targets either any data (-1) or this note's id.
     * For example, the event this form posts in onViewCreated carries its own mUniqueId and is
     * ignored.
     */
    @Subscribe
    public void onEvent(CloseActivitiesEvent event){
        // Conditions
        if (!event.find(NAME) || event.mUniqueId == mUniqueId
                || !(event.mDataId == -1 || (mNote != null && event.mDataId == mNote.id))) {
            return;
        }

        // Close
        LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
        exit();
    }

    @Subscribe
    public void onEvent(NoteNotFoundEvent event){
        // Conditions
        if (event.mUniqueId == mUniqueId || event.mId != mNote.id) {
            return;
        }

        // Close
        LogUtils.LOGD(TAG, "NoteNotFoundEvent received:");
        exit();
    }
}
