/*
 * Finds a part row's title, description and nested exercises list by id, typed as two text views
 * and a RecyclerView, and writes them into the holder's fields. Unbind sets them back to null so
 * the holder no longer points at its views.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemPartsFormAdapter$PartViewHolder_ViewBinding implements Unbinder {
  private ItemPartsFormAdapter.PartViewHolder target;

  @UiThread
  public ItemPartsFormAdapter$PartViewHolder_ViewBinding(ItemPartsFormAdapter.PartViewHolder target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);
    target.mExercisesListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mExercisesListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPartsFormAdapter.PartViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mExercisesListView = null;
  }
}
