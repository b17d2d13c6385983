/*
 * Connects BaseNoticeFragment's four view fields to the views with ids image, title, description
 * and button inside the given view tree, and clears them on unbind. The parent binding runs first
 * in the constructor and last in unbind, so BaseFragment's own views are bound before these and
 * released after them.
 */
package com.nornetia.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.nornetia.R;

import com.google.android.material.button.MaterialButton;

public class BaseNoticeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseNoticeFragment target;

  @UiThread
  public BaseNoticeFragment_ViewBinding(BaseNoticeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the view is missing or has another type, and the field name string
    // goes into the error message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", TextView.class);
    target.mButtonView = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButtonView'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    BaseNoticeFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mButtonView = null;

    super.unbind();
  }
}
