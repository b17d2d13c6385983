/*
 * Connects the filter sheet's container, scroll view, list and reset button to their layout ids
 * with ButterKnife, and unbind sets them back to null.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class BaseFiltersBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private BaseFiltersBottomSheetDialogFragment target;

  @UiThread
  public BaseFiltersBottomSheetDialogFragment_ViewBinding(BaseFiltersBottomSheetDialogFragment target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a wrong view type throws, and the error message
    // names the field.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerLayout'", LinearLayoutCompat.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.bottom_list, "field 'mListLayout'", LinearLayoutCompat.class);
    target.mResetButton = Utils.findRequiredView(source, R.id.reset_button, "field 'mResetButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFiltersBottomSheetDialogFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.mScrollView = null;
    target.mListLayout = null;
    // Only the fragment's references are cleared; the views themselves are not changed.
    target.mResetButton = null;
  }
}
