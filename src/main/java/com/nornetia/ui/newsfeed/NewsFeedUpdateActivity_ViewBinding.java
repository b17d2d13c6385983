/*
 * Binds four views of NewsFeedUpdateActivity's layout to its fields when constructed and clears
 * them again in unbind. The base binding runs before these lookups and its unbind runs after these
 * fields are cleared. Each lookup is required, so a missing id or a view of the wrong type fails
 * binding instead of leaving a null field.
 */
package com.nornetia.ui.newsfeed;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.ButtonNewsfeedPublisher;
import com.nornetia.ui.widget.mention.ExtendMentionsEditText;

public class NewsFeedUpdateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsFeedUpdateActivity target;

  public NewsFeedUpdateActivity_ViewBinding(NewsFeedUpdateActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewsFeedUpdateActivity_ViewBinding(NewsFeedUpdateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageEditText'", ExtendMentionsEditText.class);
    target.mMentionsContainer = Utils.findRequiredViewAsType(source, R.id.mentions_container, "field 'mMentionsContainer'", FrameLayout.class);
    target.mPublisherButton = Utils.findRequiredViewAsType(source, R.id.publisher, "field 'mPublisherButton'", ButtonNewsfeedPublisher.class);
  }

  @Override
  public void unbind() {
    NewsFeedUpdateActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mMessageEditText = null;
    target.mMentionsContainer = null;
    target.mPublisherButton = null;

    super.unbind();
  }
}
