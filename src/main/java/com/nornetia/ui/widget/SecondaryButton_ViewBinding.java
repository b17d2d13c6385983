/*
 * Assigns a SecondaryButton's root, title layout, title, icon and info views from the views with
 * matching ids under a source view, and nulls them on unbind.
 */
package com.nornetia.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SecondaryButton_ViewBinding implements Unbinder {
  private SecondaryButton target;

  public SecondaryButton_ViewBinding(SecondaryButton target) {
    // The button itself is searched, so its layout must be inflated before this runs.
    this(target, target);
  }

  public SecondaryButton_ViewBinding(SecondaryButton target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", RelativeLayout.class);
    // Each lookup throws if the id is absent or the view has another type, e.g. a title_layout
    // that is not a LinearLayoutCompat.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayoutCompat.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SecondaryButton target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleLayout = null;
    target.mTitleTextView = null;
    target.mIconView = null;
    target.mInfoTextView = null;
  }
}
