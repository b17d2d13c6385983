/*
 * Attaches a hashtag holder's two text views to its row view by resource id and nulls them on
 * unbind, which may run only once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemHashTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemHashTagAdapter.ViewHolder target;

  public ItemHashTagAdapter$ViewHolder_ViewBinding(ItemHashTagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views must exist as AppCompatTextView, or the lookup throws an error naming the field.
    target.mHashTagTextView = Utils.findRequiredViewAsType(source, R.id.hashtag, "field 'mHashTagTextView'", AppCompatTextView.class);
    target.mNbPostsTextView = Utils.findRequiredViewAsType(source, R.id.nb_posts, "field 'mNbPostsTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemHashTagAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHashTagTextView = null;
    target.mNbPostsTextView = null;
  }
}
