/*
 * Binds the code attachment holder's root card, header and text views by id, and clears them on
 * unbind. The view with id text is stored in mTitleTextView. unbind throws IllegalStateException
 * when run a second time, because the first call nulls the target.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemCodeAttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemCodeAttachmentAdapter.ViewHolder target;

  public ItemCodeAttachmentAdapter$ViewHolder_ViewBinding(
      ItemCodeAttachmentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", MaterialCardView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    // The field named for a title reads the view with id text, so the layout must keep that id.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemCodeAttachmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mHeaderView = null;
    target.mTitleTextView = null;
  }
}
