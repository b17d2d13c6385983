/*
 * Assigns the six view fields of ItemDietEquipmentAdapter.ViewHolder from an inflated row and
 * clears them on unbind. The constructor finds each view by id under source. unbind nulls the
 * target and every field, and it throws if called a second time.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;

public class ItemDietEquipmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemDietEquipmentAdapter.ViewHolder target;

  public ItemDietEquipmentAdapter$ViewHolder_ViewBinding(ItemDietEquipmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when its id is missing, and the
    // typed lookups also fail when the view has another class.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", FrameLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mBrandTextView = Utils.findRequiredViewAsType(source, R.id.brand, "field 'mBrandTextView'", AppCompatTextView.class);
    target.mActionToggleButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionToggleButton'", ToggleButtonView.class);
    target.mActionButtonLayout = Utils.findRequiredView(source, R.id.action_button_layout, "field 'mActionButtonLayout'");
  }

  @Override
  public void unbind() {
    ItemDietEquipmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind reach the exception above.
    this.target = null;

    target.mRootView = null;
    target.mImageView = null;
    target.mNameTextView = null;
    target.mBrandTextView = null;
    target.mActionToggleButton = null;
    target.mActionButtonLayout = null;
  }
}
