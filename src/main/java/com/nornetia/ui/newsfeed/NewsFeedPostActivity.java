/*
 * Builds and publishes a news feed post: a message with mentions limited to 5000 characters, an
 * optional mood emoji, and up to four photos. Photos are chosen on the photo screen, and its
 * processing job sends the prepared files back through the event bus, keyed by this screen's
 * unique id. Typing a mention token asks the embedded mentions list fragment for suggestions, and
 * that fragment shows or hides its container through the callbacks here. Publishing queues a
 * background job and leaves at once. Leaving is done in steps: open suggestions close first, then
 * the emoji list, and a non-empty draft asks for confirmation before its photo files are cleaned.
 */
package com.nornetia.ui.newsfeed;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.newsfeed.NewsFeedJob;
import com.nornetia.jobs.photo.PhotoProcessingJob;
import com.nornetia.model.Author;
import com.nornetia.model.PhotoEditor;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.newsfeed.Emoji;
import com.nornetia.ui.adapter.ItemPostPictureAdapter;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.photo.PhotoActivity;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ButtonNewsfeedPublisher;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.mention.AuthorMentionSpanFactory;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;
import com.nornetia.ui.widget.mention.MentionSuggestionsResultListener;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Writes a news feed post: a text with mentions and hashtags, a mood (emoji) and photos. The
 * photos are prepared by PhotoProcessingJob before the post job sends them. Subclasses (the post
 * of a finished training) change the texts and the job through the protected hooks.
 */
public class NewsFeedPostActivity extends BaseActivity implements QueryTokenReceiver, SuggestionsResultListener,
        SuggestionsVisibilityManager, MentionSuggestionsResultListener, ItemPostPictureAdapter.ItemPostPictureListener {

    private static final String TAG = LogUtils.makeLogTag(NewsFeedPostActivity.class);
    public static final String NAME = "NewsFeedPostActivity";

    /**
     * The single suggestions bucket, named in both the query answer and the delivered results.
     */
    private static final String BUCKET = "people-network";
    private static final String BUNDLE_KEY_AUTHOR = "author";
    private static final String BUNDLE_KEY_HINT = "hint";
    private static final String BUNDLE_KEY_POST_USER_ENABLED = "post_user_enabled";
    private static final String BUNDLE_KEY_POST_CLUB_ENABLED = "post_club_enabled";
    private static final String BUNDLE_KEY_CLUB_ID = "club_id";
    /**
     * The photo limit, checked in addPicture and shown in the counter, for example "2/4".
     */
    private static final int MAX_PICTURES = 4;

    @BindView(R.id.root) View mRootView;
    @BindView(R.id.scroll_view) NestedScrollView mScrollView;
    @BindView(R.id.avatar) CircleImageView mAvatarView;
    @BindView(R.id.author_name) AppCompatTextView mAuthorNameTextView;
    @BindView(R.id.publisher) ButtonNewsfeedPublisher mPublisherButton;
    @BindView(R.id.message) protected ExtendMentionsEditText mMessageEditText;
    @BindView(R.id.pictures_list) RecyclerView mPicturesListView;
    @BindView(R.id.pictures_button) View mPictureButton;
    @BindView(R.id.pictures_button_icon) IconView mPictureButtonIcon;
    @BindView(R.id.emoji_button) View mEmojiButton;
    @BindView(R.id.emoji_button_icon) IconView mEmojiButtonIcon;
    @BindView(R.id.post_layout) View mPostLayout;
    @BindView(R.id.fragment_container) View mEmojiListFragment;
    @BindView(R.id.action_bar_layout) View mActionBarLayout;
    @BindView(R.id.mentions_container) FrameLayout mMentionsContainer;
    @BindView(R.id.pictures_count_layout) View mPicturesCountLayout;
    @BindView(R.id.pictures_count) TextView mPicturesCountTextView;

    /**
     * Null while no mood is picked. It is protected, so subclasses can read it in their publish
     * hook.
     */
    protected Emoji mCurrentEmoji;
    /**
     * The photos as processed output files. The list is final, and only its content is replaced,
     * so the adapter keeps the same list.
     */
    protected final ArrayList<PhotoEditor> mPhotosList = new ArrayList<>();

    private Author mAuthor;
    /**
     * -1 unless the post concerns a club, either as its author or through the club id passed in
     * the extras.
     */
    private long mClubId = -1;
    private ItemPostPictureAdapter mPicturesAdapter;
    /**
     * Held weakly, so every use checks get() for null.
     */
    private WeakReference<AuthorMentionsListFragment> mMentionsListFragment;
    /**
     * Null until onCreateOptionsMenu runs, and updatePublishAction checks for that.
     */
    private MenuItem mItemMenuSave;

    /**
     * @param author the author who posts (the logged user or a club), null for the logged user.
     */
    public static Bundle createBundle(Author author, boolean postUserEnabled, boolean postClubEnabled, long clubIdSelected) {
        Bundle bundle = new Bundle();
        if (author != null) {
            // Author is polymorphic (user or club): its JSON keeps the concrete type.
            bundle.putString(BUNDLE_KEY_AUTHOR, GsonUtils.createGsonBuilder(true).toJson(author, Author.class));
        }
        bundle.putBoolean(BUNDLE_KEY_POST_USER_ENABLED, postUserEnabled);
        bundle.putBoolean(BUNDLE_KEY_POST_CLUB_ENABLED, postClubEnabled);
        bundle.putLong(BUNDLE_KEY_CLUB_ID, clubIdSelected);
        return bundle;
    }

    /**
     * @param hint the text shown in the empty message field.
     */
    public static Bundle createBundle(Author author, String hint) {
        // A plain user post: posting as a user is enabled, as a club it is not, and no club is
        // selected.
        Bundle bundle = createBundle(author, true, false, -1);
        bundle.putString(BUNDLE_KEY_HINT, hint);
        return bundle;
    }

    public static Intent newInstance(Bundle bundle) {
        Intent intent = new Intent(MyApplication.getInstance(), NewsFeedPostActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_newsfeed_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // The author is read back with the same Gson setup that wrote it.
        if (extras != null && extras.containsKey(BUNDLE_KEY_AUTHOR)) {
            mAuthor = GsonUtils.createGsonBuilder(true).fromJson(extras.getString(BUNDLE_KEY_AUTHOR), Author.class);
        }
        // Without an author extra, the logged user posts.
        if (mAuthor == null) {
            mAuthor = com.nornetia.model.user.User.getLoggedUser();
        }
        // A club author uses its own id. Otherwise the club id extra is used, or -1. For example,
        // the logged user with club id 7 in the extras gives 7.
        mClubId = mAuthor instanceof ClubPreview ? mAuthor.id : (extras != null ? extras.getLong(BUNDLE_KEY_CLUB_ID, -1) : -1);

        setTitle(getString(R.string.news_feed_post_title));
        setSubtitle(getTitleText());
        addBackActionToolbar(R.drawable.ic_close_tb, v -> onBackPressed());

        mAuthorNameTextView.setText(mAuthor != null ? mAuthor.getAuthorFullName() : null);
        if (mAuthor != null) {
            GlideUtils.loadImage(this, mAuthor.getThumbnailImageUrl(), mAuthor.getThumbnailPlaceHolderResId(), mAvatarView);
        }
        // Subclasses turn on the publisher button through showPublisherButton.
        mPublisherButton.setVisibility(showPublisherButton() ? View.VISIBLE : View.GONE);

        // Messages are capped at 5000 characters while typing.
        mMessageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5000)});
        mMessageEditText.setSpanFactory(new AuthorMentionSpanFactory(true));
        String hint = extras != null ? extras.getString(BUNDLE_KEY_HINT) : null;
        if (!TextUtils.isEmpty(hint)) {
            mMessageEditText.setHint(hint);
        }
        mMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The mentions field passes on onTextChanged only while it has a tokenizer, and
            // afterTextChanged always.
            @Override
            public void afterTextChanged(Editable s) {
                updatePublishAction();
            }
        });
        // Mention tokens typed in the field reach onQueryReceived, and this activity shows or
        // hides the suggestions.
        mMessageEditText.setQueryTokenReceiver(this);
        mMessageEditText.setSuggestionsVisibilityManager(this);

        // The adapter shares mPhotosList, so refreshPictures only has to notify it.
        mPicturesAdapter = new ItemPostPictureAdapter(mUniqueId, this, mPhotosList, this);
        mPicturesListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPicturesListView.setAdapter(mPicturesAdapter);
        // Hides the empty strip and the counter, and sets the publish action for the first time.
        refreshPictures();

        mPictureButton.setOnClickListener(v -> addPicture());
        mEmojiButton.setOnClickListener(v -> toggleEmojiList());
        mEmojiListFragment.setVisibility(View.GONE);

        // On a fresh start the mentions list is added once. After a recreation it is found by its
        // tag instead of being added again.
        if (savedInstanceState == null) {
            AuthorMentionsListFragment mentionsListFragment = AuthorMentionsListFragment.newInstance(mClubId, mAuthor instanceof ClubPreview);
            mMentionsListFragment = new WeakReference<>(mentionsListFragment);
            addFragment(mentionsListFragment, AuthorMentionsListFragment.NAME, R.id.mentions_container);
        } else {
            mMentionsListFragment = new WeakReference<>((AuthorMentionsListFragment) getFragment(AuthorMentionsListFragment.NAME));
        }
        // Suggestions stay hidden until a lookup returns results.
        mMentionsContainer.setVisibility(View.GONE);

        // The base handler runs setupView, which gives the message field the focus.
        runSetupViewHandler();
    }

    @Override
    protected void setupView() {
        mMessageEditText.requestFocus();
    }


    // MARKS - HOOKS

    /**
     * The subtitle: who posts.
     */
    protected String getTitleText() {
        return mAuthor != null ? mAuthor.getAuthorFullName() : null;
    }

    protected void onPostNewsFeed() {
        // Queues the post with the tagged text, the mood and the photos. The club id is passed
        // only when a club posts, otherwise -1.
        MyApplication.getInstance().getJobManager().addJobInBackground(
                NewsFeedJob.publishPost(mMessageEditText.getTagsText(), mCurrentEmoji, mPhotosList,
                        mAuthor instanceof ClubPreview ? mAuthor.id : -1));
    }

    protected String getConfirmationPopupMessage() {
        return getString(R.string.news_feed_cancel_update_confirmation);
    }

    protected String getConfirmationPopupNegativeButtonText() {
        return getString(R.string.no);
    }

    protected String getConfirmationPopupPositiveButtonText() {
        return getString(R.string.cancel);
    }

    protected int getConfirmationPopupPositiveButtonColor() {
        return ContextCompat.getColor(this, R.color.red);
    }

    /**
     * True when leaving must be confirmed; by default only once something was written.
     */
    protected boolean exitWithConfirmation() {
        // A draft counts as written when it has text, photos or a mood.
        return !TextUtils.isEmpty(mMessageEditText.getText()) || !mPhotosList.isEmpty() || mCurrentEmoji != null;
    }

    protected boolean isPublishActionValid() {
        // An emoji alone does not allow publishing. The formatted message or at least one photo is
        // needed.
        return !TextUtils.isEmpty(StringUtils.formatNewsFeedMessage(mMessageEditText.getTagsText())) || !mPhotosList.isEmpty();
    }

    protected boolean showPublisherButton() {
        return false;
    }

    // MARKS - EMOJI

    private void toggleEmojiList() {
        // A second tap closes the list that is already shown.
        if (mEmojiListFragment.getVisibility() == View.VISIBLE) {
            mEmojiListFragment.setVisibility(View.GONE);
            return;
        }
        // The keyboard is hidden so the emoji list is not covered.
        UIUtils.hideKeyboard(mMessageEditText, this);
        // The emoji fragment is added once and reused. It starts with the current mood.
        if (getFragment(NewsFeedEmojiFragment.NAME) == null) {
            addFragment(NewsFeedEmojiFragment.newInstance(mCurrentEmoji), NewsFeedEmojiFragment.NAME, R.id.fragment_container);
        }
        mEmojiListFragment.setVisibility(View.VISIBLE);
    }

    /**
     * The mood picked in the emoji list, null to remove it.
     */
    public void refreshEmoji(Emoji emoji) {
        mCurrentEmoji = emoji;
        // The icon is tinted with the accent color while a mood is set.
        mEmojiButtonIcon.setFillColor(ContextCompat.getColor(this, emoji != null ? R.color.theme_accent_1 : R.color.icon_1_color));
        mEmojiListFragment.setVisibility(View.GONE);
        updatePublishAction();
    }

    // MARKS - PICTURES

    @Override
    public void addPicture() {
        // At the limit, only a tip is shown and the photo screen does not open.
        if (mPhotosList.size() >= MAX_PICTURES) {
            showTipMessage(getString(R.string.news_feed_post_title));
            return;
        }
        if (mMultiClicksFilter.isClickEnable()) {
            // The photo screen gets a copy of the current list. Its result comes back as a
            // GenerateOutputFilesEvent.
            UIUtils.startActivityFade(this, PhotoActivity.newInstance(PhotoActivity.createBundle(mUniqueId, true,
                    new ArrayList<>(mPhotosList), PhotoActivity.ACTION_ADD_NEWSFEED_PICTURE)));
        }
    }

    @Override
    public void removePicture(int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < mPhotosList.size()) {
            mPhotosList.remove(position);
            refreshPictures();
        }
    }

    @Override
    public void modifyPicture(int position) {
        if (mMultiClicksFilter.isClickEnable()) {
            UIUtils.startActivityFade(this, PhotoActivity.newInstance(PhotoActivity.createBundle(mUniqueId, true,
                    new ArrayList<>(mPhotosList), position, PhotoActivity.ACTION_ADD_NEWSFEED_PICTURE)));
        }
    }

    /**
     * The pictures chosen in the photo screen, with their output files ready to be sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoProcessingJob.GenerateOutputFilesEvent event) {
        // Only events for this screen's unique id and for the news feed picture action are
        // handled, so other screens' photo results are left alone.
        if (event.mUniqueId != mUniqueId || event.mActionType != PhotoActivity.ACTION_ADD_NEWSFEED_PICTURE) {
            return;
        }
        if (event.mIsSuccessful && event.mFiles != null) {
            // The event holds the full chosen set, so it replaces the list rather than adding to
            // it.
            mPhotosList.clear();
            mPhotosList.addAll(event.mFiles);
            refreshPictures();
        } else {
            showTipMessage(event.mErrorMessage, getString(R.string.loading_data_failed_title));
        }
    }

    private void refreshPictures() {
        mPicturesAdapter.notifyDataSetChanged();
        mPicturesListView.setVisibility(mPhotosList.isEmpty() ? View.GONE : View.VISIBLE);
        mPicturesCountLayout.setVisibility(mPhotosList.isEmpty() ? View.GONE : View.VISIBLE);
        // The counter shows how many photos of the maximum are used, for example "3/4".
        mPicturesCountTextView.setText(mPhotosList.size() + "/" + MAX_PICTURES);
        updatePublishAction();
    }

    // MARKS - MENTIONS

    @Override
    public List<String> onQueryReceived(QueryToken queryToken) {
        // Starts the lookup on the mentions list fragment, whose results come back through
        // onReceiveMentionsSuggestion. Only the bucket list is returned here.
        List<String> buckets = Collections.singletonList(BUCKET);
        if (mMentionsListFragment != null && mMentionsListFragment.get() != null) {
            mMentionsListFragment.get().loadData(mClubId, null, queryToken, this);
        }
        return buckets;
    }

    @Override
    public void onReceiveMentionsSuggestion(SuggestionsResult mentionSuggestionsResult) {
        onReceiveSuggestionsResult(mentionSuggestionsResult, BUCKET);
    }

    @Override
    public void onReceiveSuggestionsResult(SuggestionsResult result, String bucket) {
        // The container shows only when there is at least one suggestion. A null or empty result
        // hides it.
        displaySuggestions(result != null && result.getSuggestions() != null && !result.getSuggestions().isEmpty());
    }

    @Override
    public void insertMention(Mentionable mention) {
        // Once the mention is inserted, the suggestions close and the field gets the focus back
        // for typing.
        mMessageEditText.insertMention(mention);
        displaySuggestions(false);
        mMessageEditText.requestFocus();
    }

    @Override
    public void displaySuggestions(boolean display) {
        mMentionsContainer.setVisibility(display ? View.VISIBLE : View.GONE);
        // Hiding also cancels a lookup still running in the mentions list.
        if (!display && mMentionsListFragment != null && mMentionsListFragment.get() != null) {
            mMentionsListFragment.get().cancel();
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        return mMentionsContainer.getVisibility() == View.VISIBLE;
    }

    // MARKS - PUBLISH AND EXIT

    private void updatePublishAction() {
        // The text watcher can fire before the menu exists. Until then there is nothing to update.
        if (mItemMenuSave != null && mMessageEditText != null) {
            mItemMenuSave.setVisible(isPublishActionValid());
        }
    }

    private void publish() {
        // Same rule as the visible action, for a tap that comes before a refresh.
        if (!isPublishActionValid()) {
            return;
        }
        // Without a connection the draft stays open and an error is shown.
        if (!NetworkUtils.isConnectivityAvailable()) {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
            return;
        }
        UIUtils.hideKeyboard(mMessageEditText, this);
        onPostNewsFeed();
        // super.exit skips this class's exit, so no confirmation is asked after publishing.
        super.exit();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void exit() {
        // Back first closes the suggestions.
        if (isDisplayingSuggestions()) {
            displaySuggestions(false);
            return;
        }
        // Then back closes the emoji list.
        if (mEmojiListFragment.getVisibility() == View.VISIBLE) {
            mEmojiListFragment.setVisibility(View.GONE);
            return;
        }
        // An empty draft leaves without asking.
        if (!exitWithConfirmation()) {
            UIUtils.hideKeyboard(mMessageEditText, this);
            super.exit();
            return;
        }
        // The dialog is kept in mCurrentDialogFragment. A negative answer or cancel keeps the
        // draft.
        mCurrentDialogFragment = new WeakReference<>(new AlertDialogFragment.Builder(this)
                .setContent(getConfirmationPopupMessage())
                .setPositiveButtonText(getConfirmationPopupPositiveButtonText())
                .setPositiveButtonTextColor(getConfirmationPopupPositiveButtonColor())
                .setNegativeButtonText(getConfirmationPopupNegativeButtonText())
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onPositiveClick() {
                        // The pictures prepared for this post are not sent: their files go.
                        if (!mPhotosList.isEmpty()) {
                            MyApplication.getInstance().getJobManager().addJobInBackground(PhotoProcessingJob.clean(new ArrayList<>(mPhotosList)));
                        }
                        UIUtils.hideKeyboard(mMessageEditText, NewsFeedPostActivity.this);
                        // The outer super.exit is called so that the confirmation is not asked
                        // again.
                        NewsFeedPostActivity.super.exit();
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).create());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_update_newsfeed, menu);
        // The item is kept so that updatePublishAction can show or hide it. It is updated right
        // away for the current draft.
        mItemMenuSave = menu.findItem(R.id.menu_save);
        updatePublishAction();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Publishing goes through the multi-click filter, so a quick double tap does not queue
            // two posts.
            if (mMultiClicksFilter.isClickEnable()) {
                publish();
            }
            // The tap is consumed even when the filter refuses it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
