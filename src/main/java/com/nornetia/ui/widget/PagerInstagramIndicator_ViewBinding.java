/*
 * Binds PagerInstagramIndicator's root and text fields through ButterKnife and clears them on
 * unbind. Both lookups are required, so a layout lacking either id throws during binding instead
 * of leaving a null field.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class PagerInstagramIndicator_ViewBinding implements Unbinder {
  private PagerInstagramIndicator target;

  public PagerInstagramIndicator_ViewBinding(PagerInstagramIndicator target) {
    this(target, target);
  }

  public PagerInstagramIndicator_ViewBinding(PagerInstagramIndicator target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PagerInstagramIndicator target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mTextView = null;
  }
}
