/*
 * Butter Knife view binding for PermissionFragment. The constructor looks up five views in the
 * inflated layout and assigns them to the fragment's fields, and unbind nulls the same fields.
 * Both steps chain to BaseFragment_ViewBinding: the constructor calls super first, and unbind
 * calls it last.
 */
package com.nornetia.ui.util;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

public class PermissionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PermissionFragment target;

  @UiThread
  public PermissionFragment_ViewBinding(PermissionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The layout must provide every one of these five views.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", AppCompatImageView.class);
    target.mBottomBarButtonsView = Utils.findRequiredViewAsType(source, R.id.bottom_bar_buttons, "field 'mBottomBarButtonsView'", BottomBarButtonsView.class);
    target.mDenyButton = Utils.findRequiredViewAsType(source, R.id.deny_button, "field 'mDenyButton'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PermissionFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the first call reaches the field reset and any later
    // call fails the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are unbound.
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mImageView = null;
    target.mBottomBarButtonsView = null;
    target.mDenyButton = null;

    super.unbind();
  }
}
