/*
 * Assigns a SlicePremium's image, title and info views to their fields by id under a source view,
 * and sets them back to null on unbind. Each lookup requires the view to exist with the expected
 * type, so a layout lacking any of them fails at bind time.
 */
package com.nornetia.ui.widget.slice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SlicePremium_ViewBinding implements Unbinder {
  private SlicePremium target;

  @UiThread
  public SlicePremium_ViewBinding(SlicePremium target) {
    // The widget serves as its own search root.
    this(target, target);
  }

  @UiThread
  public SlicePremium_ViewBinding(SlicePremium target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.info, "field 'mDescriptionTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SlicePremium target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
  }
}
