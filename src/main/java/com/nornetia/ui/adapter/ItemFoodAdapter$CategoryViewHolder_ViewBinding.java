/*
 * Attaches a CategoryViewHolder's six view fields to the children of its item view, each found by
 * resource id, and clears them again later. The constructor fills every field at once, and unbind
 * sets them all back to null. Unbind may run only once per binding.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;

public class ItemFoodAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private ItemFoodAdapter.CategoryViewHolder target;

  /**
   * Each lookup throws an error that names the field if the id is absent from source. The typed
   * lookups also cast the view to the given class, so the layout must supply a ToggleButtonView
   * under action_button.
   */
  public ItemFoodAdapter$CategoryViewHolder_ViewBinding(ItemFoodAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescTextView'", AppCompatTextView.class);
    target.mActionLayout = Utils.findRequiredView(source, R.id.action_layout, "field 'mActionLayout'");
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", ToggleButtonView.class);
    target.mActionIconView = Utils.findRequiredView(source, R.id.action_icon, "field 'mActionIconView'");
  }

  @Override
  public void unbind() {
    ItemFoodAdapter.CategoryViewHolder target = this.target;
    // A second call throws because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mNameTextView = null;
    target.mDescTextView = null;
    target.mActionLayout = null;
    target.mActionButton = null;
    target.mActionIconView = null;
  }
}
