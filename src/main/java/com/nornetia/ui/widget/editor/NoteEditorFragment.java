/*
 * Shows a single-field note editor. Its arguments, built by createBundle and passed to
 * newInstance, supply the initial text, title, subtitle, message, length limit, hashtag
 * highlighting and a read-only flag, and onViewCreated reads them all. While the note is editable,
 * each text change updates the character counter and shows the save menu item only when the text
 * differs from the initial note. Saving posts a RefreshNoteEditionEvent with mUniqueId and the
 * current text on the default EventBus, then calls exit(). Back also calls exit() before the
 * superclass handler runs.
 */
package com.nornetia.ui.widget.editor;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.RefreshNoteEditionEvent;
import com.nornetia.ui.widget.hashtaghelper.HashTagHelper;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class NoteEditorFragment extends BaseFragment {

    public static final String NAME = "NoteEditorFragment";
    private static final String TAG = LogUtils.makeLogTag(NoteEditorFragment.class);
    private static final String BUNDLE_KEY_NOTE_CONTENT = "note_content";
    private static final String BUNDLE_KEY_NOTE_TITLE = "note_title";
    private static final String BUNDLE_KEY_NOTE_MESSAGE = "note_message";
    private static final String BUNDLE_KEY_NOTE_SUBTITLE = "note_subtitle";
    private static final String BUNDLE_KEY_NOTE_MAX_CHARS = "note_max_chars";
    private static final String BUNDLE_KEY_NOTE_WITH_HASHTAG = "note_with_hashtag";
    private static final String BUNDLE_KEY_IS_READ_ONLY = "note_is_read_only";
    @BindView(R.id.intro_layout)
    View mIntroLayout;
    @BindView(R.id.text_content)
    AppCompatEditText mContentEditText;
    @BindView(R.id.nb_characters)
    AppCompatTextView mNbCharactersTextView;
    @BindView(R.id.message)
    AppCompatTextView mMessageTitleTextView;
    @BindView(R.id.clear_message_button)
    View mClearMessageButton;
    /**
     * Text the editor opened with; whether save is shown is decided by comparing the current text
     * against it.
     */
    private String mInitialNote;
    /**
     * Length limit from the arguments, used by the input filter and shown as the second number in
     * the counter.
     */
    private int mMaxChars;
    /**
     * Null until onCreateOptionsMenu runs, which is why refreshItemsMenu checks it before use.
     */
    private MenuItem mItemMenuSave;
    private HashTagHelper mTextHashTagHelper;
    private boolean mIsReadOnly;

    /**
     * Packs the editor arguments; the keys must match those read in onViewCreated, and uniqueId is
     * stored under the literal key "unique_id".
     */
    public static Bundle createBundle(long uniqueId, String title, String subtitle, String content, String message, int maxChars, boolean withHashtag, boolean isReadOnly) {
        Bundle bundle = new Bundle();
        bundle.putLong("unique_id", uniqueId);
        bundle.putString(BUNDLE_KEY_NOTE_CONTENT, content);
        bundle.putString(BUNDLE_KEY_NOTE_TITLE, title);
        bundle.putString(BUNDLE_KEY_NOTE_SUBTITLE, subtitle);
        bundle.putString(BUNDLE_KEY_NOTE_MESSAGE, message);
        bundle.putInt(BUNDLE_KEY_NOTE_MAX_CHARS, maxChars);
        bundle.putBoolean(BUNDLE_KEY_NOTE_WITH_HASHTAG, withHashtag);
        bundle.putBoolean(BUNDLE_KEY_IS_READ_ONLY, isReadOnly);

        return bundle;
    }

    public static NoteEditorFragment newInstance(Bundle bundle) {
        NoteEditorFragment fragment = new NoteEditorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_editor_note;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // A missing content argument falls back to an empty string, so the later comparison and
        // length count work on a non-null value.
        mInitialNote = args.getString(BUNDLE_KEY_NOTE_CONTENT, "");
        mContentEditText.setText(mInitialNote);
        mMessageTitleTextView.setText(args.getString(BUNDLE_KEY_NOTE_MESSAGE, ""));

        mIsReadOnly = args.getBoolean(BUNDLE_KEY_IS_READ_ONLY);
        setTitle(args.getString(BUNDLE_KEY_NOTE_TITLE, ""));
        setSubtitle(args.getString(BUNDLE_KEY_NOTE_SUBTITLE, ""));
        // getInt returns 0 when the key is absent, and a LengthFilter of 0 rejects every typed
        // character.
        mMaxChars = args.getInt(BUNDLE_KEY_NOTE_MAX_CHARS);
        // Installed after the initial setText, so the initial note is not cut to the limit and
        // only later edits are; with a limit of 10, a 15-character initial note stays 15
        // characters but accepts no more typing.
        mContentEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(mMaxChars)
        });

        // HashTagHelper
        if (args.getBoolean(BUNDLE_KEY_NOTE_WITH_HASHTAG)) {
            // The helper exists only when hashtags were requested, so onDestroyView must
            // null-check it.
            mTextHashTagHelper = HashTagHelper.Creator.create(true, ContextCompat.getColor(getContext(), R.color.hashtag), null);
            mTextHashTagHelper.handle(mContentEditText);
        }

        // Places the cursor after the last character; skipped in read-only mode, where the field
        // is disabled.
        if (!mIsReadOnly && goToEndOfContentEditText()) {
            mContentEditText.setSelection(mContentEditText.getText().length());
        }
        mClearMessageButton.setOnClickListener(view1 -> {
            mContentEditText.setText("");
            refreshNbCharactersSet();
        });
        // withClearMessageButton returns false, so this always resolves to GONE.
        mClearMessageButton.setVisibility(!mIsReadOnly && withClearMessageButton() ? View.VISIBLE : View.GONE);

        if (!mIsReadOnly) {
            // Add a TextWatcher to check the change of the initial note content
            mContentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit, including the clear button's setText, so the counter
                    // and the save item follow the current text.
                    refreshNbCharactersSet();
                    refreshItemsMenu();
                }
            });

            // The watcher was attached after the initial setText, so the counter has to be filled
            // once here by hand.
            refreshNbCharactersSet();
            if (showKeyboardOnStart()) {
                UIUtils.showKeyboard(mContentEditText, getActivity());
            } else {
                UIUtils.hideKeyboard(mContentEditText, getActivity());
            }
        } else {
            // In read-only mode the intro is hidden, editing is disabled, and the counter is never
            // refreshed by this code.
            mIntroLayout.setVisibility(View.GONE);
            mContentEditText.setEnabled(false);
        }
        // Covers the case where the options menu already exists; if it does not,
        // onCreateOptionsMenu refreshes the item later.
        refreshItemsMenu();
    }

    @Override
    public void onDestroyView() {
        // Detaches the highlighter before the superclass tears the view down, and nulls it so the
        // next onViewCreated creates a new one if requested.
        if (mTextHashTagHelper != null) {
            mTextHashTagHelper.unhandle();
            mTextHashTagHelper = null;
        }
        super.onDestroyView();
    }

    private void refreshItemsMenu() {
        if (mItemMenuSave != null) {
            // Example: with initial note "abc", typing "abcd" shows save, and deleting back to
            // "abc" hides it again.
            mItemMenuSave.setVisible(!mIsReadOnly && initialDoneUpdated());
        }
    }

    private boolean initialDoneUpdated() {
        return !StringUtils.equals(mInitialNote, mContentEditText.getText().toString());
    }

    @Override
    public boolean onBackPressed(boolean isActionBarTitleSet) {
        exit();
        return super.onBackPressed(isActionBarTitleSet);
    }

    private void refreshNbCharactersSet() {
        // Counts UTF-16 chars, the same unit LengthFilter limits; 12 chars with a limit of 140
        // fill the format with 12 and 140.
        int nbChars = mContentEditText.getText().toString().length();
        mNbCharactersTextView.setText(getString(R.string.nb_characters_set, nbChars, mMaxChars));
        if (withClearMessageButton()) {
            mClearMessageButton
                    .setVisibility(nbChars <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void save() {
        EventBus.getDefault().post(new RefreshNoteEditionEvent(mUniqueId, mContentEditText.getText().toString()));
        exit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_editor, menu);
        // Kept so later text changes can toggle its visibility; refreshed at once so a read-only
        // or unchanged note starts with save hidden.
        mItemMenuSave = menu.findItem(R.id.menu_save);
        refreshItemsMenu();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_save) {
            // The keyboard is hidden first because save() ends with exit().
            UIUtils.hideKeyboard(mContentEditText, getActivity());
            save();
        }
        // Reports every item as handled, whether or not it is save.
        return true;
    }

    /**
     * Fixed switches: moving the cursor to the end and showing the keyboard on start are on, and
     * the clear button is off.
     */
    private boolean goToEndOfContentEditText() {
        return true;
    }

    private boolean showKeyboardOnStart() {
        return true;
    }

    private boolean withClearMessageButton() {
        return false;
    }

}
