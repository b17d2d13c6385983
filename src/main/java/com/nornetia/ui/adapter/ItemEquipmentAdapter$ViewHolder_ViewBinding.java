/*
 * Wires the equipment row holder's root by id; the root is required and must be a
 * FilterButtonView. Unbind clears it, and a second unbind throws because the target is already
 * null.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.FilterButtonView;

public class ItemEquipmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemEquipmentAdapter.ViewHolder target;

  public ItemEquipmentAdapter$ViewHolder_ViewBinding(ItemEquipmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", FilterButtonView.class);
  }

  @Override
  public void unbind() {
    ItemEquipmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
