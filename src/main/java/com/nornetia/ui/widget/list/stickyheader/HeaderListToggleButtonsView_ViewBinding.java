/*
 * Puts the scroll view (id scroll) and the button container (id buttons_container) from the source
 * view into the target's fields, and sets both back to null in unbind. The one-argument
 * constructor uses the target as its own source.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderListToggleButtonsView_ViewBinding implements Unbinder {
  private HeaderListToggleButtonsView target;

  @UiThread
  public HeaderListToggleButtonsView_ViewBinding(HeaderListToggleButtonsView target) {
    this(target, target);
  }

  @UiThread
  public HeaderListToggleButtonsView_ViewBinding(HeaderListToggleButtonsView target, View source) {
    this.target = target;

    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    // The container must be a LinearLayoutCompat, because addButton builds LinearLayoutCompat
    // layout params for it.
    target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'mButtonsContainer'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderListToggleButtonsView target = this.target;
    // target is cleared before the fields, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHorizontalScrollView = null;
    target.mButtonsContainer = null;
  }
}
