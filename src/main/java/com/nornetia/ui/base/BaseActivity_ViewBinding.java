/*
 * Binds BaseActivity's drop-shadow and YouTube container fields to views found under a root view,
 * and clears them again on unbind. Both lookups tolerate a missing view and leave the field null.
 */
package com.nornetia.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The search root defaults to the window's decor view, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mDropshadowView = source.findViewById(R.id.dropshadow);
    target.mFragmentYoutubeContainer = Utils.findOptionalViewAsType(source, R.id.fragment_youtube_container, "field 'mFragmentYoutubeContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropshadowView = null;
    target.mFragmentYoutubeContainer = null;
  }
}
