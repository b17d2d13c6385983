/*
 * Wires the ten child views of a HeaderListBookingScheduleView to its fields, from the main row
 * and its three buttons with their avatars and names to the tags view, and releases them again on
 * unbind.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeaderListBookingScheduleView_ViewBinding implements Unbinder {
  private HeaderListBookingScheduleView target;

  public HeaderListBookingScheduleView_ViewBinding(HeaderListBookingScheduleView target) {
    // With one argument, the target itself is the view searched for its children.
    this(target, target);
  }

  public HeaderListBookingScheduleView_ViewBinding(HeaderListBookingScheduleView target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if its id is absent from source. The typed lookups
    // also fail when the view is not of the expected class, for example if club_button were not a
    // LinearLayoutCompat.
    target.mHeaderMainView = Utils.findRequiredView(source, R.id.sticky_header_main, "field 'mHeaderMainView'");
    target.mClubButton = Utils.findRequiredViewAsType(source, R.id.club_button, "field 'mClubButton'", LinearLayoutCompat.class);
    target.mClubAvatarView = Utils.findRequiredViewAsType(source, R.id.club_avatar, "field 'mClubAvatarView'", CircleImageView.class);
    target.mClubNameTextView = Utils.findRequiredViewAsType(source, R.id.club_name, "field 'mClubNameTextView'", AppCompatTextView.class);
    target.mCoachButton = Utils.findRequiredViewAsType(source, R.id.coach_button, "field 'mCoachButton'", LinearLayoutCompat.class);
    target.mCoachAvatarView = Utils.findRequiredViewAsType(source, R.id.coach_avatar, "field 'mCoachAvatarView'", CircleImageView.class);
    target.mCoachNameTextView = Utils.findRequiredViewAsType(source, R.id.coach_name, "field 'mCoachNameTextView'", AppCompatTextView.class);
    target.mActivityButton = Utils.findRequiredViewAsType(source, R.id.activity_button, "field 'mActivityButton'", LinearLayoutCompat.class);
    target.mActivityNameTextView = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'mActivityNameTextView'", AppCompatTextView.class);
    // The view under sticky_header_tags must be a HeaderListTagsView, since the booking view hands
    // tag content, selection and listeners to it.
    target.mHeaderListTagsView = Utils.findRequiredViewAsType(source, R.id.sticky_header_tags, "field 'mHeaderListTagsView'", HeaderListTagsView.class);
  }

  @Override
  public void unbind() {
    HeaderListBookingScheduleView target = this.target;
    // A repeated unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, setters on the booking view that touch them, such as the
    // visibility setters, throw NullPointerException, so unbind only when the view is no longer
    // used.
    target.mHeaderMainView = null;
    target.mClubButton = null;
    target.mClubAvatarView = null;
    target.mClubNameTextView = null;
    target.mCoachButton = null;
    target.mCoachAvatarView = null;
    target.mCoachNameTextView = null;
    target.mActivityButton = null;
    target.mActivityNameTextView = null;
    target.mHeaderListTagsView = null;
  }
}
