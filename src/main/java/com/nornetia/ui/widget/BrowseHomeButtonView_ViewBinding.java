/*
 * Binding used by ButterKnife.bind for BrowseHomeButtonView. It looks up the title text view and
 * the image view in the widget, checks their types and stores them in its fields. unbind() nulls
 * both fields and can run only once.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class BrowseHomeButtonView_ViewBinding implements Unbinder {
  private BrowseHomeButtonView target;

  @UiThread
  public BrowseHomeButtonView_ViewBinding(BrowseHomeButtonView target) {
    // The widget's own hierarchy is the lookup source.
    this(target, target);
  }

  @UiThread
  public BrowseHomeButtonView_ViewBinding(BrowseHomeButtonView target, View source) {
    this.target = target;

    // This lookup is required, so a layout without the title id makes it throw an
    // IllegalStateException.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseHomeButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mImageView = null;
  }
}
