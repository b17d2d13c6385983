/*
 * Binds the views of an inflated distance-entry dialog layout to the matching fields of a
 * DistanceEditTextDialogFragment, and clears them again. The constructor looks up each view by id
 * in the source view and assigns it to the fragment, checking the type for the typed lookups.
 * unbind() then drops the fragment reference and nulls every bound field. It may run only once per
 * binding, because a second call throws.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ExtendEditText;

public class DistanceEditTextDialogFragment_ViewBinding implements Unbinder {
  private DistanceEditTextDialogFragment target;

  @UiThread
  public DistanceEditTextDialogFragment_ViewBinding(DistanceEditTextDialogFragment target,
      View source) {
    // Kept so unbind() knows which fragment's fields to clear.
    this.target = target;

    // The required lookups raise an error naming the field when the id is absent from the layout
    // or its view has the wrong class, so a layout change fails at binding time.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mValueEditText = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValueEditText'", ExtendEditText.class);
    target.mScaleTextView = Utils.findRequiredViewAsType(source, R.id.scale, "field 'mScaleTextView'", AppCompatTextView.class);
    // Bound with the untyped lookup, so the scale button stays a plain View and needs no cast.
    target.mScaleButton = Utils.findRequiredView(source, R.id.scale_button, "field 'mScaleButton'");
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'mClearButton'", AppCompatTextView.class);
    target.mPanelMessageLayout = Utils.findRequiredView(source, R.id.panel_message_layout, "field 'mPanelMessageLayout'");
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", AppCompatTextView.class);
    target.mPanelStdLayout = Utils.findRequiredView(source, R.id.panel_std_layout, "field 'mPanelStdLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DistanceEditTextDialogFragment target = this.target;
    // A second unbind finds target already null and throws, instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding counts as used even though the fields are
    // nulled afterwards.
    this.target = null;

    target.mTitleTextView = null;
    target.mValueEditText = null;
    target.mScaleTextView = null;
    target.mScaleButton = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mClearButton = null;
    target.mPanelMessageLayout = null;
    target.mMessageTextView = null;
    target.mPanelStdLayout = null;
  }
}
