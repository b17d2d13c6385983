/*
 * Connects YoutubeDialogFragment's annotated fields to views in its inflated layout.
 * ButterKnife.bind(fragment, rootView) builds this binder, whose constructor finds each view by id
 * and stores it in the matching field; unbind later clears them, and a binder can be unbound only
 * once.
 */
package com.nornetia.ui.widget.youtube;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YoutubeDialogFragment_ViewBinding implements Unbinder {
  private YoutubeDialogFragment target;

  public YoutubeDialogFragment_ViewBinding(YoutubeDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, naming the field in the
    // message; findRequiredViewAsType also checks the view's type.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mButtonCloseView = Utils.findRequiredView(source, R.id.close, "field 'mButtonCloseView'");
    target.mYouTubePlayerContainer = Utils.findRequiredView(source, R.id.video_player_container, "field 'mYouTubePlayerContainer'");
    target.mYouTubePlayerView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mYouTubePlayerView'", YouTubePlayerView.class);
    target.mControlLayout = Utils.findRequiredView(source, R.id.control_layout, "field 'mControlLayout'");
    target.mTitleButton = Utils.findRequiredView(source, R.id.title_button, "field 'mTitleButton'");
    target.mFullScreenButton = Utils.findRequiredView(source, R.id.fullscreen_button, "field 'mFullScreenButton'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mRootPlayer = Utils.findRequiredView(source, R.id.root_player, "field 'mRootPlayer'");
    target.mSpinnerView = Utils.findRequiredView(source, R.id.spinner, "field 'mSpinnerView'");
  }

  @Override
  public void unbind() {
    YoutubeDialogFragment target = this.target;
    // A second unbind call fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the fragment keeps no references to the old views.
    target.mRootView = null;
    target.mButtonCloseView = null;
    target.mYouTubePlayerContainer = null;
    target.mYouTubePlayerView = null;
    target.mControlLayout = null;
    target.mTitleButton = null;
    target.mFullScreenButton = null;
    target.mTitleTextView = null;
    target.mRootPlayer = null;
    target.mSpinnerView = null;
  }
}
