/*
 * Binds the five child views of a HeaderListAuthorView to its fields and clears them again on
 * unbind. With the one-argument constructor, the target itself is the view searched for the
 * children.
 */
package com.nornetia.ui.widget.list.stickyheader;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeaderListAuthorView_ViewBinding implements Unbinder {
  private HeaderListAuthorView target;

  public HeaderListAuthorView_ViewBinding(HeaderListAuthorView target) {
    this(target, target);
  }

  public HeaderListAuthorView_ViewBinding(HeaderListAuthorView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source and puts the quoted field name into
    // the error, so a layout lacking any of these ids fails at bind time rather than later with a
    // null field.
    target.mFilterButton = Utils.findRequiredView(source, R.id.button, "field 'mFilterButton'");
    target.mAuthorButton = Utils.findRequiredView(source, R.id.author, "field 'mAuthorButton'");
    target.mAuthorAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAuthorAvatarView'", CircleImageView.class);
    target.mAuthorNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mAuthorNameTextView'", AppCompatTextView.class);
    target.mAuthorTypeTextView = Utils.findRequiredViewAsType(source, R.id.type, "field 'mAuthorTypeTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed: the target reference is cleared before the fields, so a second
    // call sees null and throws.
    HeaderListAuthorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterButton = null;
    target.mAuthorButton = null;
    target.mAuthorAvatarView = null;
    target.mAuthorNameTextView = null;
    target.mAuthorTypeTextView = null;
  }
}
