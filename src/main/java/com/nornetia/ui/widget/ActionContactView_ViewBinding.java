/*
 * Binding that ButterKnife.bind uses to assign ActionContactView's icon and text fields from the
 * inflated views, and that unbind() later clears.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ActionContactView_ViewBinding implements Unbinder {
  private ActionContactView target;

  @UiThread
  public ActionContactView_ViewBinding(ActionContactView target) {
    // The widget is its own source, so the views are looked up in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public ActionContactView_ViewBinding(ActionContactView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an IllegalStateException that names the
    // field.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionContactView target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mTextView = null;
  }
}
