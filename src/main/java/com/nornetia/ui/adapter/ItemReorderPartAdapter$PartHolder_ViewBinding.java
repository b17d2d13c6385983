/*
 * Looks up each view of one reorderable training-part row in the row's view tree and stores it in
 * the matching public field of an ItemReorderPartAdapter.PartHolder, then clears those fields
 * again on unbind. The constructor fills every field before the holder uses them. unbind drops its
 * own target reference first, so it works once per binding and a second call throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemReorderPartAdapter$PartHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ItemReorderPartAdapter.PartHolder target;

  public ItemReorderPartAdapter$PartHolder_ViewBinding(ItemReorderPartAdapter.PartHolder target,
      View source) {
    this.target = target;

    // Each required lookup carries the field name in its message, so a view id missing from the
    // row layout fails with that field named instead of leaving the field null.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", FrameLayout.class);
    target.mRootForDragView = Utils.findRequiredViewAsType(source, R.id.root_for_drag, "field 'mRootForDragView'", FrameLayout.class);
    // The drag handle is looked up without a type check, so any View in the layout is accepted.
    target.mDragHandle = Utils.findRequiredView(source, R.id.drag_handle, "field 'mDragHandle'");
    target.mTextsLayout = Utils.findRequiredViewAsType(source, R.id.texts_layout, "field 'mTextsLayout'", LinearLayoutCompat.class);
    target.mPartNumTextView = Utils.findRequiredViewAsType(source, R.id.part_num, "field 'mPartNumTextView'", AppCompatTextView.class);
    target.mPartTypeTextView = Utils.findRequiredViewAsType(source, R.id.part_type, "field 'mPartTypeTextView'", AppCompatTextView.class);
    target.mPartDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.part_description, "field 'mPartDescriptionTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemReorderPartAdapter.PartHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the holder stops referencing the row's views after unbinding.
    target.mRootView = null;
    target.mRootForDragView = null;
    target.mDragHandle = null;
    target.mTextsLayout = null;
    target.mPartNumTextView = null;
    target.mPartTypeTextView = null;
    target.mPartDescriptionTextView = null;
  }
}
