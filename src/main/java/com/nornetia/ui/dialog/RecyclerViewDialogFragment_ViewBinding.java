/*
 * Connects the list dialog's seven view fields to views in its inflated layout by id, and clears
 * them again on unbind. Each lookup requires the view to exist, and all but the action button also
 * check its type. unbind can run only once per binding.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.MaxHeightRecyclerView;

public class RecyclerViewDialogFragment_ViewBinding implements Unbinder {
  private RecyclerViewDialogFragment target;

  public RecyclerViewDialogFragment_ViewBinding(RecyclerViewDialogFragment target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dialog_list, "field 'mListView'", MaxHeightRecyclerView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", AppCompatTextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", AppCompatTextView.class);
    // The action button field is a plain View, so it is looked up without a type check.
    target.mActionButton = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton'");
    target.mActionButtonIconView = Utils.findRequiredViewAsType(source, R.id.action_button_icon, "field 'mActionButtonIconView'", IconView.class);
    target.mActionButtonTextView = Utils.findRequiredViewAsType(source, R.id.action_button_title, "field 'mActionButtonTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RecyclerViewDialogFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    // The fragment's own onDestroyView also sets this field to null, and both orders leave it
    // null.
    target.mListView = null;
    target.mPositiveButton = null;
    target.mNegativeButton = null;
    target.mActionButton = null;
    target.mActionButtonIconView = null;
    target.mActionButtonTextView = null;
  }
}
