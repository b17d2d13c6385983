/*
 * Edits the message of an existing news-feed post, or of one of its comments, and queues a
 * background job to save it. onCreate reads the post, and optionally the comment, from marshalled
 * byte arrays in the intent extras. The presence of the comment key switches the screen into
 * comment mode. The message field supports mentions and hashtags. Mention queries go to an
 * AuthorMentionsListFragment, whose results are shown in a container that dispatchTouchEvent hides
 * on touches outside it. The save item is shown only while there is text, or the post has
 * pictures. Leaving with changed text asks for confirmation.
 */
package com.nornetia.ui.newsfeed;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.newsfeed.NewsFeedJob;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.model.newsfeed.NewsFeedContentPost;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserAccountType;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.ButtonNewsfeedPublisher;
import com.nornetia.ui.widget.hashtaghelper.HashTagHelper;
import com.nornetia.ui.widget.mention.AuthorMentionSpanFactory;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;
import com.nornetia.ui.widget.mention.MentionSuggestionsResultListener;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.Defines;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class NewsFeedUpdateActivity extends BaseActivity implements QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager,
        MentionSuggestionsResultListener {
  private static final String TAG = LogUtils.makeLogTag(NewsFeedUpdateActivity.class);

  /**
   * Every mention query is reported under this one bucket name, and results are passed back with
   * the same name.
   */
  private static final String BUCKET = "people-network";

  private static final String BUNDLE_KEY_NEWSFEED_POST = "post";
  private static final String BUNDLE_KEY_NEWSFEED_COMMENT = "comment";

  /**
   * Posts open without a club context: club id -1 and not a manager, which are also the defaults
   * onCreate reads back.
   */
  public static Bundle createBundle(final NewsFeed newsFeed) {
    return createBundle(newsFeed, -1, false);
  }

  /**
   * No comment key is written, so onCreate treats the bundle as a post update.
   */
  private static Bundle createBundle(final NewsFeed newsFeed, final long clubId, final boolean amIClubManager) {
    final Bundle bundle = new Bundle();
    bundle.putByteArray(BUNDLE_KEY_NEWSFEED_POST, ParcelableUtils.marshall(newsFeed));
    bundle.putLong("club_id", clubId);
    bundle.putBoolean("is_club_manager", amIClubManager);
    return bundle;
  }

  /**
   * Writing the comment key is what makes onCreate switch to comment mode.
   */
  public static Bundle createBundle(final NewsFeed newsFeed, final NewsFeedComment newsFeedComment) {
    return createBundle(newsFeed, newsFeedComment, -1, false);
  }

  private static Bundle createBundle(final NewsFeed newsFeed, final NewsFeedComment newsFeedComment, final long clubId, final boolean amIClubManager) {
    final Bundle bundle = new Bundle();
    bundle.putByteArray(BUNDLE_KEY_NEWSFEED_COMMENT, ParcelableUtils.marshall(newsFeedComment));
    bundle.putByteArray(BUNDLE_KEY_NEWSFEED_POST, ParcelableUtils.marshall(newsFeed));
    bundle.putLong("club_id", clubId);
    bundle.putBoolean("is_club_manager", amIClubManager);
    return bundle;
  }

  /**
   * Built from the application instance rather than an activity, and carries the given bundle as
   * its extras.
   */
  public static Intent newInstance(final Bundle bundle) {
    Intent intent = new Intent(MyApplication.getInstance(), NewsFeedUpdateActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_newsfeed_update;
  }

  @Override
  protected int getDropshadowBackground() {
    return R.drawable.view_dropshadow;
  }

  @BindView(R.id.root) View mRootView;
  @BindView(R.id.message) ExtendMentionsEditText mMessageEditText;
  @BindView(R.id.publisher) ButtonNewsfeedPublisher mPublisherButton;
  @BindView(R.id.mentions_container) FrameLayout mMentionsContainer;

  /**
   * The fragment itself is owned by the fragment manager; every use first checks that the
   * reference still resolves.
   */
  private WeakReference<AuthorMentionsListFragment> mMentionsListFragment;

  private HashTagHelper mTextHashTagHelper;
  /**
   * Set to the bottom coordinate of the window's visible display frame on every global layout, and
   * passed on when the suggestions list is positioned.
   */
  private int mCurrentHeightSpaceAvailable;

  /**
   * True when the current gesture went down on the mentions container or within 16dp above or
   * below it; cleared on ACTION_UP.
   */
  private boolean mIsMentionsContainerTouchDownDone;
  private NewsFeed mNewsFeed = null;

  private NewsFeedComment mNewsFeedComment = null;

  /**
   * True unless the extras hold a comment. It decides the subtitle, the length limit, which
   * message is edited, which job is queued and whether pictures count.
   */
  private boolean mIsPostUpdating = true;
  /**
   * Baseline that isTextChange compares the current tagged text against.
   */
  private String mOriginalMessage;

  /**
   * Null until onCreateOptionsMenu runs, which is why updatePublishAction checks it first.
   */
  private MenuItem mItemMenuSave;

  private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

  /**
   * Index into Defines.SUPPORTED_LANGUAGES, starting at the first entry; shown on the publisher
   * button and sent when a post is saved.
   */
  private int mCurrentLanguage = 0;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The tagged text is saved rather than the plain text, so mentions can be rebuilt when the
    // activity is recreated.
    outState.putString("mMessageEditText", mMessageEditText.getTagsText());
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // This runs after onCreate, so the restored edit replaces the original message that onCreate
    // put into the field.
    mMessageEditText.setTagsText(savedInstanceState.getString("mMessageEditText"), false);
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Bundle bundle = getIntent().getExtras();

    // The post is always unmarshalled; the comment is read only when its key is present, and that
    // key alone turns off post mode.
    if (bundle.containsKey(BUNDLE_KEY_NEWSFEED_COMMENT)) {
      mNewsFeedComment = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_NEWSFEED_COMMENT), NewsFeedComment.CREATOR);
      mIsPostUpdating = false;
    }
    // Read with the same defaults createBundle writes, and handed to the mentions fragment when it
    // is first created.
    final long clubId = bundle.getLong("club_id", -1);
    final boolean amIClubManager = bundle.getBoolean("is_club_manager", false);
    mNewsFeed = ParcelableUtils.unmarshall(bundle.getByteArray(BUNDLE_KEY_NEWSFEED_POST), NewsFeed.CREATOR);

    setTitle(getString(R.string.news_feed_post_title));
    setSubtitle(getString(mIsPostUpdating ? R.string.news_feed_post_update_subtitle : R.string.news_feed_post_comment_update_subtitle));

    // Posts may hold up to 5000 characters and comments up to 1000.
    mMessageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mIsPostUpdating ? 5000 : 1000)});
    mMessageEditText.setSpanFactory(new AuthorMentionSpanFactory(true));

    // Toolbar
    addBackActionToolbar(R.drawable.ic_up_tb);

    // Setup hashtags
    mTextHashTagHelper = HashTagHelper.Creator.create(true, ContextCompat.getColor(NewsFeedUpdateActivity.this, R.color.hashtag), null);
    mTextHashTagHelper.handle(mMessageEditText);

    // Each edit re-evaluates whether the save item should be visible.
    mMessageEditText.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updatePublishAction();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }

    });
    // When the listener reports isDown while suggestions are shown, the suggestions are closed and
    // true is returned so the key is consumed; otherwise the key is left alone.
    mMessageEditText.setKeyPressedListener(isDown -> {
      if (isDown && isDisplayingSuggestions()) {
        displaySuggestions(false);
        return true;
      }

      return false;
    });

    // On first creation the fragment is added. After a recreation the fragment manager has already
    // restored it, so it is looked up by name instead of adding a second one.
    if (savedInstanceState == null) {
      AuthorMentionsListFragment mentionsListFragment = AuthorMentionsListFragment.newInstance(clubId, amIClubManager);
      mMentionsListFragment = new WeakReference<>(mentionsListFragment);
      addFragment(mentionsListFragment, AuthorMentionsListFragment.NAME, R.id.mentions_container);
    } else {
      mMentionsListFragment = new WeakReference<>((AuthorMentionsListFragment) getFragment(AuthorMentionsListFragment.NAME));
    }

    mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      if (mRootView != null) {
        final ViewTreeObserver obs = mRootView.getViewTreeObserver();
        if (obs != null && obs.isAlive()) {
          // obtain the size of the space available to display the mention suggestions view
          final Rect visibleThreshold = new Rect();
          getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleThreshold);
          // Only the bottom edge is kept: with a visible frame from 0 to 1200 px, 1200 is stored
          // and later given to the mentions list layout.
          mCurrentHeightSpaceAvailable = visibleThreshold.bottom;
        }
      }
    });

    createPublisherButton();
    // The click filter stops rapid taps from stacking several language dialogs; the dialog is held
    // only weakly in mCurrentDialogFragment.
    mPublisherButton.setOnClickListener(v -> {
      if (mMultiClicksFilter.isClickEnable()) {
        mCurrentDialogFragment =
                new WeakReference<>(new ListDialogFragment.Builder(NewsFeedUpdateActivity.this).setTitle(getString(R.string.language))
                                                                                               .setItems(Defines.SUPPORTED_LANGUAGES)
                                                                                               .setCurrentSelection(mCurrentLanguage)
                                                                                               .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {

          @Override
          public void onClearClick() {

          }

          @Override
          public void onChoiceSelected(int index) {
            // Picking the language that is already selected does nothing.
            if (index != mCurrentLanguage)
              refreshMessageByLanguage(index);
          }

          @Override
          public void onCancelClick() {

          }
        })
                                                                                               .create());
      }
    });
    // In post mode the content must be a NewsFeedContentPost or this cast throws; in comment mode
    // the comment's own message is edited.
    mOriginalMessage = mIsPostUpdating ? ((NewsFeedContentPost) mNewsFeed.content).message : mNewsFeedComment.message;
    mMessageEditText.setTagsText(mOriginalMessage, false);
    mMessageEditText.setQueryTokenReceiver(this);
    mMessageEditText.setSuggestionsVisibilityManager(this);

    runSetupViewHandler();
  }

  @Override
  protected void setupView() {
    // Places the cursor after the last character before showing the keyboard.
    mMessageEditText.requestFocus();
    mMessageEditText.setSelection(mMessageEditText.getText().length());
    UIUtils.showKeyboard(mMessageEditText, this);
  }

  private void createPublisherButton() {
    // The language picker is shown only for NORNETIA accounts, and save sends a language only for
    // them.
    if (User.getLoggedUser().accountType == UserAccountType.NORNETIA) {
      mPublisherButton.setLanguage(Defines.SUPPORTED_LANGUAGES[mCurrentLanguage]);
      mPublisherButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Only the index and the button label change; the message text is left as it is.
   */
  private void refreshMessageByLanguage(int newLanguage) {
    mCurrentLanguage = newLanguage;
    mPublisherButton.setLanguage(Defines.SUPPORTED_LANGUAGES[mCurrentLanguage]);
  }

  @Override
  public List<String> onQueryReceived(@NonNull final QueryToken queryToken) {
    // Mentions are all searched in a single bucket
    final List<String> buckets = Collections.singletonList(BUCKET);
    if (mMentionsListFragment != null && mMentionsListFragment.get() != null) {
      mMentionsListFragment.get().loadData(getClubIdForMention(), mNewsFeed.id, queryToken, this);
    }

    return buckets;
  }

  /**
   * In comment mode the comment's author decides and the post author is ignored. For example, a
   * comment written by a club yields that club's id, while a comment written by a user yields -1,
   * even on a club's post.
   */
  private long getClubIdForMention() {
    long clubIdForMention;

    if (mNewsFeedComment != null) {
      if (mNewsFeedComment.author instanceof ClubPreview) {
        clubIdForMention = mNewsFeedComment.author.id;
      } else {
        clubIdForMention = -1;
      }
    } else {
      if (mNewsFeed.author instanceof ClubPreview) {
        clubIdForMention = mNewsFeed.author.id;
      } else {
        clubIdForMention = -1;
      }
    }

    return clubIdForMention;
  }

  @Override
  public void onReceiveMentionsSuggestion(SuggestionsResult mentionSuggestionsResult) {
    onReceiveSuggestionsResult(mentionSuggestionsResult, BUCKET);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onReceiveSuggestionsResult(@NonNull SuggestionsResult result, @NonNull String bucket) {
    // A null result or an empty list both lead to hiding the container.
    final List<? extends Suggestible> mentions = result != null ? result.getSuggestions() : null;
    boolean display = mentions != null && mentions.size() > 0;
    if (display) {
      // The list is positioned and sized before it is made visible.
      UIUtils.computePositionAndHeightOfMentionsList(mMessageEditText, mentions, mCurrentHeightSpaceAvailable, mMentionsContainer, true, this);
    }

    displaySuggestions(display);
  }

  @Override
  public void insertMention(Mentionable mention) {
    // Failures are logged and reported but not rethrown; if the insert throws, the suggestions
    // stay visible because the hide step is skipped.
    try {
      mMessageEditText.insertMention(mention);

      displaySuggestions(false);

      mMessageEditText.requestFocus();
    } catch (Exception e) {
      LogUtils.LOGE(TAG, "insertMention() failed: ", e);
      CrashlyticsUtils.log(TAG, e);
    }
  }

  @Override
  public void displaySuggestions(boolean display) {
    // Hiding also cancels any load still pending in the fragment, so late results don't reopen the
    // list.
    mMentionsContainer.setVisibility(display ? View.VISIBLE : View.GONE);
    if (!display && mMentionsListFragment != null && mMentionsListFragment.get() != null) {
      mMentionsListFragment.get().cancel();
    }
  }

  @Override
  public boolean dispatchTouchEvent(@NonNull final MotionEvent ev) {
    // Touches are intercepted only while suggestions are visible; otherwise they pass straight
    // through.
    if (isDisplayingSuggestions()) {
      Rect mentionsSuggestionsContainerOutRect = new Rect();
      mMentionsContainer.getGlobalVisibleRect(mentionsSuggestionsContainerOutRect);

      boolean handleEvent = true;
      // Masking drops the pointer-index bits so only the action itself is compared.
      switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
          Rect mentionsContainerHitOutRect = new Rect(mentionsSuggestionsContainerOutRect);
          // Widens the container's hit area by 16dp above and below, for deciding whether a
          // gesture started on it.
          mentionsContainerHitOutRect.top -= UIUtils.getDpAsPixels(16);
          mentionsContainerHitOutRect.bottom += UIUtils.getDpAsPixels(16);
          mIsMentionsContainerTouchDownDone = mentionsContainerHitOutRect.contains((int) ev.getRawX(), (int) ev.getRawY());
          break;
        case MotionEvent.ACTION_UP:
          // once the touch event is over reinitialize the member
          mIsMentionsContainerTouchDownDone = false;
          // Lifting a finger never closes the suggestions.
          handleEvent = false;
          break;
        case MotionEvent.ACTION_MOVE:
          // a move started on the mentions container is left to it
          handleEvent = !mIsMentionsContainerTouchDownDone;
          break;
      }

      // Example: a down 10dp above the container falls inside the widened area, so the flag is
      // set. The point is still outside the real bounds, so the suggestions close and the event is
      // consumed. A down inside the container passes on normally.
      if (handleEvent && !mentionsSuggestionsContainerOutRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
        displaySuggestions(false);
        return true;
      }
    }

    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean isDisplayingSuggestions() {
    return mMentionsContainer.getVisibility() == View.VISIBLE;
  }

  @Override
  public void onBackPressed() {
    // Back goes through the same change check as the toolbar exit.
    exit();
  }

  @Override
  public void exit() {
    // Hide the mention suggestions first
    if (isDisplayingSuggestions()) {
      displaySuggestions(false);
    }

    // With changed text a confirmation dialog is shown instead of leaving; otherwise the keyboard
    // is hidden and the activity exits.
    if (isTextChange()) {
      exitPost();
    } else {
      UIUtils.hideKeyboard(mMessageEditText, this);
      super.exit();
    }
  }

  private boolean isTextChange() {
    // Example: an original "hi" with field "hi" gives false, and with field "hey" gives true. An
    // empty original with an empty field gives false, and with "a" gives true.
    return !TextUtils.isEmpty(mOriginalMessage) && !mOriginalMessage.equals(mMessageEditText.getTagsText()) ||
            TextUtils.isEmpty(mOriginalMessage) && !TextUtils.isEmpty(mMessageEditText.getTagsText());
  }

  private void exitPost() {
    mCurrentDialogFragment =
            new WeakReference<>(new AlertDialogFragment.Builder(this).setContent(getString(R.string.news_feed_cancel_update_confirmation))
                                                                      .setPositiveButtonText(getString(R.string.cancel))
                                                                      .setPositiveButtonTextColor(ContextCompat.getColor(NewsFeedUpdateActivity.this,
                                                                                                                         R.color.red))
                                                                      .setNegativeButtonText(getString(R.string.no))
                                                                      .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {

          @Override
          public void onPositiveClick() {
            // Calls the base exit directly, skipping this class's exit, which would show the
            // dialog again.
            NewsFeedUpdateActivity.super.exit();
          }

          @Override
          public void onCancelClick() {

          }


          @Override
          public void onNegativeClick() {

          }
        })
                                                                      .create());
  }

  @Override
  public void onDestroy() {
    // Detaches the hashtag helper from the edit text before the activity is torn down.
    if (mTextHashTagHelper != null) {
      mTextHashTagHelper.unhandle();
      mTextHashTagHelper = null;
    }

    super.onDestroy();
  }

  private void updatePublishAction() {
    if (mItemMenuSave != null && mMessageEditText != null) {
      // Visible when the field has any text, or the post being edited has at least one picture.
      mItemMenuSave.setVisible(isPublishActionValid());
    }
  }

  private boolean isPublishActionValid() {
    return !TextUtils.isEmpty(mMessageEditText.getText()) || isNewsFeedHasPicture();
  }

  private boolean isNewsFeedHasPicture() {
    // Only counts in post mode; when editing a comment, the post's pictures never allow saving an
    // empty message.
    return mIsPostUpdating && mNewsFeed.content instanceof NewsFeedContentPost && ((NewsFeedContentPost) mNewsFeed.content).picture != null &&
            ((NewsFeedContentPost) mNewsFeed.content).picture.size() > 0;
  }

  /**
   * Unchanged text simply exits. Changed text while offline shows an error and stays open.
   * Otherwise the activity exits first and the job is queued after, so the job outlives the
   * screen. If formatting leaves the message empty and the post has no pictures, the screen closes
   * but no job is queued.
   */
  private void save() {
    if (isTextChange()) {
      if (NetworkUtils.isConnectivityAvailable()) {
        UIUtils.hideKeyboard(mMessageEditText, this);
        super.exit();

        if (mIsPostUpdating) {
          String formattedMessage = StringUtils.formatNewsFeedMessage(mMessageEditText.getTagsText());
          if (!TextUtils.isEmpty(formattedMessage) || isNewsFeedHasPicture()) {
            MyApplication.getInstance()
                         .getJobManager()
                         .addJobInBackground(NewsFeedJob.updatePost(mNewsFeed.id,
                                                                    formattedMessage,
                                                                    User.getLoggedUser().accountType == UserAccountType.NORNETIA
                                                                    ? Defines.SUPPORTED_LANGUAGES[mCurrentLanguage]
                                                                    : null));
          }
        } else {
          String formattedMessage = StringUtils.formatNewsFeedCommentMessage(mMessageEditText.getTagsText());
          if (!TextUtils.isEmpty(formattedMessage)) {
            MyApplication.getInstance()
                         .getJobManager()
                         .addJobInBackground(NewsFeedJob.updateComment(mNewsFeed.id, mNewsFeedComment.id, formattedMessage));
          }
        }
      } else {
        showErrorMessage(getString(R.string.no_internet_connection_subtitle));
      }
    } else {
      super.exit();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_update_newsfeed, menu);

    // Kept so later text changes can toggle it, and its initial visibility is set right away.
    mItemMenuSave = menu.findItem(R.id.menu_save);

    updatePublishAction();
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_save:
        save();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

}
