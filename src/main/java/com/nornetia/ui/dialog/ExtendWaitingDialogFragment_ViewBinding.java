/*
 * Connects the three text fields of an ExtendWaitingDialogFragment to their views by id. The
 * constructor looks each one up in the inflated view, and unbind clears them and the target
 * reference.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ExtendWaitingDialogFragment_ViewBinding implements Unbinder {
  private ExtendWaitingDialogFragment target;

  public ExtendWaitingDialogFragment_ViewBinding(ExtendWaitingDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an AppCompatTextView;
    // the quoted name is used only in that error message.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTextView'", AppCompatTextView.class);
    target.mButtonTextView = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButtonTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendWaitingDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mContentTextView = null;
    target.mButtonTextView = null;
  }
}
