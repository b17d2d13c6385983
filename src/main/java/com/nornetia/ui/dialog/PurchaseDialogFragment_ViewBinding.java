/*
 * Connects the purchase dialog's six view fields to views in its inflated layout by id, and clears
 * them again on unbind. The constructor looks each id up in the source view as a required view of
 * the field's type, so a missing or mistyped view fails at bind time rather than later. unbind can
 * run only once per binding.
 */
package com.nornetia.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;
import com.nornetia.ui.widget.button.BottomBarButtonsView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PurchaseDialogFragment_ViewBinding implements Unbinder {
  private PurchaseDialogFragment target;

  public PurchaseDialogFragment_ViewBinding(PurchaseDialogFragment target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", CircleImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", AppCompatTextView.class);
    target.mOneShotButton = Utils.findRequiredViewAsType(source, R.id.in_app_button, "field 'mOneShotButton'", BottomBarButtonsView.class);
    target.mSubscriptionButton = Utils.findRequiredViewAsType(source, R.id.subscription_button, "field 'mSubscriptionButton'", BottomBarButtonsView.class);
    target.mOtherButtonTextView = Utils.findRequiredViewAsType(source, R.id.other_button, "field 'mOtherButtonTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PurchaseDialogFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds on to
    // the fragment.
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mOneShotButton = null;
    target.mSubscriptionButton = null;
    target.mOtherButtonTextView = null;
  }
}
