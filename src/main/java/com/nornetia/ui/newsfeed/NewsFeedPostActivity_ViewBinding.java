/*
 * Binds the view fields of NewsFeedPostActivity to views looked up by id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity's window decor view
 * as the source and delegates to the two-argument one. Each lookup goes through the required-view
 * helpers, which carry the field name for their error message. The typed variant also checks the
 * view against the given class. The base binding is set up first and cleared last, so these fields
 * sit between those two steps.
 */
package com.nornetia.ui.newsfeed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.ButtonNewsfeedPublisher;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsFeedPostActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  private NewsFeedPostActivity target;

  @UiThread
  public NewsFeedPostActivity_ViewBinding(NewsFeedPostActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsFeedPostActivity_ViewBinding(NewsFeedPostActivity target, View source) {
    // The base class binds its own fields first, so the fields below are added on top of the base
    // bindings.
    super(target, source);

    this.target = target;

    // Plain findRequiredView returns a View, while the AsType calls below also check the view
    // against the given class before assigning it.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", CircleImageView.class);
    target.mAuthorNameTextView = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorNameTextView'", AppCompatTextView.class);
    target.mPublisherButton = Utils.findRequiredViewAsType(source, R.id.publisher, "field 'mPublisherButton'", ButtonNewsfeedPublisher.class);
    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageEditText'", ExtendMentionsEditText.class);
    target.mPicturesListView = Utils.findRequiredViewAsType(source, R.id.pictures_list, "field 'mPicturesListView'", RecyclerView.class);
    target.mPictureButton = Utils.findRequiredView(source, R.id.pictures_button, "field 'mPictureButton'");
    target.mPictureButtonIcon = Utils.findRequiredViewAsType(source, R.id.pictures_button_icon, "field 'mPictureButtonIcon'", IconView.class);
    target.mEmojiButton = Utils.findRequiredView(source, R.id.emoji_button, "field 'mEmojiButton'");
    target.mEmojiButtonIcon = Utils.findRequiredViewAsType(source, R.id.emoji_button_icon, "field 'mEmojiButtonIcon'", IconView.class);
    target.mPostLayout = Utils.findRequiredView(source, R.id.post_layout, "field 'mPostLayout'");
    target.mEmojiListFragment = Utils.findRequiredView(source, R.id.fragment_container, "field 'mEmojiListFragment'");
    target.mActionBarLayout = Utils.findRequiredView(source, R.id.action_bar_layout, "field 'mActionBarLayout'");
    target.mMentionsContainer = Utils.findRequiredViewAsType(source, R.id.mentions_container, "field 'mMentionsContainer'", FrameLayout.class);
    target.mPicturesCountLayout = Utils.findRequiredView(source, R.id.pictures_count_layout, "field 'mPicturesCountLayout'");
    target.mPicturesCountTextView = Utils.findRequiredViewAsType(source, R.id.pictures_count, "field 'mPicturesCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second unbind
    // call hits the null check and throws instead of clearing twice.
    NewsFeedPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mScrollView = null;
    target.mAvatarView = null;
    target.mAuthorNameTextView = null;
    target.mPublisherButton = null;
    target.mMessageEditText = null;
    target.mPicturesListView = null;
    target.mPictureButton = null;
    target.mPictureButtonIcon = null;
    target.mEmojiButton = null;
    target.mEmojiButtonIcon = null;
    target.mPostLayout = null;
    target.mEmojiListFragment = null;
    target.mActionBarLayout = null;
    target.mMentionsContainer = null;
    target.mPicturesCountLayout = null;
    target.mPicturesCountTextView = null;

    // The base bindings are cleared only after this class has released its own fields, in the
    // reverse order of construction.
    super.unbind();
  }
}
