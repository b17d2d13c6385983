/*
 * Wires the club card holder's sixteen view fields to views found by id inside a source view, and
 * clears them again. The constructor looks up each id in the source and writes the result straight
 * into the target's package-private fields. unbind nulls those same fields and drops the target. A
 * binding can therefore be cleared only once.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;
import com.google.android.material.card.MaterialCardView;

public class ItemClubAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private ItemClubAdapter.ViewHolder target;

  /**
   * Each lookup goes through ButterKnife's findRequiredView helpers, which throw
   * IllegalStateException when the id is absent from source. The AsType variants also cast to the
   * given class and fail the same way on a type mismatch. The quoted string only names the field
   * in that error message.
   */
  public ItemClubAdapter$ViewHolder_ViewBinding(ItemClubAdapter.ViewHolder target, View source) {
    this.target = target;

    // root and bottom_cards are stored uncast because the holder declares these fields as plain
    // View.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mLocationButtonView = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocationButtonView'", ToggleButtonView.class);
    target.mNotificationsButtonView = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'mNotificationsButtonView'", ToggleButtonView.class);
    target.mContactsButtonView = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContactsButtonView'", ToggleButtonView.class);
    target.mBookingButtonView = Utils.findRequiredViewAsType(source, R.id.booking, "field 'mBookingButtonView'", ToggleButtonView.class);
    target.mBottomCardsContainer = Utils.findRequiredView(source, R.id.bottom_cards, "field 'mBottomCardsContainer'");
    target.mRightCardView = Utils.findRequiredViewAsType(source, R.id.right_card, "field 'mRightCardView'", MaterialCardView.class);
    target.mRightImageView = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mRightImageView'", ImageView.class);
    target.mRightTitleTextView = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'mRightTitleTextView'", TextView.class);
    target.mRightSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.right_subtitle, "field 'mRightSubtitleTextView'", TextView.class);
    target.mRightAvatarView = Utils.findRequiredViewAsType(source, R.id.right_avatar, "field 'mRightAvatarView'", ImageView.class);
    target.mLeftCardView = Utils.findRequiredViewAsType(source, R.id.left_card, "field 'mLeftCardView'", MaterialCardView.class);
    target.mLeftImageView = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'mLeftImageView'", ImageView.class);
    target.mLeftTitleTextView = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'mLeftTitleTextView'", TextView.class);
    target.mLeftSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.left_subtitle, "field 'mLeftSubtitleTextView'", TextView.class);
    target.mLeftAvatarView = Utils.findRequiredViewAsType(source, R.id.left_avatar, "field 'mLeftAvatarView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemClubAdapter.ViewHolder target = this.target;
    // A second unbind fails fast here rather than quietly nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even while the holder object is
    // still reachable.
    target.mRootView = null;
    target.mLocationButtonView = null;
    target.mNotificationsButtonView = null;
    target.mContactsButtonView = null;
    target.mBookingButtonView = null;
    target.mBottomCardsContainer = null;
    target.mRightCardView = null;
    target.mRightImageView = null;
    target.mRightTitleTextView = null;
    target.mRightSubtitleTextView = null;
    target.mRightAvatarView = null;
    target.mLeftCardView = null;
    target.mLeftImageView = null;
    target.mLeftTitleTextView = null;
    target.mLeftSubtitleTextView = null;
    target.mLeftAvatarView = null;
  }
}
