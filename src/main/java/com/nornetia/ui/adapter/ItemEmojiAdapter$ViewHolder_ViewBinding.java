/*
 * Wires the emoji row holder to its icon and text views by id. Both lookups are required and typed
 * as AppCompatTextView, and both fields are nulled on unbind.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemEmojiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemEmojiAdapter.ViewHolder target;

  public ItemEmojiAdapter$ViewHolder_ViewBinding(ItemEmojiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", AppCompatTextView.class);
    target.mNameTextiew = Utils.findRequiredViewAsType(source, R.id.text, "field 'mNameTextiew'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemEmojiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind call fail.
    this.target = null;

    target.mIconView = null;
    target.mNameTextiew = null;
  }
}
