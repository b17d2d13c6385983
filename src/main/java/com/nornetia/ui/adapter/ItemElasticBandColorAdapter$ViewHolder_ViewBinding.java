/*
 * Wires the band color row holder to its swatch and name views by id, and clears both on unbind.
 * Missing ids fail when the holder is built, and a second unbind throws because the target is
 * already gone.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemElasticBandColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemElasticBandColorAdapter.ViewHolder target;

  public ItemElasticBandColorAdapter$ViewHolder_ViewBinding(
      ItemElasticBandColorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mColorPictoView = Utils.findRequiredView(source, R.id.color, "field 'mColorPictoView'");
    // The name view must be an AppCompatTextView, or the lookup fails.
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemElasticBandColorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorPictoView = null;
    target.mNameTextView = null;
  }
}
