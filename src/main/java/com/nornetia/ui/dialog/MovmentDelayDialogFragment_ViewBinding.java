/*
 * Connects the dialog fragment's annotated fields to the views of its inflated layout and later
 * clears them again. The constructor looks up each view by id in the source view and stores it on
 * the target fragment. unbind sets those fields back to null so the fragment no longer holds on to
 * the views.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.shawnlin.numberpicker.NumberPicker;

public class MovmentDelayDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state is what marks the bindings as released.
   */
  private MovmentDelayDialogFragment target;

  public MovmentDelayDialogFragment_ViewBinding(MovmentDelayDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout without any one of these nine views fails right at binding.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mPicker1View = Utils.findRequiredViewAsType(source, R.id.picker1, "field 'mPicker1View'", NumberPicker.class);
    target.mPicker2View = Utils.findRequiredViewAsType(source, R.id.picker2, "field 'mPicker2View'", NumberPicker.class);
    target.mPicker3View = Utils.findRequiredViewAsType(source, R.id.picker3, "field 'mPicker3View'", NumberPicker.class);
    target.mPicker4View = Utils.findRequiredViewAsType(source, R.id.picker4, "field 'mPicker4View'", NumberPicker.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'mClearButton'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MovmentDelayDialogFragment target = this.target;
    // Unbinding twice is refused with an exception instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding holds nothing once
    // this method finishes.
    this.target = null;

    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mPicker1View = null;
    target.mPicker2View = null;
    target.mPicker3View = null;
    target.mPicker4View = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mClearButton = null;
  }
}
