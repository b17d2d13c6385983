/*
 * Attaches a location row's city and country text views by resource id and nulls them on unbind,
 * which may run only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemLocationAdapter.ViewHolder target;

  public ItemLocationAdapter$ViewHolder_ViewBinding(ItemLocationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must resolve to AppCompatTextView, or construction throws an error naming the
    // field.
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", AppCompatTextView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemLocationAdapter.ViewHolder target = this.target;
    // Because the target is dropped first, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity = null;
    target.mCountry = null;
  }
}
