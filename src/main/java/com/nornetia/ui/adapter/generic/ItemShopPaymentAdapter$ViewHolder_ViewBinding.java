/*
 * Fills and later clears the view fields of a payment row holder. The date, amount and line are
 * all required, so a layout missing any of them fails when the binding is created.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemShopPaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemShopPaymentAdapter.ViewHolder target;

  @UiThread
  public ItemShopPaymentAdapter$ViewHolder_ViewBinding(ItemShopPaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", AppCompatTextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountTextView'", AppCompatTextView.class);
    // The line is looked up as a plain View, with no cast to a subtype.
    target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemShopPaymentAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTextView = null;
    target.mAmountTextView = null;
    target.mLineView = null;
  }
}
