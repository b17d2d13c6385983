/*
 * Wires a TrainingPartButtonView to the views inside its inflated layout and releases them on
 * request. The constructor resolves each id under a source view into the matching target field,
 * and unbind clears them all; once it has been unbound, the binder rejects another unbind.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;

public class TrainingPartButtonView_ViewBinding implements Unbinder {
  private TrainingPartButtonView target;

  @UiThread
  public TrainingPartButtonView_ViewBinding(TrainingPartButtonView target) {
    // The row view is both the target and the search root.
    this(target, target);
  }

  @UiThread
  public TrainingPartButtonView_ViewBinding(TrainingPartButtonView target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class for the typed lookups, makes ButterKnife throw
    // with the quoted field name.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mContentCell = Utils.findRequiredView(source, R.id.content_cell, "field 'mContentCell'");
    target.mDividerView = Utils.findRequiredView(source, R.id.divider, "field 'mDividerView'");
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", IconView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", AppCompatTextView.class);
    target.mRootAction = Utils.findRequiredView(source, R.id.action_root, "field 'mRootAction'");
    target.mActionTextViewButton = Utils.findRequiredViewAsType(source, R.id.action_text_button, "field 'mActionTextViewButton'", AppCompatTextView.class);
    target.mExpandActionButton = Utils.findRequiredView(source, R.id.expand_action_button, "field 'mExpandActionButton'");
    target.mIconExpandLessButton = Utils.findRequiredViewAsType(source, R.id.icon_expand_less, "field 'mIconExpandLessButton'", IconView.class);
    target.mIconExpandMoreButton = Utils.findRequiredViewAsType(source, R.id.icon_expand_more, "field 'mIconExpandMoreButton'", IconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPartButtonView target = this.target;
    // The target reference doubles as the bound flag, so null means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // It is cleared before the fields, so this binder keeps no reference to the view afterwards.
    this.target = null;

    target.mRootView = null;
    target.mContentCell = null;
    target.mDividerView = null;
    target.mIconView = null;
    target.mTextView = null;
    target.mRootAction = null;
    target.mActionTextViewButton = null;
    target.mExpandActionButton = null;
    target.mIconExpandLessButton = null;
    target.mIconExpandMoreButton = null;
  }
}
