/*
 * Binds BaseFragment's drop-shadow and toolbar fields from a fragment's root view and nulls them
 * on unbind; either field stays null if its view is absent from the layout.
 */
package com.nornetia.ui.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mDropshadowView = source.findViewById(R.id.dropshadow);
    // The optional lookup still checks that the view is a Toolbar, and fails with the field name
    // if it is not.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropshadowView = null;
    target.mToolbar = null;
  }
}
