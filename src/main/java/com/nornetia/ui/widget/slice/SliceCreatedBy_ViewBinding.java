/*
 * Binds the avatar, title and name views of a SliceCreatedBy by id, throwing when one is missing
 * or has another type, and clears all three on unbind so the view no longer holds them.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SliceCreatedBy_ViewBinding implements Unbinder {
  private SliceCreatedBy target;

  @UiThread
  public SliceCreatedBy_ViewBinding(SliceCreatedBy target) {
    // The target view is also the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public SliceCreatedBy_ViewBinding(SliceCreatedBy target, View source) {
    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", CircleImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliceCreatedBy target = this.target;
    // Throws on a repeated unbind because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mTitleTextView = null;
    target.mNameTextView = null;
  }
}
