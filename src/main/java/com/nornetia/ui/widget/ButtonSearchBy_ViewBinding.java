/*
 * Binds ButtonSearchBy's root, title, subtitle and icon fields to views found by id in a source
 * view, throwing an error that names the field when one is missing or has the wrong class, and
 * nulls all four on unbind.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ButtonSearchBy_ViewBinding implements Unbinder {
  private ButtonSearchBy target;

  public ButtonSearchBy_ViewBinding(ButtonSearchBy target) {
    // Searches the button's own children.
    this(target, target);
  }

  public ButtonSearchBy_ViewBinding(ButtonSearchBy target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ButtonSearchBy target = this.target;
    // The first unbind clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mIconView = null;
  }
}
