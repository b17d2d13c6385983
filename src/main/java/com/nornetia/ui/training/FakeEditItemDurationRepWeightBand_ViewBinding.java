/*
 * Looks up the eight child views of a FakeEditItemDurationRepWeightBand row under a source view,
 * stores them in the row's fields, and clears them again on unbind. The constructor fills every
 * field or throws, so the row never runs with half of its views bound. Unbind works once per
 * binding, because it drops its own reference to the row before it nulls the fields.
 */
package com.nornetia.ui.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.FakeEditTextView;

public class FakeEditItemDurationRepWeightBand_ViewBinding implements Unbinder {
  private FakeEditItemDurationRepWeightBand target;

  @UiThread
  public FakeEditItemDurationRepWeightBand_ViewBinding(FakeEditItemDurationRepWeightBand target) {
    // With one argument, the row itself is the view whose children are searched.
    this(target, target);
  }

  @UiThread
  public FakeEditItemDurationRepWeightBand_ViewBinding(FakeEditItemDurationRepWeightBand target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, and the quoted
    // field name goes into that message. The ids follow the layout (value1, value2, value6,
    // value4), not the order of the fields.
    target.mNbRepsEditView = Utils.findRequiredViewAsType(source, R.id.value1, "field 'mNbRepsEditView'", FakeEditTextView.class);
    target.mWeightEditView = Utils.findRequiredViewAsType(source, R.id.value2, "field 'mWeightEditView'", FakeEditTextView.class);
    target.mBandEditView = Utils.findRequiredViewAsType(source, R.id.value6, "field 'mBandEditView'", FakeEditTextView.class);
    target.mDurationEditView = Utils.findRequiredViewAsType(source, R.id.value4, "field 'mDurationEditView'", FakeEditTextView.class);
    target.mBandColorView = Utils.findRequiredView(source, R.id.color, "field 'mBandColorView'");
    target.mWeightInfoTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mWeightInfoTextView'", AppCompatTextView.class);
    target.mNewRecordView = Utils.findRequiredView(source, R.id.new_record, "field 'mNewRecordView'");
    target.mDeleteButton = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FakeEditItemDurationRepWeightBand target = this.target;
    // A second unbind fails here instead of clearing a row that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so after unbind the binding no longer holds the row.
    this.target = null;

    target.mNbRepsEditView = null;
    target.mWeightEditView = null;
    target.mBandEditView = null;
    target.mDurationEditView = null;
    target.mBandColorView = null;
    target.mWeightInfoTextView = null;
    target.mNewRecordView = null;
    target.mDeleteButton = null;
  }
}
