/*
 * Binds YoutubeImageView's three child fields to views by id and clears them on unbind; the
 * one-argument constructor uses the view itself as the search root.
 */
package com.nornetia.ui.widget.youtube;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class YoutubeImageView_ViewBinding implements Unbinder {
  private YoutubeImageView target;

  public YoutubeImageView_ViewBinding(YoutubeImageView target) {
    this(target, target);
  }

  public YoutubeImageView_ViewBinding(YoutubeImageView target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
  }

  @Override
  public void unbind() {
    YoutubeImageView target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mImageView = null;
    target.mIconView = null;
  }
}
