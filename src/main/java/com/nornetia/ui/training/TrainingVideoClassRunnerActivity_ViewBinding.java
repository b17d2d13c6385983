/*
 * Binds the video activity's web view and loader onto its fields and clears them on unbind. The
 * parent binding runs first in the constructor and last in unbind, so inherited fields are bound
 * before these and cleared after them.
 */
package com.nornetia.ui.training;

import android.view.View;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseActivity_ViewBinding;
import com.nornetia.ui.widget.vimeo.HTML5WebView;

public class TrainingVideoClassRunnerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TrainingVideoClassRunnerActivity target;

    public TrainingVideoClassRunnerActivity_ViewBinding(TrainingVideoClassRunnerActivity target) {
        // The one-argument form searches from the window's decor view, so the activity's content
        // must be set first or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public TrainingVideoClassRunnerActivity_ViewBinding(TrainingVideoClassRunnerActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mVideoPlayerView'", HTML5WebView.class);
        target.mLoaderView = Utils.findRequiredView(source, R.id.loader, "field 'mLoaderView'");
    }

    @Override
    public void unbind() {
        TrainingVideoClassRunnerActivity target = this.target;
        // A second unbind fails here instead of quietly nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayerView = null;
        target.mLoaderView = null;

        super.unbind();
    }
}
