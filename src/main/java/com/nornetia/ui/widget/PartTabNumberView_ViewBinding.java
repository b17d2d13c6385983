/*
 * Connects PartTabNumberView's four annotated fields to its inflated children when
 * ButterKnife.bind is called, and nulls them on unbind. Every lookup is required, so a missing id,
 * or a child of the wrong type, fails during binding.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class PartTabNumberView_ViewBinding implements Unbinder {
  private PartTabNumberView target;

  public PartTabNumberView_ViewBinding(PartTabNumberView target) {
    this(target, target);
  }

  /**
   * source is the tree that is searched; the one-argument constructor passes the view itself.
   */
  public PartTabNumberView_ViewBinding(PartTabNumberView target, View source) {
    this.target = target;

    target.mIconLayout = Utils.findRequiredView(source, R.id.icon_layout, "field 'mIconLayout'");
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    target.mTextLayout = Utils.findRequiredView(source, R.id.text_layout, "field 'mTextLayout'");
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PartTabNumberView target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconLayout = null;
    target.mIconView = null;
    target.mTextLayout = null;
    target.mTextView = null;
  }
}
