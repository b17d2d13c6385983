/*
 * Wires the five view fields of an ItemTeamAdapter.ViewHolder to views found by id in an inflated
 * row, and clears them again when unbind is called. Every lookup happens once, in the constructor.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemTeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemTeamAdapter.ViewHolder target;

  public ItemTeamAdapter$ViewHolder_ViewBinding(ItemTeamAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class, and the
    // quoted field name goes into that error message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mActionToggleButton = Utils.findRequiredViewAsType(source, R.id.action_toggle_button, "field 'mActionToggleButton'", ToggleButtonView.class);
    target.mActionButtonLayout = Utils.findRequiredView(source, R.id.action_button_layout, "field 'mActionButtonLayout'");
  }

  @Override
  public void unbind() {
    ItemTeamAdapter.ViewHolder target = this.target;
    // Reading and nulling the target first means a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mActionToggleButton = null;
    target.mActionButtonLayout = null;
  }
}
