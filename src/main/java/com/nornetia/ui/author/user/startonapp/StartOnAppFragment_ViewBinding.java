/*
 * Binds the picture, title, step label, buttons container and disable link of StartOnAppFragment
 * from the inflated view into its fields, on top of the base fragment binding. unbind clears them
 * again.
 */
package com.nornetia.ui.author.user.startonapp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment_ViewBinding;

public class StartOnAppFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StartOnAppFragment target;

  @UiThread
  public StartOnAppFragment_ViewBinding(StartOnAppFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the field name when an id is absent or belongs to a view of another
    // class.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mStepTextView = Utils.findRequiredViewAsType(source, R.id.step, "field 'mStepTextView'", AppCompatTextView.class);
    target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mButtonsContainer'", LinearLayoutCompat.class);
    target.mDisableTextView = Utils.findRequiredViewAsType(source, R.id.disable, "field 'mDisableTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    StartOnAppFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mStepTextView = null;
    target.mButtonsContainer = null;
    target.mDisableTextView = null;

    // super.unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
