/*
 * Connects the thirteen fields of an ItemBookingAdapter.ViewHolder to the views of its layout by
 * id. On unbind it releases those references so the holder no longer keeps the views.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.google.android.material.card.MaterialCardView;

public class ItemBookingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. Unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private ItemBookingAdapter.ViewHolder target;

  public ItemBookingAdapter$ViewHolder_ViewBinding(ItemBookingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups throw IllegalStateException when the id is absent or the view is not of the
    // given class.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", MaterialCardView.class);
    // The header and the default icon are looked up without a type, so any View satisfies them,
    // but they must still exist.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mRootInfosView = Utils.findRequiredViewAsType(source, R.id.root_infos, "field 'mRootInfosView'", LinearLayoutCompat.class);
    target.mStartedAtHoursTextView = Utils.findRequiredViewAsType(source, R.id.startAtHours, "field 'mStartedAtHoursTextView'", AppCompatTextView.class);
    target.mStartedAtMinutesTextView = Utils.findRequiredViewAsType(source, R.id.startAtMinutes, "field 'mStartedAtMinutesTextView'", AppCompatTextView.class);
    target.mStartedAtAmPmTextView = Utils.findRequiredViewAsType(source, R.id.startAtAmPm, "field 'mStartedAtAmPmTextView'", AppCompatTextView.class);
    target.mDayTextView = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDayTextView'", AppCompatTextView.class);
    target.mDurationTextView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationTextView'", AppCompatTextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", AppCompatTextView.class);
    target.mClubName = Utils.findRequiredViewAsType(source, R.id.club_name, "field 'mClubName'", AppCompatTextView.class);
    target.mDefaultIconView = Utils.findRequiredView(source, R.id.default_icon, "field 'mDefaultIconView'");
    target.mDefaultMessage = Utils.findRequiredViewAsType(source, R.id.default_message, "field 'mDefaultMessage'", AppCompatTextView.class);
    // Every id here must exist in the booking layout, or building the holder fails.
    target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.state, "field 'mStateTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ItemBookingAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even while the holder object is still
    // referenced.
    target.mRootView = null;
    target.mHeaderView = null;
    target.mRootInfosView = null;
    target.mStartedAtHoursTextView = null;
    target.mStartedAtMinutesTextView = null;
    target.mStartedAtAmPmTextView = null;
    target.mDayTextView = null;
    target.mDurationTextView = null;
    target.mNameTextView = null;
    target.mClubName = null;
    target.mDefaultIconView = null;
    target.mDefaultMessage = null;
    target.mStateTextView = null;
  }
}
