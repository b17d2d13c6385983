/*
 * Wires the five view fields of an ItemSkillAdapter.ViewHolder to views found in a source view,
 * and clears them again in unbind. The constructor fills every field at once; unbind may run only
 * once per binding, because a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemSkillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemSkillAdapter.ViewHolder target;

  public ItemSkillAdapter$ViewHolder_ViewBinding(ItemSkillAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails if the id is absent from source or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mActionButtonLayout = Utils.findRequiredView(source, R.id.action_button_layout, "field 'mActionButtonLayout'");
    target.mCheckBoxButton = Utils.findRequiredViewAsType(source, R.id.action_checkbox, "field 'mCheckBoxButton'", AppCompatCheckBox.class);
    target.mActionToggleButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionToggleButton'", ToggleButtonView.class);
  }

  @Override
  public void unbind() {
    ItemSkillAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so any later unbind call stops
    // at the check above.
    this.target = null;

    target.mAvatar = null;
    target.mTitleTextView = null;
    target.mActionButtonLayout = null;
    target.mCheckBoxButton = null;
    target.mActionToggleButton = null;
  }
}
