/*
 * Finds the six views of a picture row by id in the inflated layout, stores them in the holder's
 * public fields, and nulls all six on unbind. Each lookup is required: a layout missing one of
 * these ids fails while the holder is being built. The typed lookups also check that the found
 * view has the expected class.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemPostPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemPostPictureAdapter.ViewHolder target;

  public ItemPostPictureAdapter$ViewHolder_ViewBinding(ItemPostPictureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRootImageView = Utils.findRequiredViewAsType(source, R.id.root_image, "field 'mRootImageView'", RelativeLayout.class);
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPictureView'", AppCompatImageView.class);
    target.mRemoveButton = Utils.findRequiredView(source, R.id.remove_button, "field 'mRemoveButton'");
    target.mRootForDragView = Utils.findRequiredViewAsType(source, R.id.root_for_drag, "field 'mRootForDragView'", FrameLayout.class);
    target.mDragButton = Utils.findRequiredView(source, R.id.drag_button, "field 'mDragButton'");
  }

  @Override
  public void unbind() {
    ItemPostPictureAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran for this binding, so the second call throws rather
    // than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mRootImageView = null;
    target.mPictureView = null;
    target.mRemoveButton = null;
    target.mRootForDragView = null;
    target.mDragButton = null;
  }
}
