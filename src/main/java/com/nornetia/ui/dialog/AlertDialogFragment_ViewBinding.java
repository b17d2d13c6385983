/*
 * Connects each AlertDialogFragment view field to its layout id with ButterKnife, and unbind sets
 * them all back to null.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class AlertDialogFragment_ViewBinding implements Unbinder {
  private AlertDialogFragment target;

  @UiThread
  public AlertDialogFragment_ViewBinding(AlertDialogFragment target, View source) {
    this.target = target;

    // These are required lookups. ButterKnife's Utils throws if an id is missing from the given
    // view or the view is not of the requested type, and the field description passed here appears
    // in that error message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
    // The layout views bound without a type are kept as plain View.
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentIconLayout = Utils.findRequiredView(source, R.id.content_icon_layout, "field 'mContentIconLayout'");
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTextView'", AppCompatTextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
    target.mVerticalButtonsLayout = Utils.findRequiredView(source, R.id.vertical_buttons_layout, "field 'mVerticalButtonsLayout'");
    target.mVerticalTopButton = Utils.findRequiredViewAsType(source, R.id.vertical_top_button, "field 'mVerticalTopButton'", AppCompatTextView.class);
    target.mVerticalMiddleButton = Utils.findRequiredViewAsType(source, R.id.vertical_middle_button, "field 'mVerticalMiddleButton'", AppCompatTextView.class);
    target.mVerticalBottomButton = Utils.findRequiredViewAsType(source, R.id.vertical_bottom_button, "field 'mVerticalBottomButton'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are set to null; the views themselves are not changed.
    target.mImageView = null;
    target.mContentLayout = null;
    target.mContentIconLayout = null;
    target.mIconView = null;
    target.mTitleTextView = null;
    target.mContentTextView = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mVerticalButtonsLayout = null;
    target.mVerticalTopButton = null;
    target.mVerticalMiddleButton = null;
    target.mVerticalBottomButton = null;
  }
}
