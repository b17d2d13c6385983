/*
 * Wires a TrainingPartResumeItemView to its icon and four text children and lets them be released
 * later. The constructor checks each child found under the source view against its declared class.
 * Unbind nulls those fields after dropping the target reference, so a second unbind throws.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class TrainingPartResumeItemView_ViewBinding implements Unbinder {
  private TrainingPartResumeItemView target;

  @UiThread
  public TrainingPartResumeItemView_ViewBinding(TrainingPartResumeItemView target) {
    // The item view is its own source for the id lookups.
    this(target, target);
  }

  @UiThread
  public TrainingPartResumeItemView_ViewBinding(TrainingPartResumeItemView target, View source) {
    this.target = target;

    // The icon must be an AppCompatImageView and the other four must be AppCompatTextView; a
    // mismatch or a missing id throws.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", AppCompatImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueTextView'", AppCompatTextView.class);
    target.mScaleTextView = Utils.findRequiredViewAsType(source, R.id.scale, "field 'mScaleTextView'", AppCompatTextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPartResumeItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mTitleTextView = null;
    target.mValueTextView = null;
    target.mScaleTextView = null;
    target.mInfoTextView = null;
  }
}
