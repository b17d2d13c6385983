/*
 * Attaches the seven views of a record row to its holder's fields by id, and clears them again on
 * unbind. Each required lookup fails at construction if the id is absent. The four plain View
 * fields skip the type check, while the date and value texts are checked as AppCompatTextView.
 * unbind nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRecordAdapter.ViewHolder target;

  public ItemRecordAdapter$ViewHolder_ViewBinding(ItemRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", AppCompatTextView.class);
    target.mLeftValueTextView = Utils.findRequiredViewAsType(source, R.id.left_value, "field 'mLeftValueTextView'", AppCompatTextView.class);
    target.mRightValueTextView = Utils.findRequiredViewAsType(source, R.id.right_value, "field 'mRightValueTextView'", AppCompatTextView.class);
    target.mContainerValuesView = Utils.findRequiredView(source, R.id.container_values, "field 'mContainerValuesView'");
    target.mDivider1View = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1View'");
    target.mRecordStickerView = Utils.findRequiredView(source, R.id.record, "field 'mRecordStickerView'");
  }

  @Override
  public void unbind() {
    ItemRecordAdapter.ViewHolder target = this.target;
    // A null target means this binding was already cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mDateTextView = null;
    target.mLeftValueTextView = null;
    target.mRightValueTextView = null;
    target.mContainerValuesView = null;
    target.mDivider1View = null;
    target.mRecordStickerView = null;
  }
}
