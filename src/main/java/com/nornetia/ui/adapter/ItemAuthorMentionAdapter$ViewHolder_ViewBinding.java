/*
 * Connects the avatar, title and subtitle fields of the author mention row holder to child views
 * found by id. Each view is looked up and cast to its field's type, and lookup fails if one is
 * missing. Unbind nulls the holder reference before clearing the fields, so calling it twice
 * throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemAuthorMentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder. Null marks that unbind has already run.
   */
  private ItemAuthorMentionAdapter.ViewHolder target;

  public ItemAuthorMentionAdapter$ViewHolder_ViewBinding(ItemAuthorMentionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemAuthorMentionAdapter.ViewHolder target = this.target;
    // A repeated unbind finds the reference already nulled and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
  }
}
