/*
 * Binds the root, close-button and title views of an ItemStaticHeaderListMentionAdapter.ViewHolder
 * from a source view and clears them in unbind, which throws once the bindings are already gone.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemStaticHeaderListMentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemStaticHeaderListMentionAdapter.ViewHolder target;

  public ItemStaticHeaderListMentionAdapter$ViewHolder_ViewBinding(
      ItemStaticHeaderListMentionAdapter.ViewHolder target, View source) {
    this.target = target;

    // The root and close button are plain Views because they only take padding, visibility and
    // click listeners.
    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mCloseButton = Utils.findRequiredView(source, R.id.close_button, "field 'mCloseButton'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemStaticHeaderListMentionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mCloseButton = null;
    target.mTitleTextView = null;
  }
}
