/*
 * ButterKnife view binding for the customer row holder. The constructor finds four views by id in
 * the inflated row and stores them in the holder's public fields. Utils.findRequiredViewAsType
 * throws if an id is missing or the view has the wrong class. unbind() clears those fields and the
 * stored target.
 */
package com.nornetia.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemCustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemCustomerAdapter.ViewHolder target;

  public ItemCustomerAdapter$ViewHolder_ViewBinding(ItemCustomerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTextView'", AppCompatTextView.class);
    target.mSeeCalendarButton = Utils.findRequiredViewAsType(source, R.id.see_calendar_button, "field 'mSeeCalendarButton'", ToggleButtonView.class);
  }

  @Override
  public void unbind() {
    ItemCustomerAdapter.ViewHolder target = this.target;
    // The target is nulled after the first call, so calling unbind() a second time always reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mSeeCalendarButton = null;
  }
}
