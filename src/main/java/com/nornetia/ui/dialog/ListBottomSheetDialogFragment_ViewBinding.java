/*
 * Connects the list sheet's container field to its view after inflation and clears it again on
 * unbind. The constructor looks the view up in the inflated source, and unbind nulls the field and
 * blocks any second unbind.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ListBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private ListBottomSheetDialogFragment target;

  @UiThread
  public ListBottomSheetDialogFragment_ViewBinding(ListBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or the view is not a
    // LinearLayoutCompat.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerLayout'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListBottomSheetDialogFragment target = this.target;
    // The target is cleared first, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
  }
}
