/*
 * Connects the author row's avatar view to its ViewHolder field and later releases it; the
 * constructor does the lookup and unbind() undoes it once.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemBrowseAuthorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemBrowseAuthorAdapter.ViewHolder target;

  public ItemBrowseAuthorAdapter$ViewHolder_ViewBinding(ItemBrowseAuthorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated row has no avatar view or that view is not a CircleImageView.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ItemBrowseAuthorAdapter.ViewHolder target = this.target;
    // Because target is cleared just below, a second unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
  }
}
