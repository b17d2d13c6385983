/*
 * Connects FakeEditTextView's four view fields to children of its inflated layout by id, and
 * clears them again. The one-argument constructor searches the target itself. ButterKnife's find
 * helpers throw an exception naming the field when an id is absent or the view has another type.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class FakeEditTextView_ViewBinding implements Unbinder {
  private FakeEditTextView target;

  public FakeEditTextView_ViewBinding(FakeEditTextView target) {
    this(target, target);
  }

  public FakeEditTextView_ViewBinding(FakeEditTextView target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mEditValueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'mEditValueTextView'", AppCompatTextView.class);
    target.mScaleValueTextView = Utils.findRequiredViewAsType(source, R.id.scale, "field 'mScaleValueTextView'", AppCompatTextView.class);
    target.mIndicationTextView = Utils.findRequiredViewAsType(source, R.id.indication, "field 'mIndicationTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FakeEditTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind throw instead of
    // silently passing.
    this.target = null;

    target.mRootView = null;
    target.mEditValueTextView = null;
    target.mScaleValueTextView = null;
    target.mIndicationTextView = null;
  }
}
