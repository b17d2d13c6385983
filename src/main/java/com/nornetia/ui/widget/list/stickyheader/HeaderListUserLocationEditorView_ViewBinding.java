/*
 * Puts the AppCompatTextView with id title from the source view into mTitleTextView, and sets it
 * back to null in unbind. The one-argument constructor searches the target itself.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class HeaderListUserLocationEditorView_ViewBinding implements Unbinder {
  private HeaderListUserLocationEditorView target;

  @UiThread
  public HeaderListUserLocationEditorView_ViewBinding(HeaderListUserLocationEditorView target) {
    this(target, target);
  }

  @UiThread
  public HeaderListUserLocationEditorView_ViewBinding(HeaderListUserLocationEditorView target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderListUserLocationEditorView target = this.target;
    // target is cleared before the field, so a second unbind fails here with IllegalStateException
    // instead of nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
  }
}
