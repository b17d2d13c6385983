/*
 * Connects the club row's avatar, title, subtitle, distance and user-type views to the ViewHolder
 * fields, and releases them on unbind.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemClubAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemClubAdapter.ViewHolder target;

  public ItemClubAdapter$ViewHolder_ViewBinding(ItemClubAdapter.ViewHolder target, View source) {
    this.target = target;

    // All five views are required and typed. A missing id, or a view of the wrong class, throws
    // during the ViewHolder constructor.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistanceTextView'", AppCompatTextView.class);
    target.mUserTypeTextView = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'mUserTypeTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemClubAdapter.ViewHolder target = this.target;
    // Because target is cleared right after, unbind() works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mDistanceTextView = null;
    target.mUserTypeTextView = null;
  }
}
