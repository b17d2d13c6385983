/*
 * Fills and later clears the view fields of a section row holder. The title and list must exist in
 * the layout, while the subtitle and button may be missing and are then left null.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemSectionAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private ItemSectionAdapter.SectionViewHolder target;

  @UiThread
  public ItemSectionAdapter$SectionViewHolder_ViewBinding(ItemSectionAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // If a required view is missing, this lookup throws with the field named in the message.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mCaptionTextView = Utils.findOptionalViewAsType(source, R.id.subtitle, "field 'mCaptionTextView'", AppCompatTextView.class);
    // This is a plain lookup with no type check, so the field is null when the layout has no
    // button.
    target.mButtonView = source.findViewById(R.id.button);
    target.mItemsListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mItemsListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSectionAdapter.SectionViewHolder target = this.target;
    // A second call to unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mCaptionTextView = null;
    target.mButtonView = null;
    target.mItemsListView = null;
  }
}
