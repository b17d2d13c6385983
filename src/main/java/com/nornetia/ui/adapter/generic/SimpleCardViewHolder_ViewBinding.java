/*
 * Fills and later clears the view fields of the simple card holder. The card and title are
 * required, while the image and subtitle may be missing and are then null, which the holder checks
 * before use.
 */
package com.nornetia.ui.adapter.generic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class SimpleCardViewHolder_ViewBinding implements Unbinder {
  private SimpleCardViewHolder target;

  @UiThread
  public SimpleCardViewHolder_ViewBinding(SimpleCardViewHolder target, View source) {
    this.target = target;

    // The card is found as a plain View, and a missing one throws with the field named.
    target.mCardView = Utils.findRequiredView(source, R.id.card, "field 'mCardView'");
    target.mImageView = Utils.findOptionalViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubtitleTextView = Utils.findOptionalViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the null check above.
    this.target = null;

    target.mCardView = null;
    target.mImageView = null;
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
  }
}
