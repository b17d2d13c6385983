/*
 * Looks up the root, name, serving and checkbox views of one shopping-list row and stores them in
 * an ItemShoppingItemAdapter.ViewHolder, clearing them on unbind. A second unbind throws because
 * the target is dropped first.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemShoppingItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks the binding as cleared.
   */
  private ItemShoppingItemAdapter.ViewHolder target;

  public ItemShoppingItemAdapter$ViewHolder_ViewBinding(ItemShoppingItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mServingTextView = Utils.findRequiredViewAsType(source, R.id.serving, "field 'mServingTextView'", AppCompatTextView.class);
    // The checkbox must be a CheckBox in the layout, or the lookup fails with this field named.
    target.mCheckBoxButton = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBoxButton'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ItemShoppingItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mNameTextView = null;
    target.mServingTextView = null;
    target.mCheckBoxButton = null;
  }
}
