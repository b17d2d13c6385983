/*
 * Fills ReportItemView's six annotated fields from its inflated layout when ButterKnife.bind is
 * called on the view, and clears them on unbind. Every lookup is required and typed, so a missing
 * id, or a view of another class, throws during binding. That is what lets ReportItemView use its
 * fields without null checks.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ReportItemView_ViewBinding implements Unbinder {
  private ReportItemView target;

  public ReportItemView_ViewBinding(ReportItemView target) {
    this(target, target);
  }

  /**
   * Both toggles are bound whatever the mode, since ReportItemView picks between them only after
   * binding.
   */
  public ReportItemView_ViewBinding(ReportItemView target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'mRadioButton'", AppCompatRadioButton.class);
    target.mCheckBoxButton = Utils.findRequiredViewAsType(source, R.id.check_button, "field 'mCheckBoxButton'", AppCompatCheckBox.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
  }

  @Override
  public void unbind() {
    ReportItemView target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mRadioButton = null;
    target.mCheckBoxButton = null;
    target.mIconView = null;
  }
}
