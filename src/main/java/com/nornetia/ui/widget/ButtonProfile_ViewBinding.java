/*
 * Binds ButtonProfile's root, text, icon and icon-layout fields to views found by id in a source
 * view, failing with an error that names the field if any is missing or has the wrong class, and
 * sets all four back to null on unbind.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ButtonProfile_ViewBinding implements Unbinder {
  private ButtonProfile target;

  public ButtonProfile_ViewBinding(ButtonProfile target) {
    // Uses the button itself as the search root.
    this(target, target);
  }

  public ButtonProfile_ViewBinding(ButtonProfile target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", AppCompatTextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", AppCompatImageView.class);
    target.mIconLayout = Utils.findRequiredView(source, R.id.icon_layout, "field 'mIconLayout'");
  }

  @Override
  public void unbind() {
    ButtonProfile target = this.target;
    // Because the first unbind nulls target, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTextView = null;
    target.mIconView = null;
    target.mIconLayout = null;
  }
}
