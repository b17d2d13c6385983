/*
 * Looks up the three views of a partner offer row by id and stores them in the holder's fields,
 * then clears them again on unbind. A missing view, or one of the wrong type, makes the lookup
 * fail while the binding is built rather than at first use.
 */
package com.nornetia.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornetia.R;

public class ItemPartnerOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemPartnerOffersAdapter.ViewHolder target;

  @UiThread
  public ItemPartnerOffersAdapter$ViewHolder_ViewBinding(ItemPartnerOffersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", AppCompatTextView.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitleTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPartnerOffersAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error: the first call sets the target to null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
  }
}
