/*
 * Looks up the root, radio button, title and subtitle views of one set-type row and stores them in
 * an ItemSetTypeAdapter.ViewHolder, then clears them on unbind. A second unbind throws because the
 * target reference is dropped on the first.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemSetTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks the binding as cleared.
   */
  private ItemSetTypeAdapter.ViewHolder target;

  public ItemSetTypeAdapter$ViewHolder_ViewBinding(ItemSetTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The root is looked up without a type check; the other three must match their declared widget
    // classes.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRadioButtonView = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'mRadioButtonView'", AppCompatRadioButton.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemSetTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from referencing the row's views after unbinding.
    target.mRootView = null;
    target.mRadioButtonView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
  }
}
