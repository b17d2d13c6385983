/*
 * Screen for editing or viewing one text note. A caller builds the launch Intent with newInstance,
 * and onCreate reads those extras back to fill the text, title, subtitle, message and length
 * limit. The save menu item returns the edited text as RESULT_OK under BUNDLE_KEY_NOTE_CONTENT in
 * that same Intent. mIsReadOnly decides whether the text watcher, keyboard, clear button and save
 * item are active. Hashtag coloring is attached in onCreate and detached in onDestroy.
 */
package com.nornetia.ui.author.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.widget.hashtaghelper.HashTagHelper;
import com.nornetia.util.UIUtils;

public class NoteEditorActivity extends BaseActivity {

    /**
     * Public because it is both the input key for the starting text and the key under which save()
     * returns the edited text, so callers read the result with it.
     */
    public static final String BUNDLE_KEY_NOTE_CONTENT = "note_content";
    private static final String BUNDLE_KEY_NOTE_TITLE = "note_title";
    private static final String BUNDLE_KEY_NOTE_SUBTITLE = "note_subtitle";
    private static final String BUNDLE_KEY_NOTE_MAX_CHARS = "note_max_chars";
    private static final String BUNDLE_KEY_NOTE_MESSAGE = "note_message";
    private static final String BUNDLE_KEY_NOTE_WITH_HASHTAG = "note_with_hashtag";
    private static final String BUNDLE_KEY_IS_READ_ONLY = "note_is_read_only";

    @BindView(R.id.intro_layout)
    View mIntroLayout;
    @BindView(R.id.text_content)
    protected AppCompatEditText mContentEditText;
    @BindView(R.id.nb_characters)
    AppCompatTextView mNbCharactersTextView;
    @BindView(R.id.message)
    protected AppCompatTextView mMessageTitleTextView;
    @BindView(R.id.clear_message_button)
    protected View mClearMessageButton;

    private MenuItem mItemMenuSave;
    /**
     * Limit handed to the LengthFilter and shown in the counter; it is 0 when the extra is absent.
     */
    private int mMaxChars;
    /**
     * Null unless hashtag highlighting was requested, which is why onDestroy checks it before
     * detaching.
     */
    private HashTagHelper mTextHashTagHelper;
    private boolean mIsReadOnly;

    /**
     * All seven arguments travel as extras; a null string argument turns into empty text in
     * onCreate, because getString with a default also returns the default when null was stored.
     */
    public static Intent newInstance(String title, String subtitle, String curText, String message, int maxChars, boolean withHashtag, boolean readOnly) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_NOTE_CONTENT, curText);
        bundle.putString(BUNDLE_KEY_NOTE_TITLE, title);
        bundle.putString(BUNDLE_KEY_NOTE_SUBTITLE, subtitle);
        bundle.putString(BUNDLE_KEY_NOTE_MESSAGE, message);
        bundle.putInt(BUNDLE_KEY_NOTE_MAX_CHARS, maxChars);
        bundle.putBoolean(BUNDLE_KEY_NOTE_WITH_HASHTAG, withHashtag);
        bundle.putBoolean(BUNDLE_KEY_IS_READ_ONLY, readOnly);

        // The Intent is built on the application context, so callers need no Context of their own.
        Intent intent = new Intent(MyApplication.getInstance(), NoteEditorActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_editor_note;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        // Without extras there is nothing to show, so the screen closes at once, and the return
        // keeps the rest of setup from touching the views.
        if (args == null) {
            exit();
            return;
        }

        mContentEditText.setText(args.getString(BUNDLE_KEY_NOTE_CONTENT, ""));
        mMessageTitleTextView.setText(args.getString(BUNDLE_KEY_NOTE_MESSAGE, ""));
        mIsReadOnly = args.getBoolean(BUNDLE_KEY_IS_READ_ONLY);

        addBackActionToolbar(view -> onBackPressed());
        setTitle(args.getString(BUNDLE_KEY_NOTE_TITLE, ""));
        setSubtitle(args.getString(BUNDLE_KEY_NOTE_SUBTITLE, ""));
        mMaxChars = args.getInt(BUNDLE_KEY_NOTE_MAX_CHARS);
        // A missing max-chars extra gives 0 here, and LengthFilter(0) rejects every typed
        // character.
        mContentEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(mMaxChars)});
        if (args.getBoolean(BUNDLE_KEY_NOTE_WITH_HASHTAG)) {
            mTextHashTagHelper = HashTagHelper.Creator.create(true, ContextCompat.getColor(this, R.color.hashtag), null);
            mTextHashTagHelper.handle(mContentEditText);
        }

        // Puts the cursor after the preloaded text so typing appends; a 12-character note gets
        // selection 12.
        if (!mIsReadOnly && goToEndOfContentEditText()) {
            mContentEditText.setSelection(mContentEditText.getText().length());
        }

        mClearMessageButton.setOnClickListener(view -> {
            mContentEditText.setText("");
            refreshNbCharactersSet();
        });
        // Because withClearMessageButton() returns false, this resolves to GONE, and
        // refreshNbCharactersSet() then leaves the button alone.
        mClearMessageButton.setVisibility(!mIsReadOnly && withClearMessageButton() ? View.VISIBLE : View.GONE);

        if (!mIsReadOnly) {
            mContentEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs after each edit, including the clear button's setText(""), so the
                    // counter follows every change.
                    refreshNbCharactersSet();
                }
            });
            // Initial refresh so the counter reflects the preloaded text before any edit; in
            // read-only mode the counter is never filled.
            refreshNbCharactersSet();

            // Makes the window resize, rather than pan, when the soft keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (showKeyboardOnStart()) {
                UIUtils.showKeyboard(mContentEditText, this);
            } else {
                UIUtils.hideKeyboard(mContentEditText, this);
            }
        } else {
            mIntroLayout.setVisibility(View.GONE);
            mContentEditText.setEnabled(false);
        }

        // The options menu may not be inflated yet at this point, so this can be a no-op;
        // onCreateOptionsMenu repeats the call once the item exists.
        refreshItemsMenu();
    }

    @Override
    protected void onDestroy() {
        // Detaches the helper from the edit text before the activity is torn down.
        if (mTextHashTagHelper != null) {
            mTextHashTagHelper.unhandle();
            mTextHashTagHelper = null;
        }

        super.onDestroy();
    }

    private void refreshItemsMenu() {
        if (mItemMenuSave != null) {
            mItemMenuSave.setVisible(!mIsReadOnly && withItemSaveMenu());
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Fills the counter from the nb_characters_set string; "hello" with a limit of 140 passes 5
     * and 140.
     */
    private void refreshNbCharactersSet() {
        final int length = mContentEditText.getText().toString().length();
        mNbCharactersTextView.setText(getString(R.string.nb_characters_set, length, mMaxChars));
        if (withClearMessageButton()) {
            mClearMessageButton.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void save() {
        // Reuses the launch Intent, so the original extras go back too, with only the content
        // extra overwritten by the edited text.
        Intent intent = getIntent();
        intent.putExtra(BUNDLE_KEY_NOTE_CONTENT, mContentEditText.getText().toString());
        setResult(RESULT_OK, intent);
        exit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_editor, menu);
        mItemMenuSave = menu.findItem(R.id.menu_save);
        refreshItemsMenu();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // The keyboard is hidden before save() closes the screen.
                UIUtils.hideKeyboard(mContentEditText, this);
                save();
                return true;

            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fixed switches read by onCreate, refreshItemsMenu and refreshNbCharactersSet; each returns a
     * constant.
     */
    private boolean goToEndOfContentEditText() {
        return true;
    }

    private boolean showKeyboardOnStart() {
        return true;
    }

    private boolean withItemSaveMenu() {
        return true;
    }

    private boolean withClearMessageButton() {
        return false;
    }
}
