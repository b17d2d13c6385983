/*
 * Assigns a SliceMessage's root, title and text fields from the views with those ids under a
 * source view, and sets them back to null on unbind. Each lookup requires the view to exist and to
 * have the expected type, so a layout without any one of them fails at bind time.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SliceMessage_ViewBinding implements Unbinder {
  private SliceMessage target;

  @UiThread
  public SliceMessage_ViewBinding(SliceMessage target) {
    // The widget serves as its own search root.
    this(target, target);
  }

  @UiThread
  public SliceMessage_ViewBinding(SliceMessage target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", LinearLayoutCompat.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mMessageTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SliceMessage target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleTextView = null;
    target.mMessageTextView = null;
  }
}
