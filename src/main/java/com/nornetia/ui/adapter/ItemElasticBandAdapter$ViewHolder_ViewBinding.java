/*
 * Wires the elastic band row holder to its four child views by id, and clears them again on
 * unbind. Each lookup is required, so a row layout missing one of these ids fails as soon as the
 * holder is built. Unbind may run once only; a second call throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemElasticBandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemElasticBandAdapter.ViewHolder target;

  public ItemElasticBandAdapter$ViewHolder_ViewBinding(ItemElasticBandAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mColorPictoView = Utils.findRequiredView(source, R.id.color, "field 'mColorPictoView'");
    // The name view must also be an AppCompatTextView, or the lookup fails instead of returning a
    // view of the wrong type.
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mSelectionView = Utils.findRequiredView(source, R.id.selection, "field 'mSelectionView'");
  }

  @Override
  public void unbind() {
    ItemElasticBandAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mColorPictoView = null;
    target.mNameTextView = null;
    target.mSelectionView = null;
  }
}
