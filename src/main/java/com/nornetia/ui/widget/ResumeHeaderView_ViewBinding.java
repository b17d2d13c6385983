/*
 * Wires a ResumeHeaderView's four text fields to the views with the matching ids under a source
 * view, and undoes that on unbind. The constructor looks each view up at once, and unbind may run
 * only once per instance.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ResumeHeaderView_ViewBinding implements Unbinder {
  private ResumeHeaderView target;

  public ResumeHeaderView_ViewBinding(ResumeHeaderView target) {
    // With no separate source, the header view itself is searched, so its own layout must already
    // be inflated.
    this(target, target);
  }

  public ResumeHeaderView_ViewBinding(ResumeHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not an AppCompatTextView, so the
    // layout must hold all four.
    target.mTitleLeftTextView = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeftTextView'", AppCompatTextView.class);
    target.mSubTitleLeftTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_left, "field 'mSubTitleLeftTextView'", AppCompatTextView.class);
    target.mTitleRightTextView = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRightTextView'", AppCompatTextView.class);
    target.mSubTitleRightTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_right, "field 'mSubTitleRightTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ResumeHeaderView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeftTextView = null;
    target.mSubTitleLeftTextView = null;
    target.mTitleRightTextView = null;
    target.mSubTitleRightTextView = null;
  }
}
