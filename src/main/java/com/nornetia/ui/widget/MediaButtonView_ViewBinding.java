/*
 * Binds MediaButtonView's root and icon fields from the ids root and symbol under a source view;
 * the symbol view must be an IconView. unbind nulls both fields and throws if it is called twice.
 */
package com.nornetia.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class MediaButtonView_ViewBinding implements Unbinder {
  private MediaButtonView target;

  public MediaButtonView_ViewBinding(MediaButtonView target) {
    // The button itself is the root for the lookup.
    this(target, target);
  }

  public MediaButtonView_ViewBinding(MediaButtonView target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'mImageView'", IconView.class);
  }

  @Override
  public void unbind() {
    MediaButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mImageView = null;
  }
}
