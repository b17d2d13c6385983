/*
 * Looks up the icon and two text views of a ResumeItemView under a source view and assigns them to
 * its fields, then nulls those fields on unbind.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ResumeItemView_ViewBinding implements Unbinder {
  private ResumeItemView target;

  public ResumeItemView_ViewBinding(ResumeItemView target) {
    this(target, target);
  }

  public ResumeItemView_ViewBinding(ResumeItemView target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so construction fails instead
    // of leaving a field null.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    target.mInfoLeftTextView = Utils.findRequiredViewAsType(source, R.id.info_left, "field 'mInfoLeftTextView'", AppCompatTextView.class);
    target.mInfoRightTextView = Utils.findRequiredViewAsType(source, R.id.info_right, "field 'mInfoRightTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ResumeItemView target = this.target;
    // Only the first unbind succeeds; a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mInfoLeftTextView = null;
    target.mInfoRightTextView = null;
  }
}
