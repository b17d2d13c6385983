/*
 * Looks up each view of a notification row by its resource id inside the source view and stores it
 * in the matching field of the holder. unbind later sets those fields back to null. The
 * constructor fills every field before unbind can run, and unbind works only once: a second call
 * finds the target already cleared and throws.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.mention.MentionsEllipsizeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemNotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and cleared. It stays non-null from construction until the
   * first unbind, and that null value is what lets unbind detect a repeated call.
   */
  private ItemNotificationAdapter.NotificationViewHolder target;

  public ItemNotificationAdapter$NotificationViewHolder_ViewBinding(
      ItemNotificationAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: the quoted text names the field and is used in the error raised
    // when the id is missing from source. The typed variants also cast the view to the field's
    // class.
    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mCellLayout = Utils.findRequiredView(source, R.id.cell_layout, "field 'mCellLayout'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mImageView'", CircleImageView.class);
    target.mBodyLayout = Utils.findRequiredView(source, R.id.body_layout, "field 'mBodyLayout'");
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", MentionsEllipsizeTextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTextView'", AppCompatTextView.class);
    target.mRightActions = Utils.findRequiredViewAsType(source, R.id.right_actions, "field 'mRightActions'", FrameLayout.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", ToggleButtonView.class);
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPictureView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ItemNotificationAdapter.NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so any later unbind call fails at the
    // null check above.
    this.target = null;

    target.mRootLayout = null;
    target.mCellLayout = null;
    target.mImageView = null;
    target.mBodyLayout = null;
    target.mMessageTextView = null;
    target.mDateTextView = null;
    target.mRightActions = null;
    target.mActionButton = null;
    target.mPictureView = null;
  }
}
