/*
 * Connects the four view fields of the author filter row holder to the child views with matching
 * ids in the row's root view, and clears them again on unbind. The constructor looks up each id
 * and casts the view to the field's type. Lookup fails at once if a view is missing or of another
 * type. Unbind can run only once, because it drops the holder reference before nulling the fields.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleIconView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemAuthorFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It stays set until unbind, and null afterwards means the
   * bindings are already cleared.
   */
  private ItemAuthorFilterAdapter.ViewHolder target;

  public ItemAuthorFilterAdapter$ViewHolder_ViewBinding(ItemAuthorFilterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mActionButtonView = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButtonView'", ToggleIconView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemAuthorFilterAdapter.ViewHolder target = this.target;
    // The target is nulled right after this check, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mActionButtonView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
  }
}
