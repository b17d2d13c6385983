/*
 * Connects the IdentityDialogFragment fields to its layout through ButterKnife. The constructor
 * finds each of the four views by id in the inflated root and assigns it to the matching fragment
 * field, and unbind later clears those references.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ExtendEditText;

public class IdentityDialogFragment_ViewBinding implements Unbinder {
  private IdentityDialogFragment target;

  public IdentityDialogFragment_ViewBinding(IdentityDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    target.mFirstnameEditText = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'mFirstnameEditText'", ExtendEditText.class);
    target.mLastnameEditText = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'mLastnameEditText'", ExtendEditText.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    IdentityDialogFragment target = this.target;
    // unbind can succeed only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstnameEditText = null;
    target.mLastnameEditText = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
  }
}
