/*
 * Attaches the three views of an ItemWhiteLabelAdapter.ViewHolder by looking each one up by id in
 * the source view, and detaches them again when unbind is called.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemWhiteLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemWhiteLabelAdapter.ViewHolder target;

  public ItemWhiteLabelAdapter$ViewHolder_ViewBinding(ItemWhiteLabelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has the wrong type, an exception
    // naming the field is thrown.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", MaterialCardView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemWhiteLabelAdapter.ViewHolder target = this.target;
    // Unbinding works only once, because the target is nulled next and a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mHeaderView = null;
    target.mTitleTextView = null;
  }
}
