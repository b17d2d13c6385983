/*
 * Finds the child views of a ButtonPremiumSubscriptionView by id inside a source view, stores them
 * in the target's fields, and clears those fields again on unbind. The one-argument constructor
 * searches the target itself, while the two-argument one can search any view that holds the
 * layout. Each lookup throws if its id is missing, and the typed lookups also throw if the view
 * has another class; the quoted string names the field in that error.
 */
package com.nornetia.ui.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ButtonPremiumSubscriptionView_ViewBinding implements Unbinder {
  private ButtonPremiumSubscriptionView target;

  public ButtonPremiumSubscriptionView_ViewBinding(ButtonPremiumSubscriptionView target) {
    // Uses the target as both holder and search root, so its children must already be inflated.
    this(target, target);
  }

  public ButtonPremiumSubscriptionView_ViewBinding(ButtonPremiumSubscriptionView target,
      View source) {
    this.target = target;

    // The root and button layout are kept as plain Views, while the remaining fields are checked
    // against their declared class.
    target.mRootView = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
    target.mButtonLayout = Utils.findRequiredView(source, R.id.button, "field 'mButtonLayout'");
    target.mStickerTextView = Utils.findRequiredViewAsType(source, R.id.sticker, "field 'mStickerTextView'", AppCompatTextView.class);
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTextView'", AppCompatTextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
    target.mTriangleView = Utils.findRequiredViewAsType(source, R.id.triangle, "field 'mTriangleView'", TriangleLabelView.class);
  }

  @Override
  public void unbind() {
    ButtonPremiumSubscriptionView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mButtonLayout = null;
    target.mStickerTextView = null;
    target.mTypeTextView = null;
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mTriangleView = null;
  }
}
